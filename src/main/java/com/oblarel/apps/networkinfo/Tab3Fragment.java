/*
 * Shows latitude, longitude and accuracy, with -1 marking a value that is not available.
 * onCreateView merges the activity's current location bundle over the fragment arguments, renders
 * the three values and registers the fragment with the activity. updateLoc then rewrites the text
 * views and the stored values when a new location arrives.
 */
package com.oblarel.apps.networkinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Tab3Fragment extends Fragment {
	
	double lat = -1, lon = -1;
	float accuracy = -1;
	TextView latfield = null, lonfield = null, accfield = null; 

	public Tab3Fragment() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle argbundle = getArguments();
		// Activity values overwrite keys of the same name, so the newest known location wins, and
		// the merged values stay in the arguments for the next view creation. Arguments must
		// already be set.
		argbundle.putAll(((MainActivity)getActivity()).getTab3Bundle());
		lat = argbundle.getDouble("loc_lat", -1);
		lon = argbundle.getDouble("loc_lon", -1);
		accuracy = argbundle.getFloat("loc_acc", -1);
		View rootView = inflater.inflate(R.layout.fragment_tab3, container, false);
		
		latfield = (TextView)rootView.findViewById(R.id.tvlat);
		lonfield = (TextView)rootView.findViewById(R.id.tvlon);
		accfield = (TextView)rootView.findViewById(R.id.tvacc);
		// A fragment the pager restored after a rotation is not built by getItem, so it is handed
		// to the activity here for the location receiver.
		((MainActivity)getActivity()).tb3 = this;
		
		if(lat == -1)
			latfield.setText(getString(R.string.na));
		else
			latfield.setText(String.valueOf(lat));
		
		if(lon == -1)
			lonfield.setText(getString(R.string.na));
		else
			lonfield.setText(String.valueOf(lon));
		
		if(accuracy == -1)
			accfield.setText(getString(R.string.na));
		else
			accfield.setText(String.valueOf(accuracy)+" "+getString(R.string.meters));
		
		
		return rootView;
	}
	
	/**
	 * Call only after onCreateView, because the text views are assigned there. A -1 in any
	 * parameter shows the not-available string for that field, and the views are updated before
	 * the stored values.
	 */
	public void updateLoc(double lati, double longi, float acc){
		if(lati == -1)
			latfield.setText(getString(R.string.na));
		else
			latfield.setText(String.valueOf(lati));
		
		if(longi == -1)
			lonfield.setText(getString(R.string.na));
		else
			lonfield.setText(String.valueOf(longi));
		
		if(acc == -1)
			accfield.setText(getString(R.string.na));
		else
			accfield.setText(String.valueOf(acc)+" "+getString(R.string.meters));
		
		lat = lati;
		lon = longi;
		accuracy = acc;
	}

}
