package com.oblarel.apps.networkinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows the Wi-Fi DHCP values it is created with (the "dhcp_*" arguments). MainActivity's Wi-Fi
 * receiver fills the views itself while this fragment is visible, and hands newer values to
 * setDHCPInfo while it is not.
 */
public class DHCPDetails extends Fragment {
	View rootView = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.dhcpdetails, container, false);
		setDHCPInfo(getArguments());
		return rootView;
	}

	/**
	 * Keeps the values in the arguments and shows them by the receiver's rule: an empty value or
	 * 0.0.0.0 (for the lease, "0" plus the seconds text) shows N/A.
	 */
	public void setDHCPInfo(Bundle dhcpbundle) {
		if (getArguments() != dhcpbundle)
			getArguments().putAll(dhcpbundle);
		if (rootView == null)
			return;
		int[] ids = {R.id.dns1dhcp, R.id.dns2dhcp, R.id.ipaddressdhcp, R.id.gatewaydhcp,
				R.id.leasedurationdhcp, R.id.netmaskdhcp, R.id.serveraddressdhcp};
		String[] keys = {"dhcp_dns1", "dhcp_dns2", "dhcp_ipaddress", "dhcp_gateway",
				"dhcp_leaseduration", "dhcp_netmask", "dhcp_serveraddress"};
		for (int i = 0; i < ids.length; i++) {
			String value = dhcpbundle.getString(keys[i]);
			String none = keys[i].equals("dhcp_leaseduration") ? String.valueOf(0) + getString(R.string.seconds) : "0.0.0.0";
			TextView tv = (TextView) rootView.findViewById(ids[i]);
			if (value != null && (value.equals(none) || value.equals("")))
				tv.setText(getString(R.string.na));
			else
				tv.setText(value);
		}
	}
}
