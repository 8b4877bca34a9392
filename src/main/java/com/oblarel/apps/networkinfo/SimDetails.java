/*
 * Shows the SIM card's state and identity in a fragment. onCreateView only inflates the layout,
 * and all data is read in onActivityCreated, which runs after it, so getView returns that layout
 * there. That method decides whether it may use the telephony service, reads the SIM state, and
 * reads SIM details only when the SIM is ready. It then writes all six values into their text
 * views, and each value the method could not read stays at the not-available string. The hosting
 * activity must be a MainActivity.
 */
package com.oblarel.apps.networkinfo;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class SimDetails extends Fragment {
	/**
	 * Reset to null on every onActivityCreated and set only when access is allowed, so a null
	 * value later in that method means nothing is read from the SIM.
	 */
	TelephonyManager Tel;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.sim,
				container, false);
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Tel = null;
		View rootView = getView();
		int simState = 0;
		// From Android M on, both permissions must be granted at run time; otherwise the status
		// shows unknown and every field stays not available. On older versions the service is
		// fetched without a check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if(!((MainActivity)getActivity()).isGrantedAccess(Manifest.permission.ACCESS_COARSE_LOCATION) || 
					!((MainActivity)getActivity()).isGrantedAccess(Manifest.permission.READ_PHONE_STATE)){
				if(rootView != null){
					TextView tempview = (TextView)rootView.findViewById(R.id.simstate);
					if(tempview != null)
						tempview.setText(((MainActivity)getActivity()).getApplicationContext().getString(R.string.simunknown));
				}
			}
			else{
				Tel = (TelephonyManager) getActivity().getSystemService(
						Context.TELEPHONY_SERVICE);
			}			
		}
		else{
			Tel = (TelephonyManager) getActivity().getSystemService(
					Context.TELEPHONY_SERVICE);
		}
		
		// Every field starts as the not-available string, so any path that skips reading it, such
		// as a SIM that is not ready or a missing service, still shows a value.
		String Country = ((MainActivity)getActivity()).getApplicationContext().getString(R.string.na);
		String MCC = ((MainActivity)getActivity()).getApplicationContext().getString(R.string.na);
		String MNC = ((MainActivity)getActivity()).getApplicationContext().getString(R.string.na);
		String Operator = ((MainActivity)getActivity()).getApplicationContext().getString(R.string.na);
		String Serial = ((MainActivity)getActivity()).getApplicationContext().getString(R.string.na);
		String IMSI = ((MainActivity)getActivity()).getApplicationContext().getString(R.string.na);
		String SimOp = "";
		if(Tel != null){
			simState = Tel.getSimState();
			TextView tempview = null;
			if (rootView != null)
				tempview = (TextView) rootView.findViewById(R.id.simstate);
			// Only the ready state reads SIM details. The other listed states only set the status
			// text, and a state not listed leaves the layout's own text in place.
			switch (simState) {
			case (TelephonyManager.SIM_STATE_READY): {
				if (tempview != null)
					tempview.setText(((MainActivity)getActivity()).getApplicationContext().getString(R.string.simready));
				Country = (Tel.getSimCountryIso()).toUpperCase(Locale.ENGLISH);
				SimOp = Tel.getSimOperator();
				// The operator code is split after its third character: for example "23415" gives
				// MCC "234" and MNC "15". Codes shorter than four characters can't hold both
				// parts, so both fall back to not available.
				if (SimOp != null && SimOp.length() >= 4) {
					MCC = SimOp.substring(0, 3);
					MNC = SimOp.substring(3);
				}
				else {
					MCC = ((MainActivity)getActivity()).getApplicationContext().getString(R.string.na);
					MNC = ((MainActivity)getActivity()).getApplicationContext().getString(R.string.na);
				}
				// Values read before a SecurityException are kept and the rest stay not available.
				// For example, if the serial read throws, Operator is shown but Serial and IMSI
				// are not.
				try {
					Operator = Tel.getSimOperatorName();
					Serial = Tel.getSimSerialNumber();
					IMSI = Tel.getSubscriberId();
				}
				catch (SecurityException se) {
					se.printStackTrace();
				}
			}
				break;
			case (TelephonyManager.SIM_STATE_ABSENT): {
				if (tempview != null)
					tempview.setText(((MainActivity)getActivity()).getApplicationContext().getString(R.string.simabsent));
			}
				break;
			case (TelephonyManager.SIM_STATE_NETWORK_LOCKED): {
				if (tempview != null)
					tempview.setText(((MainActivity)getActivity()).getApplicationContext().getString(R.string.simnetlocked));
			}
				break;
			case (TelephonyManager.SIM_STATE_PIN_REQUIRED): {
				if (tempview != null)
					tempview.setText(((MainActivity)getActivity()).getApplicationContext().getString(R.string.simpinr));
			}
				break;
			case (TelephonyManager.SIM_STATE_PUK_REQUIRED): {
				if (tempview != null)
					tempview.setText(((MainActivity)getActivity()).getApplicationContext().getString(R.string.simpukr));
			}
				break;
			case (TelephonyManager.SIM_STATE_UNKNOWN): {
				if (tempview != null)
					tempview.setText(((MainActivity)getActivity()).getApplicationContext().getString(R.string.simunknown));
			}
				break;
			}
		}
		
		
		// All six fields are written whatever the SIM state, so states other than ready show the
		// defaults set above.
		if(rootView != null){
			TextView tempview = null;
			
			tempview = (TextView)rootView.findViewById(R.id.simcountry);
			if(tempview != null)
				tempview.setText(Country);
			
			tempview = (TextView)rootView.findViewById(R.id.simmcc);
			if(tempview != null)
				tempview.setText(MCC);
			
			tempview = (TextView)rootView.findViewById(R.id.simmnc);
			if(tempview != null)
				tempview.setText(MNC);
			
			tempview = (TextView)rootView.findViewById(R.id.simoperator);
			if(tempview != null)
				tempview.setText(Operator);
			
			tempview = (TextView)rootView.findViewById(R.id.simserial);
			if(tempview != null)
				tempview.setText(Serial);
			
			tempview = (TextView)rootView.findViewById(R.id.simimsi);
			if(tempview != null)
				tempview.setText(IMSI);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
