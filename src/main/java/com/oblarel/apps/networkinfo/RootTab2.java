/*
 * Root container for the second tab, built like RootTab. It inflates a frame and, based on the
 * name MainActivity saved, replaces root_frame2 with a Wi-Fi signal graph, a DHCP details screen,
 * or by default the main Wi-Fi fragment.
 */
package com.oblarel.apps.networkinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RootTab2 extends Fragment
{
	public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState)
    {
		View v = inflator.inflate(R.layout.root_fragment2, container, false);
		
		// Must not be null, since equals is called on it. Any other name opens the default
		// fragment.
		String fragment = ((MainActivity) getActivity()).getSavedFragment2();
		if(fragment.equals("wifisignalgraph"))
		{
			FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
			WifiSignalGraph sg = new WifiSignalGraph();
			fragmentTransaction.replace(R.id.root_frame2, sg, "wifisignalgraph");
			fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			fragmentTransaction.commit();
		}
		else if(fragment.equals("wifidhcpdetails"))
		{
			FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
			DHCPDetails dhcp = new DHCPDetails();
			// The DHCP strings are copied from MainActivity at this moment. They are attached with
			// setArguments, which has to happen before the fragment is added.
			Bundle b = new Bundle();
			b.putString("dhcp_dns1", ((MainActivity) getActivity()).getDNS1DHCP());
			b.putString("dhcp_dns2", ((MainActivity) getActivity()).getDNS2DHCP());
			b.putString("dhcp_ipaddress", ((MainActivity) getActivity()).getIPADDRESSDHCP());
			b.putString("dhcp_gateway", ((MainActivity) getActivity()).getGATEWAYDHCP());
			b.putString("dhcp_leaseduration", ((MainActivity) getActivity()).getLEASEDURATIONDHCP());
			b.putString("dhcp_netmask", ((MainActivity) getActivity()).getNETMASKDHCP());
			b.putString("dhcp_serveraddress", ((MainActivity) getActivity()).getSERVERADDRDHCP());
			dhcp.setArguments(b);
			fragmentTransaction.replace(R.id.root_frame2, dhcp, "wifidhcpdetails");
			fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			fragmentTransaction.commit();
		}
		else
		{
		
			FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
			Tab2Fragment tf1 = new Tab2Fragment();
			
			((MainActivity) getActivity()).setArgsForFragWifi(tf1);
			((MainActivity) getActivity()).setTab2(tf1);
			
			fragmentTransaction.replace(R.id.root_frame2, tf1, "tab2");
			fragmentTransaction.commit();
		}
		
		return v;
    }
}
