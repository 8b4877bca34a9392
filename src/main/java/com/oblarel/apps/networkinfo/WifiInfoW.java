/*
 * Holds one Wi-Fi reading: link speed, frequency, channel, connection flag and RSSI. The values
 * are set through the constructor and read through the getters.
 */
package com.oblarel.apps.networkinfo;

public class WifiInfoW {
	int wifiLinkSpeed = -1, wifiFrequency = 0, wifiChannel = 0;
	boolean isConnectedWifi = false;
	int wifiRSSI = -100;
	
	/**
	 * Keeps the defaults: -1 link speed, 0 frequency and channel, not connected, and -100 RSSI.
	 */
	public WifiInfoW(){
		
	}
	public WifiInfoW(int linkSpeed, int frequency, int channel, boolean isConnected, int rssi){
		wifiLinkSpeed = linkSpeed;
		wifiFrequency = frequency;
		wifiChannel = channel;
		isConnectedWifi = isConnected;
		wifiRSSI = rssi;
	}
	
	public int getWifiLinkSpeed(){
		return wifiLinkSpeed;
	}
	
	public int getWifiFrequency(){
		return wifiFrequency;
	}
	
	public int getWifiChannel(){
		return wifiChannel;
	}
	
	public boolean getIsConnectedWifi(){
		return isConnectedWifi;
	}
	
	public int getWifiRSSI(){
		return wifiRSSI;
	}
}
