/*
 * Presents the current Wi-Fi connection and lets the user open a signal graph or the DHCP details
 * in the same container. Values arrive as a Bundle. onCreateView copies them from the fragment
 * arguments into fields and renders each one, showing "N/A" for sentinel or placeholder values,
 * and setTab2Info lets the host overwrite the same fields later. The DHCP fields are not displayed
 * here; they are handed to DHCPDetails when its button is pressed. A long press on either button
 * shows a toast placed by displayToastAboveButton.
 */
package com.oblarel.apps.networkinfo;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class Tab2Fragment extends Fragment {
	/**
	 * True until the first toast is created. After that, t is non-null and is checked to see
	 * whether a toast is still on screen.
	 */
	boolean toast_first = true;
	/**
	 * These defaults match the sentinels used for missing bundle keys: -200 dBm, -1 speed and
	 * network ID, and 0 frequency and channel all render as N/A.
	 */
	int wifiRssi = -200;
	String wifiBSSID = "N/A";
	boolean wifiHiddenSSID = false;
	int wifiLinkSpeed = -1;
	String wifiIPAddressString = "N/A";
	String wifiMACAddress = "Unknown";
	String wifiSSID = "N/A";
	int wifiNetworkId = -1;
	int wifiFrequency = 0;
	int wifiChannel = 0;
	boolean isConnectedWifi = false;
	
	String dns1DHCP = "N/A";
    String dns2DHCP = "N/A";
    String ipAddressDHCP = "N/A";
    String gatewayDHCP = "N/A";
    String leaseDurationDHCP = "N/A";
    String netmaskDHCP = "N/A";
    String serverAddressDHCP = "N/A";
	
	/**
	 * Thresholds in dBm for the progress bar's colour bands. Each band covers values below its own
	 * limit and at or above the previous one.
	 */
	int WIFI_VERYLOW_DBM = -90, WIFI_LOW_DBM = -80, WIFI_LOWMEDIUM_DBM = -70, WIFI_MEDIUM_DBM = -50, WIFI_MEDIUMHIGH_DBM=-40, WIFI_HIGH_DBM = -30, WIFI_VERYHIGH_DBM = -20; 
	Toast t;
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arguments must be set before the view is created. Every field is reloaded from them
		// here, so values stored by setTab2Info are replaced by the arguments whenever the view is
		// rebuilt.
		Bundle argbundle = getArguments();
		wifiRssi = argbundle.getInt("wifi_rssi",-200);
		wifiBSSID = argbundle.getString("wifi_bssid","N/A");
		wifiHiddenSSID = argbundle.getBoolean("wifi_hiddenssid",false);
		wifiLinkSpeed = argbundle.getInt("wifi_linkspeed",-1);
		wifiIPAddressString = argbundle.getString("wifi_ipaddress","N/A");
		wifiMACAddress = argbundle.getString("wifi_macaddress","N/A");
		wifiSSID = argbundle.getString("wifi_ssid","N/A");
		wifiNetworkId = argbundle.getInt("wifi_networkid",-1);
		wifiFrequency = argbundle.getInt("wifi_frequency",0);
		wifiChannel = argbundle.getInt("wifi_channel",0);
		isConnectedWifi = argbundle.getBoolean("wifi_connected",false);
		
		dns1DHCP = argbundle.getString("dhcp_dns1", "N/A");
        dns2DHCP = argbundle.getString("dhcp_dns2", "N/A");
        ipAddressDHCP = argbundle.getString("dhcp_ipaddress", "N/A");
        gatewayDHCP = argbundle.getString("dhcp_gateway", "N/A");
        leaseDurationDHCP = argbundle.getString("dhcp_leaseduration", "N/A");
        netmaskDHCP = argbundle.getString("dhcp_netmask", "N/A");
        serverAddressDHCP = argbundle.getString("dhcp_serveraddress", "N/A");
		
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_wifi,
				container, false);
		
		TextView tvstatus = (TextView)layout.findViewById(R.id.status);
		if(isConnectedWifi)
			tvstatus.setText(getString(R.string.connected));
		else
			tvstatus.setText(getString(R.string.disconnected));
		
		TextView tvbssid = (TextView)layout.findViewById(R.id.bssid);
		if(wifiBSSID != null && !wifiBSSID.equals("")){
			tvbssid.setText(wifiBSSID);
		}
		else{
			tvbssid.setText("N/A");
		}
		
		TextView tvssidhidden = (TextView)layout.findViewById(R.id.hiddenssid);
		if(wifiHiddenSSID){
			tvssidhidden.setText(getString(R.string.yes));
		}
		else{
			tvssidhidden.setText(getString(R.string.no));
		}
		
		TextView tvssid = (TextView)layout.findViewById(R.id.ssid);
		// An empty SSID and the literal "<unknown ssid>" are both shown as N/A, like null.
		if(wifiSSID != null && !wifiSSID.equals("") && !wifiSSID.equals("<unknown ssid>")){
			tvssid.setText(wifiSSID);
		}
		else{
			tvssid.setText("N/A");
		}
		
		TextView tvfrequency = (TextView)layout.findViewById(R.id.frequency);
		if(wifiFrequency == 0){
			tvfrequency.setText("N/A");
		}
		else{
			tvfrequency.setText(String.valueOf(wifiFrequency)+" MHz");
		}
		
		TextView tvchannel = (TextView)layout.findViewById(R.id.channel);
		if(wifiChannel == 0){
			tvchannel.setText("N/A");
		}
		else{
			tvchannel.setText(String.valueOf(wifiChannel));
		}
		
		TextView tvlinkspeed = (TextView)layout.findViewById(R.id.linkspeed);
		if(wifiLinkSpeed == -1){
			tvlinkspeed.setText("N/A");
		}
		else{
			tvlinkspeed.setText(String.valueOf(wifiLinkSpeed)+" Mbps");
		}
		
		TextView tvnetworkid = (TextView)layout.findViewById(R.id.networkid);
		if(wifiNetworkId == -1){
			tvnetworkid.setText("N/A");
		}
		else{
			tvnetworkid.setText(String.valueOf(wifiNetworkId));
		}
		
		TextView tvip = (TextView)layout.findViewById(R.id.ip);
		if(wifiIPAddressString != null && !wifiIPAddressString.equals("0.0.0.0") && !wifiIPAddressString.equals("")){
			tvip.setText(wifiIPAddressString);
		}
		else{
			tvip.setText("N/A");
		}
		
		TextView tvmac = (TextView)layout.findViewById(R.id.mac);
		if(wifiMACAddress == null){
			tvmac.setText("N/A");
		}
		else if(wifiMACAddress != null && (wifiMACAddress.equals("") || wifiMACAddress.equals("02:00:00:00:00:00"))){
			tvmac.setText("N/A");
		}
		else{
			tvmac.setText(wifiMACAddress);
		}
		

		TextView tvdbm = (TextView)layout.findViewById(R.id.wifirssi);
		// Readings at or below -100 dBm, including the -200 default, are shown as N/A.
		if(wifiRssi <= -100){
			tvdbm.setText("N/A");
		}
		else{
			tvdbm.setText(String.valueOf(wifiRssi)+" dBm");
		}

		ProgressBar pb = (ProgressBar)layout.findViewById(R.id.wifiprogressBar);
		// The bar maps -100..-10 dBm onto 0..90. The reading is clamped to that range and shifted
		// by 100, so -65 dBm gives progress 35 and the -200 default gives 0.
		int progressDBM = -100;
		if (wifiRssi > -100) {
			progressDBM = wifiRssi;
			if(progressDBM >= -10)
				progressDBM = -10;
		}
		pb.setMax(90);
		pb.setProgress(100+progressDBM);
		// The band is picked from the clamped value. For example, -65 is not below -70 but is
		// below -50, so it gets the medium drawable; values from -30 up fall through to the very
		// high drawable.
		if(progressDBM < WIFI_VERYLOW_DBM){
			pb.setProgressDrawable(getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
		}
		else if(progressDBM < WIFI_LOW_DBM){
			pb.setProgressDrawable(getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
		}
		else if(progressDBM < WIFI_LOWMEDIUM_DBM){
			pb.setProgressDrawable(getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
		}
		else if(progressDBM < WIFI_MEDIUM_DBM){
			pb.setProgressDrawable(getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
		}
		else if(progressDBM < WIFI_MEDIUMHIGH_DBM){
			pb.setProgressDrawable(getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
		}
		else if(progressDBM < WIFI_HIGH_DBM){
			pb.setProgressDrawable(getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
		}
		else {
			pb.setProgressDrawable(getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
		}
		
		Button b2 = (Button)layout.findViewById(R.id.bwifisignalgraph);
        b2.setOnClickListener(new OnClickListener(){
        	@Override
        	public void onClick(View arg0) {
        		// Swaps a new graph fragment into root_frame2. The transaction is not added to the
        		// back stack.
        		FragmentManager fm = getFragmentManager();
				FragmentTransaction transaction = fm.beginTransaction();
				transaction.replace(R.id.root_frame2,new WifiSignalGraph(), "wifisignalgraph");
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				transaction.commit();
        	}
        });
        
        b2.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View arg0) {
				String tmp = ((MainActivity)getActivity()).getApplicationContext().getString(R.string.wifisignalgraph);
				displayToastAboveButton(arg0, tmp);
				// Returning true consumes the long press, so no click follows it.
				return true;
			}
		});
        
        Button b3 = (Button)layout.findViewById(R.id.bwifidhcpdetails);
        b3.setOnClickListener(new OnClickListener(){
        	@Override
        	public void onClick(View arg0) {
        		FragmentManager fm = getFragmentManager();
				FragmentTransaction transaction = fm.beginTransaction();
				// The DHCP values are read from the fields at click time, so they reflect the
				// latest setTab2Info call rather than only the original arguments.
				DHCPDetails dhcpd = new DHCPDetails();
				Bundle newbundle = new Bundle();
				
				newbundle.putString("dhcp_dns1", dns1DHCP);
				newbundle.putString("dhcp_dns2", dns2DHCP);
				newbundle.putString("dhcp_ipaddress", ipAddressDHCP);
				newbundle.putString("dhcp_gateway", gatewayDHCP);
				newbundle.putString("dhcp_leaseduration", leaseDurationDHCP);
				newbundle.putString("dhcp_netmask", netmaskDHCP);
				newbundle.putString("dhcp_serveraddress", serverAddressDHCP);
				
				dhcpd.setArguments(newbundle);
				transaction.replace(R.id.root_frame2,dhcpd, "wifidhcpdetails");
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				transaction.commit();
        	}
        });
        
        b3.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View arg0) {
				String tmp = ((MainActivity)getActivity()).getApplicationContext().getString(R.string.wifidhcpdetails);
				displayToastAboveButton(arg0, tmp);
				return true;
			}
		});

		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}
	
	/**
	 * Shows a short toast over the pressed button. The toast uses centre gravity, so each offset
	 * is the button centre's distance from the screen centre, and the height of the button's
	 * parent is subtracted from the y offset. Example: a 1080x1920 screen has its centre at
	 * (540,960). A button spanning x 800 to 1000 and y 1500 to 1600 has its centre at (900,1550),
	 * so xOffset is 360, and with a 200 px parent yOffset is 590 - 200 = 390.
	 */
	private void displayToastAboveButton(View v, String text){
		int xOffset = 0, yOffset = 0;
		Rect rect = new Rect();
		float toastHeight = ((View)v.getParent()).getHeight();
		// If the button has no visible area, both offsets stay 0 and the toast appears at the
		// screen centre.
		if(v.getGlobalVisibleRect(rect)){
			//Get the root view and screen centre
			View rootview = v.getRootView();
			int screenxcentre = rootview.getRight()/2, screenycentre = rootview.getBottom()/2;
			//Get location of the button
			int buttonwidth = rect.right - rect.left, buttonxcentre = rect.left + (buttonwidth/2);
			int buttonheight = rect.bottom - rect.top, buttonycentre = rect.top + (buttonheight/2);
			if(buttonycentre > screenycentre){
				yOffset = (buttonycentre - screenycentre) - (int) (toastHeight);
			}
			else{
				yOffset = (buttonycentre - screenycentre) - (int) (toastHeight);
			}
			
			if(buttonxcentre < screenxcentre){
				xOffset = -(screenxcentre - buttonxcentre);
			}
			if(buttonxcentre >= screenxcentre)
				xOffset = buttonxcentre - screenxcentre;
		}
		
		
		// A new toast is made only when none exists yet or the previous one is no longer shown, so
		// repeated long presses while a toast is visible don't queue more toasts.
		if(toast_first){
			t = Toast.makeText(((MainActivity)getActivity()).getApplicationContext(), text, Toast.LENGTH_SHORT);
			t.setGravity(Gravity.CENTER, xOffset, yOffset);
			t.show();
			//Make sure toast is made second time around.
			toast_first = false;
		}
		else{
			if(!t.getView().isShown()){
				t = Toast.makeText(((MainActivity)getActivity()).getApplicationContext(), text, Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, xOffset, yOffset);
				t.show();
			}
		}
	}
	
	/**
	 * Overwrites every Wi-Fi and DHCP field from the given bundle, using the same keys and
	 * defaults as onCreateView. Views already rendered are not touched; the DHCP button uses the
	 * new values on its next click.
	 */
	public void setTab2Info(Bundle tab2bundle){
		wifiRssi = tab2bundle.getInt("wifi_rssi",-200);
		wifiBSSID = tab2bundle.getString("wifi_bssid","N/A");
		wifiHiddenSSID = tab2bundle.getBoolean("wifi_hiddenssid",false);
		wifiLinkSpeed = tab2bundle.getInt("wifi_linkspeed",-1);
		wifiIPAddressString = tab2bundle.getString("wifi_ipaddress","N/A");
		wifiMACAddress = tab2bundle.getString("wifi_macaddress","N/A");
		wifiSSID = tab2bundle.getString("wifi_ssid","N/A");
		wifiNetworkId = tab2bundle.getInt("wifi_networkid",-1);
		wifiFrequency = tab2bundle.getInt("wifi_frequency",0);
		wifiChannel = tab2bundle.getInt("wifi_channel",0);
		isConnectedWifi = tab2bundle.getBoolean("wifi_connected",false);
		
		dns1DHCP = tab2bundle.getString("dhcp_dns1", "N/A");
		dns2DHCP = tab2bundle.getString("dhcp_dns2", "N/A");
		ipAddressDHCP = tab2bundle.getString("dhcp_ipaddress", "N/A");
		gatewayDHCP = tab2bundle.getString("dhcp_gateway", "N/A");
		leaseDurationDHCP = tab2bundle.getString("dhcp_leaseduration", "N/A");
		netmaskDHCP = tab2bundle.getString("dhcp_netmask", "N/A");
		serverAddressDHCP = tab2bundle.getString("dhcp_serveraddress", "N/A");
	}
}
