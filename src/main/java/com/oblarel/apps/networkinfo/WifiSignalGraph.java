/*
 * Hosts a Wi-Fi signal graph. onCreateView adds a DrawViewWifi to the inflated layout, built from
 * the screen size, RSSI and time values, and text and stroke sizes supplied by the hosting
 * MainActivity. Later data reaches the drawing only through updateGraph.
 */
package com.oblarel.apps.networkinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class WifiSignalGraph extends Fragment {

	DrawViewWifi drawViewWifi;

	public WifiSignalGraph() {
	}
	
	/**
	 * Factory that marks the fragment to be retained across activity recreation; the plain
	 * constructor does not.
	 */
	public static WifiSignalGraph getInstance(){
		WifiSignalGraph wsg = new WifiSignalGraph();
		wsg.setRetainInstance(true);
		return wsg;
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
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.drawwifidbm,
				container, false);
		drawViewWifi = new DrawViewWifi(getActivity().getApplicationContext(), 0.65f, 0.75f, ((MainActivity)getActivity()).getScreenWidth(), ((MainActivity)getActivity()).getScreenHeight(), ((MainActivity)getActivity()).getWifiRssi(), ((MainActivity)getActivity()).getTimes(), ((MainActivity)getActivity()).convertDPToPixels(((MainActivity)getActivity()).getGraphTextSize()), ((MainActivity)getActivity()).getScaleTextX(), ((MainActivity)getActivity()).getStrokeSize());
        layout.addView(drawViewWifi);
		return layout;
	}
	
	@Override
	public void onDestroyView() {
	    super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	
	/**
	 * Passes new data to the drawing. Calls made before onCreateView has created the view are
	 * ignored, because the field is still null.
	 */
	public void updateGraph(int[] xvaluesdata, String[] yvaluesdata){
		if(drawViewWifi != null){
			drawViewWifi.updateValues(xvaluesdata, yvaluesdata);
		}
	}
}
