/*
 * Holds the latest cellular, SIM, Wi-Fi, DHCP and location readings as plain fields and packs them
 * into Bundles for the tab fragments. Three builders split the data: one for cell and SIM state,
 * one for Wi-Fi and DHCP, and one for location. When a runtime permission is granted, the activity
 * sends a local broadcast with BackgroundService.PERMISSIONS_EVENT and an extra naming that
 * permission. A nested receiver switches the service menu icon off and clears serviceR, but only
 * once the options menu exists.
 */
package com.oblarel.apps.networkinfo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MainActivity extends AppCompatActivity {

    /**
     * onRequestPermissionsResult reacts only to these three request codes and ignores any other
     * code.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 32;
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 31;
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 33;

    /**
     * Built by joining BackgroundService's class name and the suffix with no separator between
     * them.
     */
    public static final String START_PERMISSIONS_CHECK = BackgroundService.class.getName() + "startpermissionscheck";

    private BroadcastReceiver br;
    private BroadcastReceiver brSignalGraphUpdateResponse;

    private BroadcastReceiver brWifi;
    private BroadcastReceiver brLoc;

    TextView imeiTv;
    TextView networkTypeTv;
    TextView networkcisoTv;
    TextView ptype;
    TextView netmcc;
    TextView netmnc;
    TextView netopername;
    String imei;
    String carrierName;
    String networkoper;
    String mcc;
    String mnc;
    String networkciso;
    Button bncellsinfo;

    CustomPagerAdapter mCustomPagerAdapter;
    ViewPager mViewPager;
    PagerTabStrip pagerTabStrip;

    Toolbar tb;

    LinearLayout l;
    LinearLayout lCurrentCell;

    /**
     * Stays null until a receiver instance is created and assigned.
     */
    NButtonServiceStop nbss = null;

    String savedFragment = "empty";
    String savedFragment2 = "empty";

    /**
     * Null until the options menu is available; NButtonServiceStop checks it before touching the
     * menu.
     */
    Menu titlemenu = null;

    /**
     * Starts true and is only set to false, by NButtonServiceStop, once the service reports that
     * it stopped.
     */
    boolean serviceR = true;

    boolean afterOnCreate = false;
    boolean paused = false;

    /**
     * These single-element arrays seed the graph series in step: -140, network type 0, -100, plus
     * one timestamp below.
     */
    int[] valuesDD={-140};
    short[] nettypeDD={0};
    int[] valuesDD2={-100};

    DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
    Calendar cal = Calendar.getInstance();
    /**
     * Formatted once when the activity is constructed, so the seed point carries the creation time
     * as 24-hour text, for example "14:05:09".
     */
    String[] timesDD={dateFormat.format(cal.getTime())};

    RootTab rt = null;
    RootTab2 rt2 = null;
    Tab1Fragment tb1 = null;
    Tab2Fragment tb2 = null;
    Tab3Fragment tb3 = null;

    int graphTextSize = 15;
    float scaleTextX = 1.0f;
    int strokeSize = 1;

    int tbHeight = 80;
    int pagerTabStripHeight = 30;

    private boolean imeiMeidTitleSet = false;

    /**
     * -1 marks a cell value that has not been read yet.
     */
    int lac = -1;
    int cellId = -1;
    int psc = -1;
    int networkType = 0;
    /**
     * Copies networkType's initial value of 0 at construction; later changes to networkType do not
     * update it.
     */
    int prevNetworkType = networkType;

    boolean firstTimeUIInit = true;

    int simState = 0;
    String simStateS = "Unknown";
    String simCountry = "N/A";
    String simMcc = "N/A";
    String simMnc = "N/A";
    String simOperatorName = "N/A";
    String simSerial = "N/A";
    String simIMSI = "N/A";

    int rsrq = -20;

    /**
     * -1 matches neither branch in setArgsForFrag, so only the common keys are sent until a real
     * phone type is stored.
     */
    int phoneType = -1;
    int prevPhoneType = phoneType;

    int baseStationId = -1;
    /**
     * Integer.MAX_VALUE marks a base-station coordinate that is not yet known, which keeps it
     * apart from a real 0.
     */
    int baseStationLatitude = Integer.MAX_VALUE;
    int baseStationLongitude = Integer.MAX_VALUE;
    int cdmaNetworkId = -1;
    int cdmaSystemId = -1;
    int cdmaEvdoDbm = -120;
    int cdmaEvdoEcio = -160;
    int asu;

    boolean roaming = false;

    ArrayList<NeighborCellPack> ncplist = new ArrayList<>();

    boolean mobileData = false;

    /**
     * Each threshold ladder rises from VERYLOW to VERYHIGH. For example, the GSM ladder runs from
     * -110 up to -50, so a reading of -70 falls between LOWMEDIUM (-75) and MEDIUM (-65).
     */
    int CDMA_VERYLOW_DBM = -100;
    int CDMA_LOW_DBM = -90;
    int CDMA_LOWMEDIUM_DBM = -80;
    int CDMA_MEDIUM_DBM = -70;
    int CDMA_MEDIUMHIGH_DBM = -60;
    int CDMA_HIGH_DBM = -45;
    int CDMA_VERYHIGH_DBM = -40;

    int CDMA_VERYLOW_DBMQ = -140;
    int CDMA_LOW_DBMQ = -120;
    int CDMA_LOWMEDIUM_DBMQ = -100;
    int CDMA_MEDIUM_DBMQ = -80;
    int CDMA_MEDIUMHIGH_DBMQ = -65;
    int CDMA_HIGH_DBMQ = -55;
    int CDMA_VERYHIGH_DBMQ = -40;

    int GSM_VERYLOW_DBM = -110;
    int GSM_LOW_DBM = -90;
    int GSM_LOWMEDIUM_DBM = -75;
    int GSM_MEDIUM_DBM = -65;
    int GSM_MEDIUMHIGH_DBM = -60;
    int GSM_HIGH_DBM = -55;
    int GSM_VERYHIGH_DBM = -50;

    int UMTS_VERYLOW_DBM = -110;
    int UMTS_LOW_DBM = -90;
    int UMTS_LOWMEDIUM_DBM = -75;
    int UMTS_MEDIUM_DBM = -65;
    int UMTS_MEDIUMHIGH_DBM = -60;
    int UMTS_HIGH_DBM = -55;
    int UMTS_VERYHIGH_DBM = -50;

    int LTE_VERYLOW_DBM = -130;
    int LTE_LOW_DBM = -110;
    int LTE_LOWMEDIUM_DBM = -95;
    int LTE_MEDIUM_DBM = -85;
    int LTE_MEDIUMHIGH_DBM = -60;
    int LTE_HIGH_DBM = -55;
    int LTE_VERYHIGH_DBM = -48;

    /**
     * The LTE quality ladder uses a smaller range than the power ladders: it runs from -19 up to
     * -2.
     */
    int LTE_VERYLOW_DBMQ = -19;
    int LTE_LOW_DBMQ = -16;
    int LTE_LOWMEDIUM_DBMQ = -13;
    int LTE_MEDIUM_DBMQ = -10;
    int LTE_MEDIUMHIGH_DBMQ = -7;
    int LTE_HIGH_DBMQ = -5;
    int LTE_VERYHIGH_DBMQ = -2;

    int WIFI_VERYLOW_DBM = -90;
    int WIFI_LOW_DBM = -80;
    int WIFI_LOWMEDIUM_DBM = -70;
    int WIFI_MEDIUM_DBM = -50;
    int WIFI_MEDIUMHIGH_DBM = -40;
    int WIFI_HIGH_DBM = -30;
    int WIFI_VERYHIGH_DBM = -20;

    int wifiRssi = -100;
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

    double lat = -1.0;
    double lon = -1.0;
    float accuracy = -1.0f;

    private boolean keepScreenOn = false;

    StartPermissionsCheckListener startPermissionsCheckListener = null;

    Activity ctxAct = this;

    /**
     * Reads only the static BackgroundService.running flag, so the result is only as current as
     * the service keeps that flag.
     */
    private boolean isMyServiceRunning(){

        if(BackgroundService.running){
            return true;
        }

        return false;
    }

    /**
     * Below API 23 permissions are granted at install time, so every permission is reported as
     * granted there.
     */
    public boolean isGrantedAccess(String stype){
        if (Build.VERSION.SDK_INT >= 23) {
            return ContextCompat.checkSelfPermission(this, stype) == PackageManager.PERMISSION_GRANTED;
        }

        return true;
    }

    /**
     * Returns the index of the page currently shown, so mViewPager must already be set up before
     * this is called.
     */
    public int getCurrentTab(){
        return mViewPager.getCurrentItem();
    }

    /**
     * Replaces the fragment's arguments with a new Bundle. The common keys are always present, but
     * the cell keys depend on phoneType, so a reader must check that a key exists before trusting
     * its default.
     */
    public void setArgsForFrag(Fragment fragment) {

        Bundle bundle = new Bundle();
        bundle.putString("imei", imei);
        bundle.putString("carrier_name", carrierName);
        bundle.putString("network_oper", networkoper);
        bundle.putString("mcc", mcc);
        bundle.putString("mnc", mnc);
        bundle.putInt("network_type", networkType);
        bundle.putString("network_c_iso", networkciso);
        bundle.putInt("sim_stateu", simState);
        bundle.putString("sim_statesu", simStateS);
        bundle.putString("sim_countryu", simCountry);
        bundle.putString("sim_mccu", simMcc);
        bundle.putString("sim_mncu", simMnc);
        bundle.putString("sim_opernameu", simOperatorName);
        bundle.putString("sim_serialu", simSerial);
        bundle.putString("sim_imsiu", simIMSI);
        bundle.putInt("phone_type", phoneType);

        bundle.putInt("asu", asu);

        // With phoneType 0 the Bundle gets cell_id, lac, cell_psc and rsrq. With 1 it gets the
        // base-station and CDMA keys plus rsrq. Any other value, such as -1, adds neither group,
        // so a fragment would find no "rsrq" key.
        if(phoneType == 0){
            bundle.putInt("cell_id", cellId);
            bundle.putInt("lac", lac);
            bundle.putInt("cell_psc", psc);
            bundle.putInt("rsrq", rsrq);

        }else if(phoneType == 1){
            bundle.putInt("basestation_id", baseStationId);
            bundle.putInt("basestation_lat", baseStationLatitude);
            bundle.putInt("basestation_lon", baseStationLongitude);
            bundle.putInt("cdmanetwork_id", cdmaNetworkId);
            bundle.putInt("cdmasystem_id", cdmaSystemId);
            bundle.putInt("rsrq", rsrq);
            bundle.putInt("cdmaevdodbm", cdmaEvdoDbm);
            bundle.putInt("cdmaevdoecio", cdmaEvdoEcio);
        }

        fragment.setArguments(bundle);
    }

    /**
     * Sends every Wi-Fi and DHCP field every time, so until real values arrive a fragment sees the
     * defaults: "N/A", -1, -100 or 0.
     */
    public void setArgsForFragWifi(Fragment fragment){
        Bundle bundle = new Bundle();

        bundle.putInt("wifi_rssi", wifiRssi);
        bundle.putString("wifi_bssid", wifiBSSID);
        bundle.putBoolean("wifi_hiddenssid", wifiHiddenSSID);
        bundle.putInt("wifi_linkspeed", wifiLinkSpeed);
        bundle.putString("wifi_ipaddress", wifiIPAddressString);
        bundle.putString("wifi_macaddress", wifiMACAddress);
        bundle.putString("wifi_ssid", wifiSSID);
        bundle.putInt("wifi_networkid", wifiNetworkId);
        bundle.putInt("wifi_frequency", wifiFrequency);
        bundle.putInt("wifi_channel", wifiChannel);

        // Lets the fragment tell a real connection apart from the default placeholder values
        // above.
        bundle.putBoolean("wifi_connected", isConnectedWifi);

        bundle.putString("dhcp_dns1", dns1DHCP);
        bundle.putString("dhcp_dns2", dns2DHCP);
        bundle.putString("dhcp_ipaddress", ipAddressDHCP);
        bundle.putString("dhcp_gateway", gatewayDHCP);
        bundle.putString("dhcp_leaseduration", leaseDurationDHCP);
        bundle.putString("dhcp_netmask", netmaskDHCP);
        bundle.putString("dhcp_serveraddress", serverAddressDHCP);

        fragment.setArguments(bundle);

    }

    /**
     * Unlike the two builders above, this returns a new Bundle instead of setting fragment
     * arguments. While no fix has been stored it holds -1.0 for latitude, longitude and accuracy.
     */
    public Bundle getTab3Bundle(){
        Bundle bundle = new Bundle();

        bundle.putDouble("loc_lat", lat);
        bundle.putDouble("loc_lon", lon);
        bundle.putFloat("loc_acc", accuracy);

        return bundle;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Below API 23 the method does nothing, matching isGrantedAccess, which treats every
        // permission as already granted there.
        if (Build.VERSION.SDK_INT >= 23) {
            switch (requestCode) {
                case MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION: {
                    // Only the first result is checked, and an empty array, which happens when the
                    // request is interrupted, counts as not granted. A denial sends no broadcast
                    // at all.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                        // Sent through LocalBroadcastManager, so only receivers registered in this
                        // app for PERMISSIONS_EVENT see it. The extra key tells them which
                        // permission was granted, and its value is always "enter".
                        Intent intent = new Intent(this, BackgroundService.class);
                        intent.setAction(BackgroundService.PERMISSIONS_EVENT);
                        intent.putExtra(BackgroundService.ACCESS_COARSE_PERMISSION, "enter");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    }

                    break;
                }

                case MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION: {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                        // Same pattern as the coarse-location case, but it carries the
                        // fine-location key instead.
                        Intent intent = new Intent(this, BackgroundService.class);
                        intent.setAction(BackgroundService.PERMISSIONS_EVENT);
                        intent.putExtra(BackgroundService.ACCESS_FINE_PERMISSION, "enter");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    }

                    break;
                }

                case MY_PERMISSIONS_REQUEST_READ_PHONE_STATE: {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        // Same pattern again, but with the phone-state key, so a receiver can tell
                        // the three grants apart by which extra is present.
                        Intent intent = new Intent(this, BackgroundService.class);
                        intent.setAction(BackgroundService.PERMISSIONS_EVENT);
                        intent.putExtra(BackgroundService.PHONE_PERMISSION, "enter");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    }

                    break;
                }
            }
        }
    }

    // Switches the service menu icon to "off" once the service reports it has stopped.
    public class NButtonServiceStop extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // If the menu has not been created yet, the broadcast has no effect: the icon stays as
            // it is and serviceR remains true.
            if(titlemenu != null){
                titlemenu.findItem(R.id.action_service).setIcon(R.drawable.serviceboff);
                serviceR = false;
            }
        }
    }
}
