/*
 * Root container for the first tab. It inflates a frame and fills it with the child screen that
 * MainActivity reports as saved: a signal graph, SIM details, neighbour cells, or by default the
 * main cell-information fragment. Before choosing, it copies many readings from MainActivity into
 * a Bundle. Which extra keys that Bundle gets depends on the phone type, with type 0 and type 1
 * each adding their own set. The child replaces the contents of root_frame through the activity's
 * fragment manager, so only one child shows at a time, and the screen reopens on the one last
 * saved.
 */
package com.oblarel.apps.networkinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RootTab extends Fragment
{
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState)
    {
        // Not attached here; the container receives this view from the fragment manager after
        // return.
        View v = inflator.inflate(R.layout.root_fragment, container, false);
        Bundle bundle = new Bundle();
        bundle.putString("imei", ((MainActivity) getActivity()).getIMEI());
        bundle.putString("carrier_name", ((MainActivity) getActivity()).getCARRIER_NAME());
        bundle.putString("network_oper", ((MainActivity) getActivity()).getNETWORK_OPER());
        bundle.putString("mcc", ((MainActivity) getActivity()).getMCC());
        bundle.putString("mnc", ((MainActivity) getActivity()).getMNC());
        bundle.putInt("network_type", ((MainActivity) getActivity()).getNETWORK_TYPE());
        bundle.putString("network_c_iso", ((MainActivity) getActivity()).getNETWORK_C_ISO());
        bundle.putInt("sim_stateu", ((MainActivity) getActivity()).getSIM_STATEU());
        bundle.putString("sim_statesu", ((MainActivity) getActivity()).getSIM_STATESU());
        bundle.putString("sim_countryu", ((MainActivity) getActivity()).getSIM_COUNTRYU());
        bundle.putString("sim_mccu", ((MainActivity) getActivity()).getSIM_MCCU());
        bundle.putString("sim_mncu", ((MainActivity) getActivity()).getSIM_MNCU());
        bundle.putString("sim_opernameu", ((MainActivity) getActivity()).getSIM_OPERNAMEU());
        bundle.putString("sim_serialu", ((MainActivity) getActivity()).getSIM_SERIALU());
        bundle.putString("sim_imsiu", ((MainActivity) getActivity()).getSIM_IMSIU());
        bundle.putInt("asu", ((MainActivity) getActivity()).getASU());
        bundle.putInt("phone_type", ((MainActivity) getActivity()).getPHONE_TYPE());

        // Type 0 adds cell id, LAC, PSC and RSRQ. Type 1 adds base-station, CDMA and EVDO values
        // plus RSRQ. Any other type gets only the common keys written above and below this block.
        if (((MainActivity) getActivity()).getPHONE_TYPE() == 0) {
            bundle.putInt("cell_id", ((MainActivity) getActivity()).getCELL_ID());
            bundle.putInt("lac", ((MainActivity) getActivity()).getLAC());
            bundle.putInt("cell_psc", ((MainActivity) getActivity()).getCELL_PSC());
            bundle.putInt("rsrq", ((MainActivity) getActivity()).getRSRQ());
        } else if (((MainActivity) getActivity()).getPHONE_TYPE() == 1) {
            bundle.putInt("basestation_id", ((MainActivity) getActivity()).getBASESTATION_ID());
            bundle.putInt("basestation_lat", ((MainActivity) getActivity()).getBASESTATION_LAT());
            bundle.putInt("basestation_lon", ((MainActivity) getActivity()).getBASESTATION_LON());
            bundle.putInt("cdmanetwork_id", ((MainActivity) getActivity()).getCDMANETWORK_ID());
            bundle.putInt("cdmasystem_id", ((MainActivity) getActivity()).getCDMASYSTEM_ID());
            bundle.putInt("rsrq", ((MainActivity) getActivity()).getRSRQ());
            bundle.putInt("cdmaevdodbm", ((MainActivity) getActivity()).getCDMAEVDO_DBM());
            bundle.putInt("cdmaevdoecio", ((MainActivity) getActivity()).getCDMAEVDO_ECIO());
        }

        bundle.putBoolean("mobile_internet_connected", ((MainActivity) getActivity()).getMOBILE_INTERNET_CONNECTED());
        bundle.putBoolean("cell_roaming", ((MainActivity) getActivity()).getCELL_ROAMING());

        // The saved name is compared with equals, so it must not be null. Any name other than the
        // three below falls through to the default tab fragment.
        String fragment = ((MainActivity) getActivity()).getSavedFragment();
        if (fragment.equals("signalgraph")) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            SignalGraph sg = new SignalGraph();
            // The tag is the same string as the saved name, so the child can be looked up by that
            // name.
            fragmentTransaction.replace(R.id.root_frame, sg, "signalgraph");
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // commit only schedules the replace; it runs after this method has returned.
            fragmentTransaction.commit();
        } else if (fragment.equals("simdetails")) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            SimDetails sg = new SimDetails();
            fragmentTransaction.replace(R.id.root_frame, sg, "simdetails");
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.commit();
        } else if (fragment.equals("neighborcells")) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            NeighborCellsFragment sg = new NeighborCellsFragment();
            fragmentTransaction.replace(R.id.root_frame, sg, "neighborcells");
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.commit();
        } else {

            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            Tab1Fragment tf1 = new Tab1Fragment();

            ((MainActivity) getActivity()).setArgsForFrag(tf1);
            ((MainActivity) getActivity()).setTab1(tf1);
            fragmentTransaction.replace(R.id.root_frame, tf1, "tab1");
            fragmentTransaction.commit();
        }

        return v;
    }
}
