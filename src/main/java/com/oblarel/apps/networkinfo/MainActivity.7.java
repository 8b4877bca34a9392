/*
 * Keeps the latest cellular, SIM, Wi-Fi, DHCP and location readings as plain fields with
 * placeholder defaults, and lets other code read them through getters. A pager adapter builds
 * three tabs, copying the current field values into argument bundles for the cellular, Wi-Fi and
 * location fragments. It creates the cellular and Wi-Fi fragments once and reuses them. A
 * background task stops BackgroundService off the UI thread, then clears the serviceR flag and
 * switches the menu icon; a broadcast receiver does the same flag and icon change when it fires.
 * Another receiver requests location and phone-state permissions on API 23 and above. The bundles
 * are snapshots, so a field must hold its new value before getItem runs for that tab.
 */
package com.oblarel.apps.networkinfo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    /**
     * Starts as "empty" and is only handed out through getSavedFragment; savedFragment2 follows
     * the same pattern.
     */
    String savedFragment = "empty";
    String savedFragment2 = "empty";
    /**
     * Stays null until a menu is stored here; NButtonServiceStop does nothing while it is null.
     */
    Menu titlemenu = null;
    /**
     * Starts true and is set false only by the two service-stop paths: MyAsyncTask.onPostExecute
     * and NButtonServiceStop.
     */
    boolean serviceR = true;

    //Variables
    RootTab rt = null;
    /**
     * Cached Wi-Fi tab fragment, like rt for the cellular tab; once set, getItem reuses it and
     * only replaces its arguments.
     */
    RootTab2 rt2 = null;
    /**
     * Overwritten on every getItem(2) call, because the location tab is never reused.
     */
    Tab3Fragment tb3 = null;

    //Cellular informations
    String imei;
    /**
     * -1 marks the cell identifiers as unknown until real values arrive; they are copied to the
     * cellular tab only when phoneType is 0.
     */
    int lac = -1;
    int cellId = -1;
    int psc = -1;
    int networkType = 0;
    String carrierName;
    String networkoper;
    String mcc;
    String mnc;
    String networkciso;
    int simState = 0;
    String simStateS = "Unknown";
    String simCountry = "N/A";
    String simMcc = "N/A";
    String simMnc = "N/A";
    String simOperatorName = "N/A";
    String simSerial = "N/A";
    String simIMSI = "N/A";
    int asu;
    int rsrq = -20;
    /**
     * getItem branches on this value: 0 adds the cell_id/lac/psc keys, 1 adds the base-station and
     * EVDO keys, and any other value, including this default of -1, adds neither set.
     */
    int phoneType = -1;
    int baseStationId = -1;
    /**
     * Integer.MAX_VALUE is the value Android's CdmaCellLocation reports for an unknown
     * base-station position, so these defaults read as "not available".
     */
    int baseStationLatitude = Integer.MAX_VALUE;
    int baseStationLongitude = Integer.MAX_VALUE;
    int cdmaNetworkId = -1;
    int cdmaSystemId = -1;
    int cdmaEvdoDbm = -120;
    int cdmaEvdoEcio = -160;
    boolean roaming = false;
    boolean mobileData = false;
    /**
     * One list for the whole activity; getNCPList returns this same instance, so callers see and
     * share its later changes.
     */
    ArrayList<NeighborCellPack> ncplist = new ArrayList<NeighborCellPack>();

    //WI-FI informations
    int wifiRssi = -100;
    String wifiBSSID = "N/A";
    boolean wifiHiddenSSID = false;
    int wifiLinkSpeed = -1;
    String wifiIPAddressString = "N/A";
    String wifiMACAddress = "Unknown";
    String wifiSSID = "N/A";
    int wifiNetworkId = -1;
    /**
     * Frequency and channel default to 0, which the Wi-Fi tab receives as-is until the fields are
     * updated.
     */
    int wifiFrequency = 0;
    int wifiChannel = 0;
    boolean isConnectedWifi = false;

    //DHCP
    String dns1DHCP = "N/A";
    String dns2DHCP = "N/A";
    String ipAddressDHCP = "N/A";
    String gatewayDHCP = "N/A";
    String leaseDurationDHCP = "N/A";
    String netmaskDHCP = "N/A";
    String serverAddressDHCP = "N/A";

    //GPS
    double lat = -1;
    /**
     * lat, lon and accuracy start at -1 and are copied unchanged into the location tab's bundle.
     */
    double lon = -1;
    float accuracy = -1;

    /**
     * Set when the field initialiser runs, so the inner receivers can pass the activity to
     * ActivityCompat permission calls.
     */
    Activity ctxAct = MainActivity.this;

    //CELLULAR
    public ArrayList<NeighborCellPack> getNCPList() {
        // Returns the live list, not a copy.
        return ncplist;
    }
    /**
     * Returns the same field as getPHONE_TYPE.
     */
    public int getPhoneType() {return phoneType;}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //Apply the keep-screen-on setting after returning from request 1
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Reads the "keepscreenlock" preference, defaulting to false, and always either adds
            // or clears the flag, so turning the setting off takes effect too.
            if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("keepscreenlock", false)) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * These getters return the fields directly, so each call reflects whatever value the field
     * holds at that moment.
     */
    public String getSavedFragment() {return savedFragment;}
    public String getSavedFragment2() {return savedFragment2;}
    public String getDNS1DHCP() {return dns1DHCP;}
    public String getDNS2DHCP() {return dns2DHCP;}
    public String getIPADDRESSDHCP() {return ipAddressDHCP;}
    public String getGATEWAYDHCP() {return gatewayDHCP;}
    public String getLEASEDURATIONDHCP() {return leaseDurationDHCP;}
    public String getNETMASKDHCP() {return netmaskDHCP;}
    public String getSERVERADDRDHCP() {return serverAddressDHCP;}
    public String getIMEI() {return imei;}
    public String getCARRIER_NAME() {return carrierName;}
    public String getNETWORK_OPER() {return networkoper;}
    public String getMCC() {return mcc;}
    public String getMNC() {return mnc;}
    public int getNETWORK_TYPE() {return networkType;}
    public String getNETWORK_C_ISO() {return networkciso;}
    public int getSIM_STATEU() {return simState;}
    public String getSIM_STATESU() {return simStateS;}
    public String getSIM_COUNTRYU() {return simCountry;}
    public String getSIM_MCCU() {return simMcc;}
    public String getSIM_MNCU() {return simMnc;}
    public String getSIM_OPERNAMEU() {return simOperatorName;}
    public String getSIM_SERIALU() {return simSerial;}
    public String getSIM_IMSIU() {return simIMSI;}
    public int getASU() {return asu;}
    public int getPHONE_TYPE() {return phoneType;}
    public int getCELL_ID() {return cellId;}
    public int getLAC() {return lac;}
    public int getCELL_PSC() {return psc;}
    public int getRSRQ() {return rsrq;}
    public int getBASESTATION_ID() {return baseStationId;}
    public int getBASESTATION_LAT() {return baseStationLatitude;}
    public int getBASESTATION_LON() {return baseStationLongitude;}
    public int getCDMANETWORK_ID() {return cdmaNetworkId;}
    public int getCDMASYSTEM_ID() {return cdmaSystemId;}
    public int getCDMAEVDO_DBM() {return cdmaEvdoDbm;}
    public int getCDMAEVDO_ECIO() {return cdmaEvdoEcio;}
    public boolean getMOBILE_INTERNET_CONNECTED() {return mobileData;}
    public boolean getCELL_ROAMING() {return roaming;}

    /**
     * Runs stopService on a worker thread, then updates the service menu item on the UI thread.
     * The item passed in must not be null, because onPostExecute calls setIcon on it without a
     * check.
     */
    private class MyAsyncTask extends AsyncTask<String, Void, String> {
        Context ctx = null;
        MenuItem item = null;

        public MyAsyncTask(Context ctx, MenuItem item) {
            this.ctx = ctx;
            this.item = item;
        }

        @Override
        protected String doInBackground(String... params) {
            // The result is unused; null is returned only to satisfy the String result type.
            stopService(new Intent(getApplicationContext(), BackgroundService.class));
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the UI thread, which is why the flag and icon change happen
            // here and not in doInBackground.
            serviceR=false;
            item.setIcon(R.drawable.serviceboff);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Supplies the three tabs to the pager; getItem decides for each position whether to build a
     * new fragment or reuse a cached one.
     */
    class CustomPagerAdapter extends FragmentStatePagerAdapter {

        Context mContext;

        public CustomPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            mContext = context;
        }

        @Override
        public Fragment getItem(int position) {
            //getItem is called to instantiate the fragment for the given page.
            Fragment fragment = null;
            Bundle args = null;

            // Positions 0 and 1 build identical bundles in both branches; the only difference is
            // whether rt or rt2 already exists.
            if (position == 0) {
                //ALL CELLULAR DATA
                if (rt != null){
                    // A fresh bundle replaces the cached fragment's arguments, so the reused tab
                    // gets the values current at this call.
                    args = new Bundle();
                    args.putString("imei", imei);
                    args.putString("carrier_name", carrierName);
                    args.putString("network_oper",networkoper);
                    args.putString("mcc", mcc);
                    args.putString("mnc", mnc);
                    args.putInt("network_type",networkType);
                    args.putString("network_c_iso", networkciso);
                    //sim info
                    args.putInt("sim_stateu", simState);
                    args.putString("sim_statesu", simStateS);
                    args.putString("sim_countryu", simCountry);
                    args.putString("sim_mccu", simMcc);
                    args.putString("sim_mncu", simMnc);
                    args.putString("sim_opernameu", simOperatorName);
                    args.putString("sim_serialu", simSerial);
                    args.putString("sim_imsiu", simIMSI);
                    args.putInt("asu",asu);
                    args.putInt("phone_type", phoneType);
                    // For example, with phoneType 1 the bundle carries basestation_id and the
                    // cdmaevdo keys but no cell_id or lac, and the fragment has to tolerate the
                    // missing keys.
                    if (phoneType == 0) {
                        args.putInt("cell_id", cellId);
                        args.putInt("lac", lac);
                        args.putInt("cell_psc", psc);
                        args.putInt("rsrq",rsrq);
                    } else {
                        if (phoneType == 1) {
                            args.putInt("basestation_id", baseStationId);
                            args.putInt("basestation_lat", baseStationLatitude);
                            args.putInt("basestation_lon", baseStationLongitude);
                            args.putInt("cdmanetwork_id", cdmaNetworkId);
                            args.putInt("cdmasystem_id", cdmaSystemId);
                            // rsrq is added in both the 0 and 1 branches, so it is missing only
                            // when phoneType is neither.
                            args.putInt("rsrq",rsrq);
                            args.putInt("cdmaevdodbm", cdmaEvdoDbm);
                            args.putInt("cdmaevdoecio", cdmaEvdoEcio);
                        }
                    }
                    args.putBoolean("mobile_internet_connected", mobileData);
                    args.putBoolean("cell_roaming", roaming);

                    rt.setArguments(args);
                    // Returns the existing instance, so later calls for position 0 hand back the
                    // same fragment object.
                    fragment = rt;
                } else {
                    fragment = new RootTab();
                    args = new Bundle();
                    args.putString("imei", imei);
                    args.putString("carrier_name", carrierName);
                    args.putString("network_oper",networkoper);
                    args.putString("mcc", mcc);
                    args.putString("mnc", mnc);
                    args.putInt("network_type",networkType);
                    args.putString("network_c_iso", networkciso);
                    //sim info
                    args.putInt("sim_stateu", simState);
                    args.putString("sim_statesu", simStateS);
                    args.putString("sim_countryu", simCountry);
                    args.putString("sim_mccu", simMcc);
                    args.putString("sim_mncu", simMnc);
                    args.putString("sim_opernameu", simOperatorName);
                    args.putString("sim_serialu", simSerial);
                    args.putString("sim_imsiu", simIMSI);
                    args.putInt("asu",asu);
                    args.putInt("phone_type", phoneType);
                    if (phoneType == 0) {
                        args.putInt("cell_id", cellId);
                        args.putInt("lac", lac);
                        args.putInt("cell_psc", psc);
                        args.putInt("rsrq",rsrq);
                    } else {
                        if (phoneType == 1) {
                            args.putInt("basestation_id", baseStationId);
                            args.putInt("basestation_lat", baseStationLatitude);
                            args.putInt("basestation_lon", baseStationLongitude);
                            args.putInt("cdmanetwork_id", cdmaNetworkId);
                            args.putInt("cdmasystem_id", cdmaSystemId);
                            args.putInt("rsrq",rsrq);
                            args.putInt("cdmaevdodbm", cdmaEvdoDbm);
                            args.putInt("cdmaevdoecio", cdmaEvdoEcio);
                        }
                    }
                    args.putBoolean("mobile_internet_connected", mobileData);
                    args.putBoolean("cell_roaming", roaming);

                    fragment.setArguments(args);
                    // The first call stores the new fragment so that later calls take the reuse
                    // branch above.
                    rt = (RootTab) fragment;
                }
            } else if (position == 1) {
                //ALL WIFI DATA
                if (rt2 != null){
                    args = new Bundle();
                    args.putInt("wifi_rssi", wifiRssi);
                    args.putString("wifi_bssid", wifiBSSID);
                    args.putBoolean("wifi_hiddenssid", wifiHiddenSSID);
                    args.putInt("wifi_linkspeed", wifiLinkSpeed);
                    args.putString("wifi_ipaddress", wifiIPAddressString);
                    args.putString("wifi_macaddress", wifiMACAddress);
                    args.putString("wifi_ssid", wifiSSID);
                    args.putInt("wifi_networkid", wifiNetworkId);
                    args.putInt("wifi_frequency", wifiFrequency);
                    args.putInt("wifi_channel", wifiChannel);
                    args.putBoolean("wifi_connected", isConnectedWifi);
                    //DHCP info
                    args.putString("dhcp_dns1",dns1DHCP);
                    args.putString("dhcp_dns2",dns2DHCP);
                    args.putString("dhcp_ipaddress",ipAddressDHCP);
                    args.putString("dhcp_gateway",gatewayDHCP);
                    args.putString("dhcp_leaseduration",leaseDurationDHCP);
                    args.putString("dhcp_netmask",netmaskDHCP);
                    args.putString("dhcp_serveraddress",serverAddressDHCP);

                    // Same reuse rule as the cellular tab: new arguments, same fragment instance.
                    rt2.setArguments(args);
                    fragment = rt2;
                } else {
                    fragment = new RootTab2();
                    args = new Bundle();
                    args.putInt("wifi_rssi", wifiRssi);
                    args.putString("wifi_bssid", wifiBSSID);
                    args.putBoolean("wifi_hiddenssid", wifiHiddenSSID);
                    args.putInt("wifi_linkspeed", wifiLinkSpeed);
                    args.putString("wifi_ipaddress", wifiIPAddressString);
                    args.putString("wifi_macaddress", wifiMACAddress);
                    args.putString("wifi_ssid", wifiSSID);
                    args.putInt("wifi_networkid", wifiNetworkId);
                    args.putInt("wifi_frequency", wifiFrequency);
                    args.putInt("wifi_channel", wifiChannel);
                    args.putBoolean("wifi_connected", isConnectedWifi);
                    //DHCP info
                    args.putString("dhcp_dns1",dns1DHCP);
                    args.putString("dhcp_dns2",dns2DHCP);
                    args.putString("dhcp_ipaddress",ipAddressDHCP);
                    args.putString("dhcp_gateway",gatewayDHCP);
                    args.putString("dhcp_leaseduration",leaseDurationDHCP);
                    args.putString("dhcp_netmask",netmaskDHCP);
                    args.putString("dhcp_serveraddress",serverAddressDHCP);

                    fragment.setArguments(args);
                    // Caches the new Wi-Fi fragment for later calls.
                    rt2 = (RootTab2) fragment;
                }
            } else if (position == 2) {
                //LOCATION DATA
                fragment = new Tab3Fragment();
                // The location tab gets a new fragment on every call, carrying only latitude,
                // longitude and accuracy.
                args = new Bundle();
                args.putDouble("loc_lat", lat);
                args.putDouble("loc_lon", lon);
                args.putFloat("loc_acc", accuracy);

                fragment.setArguments(args);
                tb3 = (Tab3Fragment) fragment;
            }

            // Any position other than 0, 1 or 2 returns null, because fragment keeps its initial
            // value.
            return fragment;
        }

        @Override
        public int getCount() {
            //number of tabs
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions 0 to 2 take titles from string resources; any other position gets a
            // numbered fallback, e.g. position 3 gives "Page 4".
            if (position == 0) {
                return getString(R.string.action_cellular);
            } else {
                if (position == 1) {
                    return getString(R.string.action_wifi);
                } else {
                    if (position == 2) {
                        return getString(R.string.action_location);
                    } else {
                        return "Page " + (position + 1);
                    }
                }
            }
        }
    }

    /**
     * When it receives a broadcast, asks for missing location and phone-state permissions on API
     * 23 and above; on older versions it does nothing.
     */
    public class StartPermissionsCheckListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //CHECK PERMISSIONS
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // If either location permission is missing, both are requested together under
                // request code 31.
                if (!isGrantedAccess("android.permission.ACCESS_COARSE_LOCATION") || !isGrantedAccess("android.permission.ACCESS_FINE_LOCATION")) {
                    // The request is made only when no rationale should be shown; if the rationale
                    // check returns true, nothing is requested on this broadcast.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(ctxAct, "android.permission.ACCESS_FINE_LOCATION")) {
                        ActivityCompat.requestPermissions(ctxAct, new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 31);
                    }
                }
                // Checked separately from the location permissions, so one broadcast can issue two
                // permission requests: codes 31 and 33.
                if (!isGrantedAccess("android.permission.READ_PHONE_STATE")) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(ctxAct, "android.permission.READ_PHONE_STATE")) {
                        ActivityCompat.requestPermissions(ctxAct, new String[] {"android.permission.READ_PHONE_STATE"}, 33);
                    }
                }
            }
        }
    }
    /**
     * When it receives a broadcast, marks the service as stopped and shows the "off" icon, but
     * only once titlemenu has been set. Before that, both the icon and serviceR stay as they are.
     */
    public class NButtonServiceStop extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (titlemenu != null) {
                // Assumes the stored menu contains R.id.action_service; findItem returning null
                // would make setIcon throw.
                titlemenu.findItem(R.id.action_service).setIcon(R.drawable.serviceboff);
                serviceR=false;
            }
        }
    }
}
