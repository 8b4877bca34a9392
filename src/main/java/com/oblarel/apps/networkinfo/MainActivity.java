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
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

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
     * Setup runs in a fixed order: register the permission-check listener, seed the DHCP strings,
     * restore saved values and redraw any visible views, start the service on a fresh launch, send
     * an update request, size the graph text, inflate the layout and wire the pager and toolbar,
     * then build the receivers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the support FragmentManager has restored its fragments
        // before the restore block calls findFragmentByTag.
        super.onCreate(savedInstanceState);

        // Registered with LocalBroadcastManager, so only intents sent inside this app with the
        // START_PERMISSIONS_CHECK action reach it.
        startPermissionsCheckListener = new StartPermissionsCheckListener();
        LocalBroadcastManager.getInstance(this).registerReceiver(startPermissionsCheckListener,
                new IntentFilter(START_PERMISSIONS_CHECK));

        // All seven DHCP strings start as the localized N/A text, so a fresh launch shows N/A
        // before the first Wi-Fi update. A restore, or a later brWifi update, replaces every one
        // of them.
        dns1DHCP = getApplicationContext().getString(R.string.na);
        dns2DHCP = getApplicationContext().getString(R.string.na);
        ipAddressDHCP = getApplicationContext().getString(R.string.na);
        gatewayDHCP = getApplicationContext().getString(R.string.na);
        leaseDurationDHCP = getApplicationContext().getString(R.string.na);
        netmaskDHCP = getApplicationContext().getString(R.string.na);
        serverAddressDHCP = getApplicationContext().getString(R.string.na);

        // Restore path. Each value is read back under the same key the receivers use for intent
        // extras, with matching defaults such as 99 for asu and -1 for network_type.
        if (savedInstanceState != null) {
            // The saved graph arrays replace the one-point placeholders set when the fields were
            // declared.
            valuesDD = savedInstanceState.getIntArray("valuesDD");
            timesDD = savedInstanceState.getStringArray("timesDD");
            nettypeDD = savedInstanceState.getShortArray("nettypeDD");
            valuesDD2 = savedInstanceState.getIntArray("valuesDD2");

            // Fragment markers are only stored here; nothing else in onCreate reads them.
            savedFragment = savedInstanceState.getString("tab1currfrag", "empty");
            savedFragment2 = savedInstanceState.getString("tab2currfrag", "empty");

            // A missing height key yields 0 here, not the field defaults of 80 and 30. The layout
            // listeners set the real heights later in onCreate.
            tbHeight = savedInstanceState.getInt("tbheight", 0);
            pagerTabStripHeight = savedInstanceState.getInt("pagertabstripheight", 0);

            serviceR = savedInstanceState.getBoolean("servicestatus", true);

            imei = savedInstanceState.getString("imei");
            carrierName = savedInstanceState.getString("carrier_name");
            networkoper = savedInstanceState.getString("network_oper");
            mcc = savedInstanceState.getString("mcc");
            mnc = savedInstanceState.getString("mnc");
            // prevnetworktype is restored separately from network_type, so the change check below
            // compares the two saved values instead of treating the restore itself as a change.
            prevNetworkType = savedInstanceState.getInt("prevnetworktype", 0);
            networkType = savedInstanceState.getInt("network_type", -1);
            networkciso = savedInstanceState.getString("network_c_iso");
            simState = savedInstanceState.getInt("sim_stateu", 0);
            simStateS = savedInstanceState.getString("sim_statesu");
            simCountry = savedInstanceState.getString("sim_countryu");
            simMcc = savedInstanceState.getString("sim_mccu");
            simMnc = savedInstanceState.getString("sim_mncu");
            simOperatorName = savedInstanceState.getString("sim_opernameu");
            simSerial = savedInstanceState.getString("sim_serialu");
            simIMSI = savedInstanceState.getString("sim_imsiu");
            // A missing asu falls back to the 99 sentinel, which every signal branch shows as N/A.
            asu = savedInstanceState.getInt("asu", 99);
            mobileData = savedInstanceState.getBoolean("mobile_internet_connected", false);
            roaming = savedInstanceState.getBoolean("cell_roaming", false);

            // Phone type decides which cell keys are read next: GSM-style IDs for 0, CDMA
            // base-station data for 1, and nothing extra for any other value.
            prevPhoneType = savedInstanceState.getInt("prevphonetype", -1);
            phoneType = savedInstanceState.getInt("phone_type", -1);

            // Type 0 restores cell ID, LAC, PSC, RSRQ and the neighbor list. Missing keys fall
            // back to the same sentinels as the field declarations.
            if (phoneType == 0) {
                cellId = savedInstanceState.getInt("cell_id", -1);
                lac = savedInstanceState.getInt("lac", -1);
                psc = savedInstanceState.getInt("cell_psc", -1);
                rsrq = savedInstanceState.getInt("rsrq", -20);
                ncplist = savedInstanceState.getParcelableArrayList("neighbor_cells");

                // The neighbor view is rebuilt only when its fragment is present and visible and a
                // list was restored; otherwise the list just waits in ncplist.
                Fragment currFrag = getSupportFragmentManager().findFragmentByTag("neighborcells");
                if (currFrag != null && currFrag.isVisible() && ncplist != null) {
                    LinearLayout lrootnc = (LinearLayout) findViewById(R.id.lrootnc);
                    // Old rows are cleared first so the container shows exactly the restored list,
                    // with nothing left from an earlier update.
                    lrootnc.removeAllViews();
                    // An empty list gets one centered white message that fills the container
                    // instead of a blank area; the loop below then adds nothing.
                    if (ncplist.size() == 0) {
                        LinearLayout.LayoutParams lpntv2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        lpntv2.gravity = Gravity.CENTER;
                        TextView noneighbortv = new TextView(getApplicationContext());
                        noneighbortv.setLayoutParams(lpntv2);
                        noneighbortv.setTextColor(Color.parseColor("#FFFFFF"));
                        noneighbortv.setGravity(Gravity.CENTER);
                        noneighbortv.setTextSize(25);
                        noneighbortv.setText(getString(R.string.noneighboringcells));
                        lrootnc.addView(noneighbortv);
                    }
                    // Each neighbor is drawn according to its type string. GSM and unrecognized
                    // types both go to addGSM_NC, told apart by the last argument (false for GSM,
                    // true otherwise). WCDMA rows get ASU, RSSI and PSC; LTE rows get PCI, ASU,
                    // RSRP and RSRQ.
                    for (NeighborCellPack currcell : ncplist) {
                        if (currcell.getType().equals("GSM")) {
                            addGSM_NC(lrootnc, currcell.getCid(), currcell.getLac(), currcell.getASU(), currcell.getRssi(), false);
                        } else if (currcell.getType().equals("WCDMA")) {
                            addWCDMA_NC(lrootnc, currcell.getASU(), currcell.getRssi(), currcell.getPsc());
                        } else if (currcell.getType().equals("LTE")) {
                            addLTE_NC(lrootnc, currcell.getPci(), currcell.getASU(), currcell.getRsrp(), currcell.getRsrq());
                        } else {
                            addGSM_NC(lrootnc, currcell.getCid(), currcell.getLac(), currcell.getASU(), currcell.getRssi(), true);
                        }
                    }
                }
            } else if (phoneType == 1) {
                // CDMA phones restore base station ID, coordinates, network and system IDs, RSRQ
                // and the EVDO readings, each with the sentinel its field was declared with.
                baseStationId = savedInstanceState.getInt("basestation_id", -1);
                baseStationLatitude = savedInstanceState.getInt("basestation_lat", Integer.MAX_VALUE);
                baseStationLongitude = savedInstanceState.getInt("basestation_lon", Integer.MAX_VALUE);
                cdmaNetworkId = savedInstanceState.getInt("cdmanetwork_id", -1);
                cdmaSystemId = savedInstanceState.getInt("cdmasystem_id", -1);
                rsrq = savedInstanceState.getInt("rsrq", -20);
                cdmaEvdoDbm = savedInstanceState.getInt("cdmaevdodbm", -120);
                cdmaEvdoEcio = savedInstanceState.getInt("cdmaevdoecio", -160);
            }
            // Wi-Fi fields are restored for every phone type. Bundle.getInt and getBoolean return
            // 0 and false for missing keys, so those become the values.
            wifiRssi = savedInstanceState.getInt("wifi_rssi");
            wifiBSSID = savedInstanceState.getString("wifi_bssid");
            wifiHiddenSSID = savedInstanceState.getBoolean("wifi_hiddenssid");
            wifiLinkSpeed = savedInstanceState.getInt("wifi_linkspeed");
            wifiIPAddressString = savedInstanceState.getString("wifi_ipaddress");
            wifiMACAddress = savedInstanceState.getString("wifi_macaddress");
            wifiSSID = savedInstanceState.getString("wifi_ssid");
            wifiNetworkId = savedInstanceState.getInt("wifi_networkid");
            wifiFrequency = savedInstanceState.getInt("wifi_frequency");
            wifiChannel = savedInstanceState.getInt("wifi_channel");
            isConnectedWifi = savedInstanceState.getBoolean("wifi_connected");

            // The saved DHCP strings replace the N/A text seeded at the top of onCreate.
            dns1DHCP = savedInstanceState.getString("dhcp_dns1");
            dns2DHCP = savedInstanceState.getString("dhcp_dns2");
            ipAddressDHCP = savedInstanceState.getString("dhcp_ipaddress");
            gatewayDHCP = savedInstanceState.getString("dhcp_gateway");
            leaseDurationDHCP = savedInstanceState.getString("dhcp_leaseduration");
            netmaskDHCP = savedInstanceState.getString("dhcp_netmask");
            serverAddressDHCP = savedInstanceState.getString("dhcp_serveraddress");

            // -1 marks no location fix. brLoc applies the same -1 test before passing a location
            // to tb3.
            lat = savedInstanceState.getDouble("loc_lat", -1.0);
            lon = savedInstanceState.getDouble("loc_lon", -1.0);
            accuracy = savedInstanceState.getFloat("loc_acc", -1.0f);

            // Redraws the cellular tab from the restored values, but only when the tab1 fragment
            // exists and is visible. All of its views are found under R.id.lcellular.
            Fragment currFrag = getSupportFragmentManager().findFragmentByTag("tab1");
            if (currFrag != null && currFrag.isVisible()) {
                l = (LinearLayout) findViewById(R.id.lcellular);
                bncellsinfo = (Button) l.findViewById(R.id.bncellsinfo);
                netopername = (TextView) l.findViewById(R.id.networkopername);
                ptype = (TextView) l.findViewById(R.id.ptype);
                imeiTv = (TextView) l.findViewById(R.id.IMEI);
                netmcc = (TextView) l.findViewById(R.id.networkmcc);
                netmnc = (TextView) l.findViewById(R.id.networkmnc);
                networkcisoTv = (TextView) l.findViewById(R.id.networkciso);
                networkTypeTv = (TextView) l.findViewById(R.id.nettype);
                lCurrentCell = (LinearLayout) l.findViewById(R.id.lcurrentcell);

                // MCC is the first three characters of networkoper and MNC the rest, once the
                // string has at least five characters. For example, "12345" shows MCC 123 and MNC
                // 45, while null or "1234" shows N/A in both.
                imeiTv.setText(imei);
                netmcc.setText((networkoper != null && networkoper.length() >= 5 ? networkoper.substring(0, 3) : getApplicationContext().getString(R.string.na)));
                netmnc.setText((networkoper != null && networkoper.length() >= 5 ? networkoper.substring(3) : getApplicationContext().getString(R.string.na)));
                // The country code is upper-cased with Locale.ENGLISH so the result does not
                // depend on the device language; null or empty shows N/A.
                networkcisoTv.setText((networkciso != null && !networkciso.equals("") ? networkciso.toUpperCase(Locale.ENGLISH) : getApplicationContext().getString(R.string.na)));

                // Roaming and mobile data are shown with the fixed, unlocalized labels ON and OFF.
                TextView networkroaming = (TextView) l.findViewById(R.id.networkroaming);
                if (roaming) {
                    networkroaming.setText("ON");
                } else {
                    networkroaming.setText("OFF");
                }

                TextView networkmobiledata = (TextView) l.findViewById(R.id.networkmobiledata);
                if (mobileData) {
                    networkmobiledata.setText("ON");
                } else {
                    networkmobiledata.setText("OFF");
                }
                // A null or empty carrier name becomes the N/A text. The GSM unknown-network
                // branch below compares against this same text to blank its values.
                netopername.setText((carrierName != null && !carrierName.equals("") ? carrierName : getApplicationContext().getString(R.string.na)));

                // The branches below find views by child position inside lCurrentCell. So
                // changelCurrentCell runs first whenever the network type or phone type differs
                // from the previous values, or on the first refresh.
                if (prevNetworkType != networkType || prevPhoneType != phoneType || firstTimeUIInit) {
                    firstTimeUIInit = false;
                    changelCurrentCell();
                }

                // Phone type -1 calls changelCurrentCell on every refresh, in addition to any call
                // just above.
                if (phoneType == -1) {
                    changelCurrentCell();
                }

                // GSM phone: the identity title becomes IMEI once, then the network type selects
                // the reading path. Network types with no branch below, such as the CDMA family,
                // leave the type label and bars as they were.
                if (phoneType == 0) {
                    if (!imeiMeidTitleSet) {
                        imeiMeidTitleSet = true;
                        TextView title = (TextView) l.findViewById(R.id.IMEItitle);
                        title.setText(getApplicationContext().getString(R.string.IMEI));
                    }
                    ptype.setText("GSM");
                    // Unknown network on a GSM phone. Child 0 of lCurrentCell holds the ID rows
                    // (row 0 is cell ID, row 1 is LAC, each value at index 1). Child 1 holds the
                    // signal block: its child 0 has the dBm text at index 1, and its child 1 holds
                    // the ProgressBar.
                    if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                        LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                        ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);
                        LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                        LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                        TextView cellidtv = (TextView) l2gsm3al1.getChildAt(1);
                        LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                        TextView lactv = (TextView) l2gsm3al2.getChildAt(1);
                        LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                        TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                        networkTypeTv.setText(getApplicationContext().getString(R.string.unknown));

                        // -140 is the no-reading value. It lies below every GSM step, so a missing
                        // reading is colored progressbarvlow.
                        int dbm1 = -140;

                        // ASU 0 to 98 converts as dBm = -113 + 2*asu. The bar max is 62 (113 - 51)
                        // and its progress is dbm + 113, which equals 2*asu. For example, asu 20
                        // gives -73 dBm and progress 40 of 62; asu 31 gives -51 and a full bar,
                        // and larger ASU values are clamped by the ProgressBar.
                        if (asu < 99 && asu >= 0) {
                            dbm1 = -113 + 2 * asu;
                            pb1gsm.setMax(113 - 51);
                            pb1gsm.setProgress(dbm1 + 113);
                            tdbm1.setText(dbm1 + getApplicationContext().getResources().getString(R.string.dbm) + " ( " + getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                        } else {
                            pb1gsm.setMax(113 - 51);
                            pb1gsm.setProgress(0);
                            tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                        }

                        // The cell ID is shown only when it is not -1, 0 or Integer.MAX_VALUE, the
                        // three values treated as no ID.
                        if (cellId != -1 && cellId != 0 && cellId != Integer.MAX_VALUE) {
                            cellidtv.setText(String.valueOf(cellId));
                        } else {
                            cellidtv.setText(getApplicationContext().getString(R.string.na));
                        }

                        // LAC follows the same rule: -1, 0 and Integer.MAX_VALUE show N/A.
                        if (lac != -1 && lac != 0 && lac != Integer.MAX_VALUE) {
                            lactv.setText(String.valueOf(lac));
                        } else {
                            lactv.setText(getApplicationContext().getString(R.string.na));
                        }

                        // When the operator name shows N/A, cell ID, LAC and signal are all forced
                        // to N/A and dbm1 is reset to -140, overriding what was set above. Only
                        // this unknown-network branch applies that override.
                        if (netopername.getText().toString().equals(getApplicationContext().getString(R.string.na))) {
                            cellidtv.setText(getApplicationContext().getString(R.string.na));
                            lactv.setText(getApplicationContext().getString(R.string.na));

                            dbm1 = -140;
                            pb1gsm.setMax(113 - 51);
                            pb1gsm.setProgress(0);
                            tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                        }

                        // Bar color from the GSM ladder. A dbm1 of -50 or higher matches no
                        // branch, so the bar keeps its previous drawable.
                        if (dbm1 < GSM_VERYLOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                        } else if (dbm1 < GSM_LOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                        } else if (dbm1 < GSM_LOWMEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                        } else if (dbm1 < GSM_MEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                        } else if (dbm1 < GSM_MEDIUMHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                        } else if (dbm1 < GSM_HIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                        } else if (dbm1 < GSM_VERYHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                        }

                    } else if (networkType == TelephonyManager.NETWORK_TYPE_GPRS) {
                        // GPRS uses the same layout positions and ASU conversion as the unknown
                        // case, but enables the neighbor-cells button and skips the operator-name
                        // override.
                        LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                        ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);
                        LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                        LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                        TextView cellidtv = (TextView) l2gsm3al1.getChildAt(1);
                        LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                        TextView lactv = (TextView) l2gsm3al2.getChildAt(1);
                        LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                        TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                        networkTypeTv.setText("GPRS");
                        bncellsinfo.setEnabled(true);

                        int dbm1 = -140;

                        // For example, asu 8 gives -97 dBm and progress 16 of 62; -97 is below -90
                        // but not below -110, so the bar becomes progressbarlow.
                        if (asu < 99 && asu >= 0) {
                            dbm1 = -113 + 2 * asu;
                            pb1gsm.setMax(113 - 51);
                            pb1gsm.setProgress(dbm1 + 113);
                            tdbm1.setText(dbm1 + getApplicationContext().getResources().getString(R.string.dbm) + " ( " + getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                        } else {
                            pb1gsm.setMax(113 - 51);
                            pb1gsm.setProgress(0);
                            tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                        }

                        // -1, 0 and Integer.MAX_VALUE show N/A for the cell ID, as in every
                        // branch.
                        if (cellId != -1 && cellId != 0 && cellId != Integer.MAX_VALUE) {
                            cellidtv.setText(String.valueOf(cellId));
                        } else {
                            cellidtv.setText(getApplicationContext().getString(R.string.na));
                        }

                        if (lac != -1 && lac != 0 && lac != Integer.MAX_VALUE) {
                            lactv.setText(String.valueOf(lac));
                        } else {
                            lactv.setText(getApplicationContext().getString(R.string.na));
                        }

                        // Same GSM ladder. An ASU of 99 leaves dbm1 at -140, which lands in
                        // progressbarvlow.
                        if (dbm1 < GSM_VERYLOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                        } else if (dbm1 < GSM_LOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                        } else if (dbm1 < GSM_LOWMEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                        } else if (dbm1 < GSM_MEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                        } else if (dbm1 < GSM_MEDIUMHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                        } else if (dbm1 < GSM_HIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                        } else if (dbm1 < GSM_VERYHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                        }
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_EDGE) {
                        // EDGE reads the same positions and values as GPRS; only the type label
                        // differs.
                        LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                        ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);

                        networkTypeTv.setText("EDGE");
                        bncellsinfo.setEnabled(true);

                        LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                        LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                        TextView cellidtv = (TextView) l2gsm3al1.getChildAt(1);
                        LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                        TextView lactv = (TextView) l2gsm3al2.getChildAt(1);

                        LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                        TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                        int dbm1 = -140;

                        // For example, asu 12 gives -89 dBm and progress 24; -89 is not below -90
                        // but is below -75, so the bar becomes progressbarlowm.
                        if (asu < 99 && asu >= 0) {
                            dbm1 = -113 + 2 * asu;
                            pb1gsm.setMax(113 - 51);
                            pb1gsm.setProgress(dbm1 + 113);
                            tdbm1.setText(dbm1 + getApplicationContext().getResources().getString(R.string.dbm) + " ( " + getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                        } else {
                            pb1gsm.setMax(113 - 51);
                            pb1gsm.setProgress(0);
                            tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                        }

                        if (cellId != -1 && cellId != 0 && cellId != Integer.MAX_VALUE) {
                            cellidtv.setText(String.valueOf(cellId));
                        } else {
                            cellidtv.setText(getApplicationContext().getString(R.string.na));
                        }

                        if (lac != -1 && lac != 0 && lac != Integer.MAX_VALUE) {
                            lactv.setText(String.valueOf(lac));
                        } else {
                            lactv.setText(getApplicationContext().getString(R.string.na));
                        }

                        // GSM ladder again; values from -50 up keep whatever drawable was already
                        // set.
                        if (dbm1 < GSM_VERYLOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                        } else if (dbm1 < GSM_LOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                        } else if (dbm1 < GSM_LOWMEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                        } else if (dbm1 < GSM_MEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                        } else if (dbm1 < GSM_MEDIUMHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                        } else if (dbm1 < GSM_HIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                        } else if (dbm1 < GSM_VERYHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                        }
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_HSDPA) {
                        // The 3G branches add a PSC row as child 2 of the ID block and color the
                        // bar from the UMTS ladder, whose numbers match the GSM one.
                        LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                        ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);

                        networkTypeTv.setText("HSDPA");

                        LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                        LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                        TextView cellidtv = (TextView) l2gsm3al1.getChildAt(1);
                        LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                        TextView lactv = (TextView) l2gsm3al2.getChildAt(1);
                        // The PSC value sits at index 1 of the third ID row, the same position as
                        // the cell ID and LAC values.
                        TextView psctv = (TextView) ((LinearLayout) l2gsm3a.getChildAt(2)).getChildAt(1);

                        LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                        TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                        bncellsinfo.setEnabled(true);

                        int dbm1 = -140;
                        // Same ASU conversion as 2G. For example, asu 15 gives -83 dBm and
                        // progress 30 of 62, and the UMTS ladder turns -83 into progressbarlowm.
                        if (asu < 99 && asu >= 0) {
                            dbm1 = -113 + 2 * asu;
                            pb1gsm.setMax(113 - 51);
                            pb1gsm.setProgress(dbm1 + 113);
                            tdbm1.setText(dbm1 + getApplicationContext().getResources().getString(R.string.dbm) + " ( " + getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                        } else {
                            pb1gsm.setMax(113 - 51);
                            pb1gsm.setProgress(0);
                            tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                        }
                        if (cellId != -1 && cellId != 0 && cellId != Integer.MAX_VALUE) {
                            cellidtv.setText(String.valueOf(cellId));
                        } else {
                            cellidtv.setText(getApplicationContext().getString(R.string.na));
                        }

                        if (lac != -1 && lac != 0 && lac != Integer.MAX_VALUE) {
                            lactv.setText(String.valueOf(lac));
                        } else {
                            lactv.setText(getApplicationContext().getString(R.string.na));
                        }
                        // PSC uses the same no-value rule as the IDs, so a PSC of 0 also shows
                        // N/A.
                        if (psc != -1 && psc != 0 && psc != Integer.MAX_VALUE) {
                            psctv.setText(String.valueOf(psc));
                        } else {
                            psctv.setText(getApplicationContext().getString(R.string.na));
                        }

                        // UMTS ladder. -50 dBm or higher, reached from asu 32, matches no step and
                        // keeps the previous drawable.
                        if (dbm1 < UMTS_VERYLOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                        } else if (dbm1 < UMTS_LOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                        } else if (dbm1 < UMTS_LOWMEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                        } else if (dbm1 < UMTS_MEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                        } else if (dbm1 < UMTS_MEDIUMHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                        } else if (dbm1 < UMTS_HIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                        } else if (dbm1 < UMTS_VERYHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                        }
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                        // HSPA+ has the same layout and rules as HSDPA, with a different label.
                        LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                        ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);

                        networkTypeTv.setText("HSPA+");

                        LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                        LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                        TextView cellidtv = (TextView) l2gsm3al1.getChildAt(1);
                        LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                        TextView lactv = (TextView) l2gsm3al2.getChildAt(1);
                        TextView psctv = (TextView) ((LinearLayout) l2gsm3a.getChildAt(2)).getChildAt(1);

                        LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                        TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                        bncellsinfo.setEnabled(true);

                        int dbm1 = -140;
                        // For example, asu 25 gives -63 dBm and progress 50 of 62; -63 is below
                        // -60 but not below -65, so the bar becomes progressbarmediumh.
                        if (asu < 99 && asu >= 0) {
                            dbm1 = -113 + 2 * asu;
                            pb1gsm.setMax(113 - 51);
                            pb1gsm.setProgress(dbm1 + 113);
                            tdbm1.setText(dbm1 + getApplicationContext().getResources().getString(R.string.dbm) + " ( " + getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                        } else {
                            pb1gsm.setMax(113 - 51);
                            pb1gsm.setProgress(0);
                            tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                        }
                        if (cellId != -1 && cellId != 0 && cellId != Integer.MAX_VALUE) {
                            cellidtv.setText(String.valueOf(cellId));
                        } else {
                            cellidtv.setText(getApplicationContext().getString(R.string.na));
                        }

                        if (lac != -1 && lac != 0 && lac != Integer.MAX_VALUE) {
                            lactv.setText(String.valueOf(lac));
                        } else {
                            lactv.setText(getApplicationContext().getString(R.string.na));
                        }

                        // An unknown PSC of -1 from the intent default shows N/A here.
                        if (psc != -1 && psc != 0 && psc != Integer.MAX_VALUE) {
                            psctv.setText(String.valueOf(psc));
                        } else {
                            psctv.setText(getApplicationContext().getString(R.string.na));
                        }

                        if (dbm1 < UMTS_VERYLOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                        } else if (dbm1 < UMTS_LOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                        } else if (dbm1 < UMTS_LOWMEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                        } else if (dbm1 < UMTS_MEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                        } else if (dbm1 < UMTS_MEDIUMHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                        } else if (dbm1 < UMTS_HIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                        } else if (dbm1 < UMTS_VERYHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                        }
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_HSUPA) {
                        // HSUPA has the same layout and rules as HSDPA, with a different label.
                        LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                        ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);

                        networkTypeTv.setText("HSUPA");

                        LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                        LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                        TextView cellidtv = (TextView) l2gsm3al1.getChildAt(1);
                        LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                        TextView lactv = (TextView) l2gsm3al2.getChildAt(1);
                        TextView psctv = (TextView) ((LinearLayout) l2gsm3a.getChildAt(2)).getChildAt(1);

                        LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                        TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                        bncellsinfo.setEnabled(true);

                        int dbm1 = -140;

                        // For example, asu 28 gives -57 dBm and progress 56 of 62; -57 is below
                        // -55 but not below -60, so the bar becomes progressbarhigh.
                        if (asu < 99 && asu >= 0) {
                            dbm1 = -113 + 2 * asu;
                            pb1gsm.setMax(113 - 51);
                            pb1gsm.setProgress(dbm1 + 113);
                            tdbm1.setText(dbm1 + getApplicationContext().getResources().getString(R.string.dbm) + " ( " + getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                        } else {
                            pb1gsm.setMax(113 - 51);
                            pb1gsm.setProgress(0);
                            tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                        }
                        if (cellId != -1 && cellId != 0 && cellId != Integer.MAX_VALUE) {
                            cellidtv.setText(String.valueOf(cellId));
                        } else {
                            cellidtv.setText(getApplicationContext().getString(R.string.na));
                        }

                        if (lac != -1 && lac != 0 && lac != Integer.MAX_VALUE) {
                            lactv.setText(String.valueOf(lac));
                        } else {
                            lactv.setText(getApplicationContext().getString(R.string.na));
                        }

                        if (psc != -1 && psc != 0 && psc != Integer.MAX_VALUE) {
                            psctv.setText(String.valueOf(psc));
                        } else {
                            psctv.setText(getApplicationContext().getString(R.string.na));
                        }

                        if (dbm1 < UMTS_VERYLOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                        } else if (dbm1 < UMTS_LOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                        } else if (dbm1 < UMTS_LOWMEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                        } else if (dbm1 < UMTS_MEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                        } else if (dbm1 < UMTS_MEDIUMHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                        } else if (dbm1 < UMTS_HIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                        } else if (dbm1 < UMTS_VERYHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                        }
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_IDEN) {
                        // iDen only sets the type label. The current-cell IDs and bars keep
                        // whatever they showed before, and the neighbor button is not touched.
                        networkTypeTv.setText("iDen");
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_HSPA) {
                        // HSPA has the same layout and rules as the other 3G branches.
                        LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                        ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);

                        networkTypeTv.setText("HSPA");

                        LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                        LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                        TextView cellidtv = (TextView) l2gsm3al1.getChildAt(1);
                        LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                        TextView lactv = (TextView) l2gsm3al2.getChildAt(1);
                        TextView psctv = (TextView) ((LinearLayout) l2gsm3a.getChildAt(2)).getChildAt(1);

                        LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                        TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                        bncellsinfo.setEnabled(true);

                        int dbm1 = -140;

                        // For example, asu 0 gives -113 dBm and progress 0, the bottom of the
                        // range; -113 is below -110, so the bar becomes progressbarvlow.
                        if (asu < 99 && asu >= 0) {
                            dbm1 = -113 + 2 * asu;
                            pb1gsm.setMax(113 - 51);
                            pb1gsm.setProgress(dbm1 + 113);
                            tdbm1.setText(dbm1 + getApplicationContext().getResources().getString(R.string.dbm) + " ( " + getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                        } else {
                            pb1gsm.setMax(113 - 51);
                            pb1gsm.setProgress(0);
                            tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                        }
                        if (cellId != -1 && cellId != 0 && cellId != Integer.MAX_VALUE) {
                            cellidtv.setText(String.valueOf(cellId));
                        } else {
                            cellidtv.setText(getApplicationContext().getString(R.string.na));
                        }

                        if (lac != -1 && lac != 0 && lac != Integer.MAX_VALUE) {
                            lactv.setText(String.valueOf(lac));
                        } else {
                            lactv.setText(getApplicationContext().getString(R.string.na));
                        }

                        if (psc != -1 && psc != 0 && psc != Integer.MAX_VALUE) {
                            psctv.setText(String.valueOf(psc));
                        } else {
                            psctv.setText(getApplicationContext().getString(R.string.na));
                        }

                        if (dbm1 < UMTS_VERYLOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                        } else if (dbm1 < UMTS_LOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                        } else if (dbm1 < UMTS_LOWMEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                        } else if (dbm1 < UMTS_MEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                        } else if (dbm1 < UMTS_MEDIUMHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                        } else if (dbm1 < UMTS_HIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                        } else if (dbm1 < UMTS_VERYHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                        }
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_UMTS) {
                        // UMTS has the same layout and rules as the other 3G branches.
                        LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                        ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);

                        networkTypeTv.setText("UMTS");

                        LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                        LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                        TextView cellidtv = (TextView) l2gsm3al1.getChildAt(1);
                        LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                        TextView lactv = (TextView) l2gsm3al2.getChildAt(1);
                        TextView psctv = (TextView) ((LinearLayout) l2gsm3a.getChildAt(2)).getChildAt(1);

                        LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                        TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);
                        bncellsinfo.setEnabled(true);
                        int dbm1 = -140;

                        // For example, asu 5 gives -103 dBm and progress 10 of 62; -103 is below
                        // -90 but not below -110, so the bar becomes progressbarlow.
                        if (asu < 99 && asu >= 0) {
                            dbm1 = -113 + 2 * asu;
                            pb1gsm.setMax(113 - 51);
                            pb1gsm.setProgress(dbm1 + 113);
                            tdbm1.setText(dbm1 + getApplicationContext().getResources().getString(R.string.dbm) + " ( " + getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                        } else {
                            pb1gsm.setMax(113 - 51);
                            pb1gsm.setProgress(0);
                            tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                        }

                        if (cellId != -1 && cellId != 0 && cellId != Integer.MAX_VALUE) {
                            cellidtv.setText(String.valueOf(cellId));
                        } else {
                            cellidtv.setText(getApplicationContext().getString(R.string.na));
                        }

                        if (lac != -1 && lac != 0 && lac != Integer.MAX_VALUE) {
                            lactv.setText(String.valueOf(lac));
                        } else {
                            lactv.setText(getApplicationContext().getString(R.string.na));
                        }

                        if (psc != -1 && psc != 0 && psc != Integer.MAX_VALUE) {
                            psctv.setText(String.valueOf(psc));
                        } else {
                            psctv.setText(getApplicationContext().getString(R.string.na));
                        }

                        if (dbm1 < UMTS_VERYLOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                        } else if (dbm1 < UMTS_LOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                        } else if (dbm1 < UMTS_LOWMEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                        } else if (dbm1 < UMTS_MEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                        } else if (dbm1 < UMTS_MEDIUMHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                        } else if (dbm1 < UMTS_HIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                        } else if (dbm1 < UMTS_VERYHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                        }
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                        // LTE adds a third block, child 2 of lCurrentCell, holding the RSRQ text
                        // and bar in the same arrangement as the RSRP block in child 1.
                        LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                        ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);

                        LinearLayout l2gsm2bis = (LinearLayout) lCurrentCell.getChildAt(2);
                        LinearLayout l2gsm2bb = (LinearLayout) l2gsm2bis.getChildAt(1);
                        ProgressBar pb1gsmis = (ProgressBar) l2gsm2bb.getChildAt(0);

                        networkTypeTv.setText("LTE");
                        bncellsinfo.setEnabled(true);

                        LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                        LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                        TextView cellidtv = (TextView) l2gsm3al1.getChildAt(1);
                        LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                        TextView lactv = (TextView) l2gsm3al2.getChildAt(1);

                        LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                        TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                        LinearLayout l2gsm3bis = (LinearLayout) lCurrentCell.getChildAt(2);
                        LinearLayout l2gsm3bisl3 = (LinearLayout) l2gsm3bis.getChildAt(0);
                        TextView tdbmis = (TextView) l2gsm3bisl3.getChildAt(1);

                        // LTE shows cell ID and LAC with the usual no-value rule; there is no PSC
                        // row in this branch.
                        if (cellId != -1 && cellId != 0 && cellId != Integer.MAX_VALUE) {
                            cellidtv.setText(String.valueOf(cellId));
                        } else {
                            cellidtv.setText(getApplicationContext().getString(R.string.na));
                        }

                        if (lac != -1 && lac != 0 && lac != Integer.MAX_VALUE) {
                            lactv.setText(String.valueOf(lac));
                        } else {
                            lactv.setText(getApplicationContext().getString(R.string.na));
                        }

                        int dbm1 = -140;

                        // LTE converts as dBm = -140 + asu with bar max 97 (174 - 77), so the
                        // progress equals asu. For example, asu 45 gives -95 dBm and progress 45
                        // of 97, which the LTE ladder colors progressbarmedium.
                        if (asu < 99 && asu >= 0) {
                            dbm1 = -140 + asu;
                            pb1gsm.setMax(174 - 77);
                            pb1gsm.setProgress(dbm1 + 140);
                            tdbm1.setText(dbm1 + getApplicationContext().getResources().getString(R.string.dbm) + " ( " + getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                        } else {
                            pb1gsm.setMax(174 - 77);
                            pb1gsm.setProgress(0);
                            tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                        }

                        // RSRQ is drawn only for -19 to -2, with bar max 17 (26 - 9) and progress
                        // rsrq + 20. For example, -10 gives progress 10; -2 gives 18, which the
                        // ProgressBar clamps to 17; -20, -1 and anything outside show N/A.
                        if (rsrq > -20 && rsrq < -1) {
                            pb1gsmis.setMax(26 - 9);
                            pb1gsmis.setProgress(rsrq + 20);
                            tdbmis.setText(rsrq + getApplicationContext().getResources().getString(R.string.dbm));
                        } else {
                            tdbmis.setText(getApplicationContext().getResources().getString(R.string.na));
                            pb1gsmis.setMax(26 - 9);
                            pb1gsmis.setProgress(0);
                        }

                        // RSRP ladder. -48 dBm or higher, from asu 92 up, is progressbarvhigh.
                        if (dbm1 < LTE_VERYLOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                        } else if (dbm1 < LTE_LOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                        } else if (dbm1 < LTE_LOWMEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                        } else if (dbm1 < LTE_MEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                        } else if (dbm1 < LTE_MEDIUMHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                        } else if (dbm1 < LTE_HIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                        } else {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                        }

                        // RSRQ ladder, applied even when the value was shown as N/A. The -20
                        // sentinel is below -19 and turns the bar progressbarvlow.
                        if (rsrq < LTE_VERYLOW_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                        } else if (rsrq < LTE_LOW_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                        } else if (rsrq < LTE_LOWMEDIUM_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                        } else if (rsrq < LTE_MEDIUM_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                        } else if (rsrq < LTE_MEDIUMHIGH_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                        } else if (rsrq < LTE_HIGH_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                        } else if (rsrq < LTE_VERYHIGH_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                        }
                    }
                } else if (phoneType == 1) {
                    // CDMA phone: the identity title becomes MEID once.
                    if (!imeiMeidTitleSet) {
                        imeiMeidTitleSet = true;
                        TextView title = (TextView) l.findViewById(R.id.IMEItitle);
                        title.setText(getApplicationContext().getString(R.string.MEID));
                    }
                    ptype.setText("CDMA");
                    // Unknown and every CDMA/EVDO type share one reader, which uses the EVDO dBm
                    // and Ec/Io values rather than ASU.
                    if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN || networkType == TelephonyManager.NETWORK_TYPE_1xRTT || networkType == TelephonyManager.NETWORK_TYPE_CDMA || networkType == TelephonyManager.NETWORK_TYPE_EHRPD || networkType == TelephonyManager.NETWORK_TYPE_EVDO_0 || networkType == TelephonyManager.NETWORK_TYPE_EVDO_A || networkType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                        LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                        ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);

                        LinearLayout l2gsm2bis = (LinearLayout) lCurrentCell.getChildAt(2);
                        LinearLayout l2gsm2bb = (LinearLayout) l2gsm2bis.getChildAt(1);
                        ProgressBar pb1gsmis = (ProgressBar) l2gsm2bb.getChildAt(0);

                        // Only the label depends on the exact type within this group; the rest of
                        // the reader is identical.
                        if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                            networkTypeTv.setText(getApplicationContext().getString(R.string.unknown));
                        } else if (networkType == TelephonyManager.NETWORK_TYPE_1xRTT) {
                            networkTypeTv.setText("1xRTT");
                        } else if (networkType == TelephonyManager.NETWORK_TYPE_CDMA) {
                            networkTypeTv.setText("CDMA");
                        } else if (networkType == TelephonyManager.NETWORK_TYPE_EHRPD) {
                            networkTypeTv.setText("eHRPD");
                        } else if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_0) {
                            networkTypeTv.setText("EVDO 0");
                        } else if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_A) {
                            networkTypeTv.setText("EVDO A");
                        } else if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                            networkTypeTv.setText("EVDO B");
                        }

                        // On CDMA phones the three ID rows hold SID, NID and base station ID, at
                        // the same positions the GSM branches use for cell ID, LAC and PSC.
                        LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                        LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                        TextView sidtv = (TextView) l2gsm3al1.getChildAt(1);
                        LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                        TextView nidtv = (TextView) l2gsm3al2.getChildAt(1);
                        LinearLayout l2gsm3al3 = (LinearLayout) l2gsm3a.getChildAt(2);
                        TextView bsidtv = (TextView) l2gsm3al3.getChildAt(1);

                        LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                        TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                        LinearLayout l2gsm3bis = (LinearLayout) lCurrentCell.getChildAt(2);
                        LinearLayout l2gsm3bisl3 = (LinearLayout) l2gsm3bis.getChildAt(0);
                        TextView tdbmis = (TextView) l2gsm3bisl3.getChildAt(1);

                        // SID, NID and base station ID use the same rule as the GSM IDs: -1, 0 and
                        // Integer.MAX_VALUE show N/A.
                        if (cdmaSystemId != -1 && cdmaSystemId != 0 && cdmaSystemId != Integer.MAX_VALUE) {
                            sidtv.setText(String.valueOf(cdmaSystemId));
                        } else {
                            sidtv.setText(getApplicationContext().getString(R.string.na));
                        }

                        if (cdmaNetworkId != -1 && cdmaNetworkId != 0 && cdmaNetworkId != Integer.MAX_VALUE) {
                            nidtv.setText(String.valueOf(cdmaNetworkId));
                        } else {
                            nidtv.setText(getApplicationContext().getString(R.string.na));
                        }

                        if (baseStationId != -1 && baseStationId != 0 && baseStationId != Integer.MAX_VALUE) {
                            bsidtv.setText(String.valueOf(baseStationId));
                        } else {
                            bsidtv.setText(getApplicationContext().getString(R.string.na));
                        }

                        // The dBm bar spans 90 steps from -120 to -30. At -120 or below it shows
                        // N/A and 0, at -30 or above a full bar, and in between the progress is
                        // 120 + dBm. For example, -85 gives 35 of 90.
                        if (cdmaEvdoDbm <= -120) {
                            pb1gsm.setMax(90);
                            pb1gsm.setProgress(0);
                            tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                        } else if (cdmaEvdoDbm >= -30) {
                            pb1gsm.setMax(90);
                            pb1gsm.setProgress(90);
                            tdbm1.setText(cdmaEvdoDbm + getApplicationContext().getResources().getString(R.string.dbm));
                        } else {
                            pb1gsm.setMax(90);
                            pb1gsm.setProgress(120 + cdmaEvdoDbm);
                            tdbm1.setText(cdmaEvdoDbm + getApplicationContext().getResources().getString(R.string.dbm));
                        }

                        // The Ec/Io bar spans 130 steps from -160 to -30, with the same three
                        // cases. For example, -90 gives progress 70 of 130; the label appends the
                        // tentimes text after the dBm unit.
                        if (cdmaEvdoEcio <= -160) {
                            tdbmis.setText(getApplicationContext().getResources().getString(R.string.na));
                            pb1gsmis.setMax(130);
                            pb1gsmis.setProgress(0);
                        } else if (cdmaEvdoEcio >= -30) {
                            pb1gsmis.setMax(130);
                            pb1gsmis.setProgress(130);
                            tdbmis.setText(cdmaEvdoEcio + getApplicationContext().getResources().getString(R.string.dbm) + getApplicationContext().getResources().getString(R.string.tentimes));
                        } else {
                            pb1gsmis.setMax(130);
                            pb1gsmis.setProgress(160 + cdmaEvdoEcio);
                            tdbmis.setText(cdmaEvdoEcio + getApplicationContext().getResources().getString(R.string.dbm) + getApplicationContext().getResources().getString(R.string.tentimes));
                        }

                        // CDMA dBm ladder. For example, -85 gives progressbarlowm; -40 or higher
                        // matches no step.
                        if (cdmaEvdoDbm < CDMA_VERYLOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                        } else if (cdmaEvdoDbm < CDMA_LOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                        } else if (cdmaEvdoDbm < CDMA_LOWMEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                        } else if (cdmaEvdoDbm < CDMA_MEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                        } else if (cdmaEvdoDbm < CDMA_MEDIUMHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                        } else if (cdmaEvdoDbm < CDMA_HIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                        } else if (cdmaEvdoDbm < CDMA_VERYHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                        }

                        // Ec/Io ladder. For example, -90 gives progressbarmedium; the -160
                        // sentinel gives progressbarvlow.
                        if (cdmaEvdoEcio < CDMA_VERYLOW_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                        } else if (cdmaEvdoEcio < CDMA_LOW_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                        } else if (cdmaEvdoEcio < CDMA_LOWMEDIUM_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                        } else if (cdmaEvdoEcio < CDMA_MEDIUM_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                        } else if (cdmaEvdoEcio < CDMA_MEDIUMHIGH_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                        } else if (cdmaEvdoEcio < CDMA_HIGH_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                        } else if (cdmaEvdoEcio < CDMA_VERYHIGH_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                        }
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                        // LTE on a CDMA phone keeps the SID/NID/BSID rows but reads signal like
                        // the GSM-phone LTE branch, with RSRP from asu and RSRQ from rsrq; the
                        // neighbor button is not enabled here.
                        LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                        ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);

                        LinearLayout l2gsm2bis = (LinearLayout) lCurrentCell.getChildAt(2);
                        LinearLayout l2gsm2bb = (LinearLayout) l2gsm2bis.getChildAt(1);
                        ProgressBar pb1gsmis = (ProgressBar) l2gsm2bb.getChildAt(0);

                        networkTypeTv.setText("LTE");

                        LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                        LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                        TextView sidtv = (TextView) l2gsm3al1.getChildAt(1);
                        LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                        TextView nidtv = (TextView) l2gsm3al2.getChildAt(1);
                        LinearLayout l2gsm3al3 = (LinearLayout) l2gsm3a.getChildAt(2);
                        TextView bsidtv = (TextView) l2gsm3al3.getChildAt(1);

                        LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                        TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                        LinearLayout l2gsm3bis = (LinearLayout) lCurrentCell.getChildAt(2);
                        LinearLayout l2gsm3bisl3 = (LinearLayout) l2gsm3bis.getChildAt(0);
                        TextView tdbmis = (TextView) l2gsm3bisl3.getChildAt(1);

                        if (cdmaSystemId != -1 && cdmaSystemId != 0 && cdmaSystemId != Integer.MAX_VALUE) {
                            sidtv.setText(String.valueOf(cdmaSystemId));
                        } else {
                            sidtv.setText(getApplicationContext().getString(R.string.na));
                        }

                        if (cdmaNetworkId != -1 && cdmaNetworkId != 0 && cdmaNetworkId != Integer.MAX_VALUE) {
                            nidtv.setText(String.valueOf(cdmaNetworkId));
                        } else {
                            nidtv.setText(getApplicationContext().getString(R.string.na));
                        }

                        if (baseStationId != -1 && baseStationId != 0 && baseStationId != Integer.MAX_VALUE) {
                            bsidtv.setText(String.valueOf(baseStationId));
                        } else {
                            bsidtv.setText(getApplicationContext().getString(R.string.na));
                        }

                        int dbm1 = -140;

                        // For example, asu 60 gives -80 dBm and progress 60 of 97; -80 is below
                        // -60 but not below -85, so the bar becomes progressbarmediumh.
                        if (asu < 99 && asu >= 0) {
                            dbm1 = -140 + asu;
                            pb1gsm.setMax(174 - 77);
                            pb1gsm.setProgress(dbm1 + 140);
                            tdbm1.setText(dbm1 + getApplicationContext().getResources().getString(R.string.dbm) + " ( " + getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                        } else {
                            pb1gsm.setMax(174 - 77);
                            pb1gsm.setProgress(0);
                            tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                        }

                        // For example, rsrq -15 gives progress 5 of 17; -15 is below -13 but not
                        // below -16, so the bar becomes progressbarlowm.
                        if (rsrq > -20 && rsrq < -1) {
                            pb1gsmis.setMax(26 - 9);
                            pb1gsmis.setProgress(rsrq + 20);
                            tdbmis.setText(rsrq + getApplicationContext().getResources().getString(R.string.dbm));
                        } else {
                            tdbmis.setText(getApplicationContext().getResources().getString(R.string.na));
                            pb1gsmis.setMax(26 - 9);
                            pb1gsmis.setProgress(0);
                        }

                        if (dbm1 < LTE_VERYLOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                        } else if (dbm1 < LTE_LOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                        } else if (dbm1 < LTE_LOWMEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                        } else if (dbm1 < LTE_MEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                        } else if (dbm1 < LTE_MEDIUMHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                        } else if (dbm1 < LTE_HIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                        } else {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                        }

                        if (rsrq < LTE_VERYLOW_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                        } else if (rsrq < LTE_LOW_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                        } else if (rsrq < LTE_LOWMEDIUM_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                        } else if (rsrq < LTE_MEDIUM_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                        } else if (rsrq < LTE_MEDIUMHIGH_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                        } else if (rsrq < LTE_HIGH_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                        } else if (rsrq < LTE_VERYHIGH_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                        }
                    } else {
                        // Any other network type on a CDMA phone is labeled unknown but still
                        // drawn with the CDMA ID rows and EVDO readings.
                        LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                        ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);

                        LinearLayout l2gsm2bis = (LinearLayout) lCurrentCell.getChildAt(2);
                        LinearLayout l2gsm2bb = (LinearLayout) l2gsm2bis.getChildAt(1);
                        ProgressBar pb1gsmis = (ProgressBar) l2gsm2bb.getChildAt(0);

                        networkTypeTv.setText(getApplicationContext().getString(R.string.unknown));

                        LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                        LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                        TextView sidtv = (TextView) l2gsm3al1.getChildAt(1);
                        LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                        TextView nidtv = (TextView) l2gsm3al2.getChildAt(1);
                        LinearLayout l2gsm3al3 = (LinearLayout) l2gsm3a.getChildAt(2);
                        TextView bsidtv = (TextView) l2gsm3al3.getChildAt(1);

                        LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                        LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                        TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                        LinearLayout l2gsm3bis = (LinearLayout) lCurrentCell.getChildAt(2);
                        LinearLayout l2gsm3bisl3 = (LinearLayout) l2gsm3bis.getChildAt(0);
                        TextView tdbmis = (TextView) l2gsm3bisl3.getChildAt(1);

                        if (cdmaSystemId != -1 && cdmaSystemId != 0 && cdmaSystemId != Integer.MAX_VALUE) {
                            sidtv.setText(String.valueOf(cdmaSystemId));
                        } else {
                            sidtv.setText(getApplicationContext().getString(R.string.na));
                        }

                        if (cdmaNetworkId != -1 && cdmaNetworkId != 0 && cdmaNetworkId != Integer.MAX_VALUE) {
                            nidtv.setText(String.valueOf(cdmaNetworkId));
                        } else {
                            nidtv.setText(getApplicationContext().getString(R.string.na));
                        }

                        if (baseStationId != -1 && baseStationId != 0 && baseStationId != Integer.MAX_VALUE) {
                            bsidtv.setText(String.valueOf(baseStationId));
                        } else {
                            bsidtv.setText(getApplicationContext().getString(R.string.na));
                        }

                        // For example, -50 dBm gives progress 70 of 90; -50 is below -45 but not
                        // below -60, so the bar becomes progressbarhigh.
                        if (cdmaEvdoDbm <= -120) {
                            pb1gsm.setMax(90);
                            pb1gsm.setProgress(0);
                            tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                        } else if (cdmaEvdoDbm >= -30) {
                            pb1gsm.setMax(90);
                            pb1gsm.setProgress(90);
                            tdbm1.setText(cdmaEvdoDbm + getApplicationContext().getResources().getString(R.string.dbm));
                        } else {
                            pb1gsm.setMax(90);
                            pb1gsm.setProgress(120 + cdmaEvdoDbm);
                            tdbm1.setText(cdmaEvdoDbm + getApplicationContext().getResources().getString(R.string.dbm));
                        }

                        // For example, Ec/Io -150 gives progress 10 of 130; -150 is below -140, so
                        // the bar becomes progressbarvlow.
                        if (cdmaEvdoEcio <= -160) {
                            tdbmis.setText(getApplicationContext().getResources().getString(R.string.na));
                            pb1gsmis.setMax(130);
                            pb1gsmis.setProgress(0);
                        } else if (cdmaEvdoEcio >= -30) {
                            pb1gsmis.setMax(130);
                            pb1gsmis.setProgress(130);
                            tdbmis.setText(cdmaEvdoEcio + getApplicationContext().getResources().getString(R.string.dbm) + getApplicationContext().getResources().getString(R.string.tentimes));
                        } else {
                            pb1gsmis.setMax(130);
                            pb1gsmis.setProgress(160 + cdmaEvdoEcio);
                            tdbmis.setText(cdmaEvdoEcio + getApplicationContext().getResources().getString(R.string.dbm) + getApplicationContext().getResources().getString(R.string.tentimes));
                        }

                        if (cdmaEvdoDbm < CDMA_VERYLOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                        } else if (cdmaEvdoDbm < CDMA_LOW_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                        } else if (cdmaEvdoDbm < CDMA_LOWMEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                        } else if (cdmaEvdoDbm < CDMA_MEDIUM_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                        } else if (cdmaEvdoDbm < CDMA_MEDIUMHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                        } else if (cdmaEvdoDbm < CDMA_HIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                        } else if (cdmaEvdoDbm < CDMA_VERYHIGH_DBM) {
                            pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                        }

                        if (cdmaEvdoEcio < CDMA_VERYLOW_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                        } else if (cdmaEvdoEcio < CDMA_LOW_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                        } else if (cdmaEvdoEcio < CDMA_LOWMEDIUM_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                        } else if (cdmaEvdoEcio < CDMA_MEDIUM_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                        } else if (cdmaEvdoEcio < CDMA_MEDIUMHIGH_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                        } else if (cdmaEvdoEcio < CDMA_HIGH_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                        } else if (cdmaEvdoEcio < CDMA_VERYHIGH_DBMQ) {
                            pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                        }
                    }
                }
            }
        }

        // Created after the restore block, whichever path was taken.
        nbss = new NButtonServiceStop();

        // The service is started only on a fresh launch and only when isMyServiceRunning reports
        // false. A restored instance keeps the serviceR value read from the Bundle instead.
        if (savedInstanceState == null) {
            if (!isMyServiceRunning()) {
                Intent startIntent = new Intent(this, BackgroundService.class);
                // The start intent carries BackgroundService.ACTION_START as its action, targeted
                // explicitly at that class.
                startIntent.setAction(BackgroundService.ACTION_START);
                startService(startIntent);
                afterOnCreate = true;

                serviceR = true;
            }
        }

        // This local broadcast goes out on every creation, fresh or restored, before the receivers
        // at the end of onCreate are built.
        Intent updateAgainBroadcast = new Intent(BackgroundService.ACTION_UPDATEAGAIN_BROADCAST);
        LocalBroadcastManager.getInstance(this).sendBroadcast(updateAgainBroadcast);

        // Density comes from the default display's metrics and is compared for exact equality, so
        // intermediate densities such as DENSITY_420 fall through every branch and keep 15 and 1.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int densityDpi = metrics.densityDpi;

        // Graph text and stroke sizes depend on density, screen size and portrait orientation
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            // The size tests are checked in the order XLARGE, LARGE, NORMAL. Masking screenLayout
            // with one size constant and comparing to it picks out that size bucket among those
            // the earlier tests did not catch. The orientation test masks with
            // ORIENTATION_PORTRAIT, so only portrait matches. HIGH density: text 15 on all three
            // sizes, stroke 2 on large and xlarge.
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_XLARGE) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                if ((getResources().getConfiguration().orientation & Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_PORTRAIT) {
                    graphTextSize = 15;
                    strokeSize = 2;
                }
            } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_LARGE) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                if ((getResources().getConfiguration().orientation & Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_PORTRAIT) {
                    graphTextSize = 15;
                    strokeSize = 2;
                }
            } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_NORMAL) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                if ((getResources().getConfiguration().orientation & Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_PORTRAIT) {
                    graphTextSize = 15;
                }
            }
        } else if (DisplayMetrics.DENSITY_XHIGH == densityDpi) {
            // XHIGH density in portrait: text 16, with stroke 2 on xlarge and large and the
            // default stroke 1 on normal.
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_XLARGE) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                if ((getResources().getConfiguration().orientation & Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_PORTRAIT) {
                    graphTextSize = 16;
                    strokeSize = 2;
                }
            } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_LARGE) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                if ((getResources().getConfiguration().orientation & Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_PORTRAIT) {
                    graphTextSize = 16;
                    strokeSize = 2;
                }
            } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_NORMAL) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                if ((getResources().getConfiguration().orientation & Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_PORTRAIT) {
                    graphTextSize = 16;
                }
            }
        } else if (densityDpi == DisplayMetrics.DENSITY_XXHIGH) {
            // XXHIGH density in portrait: text 17 and stroke 2 on xlarge, large and normal alike.
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_XLARGE) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                if ((getResources().getConfiguration().orientation & Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_PORTRAIT) {
                    graphTextSize = 17;
                    strokeSize = 2;
                }
            } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_LARGE) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                if ((getResources().getConfiguration().orientation & Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_PORTRAIT) {
                    graphTextSize = 17;
                    strokeSize = 2;
                }
            } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_NORMAL) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                if ((getResources().getConfiguration().orientation & Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_PORTRAIT) {
                    graphTextSize = 17;
                    strokeSize = 2;
                }
            }
        } else if (densityDpi == DisplayMetrics.DENSITY_XXXHIGH) {
            // XXXHIGH density in portrait: text 18 and stroke 4 on every listed size; landscape
            // keeps 15 and 1.
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_XLARGE) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                if ((getResources().getConfiguration().orientation & Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_PORTRAIT) {
                    graphTextSize = 18;
                    strokeSize = 4;
                }
            } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_LARGE) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                if ((getResources().getConfiguration().orientation & Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_PORTRAIT) {
                    graphTextSize = 18;
                    strokeSize = 4;
                }
            } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_NORMAL) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                if ((getResources().getConfiguration().orientation & Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_PORTRAIT) {
                    graphTextSize = 18;
                    strokeSize = 4;
                }
            }
        } else if (densityDpi == DisplayMetrics.DENSITY_LOW) {
            // LOW density: only a small screen that is not also xlarge, large or normal, in
            // portrait, gets the smaller text 12; the stroke stays 1.
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_XLARGE) != Configuration.SCREENLAYOUT_SIZE_XLARGE
                    && (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_LARGE) != Configuration.SCREENLAYOUT_SIZE_LARGE
                    && (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_NORMAL) != Configuration.SCREENLAYOUT_SIZE_NORMAL
                    && (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_SMALL) == Configuration.SCREENLAYOUT_SIZE_SMALL
                    && (getResources().getConfiguration().orientation & Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_PORTRAIT) {
                graphTextSize = 12;
            }
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            // MEDIUM density uses the same small-portrait-only rule as LOW.
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_XLARGE) != Configuration.SCREENLAYOUT_SIZE_XLARGE
                    && (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_LARGE) != Configuration.SCREENLAYOUT_SIZE_LARGE
                    && (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_NORMAL) != Configuration.SCREENLAYOUT_SIZE_NORMAL
                    && (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_SMALL) == Configuration.SCREENLAYOUT_SIZE_SMALL
                    && (getResources().getConfiguration().orientation & Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_PORTRAIT) {
                graphTextSize = 12;
            }
        }

        // The layout is inflated only after the restore block and the sizing, so the findViewById
        // calls below see the activity's own views.
        setContentView(R.layout.activity_main);

        // The adapter gets the support FragmentManager and this activity.
        mCustomPagerAdapter = new CustomPagerAdapter(getSupportFragmentManager(), MainActivity.this);

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        // With an offscreen limit of 3, up to three pages on each side of the current one stay
        // created instead of being torn down as the user swipes.
        mViewPager.setOffscreenPageLimit(3);

        pagerTabStrip = (PagerTabStrip) findViewById(R.id.pager_tab_strip);
        pagerTabStrip.setTabIndicatorColor(Color.CYAN);
        // Reads the strip's height once it has been laid out. The listener removes itself on its
        // first call, so later layouts do not overwrite pagerTabStripHeight.
        pagerTabStrip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16; older versions use the
                // deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    pagerTabStrip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    pagerTabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                pagerTabStripHeight = pagerTabStrip.getHeight();
            }
        });

        // The toolbar gets its menu and loses its logo before it becomes the support action bar.
        tb = (Toolbar) findViewById(R.id.tb);
        tb.inflateMenu(R.menu.menu_main);
        tb.setLogo(null);
        getSupportActionBar();
        setSupportActionBar(tb);
        // Same one-shot pattern for the toolbar, storing its laid-out height in tbHeight.
        tb.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tb.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    tb.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                tbHeight = tb.getHeight();
            }
        });

        // Location receiver. It always stores the extras, defaulting to -1, and forwards them to
        // tb3 only while that fragment is resumed.
        brLoc = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {

                lat = intent.getDoubleExtra("loc_lat", -1);
                lon = intent.getDoubleExtra("loc_lon", -1);
                accuracy = intent.getFloatExtra("loc_acc", -1);

                // A -1 latitude or longitude means no fix, so tb3 is not updated and keeps its
                // last shown location.
                if (tb3 != null && tb3.isResumed()) {
                    if (lat != -1 && lon != -1) {
                        tb3.updateLoc(lat, lon, accuracy);
                    }
                }
            }
        };

        // Rebuilds rt's arguments from the restored fields, using the same keys the cellular
        // receiver reads. Phone-type-specific keys are included only for types 0 and 1.
        if (savedInstanceState != null && rt != null) {
            Bundle b = new Bundle();
            b.putString("imei", imei);
            b.putString("carrier_name", carrierName);
            b.putString("network_oper", networkoper);
            b.putString("mcc", mcc);
            b.putString("mnc", mnc);
            b.putInt("network_type", networkType);
            b.putString("network_c_iso", networkciso);
            b.putInt("sim_stateu", simState);
            b.putString("sim_statesu", simStateS);
            b.putString("sim_countryu", simCountry);
            b.putString("sim_mccu", simMcc);
            b.putString("sim_mncu", simMnc);
            b.putString("sim_opernameu", simOperatorName);
            b.putString("sim_serialu", simSerial);
            b.putString("sim_imsiu", simIMSI);
            b.putInt("asu", asu);

            b.putInt("phone_type", phoneType);

            if (phoneType == 0) {
                b.putInt("cell_id", cellId);
                b.putInt("lac", lac);
                b.putInt("cell_psc", psc);
                b.putInt("rsrq", rsrq);
            } else if (phoneType == 1) {
                b.putInt("basestation_id", baseStationId);
                b.putInt("basestation_lat", baseStationLatitude);
                b.putInt("basestation_lon", baseStationLongitude);
                b.putInt("cdmanetwork_id", cdmaNetworkId);
                b.putInt("cdmasystem_id", cdmaSystemId);
                b.putInt("rsrq", rsrq);
                b.putInt("cdmaevdodbm", cdmaEvdoDbm);
                b.putInt("cdmaevdoecio", cdmaEvdoEcio);
            }
            b.putBoolean("mobile_internet_connected", mobileData);
            b.putBoolean("cell_roaming", roaming);

            rt.setArguments(b);
        }
        // Cellular receiver. It stores every extra, redraws the neighbor list and the cellular tab
        // when visible, then always hands a Bundle to the tab fragment if it exists.
        br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                imei = intent.getStringExtra("imei");
                carrierName = intent.getStringExtra("carrier_name");
                networkoper = intent.getStringExtra("network_oper");
                mcc = intent.getStringExtra("mcc");
                mnc = intent.getStringExtra("mnc");

                // The old network type is saved before it is overwritten, so the layout-change
                // test below can see a switch such as EDGE to LTE.
                prevNetworkType = networkType;
                networkType = intent.getIntExtra("network_type", -1);

                networkciso = intent.getStringExtra("network_c_iso");
                simState = intent.getIntExtra("sim_stateu", 0);
                simStateS = intent.getStringExtra("sim_statesu");
                simCountry = intent.getStringExtra("sim_countryu");
                simMcc = intent.getStringExtra("sim_mccu");
                simMnc = intent.getStringExtra("sim_mncu");
                simOperatorName = intent.getStringExtra("sim_opernameu");
                simSerial = intent.getStringExtra("sim_serialu");
                simIMSI = intent.getStringExtra("sim_imsiu");
                // A missing asu becomes the 99 sentinel, which every branch shows as N/A.
                asu = intent.getIntExtra("asu", 99);
                mobileData = intent.getBooleanExtra("mobile_internet_connected", false);
                roaming = intent.getBooleanExtra("cell_roaming", false);

                Fragment frSIMDetails = getSupportFragmentManager().findFragmentByTag("simdetails");
                if (frSIMDetails != null) {
                    frSIMDetails.isVisible();
                }

                // Same save-then-overwrite order for the phone type, feeding the same change test.
                prevPhoneType = phoneType;
                phoneType = intent.getIntExtra("phone_type", -1);

                // GSM-type update: cell ID, LAC, PSC, RSRQ and the neighbor list are read with the
                // field sentinels as defaults; CDMA fields keep their previous values.
                if (phoneType == 0) {
                    cellId = intent.getIntExtra("cell_id", -1);
                    lac = intent.getIntExtra("lac", -1);
                    psc = intent.getIntExtra("cell_psc", -1);
                    rsrq = intent.getIntExtra("rsrq", -20);
                    // getParcelableArrayListExtra yields null when the extra is missing, and the
                    // render check below then skips the redraw.
                    ncplist = intent.getParcelableArrayListExtra("neighbor_cells");
                    Fragment currFrag = getSupportFragmentManager().findFragmentByTag("neighborcells");
                    // Neighbor rows are redrawn only while the neighbor-cells fragment is visible;
                    // otherwise the new list just waits in ncplist.
                    if (currFrag != null && currFrag.isVisible() && ncplist != null) {
                        LinearLayout lrootnc = (LinearLayout) findViewById(R.id.lrootnc);
                        // Clearing first keeps rows from an earlier update from piling up under
                        // the new ones.
                        lrootnc.removeAllViews();
                        // An empty list shows one centered white no-neighbors message in place of
                        // rows.
                        if (ncplist.size() == 0) {
                            LinearLayout.LayoutParams lpntv2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            lpntv2.gravity = Gravity.CENTER;
                            TextView noneighbortv = new TextView(getApplicationContext());
                            noneighbortv.setLayoutParams(lpntv2);
                            noneighbortv.setTextColor(Color.parseColor("#FFFFFF"));
                            noneighbortv.setGravity(Gravity.CENTER);
                            noneighbortv.setTextSize(25);
                            noneighbortv.setText(getString(R.string.noneighboringcells));
                            lrootnc.addView(noneighbortv);
                        }
                        // Dispatch by type string, as in the restore path: GSM with false, WCDMA,
                        // LTE, and any other type through addGSM_NC with true.
                        for (NeighborCellPack currcell : ncplist) {
                            if (currcell.getType().equals("GSM")) {
                                addGSM_NC(lrootnc, currcell.getCid(), currcell.getLac(), currcell.getASU(), currcell.getRssi(), false);
                            } else if (currcell.getType().equals("WCDMA")) {
                                addWCDMA_NC(lrootnc, currcell.getASU(), currcell.getRssi(), currcell.getPsc());
                            } else if (currcell.getType().equals("LTE")) {
                                addLTE_NC(lrootnc, currcell.getPci(), currcell.getASU(), currcell.getRsrp(), currcell.getRsrq());
                            } else {
                                addGSM_NC(lrootnc, currcell.getCid(), currcell.getLac(), currcell.getASU(), currcell.getRssi(), true);
                            }
                        }
                    }
                } else if (phoneType == 1) {
                    // CDMA update: base station data and EVDO readings are read, while the GSM
                    // fields and the neighbor list keep their previous values.
                    baseStationId = intent.getIntExtra("basestation_id", -1);
                    baseStationLatitude = intent.getIntExtra("basestation_lat", Integer.MAX_VALUE);
                    baseStationLongitude = intent.getIntExtra("basestation_lon", Integer.MAX_VALUE);
                    cdmaNetworkId = intent.getIntExtra("cdmanetwork_id", -1);
                    cdmaSystemId = intent.getIntExtra("cdmasystem_id", -1);
                    rsrq = intent.getIntExtra("rsrq", -20);
                    cdmaEvdoDbm = intent.getIntExtra("cdmaevdodbm", -120);
                    cdmaEvdoEcio = intent.getIntExtra("cdmaevdoecio", -160);
                }

                // The cellular tab is updated only if its fragment exists; the view redraw
                // additionally requires it to be visible.
                Fragment currFrag = getSupportFragmentManager().findFragmentByTag("tab1");
                if (currFrag != null) {
                    if (currFrag.isVisible()) {
                        // Views are looked up fresh on each update under R.id.lcellular.
                        l = (LinearLayout) findViewById(R.id.lcellular);
                        bncellsinfo = (Button) l.findViewById(R.id.bncellsinfo);
                        netopername = (TextView) l.findViewById(R.id.networkopername);
                        ptype = (TextView) l.findViewById(R.id.ptype);
                        imeiTv = (TextView) l.findViewById(R.id.IMEI);
                        netmcc = (TextView) l.findViewById(R.id.networkmcc);
                        netmnc = (TextView) l.findViewById(R.id.networkmnc);
                        networkcisoTv = (TextView) l.findViewById(R.id.networkciso);
                        networkTypeTv = (TextView) l.findViewById(R.id.nettype);
                        lCurrentCell = (LinearLayout) l.findViewById(R.id.lcurrentcell);

                        // A null imei is passed straight to the text view.
                        imeiTv.setText(imei);
                        // For example, networkoper "123456" shows MCC 123 and MNC 456; anything
                        // shorter than five characters shows N/A in both.
                        netmcc.setText((networkoper != null && networkoper.length() >= 5 ? networkoper.substring(0, 3) : getApplicationContext().getString(R.string.na)));
                        netmnc.setText((networkoper != null && networkoper.length() >= 5 ? networkoper.substring(3) : getApplicationContext().getString(R.string.na)));
                        // Upper-cased with Locale.ENGLISH so device language settings do not
                        // change the letters shown.
                        networkcisoTv.setText((networkciso != null && !networkciso.equals("") ? networkciso.toUpperCase(Locale.ENGLISH) : getApplicationContext().getString(R.string.na)));

                        TextView networkroaming = (TextView) l.findViewById(R.id.networkroaming);
                        if (roaming) {
                            networkroaming.setText("ON");
                        } else {
                            networkroaming.setText("OFF");
                        }

                        TextView networkmobiledata = (TextView) l.findViewById(R.id.networkmobiledata);
                        if (mobileData) {
                            networkmobiledata.setText("ON");
                        } else {
                            networkmobiledata.setText("OFF");
                        }
                        // This N/A text is what the unknown-network branch below tests for before
                        // blanking the cell values.
                        netopername.setText((carrierName != null && !carrierName.equals("") ? carrierName : getApplicationContext().getString(R.string.na)));

                        // For example, moving from EDGE to LTE on the same phone changes
                        // networkType, so the layout is switched before the LTE branch looks for
                        // child 2 of lCurrentCell.
                        if (prevNetworkType != networkType || prevPhoneType != phoneType || firstTimeUIInit) {
                            firstTimeUIInit = false;
                            changelCurrentCell();
                        }

                        // Unknown phone type switches the layout on every update, and no branch
                        // below then fills it.
                        if (phoneType == -1) {
                            changelCurrentCell();
                        }

                        // GSM phone: the IMEI title is set once, then the network type picks the
                        // reader. Types without a branch leave the current views untouched.
                        if (phoneType == 0) {
                            if (!imeiMeidTitleSet) {
                                imeiMeidTitleSet = true;
                                TextView title = (TextView) l.findViewById(R.id.IMEItitle);
                                title.setText(getApplicationContext().getString(R.string.IMEI));
                            }
                            ptype.setText("GSM");
                            // Unknown network type: the ID rows are in child 0 and the signal text
                            // and bar in child 1 of lCurrentCell, and no neighbor button change is
                            // made.
                            if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                                LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                                ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);
                                LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                                LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                                TextView cellidtv = (TextView) l2gsm3al1.getChildAt(1);
                                LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                                TextView lactv = (TextView) l2gsm3al2.getChildAt(1);
                                LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                                TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                                networkTypeTv.setText(getApplicationContext().getString(R.string.unknown));

                                int dbm1 = -140;

                                // For example, asu 10 gives -93 dBm and progress 20 of 62; -93 is
                                // below -90, so the bar becomes progressbarlow.
                                if (asu < 99 && asu >= 0) {
                                    dbm1 = -113 + 2 * asu;
                                    pb1gsm.setMax(113 - 51);
                                    pb1gsm.setProgress(dbm1 + 113);
                                    tdbm1.setText(dbm1 + getApplicationContext().getResources().getString(R.string.dbm) + " ( " + getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                                } else {
                                    pb1gsm.setMax(113 - 51);
                                    pb1gsm.setProgress(0);
                                    tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                                }

                                // -1, 0 and Integer.MAX_VALUE all mean no cell ID and show N/A.
                                if (cellId != -1 && cellId != 0 && cellId != Integer.MAX_VALUE) {
                                    cellidtv.setText(String.valueOf(cellId));
                                } else {
                                    cellidtv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (lac != -1 && lac != 0 && lac != Integer.MAX_VALUE) {
                                    lactv.setText(String.valueOf(lac));
                                } else {
                                    lactv.setText(getApplicationContext().getString(R.string.na));
                                }

                                // With no operator name the cell values are blanked and dbm1 is
                                // reset to -140, so the ladder below picks progressbarvlow
                                // whatever the ASU was.
                                if (netopername.getText().toString().equals(getApplicationContext().getString(R.string.na))) {
                                    cellidtv.setText(getApplicationContext().getString(R.string.na));
                                    lactv.setText(getApplicationContext().getString(R.string.na));

                                    dbm1 = -140;
                                    pb1gsm.setMax(113 - 51);
                                    pb1gsm.setProgress(0);
                                    tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                                }

                                // GSM ladder; -50 dBm or higher keeps the drawable from before.
                                if (dbm1 < GSM_VERYLOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                                } else if (dbm1 < GSM_LOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                                } else if (dbm1 < GSM_LOWMEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                                } else if (dbm1 < GSM_MEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                                } else if (dbm1 < GSM_MEDIUMHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                                } else if (dbm1 < GSM_HIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                                } else if (dbm1 < GSM_VERYHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                                }

                            } else if (networkType == TelephonyManager.NETWORK_TYPE_GPRS) {
                                // GPRS: same positions as the unknown case, plus enabling the
                                // neighbor-cells button.
                                LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                                ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);
                                LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                                LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                                TextView cellidtv = (TextView) l2gsm3al1.getChildAt(1);
                                LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                                TextView lactv = (TextView) l2gsm3al2.getChildAt(1);
                                LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                                TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                                networkTypeTv.setText("GPRS");
                                bncellsinfo.setEnabled(true);

                                int dbm1 = -140;

                                // For example, asu 16 gives -81 dBm and progress 32 of 62; -81 is
                                // below -75 but not below -90, so the bar becomes progressbarlowm.
                                if (asu < 99 && asu >= 0) {
                                    dbm1 = -113 + 2 * asu;
                                    pb1gsm.setMax(113 - 51);
                                    pb1gsm.setProgress(dbm1 + 113);
                                    tdbm1.setText(dbm1 + getApplicationContext().getResources().getString(R.string.dbm) + " ( " + getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                                } else {
                                    pb1gsm.setMax(113 - 51);
                                    pb1gsm.setProgress(0);
                                    tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                                }

                                if (cellId != -1 && cellId != 0 && cellId != Integer.MAX_VALUE) {
                                    cellidtv.setText(String.valueOf(cellId));
                                } else {
                                    cellidtv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (lac != -1 && lac != 0 && lac != Integer.MAX_VALUE) {
                                    lactv.setText(String.valueOf(lac));
                                } else {
                                    lactv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (dbm1 < GSM_VERYLOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                                } else if (dbm1 < GSM_LOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                                } else if (dbm1 < GSM_LOWMEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                                } else if (dbm1 < GSM_MEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                                } else if (dbm1 < GSM_MEDIUMHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                                } else if (dbm1 < GSM_HIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                                } else if (dbm1 < GSM_VERYHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                                }
                            } else if (networkType == TelephonyManager.NETWORK_TYPE_EDGE) {
                                // EDGE: identical to GPRS apart from the label.
                                LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                                ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);

                                networkTypeTv.setText("EDGE");
                                bncellsinfo.setEnabled(true);

                                LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                                LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                                TextView cellidtv = (TextView) l2gsm3al1.getChildAt(1);
                                LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                                TextView lactv = (TextView) l2gsm3al2.getChildAt(1);

                                LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                                TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                                int dbm1 = -140;

                                // For example, asu 22 gives -69 dBm and progress 44 of 62; -69 is
                                // below -65 but not below -75, so the bar becomes
                                // progressbarmedium.
                                if (asu < 99 && asu >= 0) {
                                    dbm1 = -113 + 2 * asu;
                                    pb1gsm.setMax(113 - 51);
                                    pb1gsm.setProgress(dbm1 + 113);
                                    tdbm1.setText(dbm1 + getApplicationContext().getResources().getString(R.string.dbm) + " ( " + getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                                } else {
                                    pb1gsm.setMax(113 - 51);
                                    pb1gsm.setProgress(0);
                                    tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                                }

                                if (cellId != -1 && cellId != 0 && cellId != Integer.MAX_VALUE) {
                                    cellidtv.setText(String.valueOf(cellId));
                                } else {
                                    cellidtv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (lac != -1 && lac != 0 && lac != Integer.MAX_VALUE) {
                                    lactv.setText(String.valueOf(lac));
                                } else {
                                    lactv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (dbm1 < GSM_VERYLOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                                } else if (dbm1 < GSM_LOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                                } else if (dbm1 < GSM_LOWMEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                                } else if (dbm1 < GSM_MEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                                } else if (dbm1 < GSM_MEDIUMHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                                } else if (dbm1 < GSM_HIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                                } else if (dbm1 < GSM_VERYHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                                }
                            } else if (networkType == TelephonyManager.NETWORK_TYPE_HSDPA) {
                                // HSDPA: the 3G layout adds the PSC row as child 2 of the ID
                                // block, and coloring uses the UMTS ladder.
                                LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                                ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);

                                networkTypeTv.setText("HSDPA");

                                LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                                LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                                TextView cellidtv = (TextView) l2gsm3al1.getChildAt(1);
                                LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                                TextView lactv = (TextView) l2gsm3al2.getChildAt(1);
                                TextView psctv = (TextView) ((LinearLayout) l2gsm3a.getChildAt(2)).getChildAt(1);

                                LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                                TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                                bncellsinfo.setEnabled(true);

                                int dbm1 = -140;
                                // For example, asu 3 gives -107 dBm and progress 6 of 62; -107 is
                                // below -90 but not below -110, so the bar becomes progressbarlow.
                                if (asu < 99 && asu >= 0) {
                                    dbm1 = -113 + 2 * asu;
                                    pb1gsm.setMax(113 - 51);
                                    pb1gsm.setProgress(dbm1 + 113);
                                    tdbm1.setText(dbm1 + getApplicationContext().getResources().getString(R.string.dbm) + " ( " + getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                                } else {
                                    pb1gsm.setMax(113 - 51);
                                    pb1gsm.setProgress(0);
                                    tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                                }
                                if (cellId != -1 && cellId != 0 && cellId != Integer.MAX_VALUE) {
                                    cellidtv.setText(String.valueOf(cellId));
                                } else {
                                    cellidtv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (lac != -1 && lac != 0 && lac != Integer.MAX_VALUE) {
                                    lactv.setText(String.valueOf(lac));
                                } else {
                                    lactv.setText(getApplicationContext().getString(R.string.na));
                                }

                                // PSC values -1, 0 and Integer.MAX_VALUE show N/A.
                                if (psc != -1 && psc != 0 && psc != Integer.MAX_VALUE) {
                                    psctv.setText(String.valueOf(psc));
                                } else {
                                    psctv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (dbm1 < UMTS_VERYLOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                                } else if (dbm1 < UMTS_LOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                                } else if (dbm1 < UMTS_LOWMEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                                } else if (dbm1 < UMTS_MEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                                } else if (dbm1 < UMTS_MEDIUMHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                                } else if (dbm1 < UMTS_HIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                                } else if (dbm1 < UMTS_VERYHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                                }
                            } else if (networkType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                                // HSPA+: same as HSDPA with a different label.
                                LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                                ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);

                                networkTypeTv.setText("HSPA+");

                                LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                                LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                                TextView cellidtv = (TextView) l2gsm3al1.getChildAt(1);
                                LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                                TextView lactv = (TextView) l2gsm3al2.getChildAt(1);
                                TextView psctv = (TextView) ((LinearLayout) l2gsm3a.getChildAt(2)).getChildAt(1);

                                LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                                TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                                bncellsinfo.setEnabled(true);

                                int dbm1 = -140;
                                // For example, asu 30 gives -53 dBm and progress 60 of 62; -53 is
                                // below -50 but not below -55, so the bar becomes
                                // progressbarvhigh.
                                if (asu < 99 && asu >= 0) {
                                    dbm1 = -113 + 2 * asu;
                                    pb1gsm.setMax(113 - 51);
                                    pb1gsm.setProgress(dbm1 + 113);
                                    tdbm1.setText(dbm1 + getApplicationContext().getResources().getString(R.string.dbm) + " ( " + getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                                } else {
                                    pb1gsm.setMax(113 - 51);
                                    pb1gsm.setProgress(0);
                                    tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                                }
                                if (cellId != -1 && cellId != 0 && cellId != Integer.MAX_VALUE) {
                                    cellidtv.setText(String.valueOf(cellId));
                                } else {
                                    cellidtv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (lac != -1 && lac != 0 && lac != Integer.MAX_VALUE) {
                                    lactv.setText(String.valueOf(lac));
                                } else {
                                    lactv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (psc != -1 && psc != 0 && psc != Integer.MAX_VALUE) {
                                    psctv.setText(String.valueOf(psc));
                                } else {
                                    psctv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (dbm1 < UMTS_VERYLOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                                } else if (dbm1 < UMTS_LOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                                } else if (dbm1 < UMTS_LOWMEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                                } else if (dbm1 < UMTS_MEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                                } else if (dbm1 < UMTS_MEDIUMHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                                } else if (dbm1 < UMTS_HIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                                } else if (dbm1 < UMTS_VERYHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                                }
                            } else if (networkType == TelephonyManager.NETWORK_TYPE_HSUPA) {
                                // HSUPA: same as HSDPA with a different label.
                                LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                                ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);

                                networkTypeTv.setText("HSUPA");

                                LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                                LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                                TextView cellidtv = (TextView) l2gsm3al1.getChildAt(1);
                                LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                                TextView lactv = (TextView) l2gsm3al2.getChildAt(1);
                                TextView psctv = (TextView) ((LinearLayout) l2gsm3a.getChildAt(2)).getChildAt(1);

                                LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                                TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                                bncellsinfo.setEnabled(true);

                                int dbm1 = -140;

                                // For example, asu 99 fails the range test, so the text shows N/A,
                                // the bar shows 0, and dbm1 stays -140, which the ladder colors
                                // progressbarvlow.
                                if (asu < 99 && asu >= 0) {
                                    dbm1 = -113 + 2 * asu;
                                    pb1gsm.setMax(113 - 51);
                                    pb1gsm.setProgress(dbm1 + 113);
                                    tdbm1.setText(dbm1 + getApplicationContext().getResources().getString(R.string.dbm) + " ( " + getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                                } else {
                                    pb1gsm.setMax(113 - 51);
                                    pb1gsm.setProgress(0);
                                    tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                                }
                                if (cellId != -1 && cellId != 0 && cellId != Integer.MAX_VALUE) {
                                    cellidtv.setText(String.valueOf(cellId));
                                } else {
                                    cellidtv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (lac != -1 && lac != 0 && lac != Integer.MAX_VALUE) {
                                    lactv.setText(String.valueOf(lac));
                                } else {
                                    lactv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (psc != -1 && psc != 0 && psc != Integer.MAX_VALUE) {
                                    psctv.setText(String.valueOf(psc));
                                } else {
                                    psctv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (dbm1 < UMTS_VERYLOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                                } else if (dbm1 < UMTS_LOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                                } else if (dbm1 < UMTS_LOWMEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                                } else if (dbm1 < UMTS_MEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                                } else if (dbm1 < UMTS_MEDIUMHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                                } else if (dbm1 < UMTS_HIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                                } else if (dbm1 < UMTS_VERYHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                                }
                            } else if (networkType == TelephonyManager.NETWORK_TYPE_IDEN) {
                                // iDen only updates the label; the rest of the current-cell block
                                // keeps its earlier contents.
                                networkTypeTv.setText("iDen");
                            } else if (networkType == TelephonyManager.NETWORK_TYPE_HSPA) {
                                // HSPA: same as HSDPA with a different label.
                                LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                                ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);

                                networkTypeTv.setText("HSPA");

                                LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                                LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                                TextView cellidtv = (TextView) l2gsm3al1.getChildAt(1);
                                LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                                TextView lactv = (TextView) l2gsm3al2.getChildAt(1);
                                TextView psctv = (TextView) ((LinearLayout) l2gsm3a.getChildAt(2)).getChildAt(1);

                                LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                                TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                                bncellsinfo.setEnabled(true);

                                int dbm1 = -140;

                                // For example, asu 26 gives -61 dBm and progress 52 of 62; -61 is
                                // below -60 but not below -65, so the bar becomes
                                // progressbarmediumh.
                                if (asu < 99 && asu >= 0) {
                                    dbm1 = -113 + 2 * asu;
                                    pb1gsm.setMax(113 - 51);
                                    pb1gsm.setProgress(dbm1 + 113);
                                    tdbm1.setText(dbm1 + getApplicationContext().getResources().getString(R.string.dbm) + " ( " + getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                                } else {
                                    pb1gsm.setMax(113 - 51);
                                    pb1gsm.setProgress(0);
                                    tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                                }
                                if (cellId != -1 && cellId != 0 && cellId != Integer.MAX_VALUE) {
                                    cellidtv.setText(String.valueOf(cellId));
                                } else {
                                    cellidtv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (lac != -1 && lac != 0 && lac != Integer.MAX_VALUE) {
                                    lactv.setText(String.valueOf(lac));
                                } else {
                                    lactv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (psc != -1 && psc != 0 && psc != Integer.MAX_VALUE) {
                                    psctv.setText(String.valueOf(psc));
                                } else {
                                    psctv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (dbm1 < UMTS_VERYLOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                                } else if (dbm1 < UMTS_LOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                                } else if (dbm1 < UMTS_LOWMEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                                } else if (dbm1 < UMTS_MEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                                } else if (dbm1 < UMTS_MEDIUMHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                                } else if (dbm1 < UMTS_HIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                                } else if (dbm1 < UMTS_VERYHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                                }
                            } else if (networkType == TelephonyManager.NETWORK_TYPE_UMTS) {
                                // UMTS: same as HSDPA with a different label.
                                LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                                ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);

                                networkTypeTv.setText("UMTS");

                                LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                                LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                                TextView cellidtv = (TextView) l2gsm3al1.getChildAt(1);
                                LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                                TextView lactv = (TextView) l2gsm3al2.getChildAt(1);
                                TextView psctv = (TextView) ((LinearLayout) l2gsm3a.getChildAt(2)).getChildAt(1);

                                LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                                TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);
                                bncellsinfo.setEnabled(true);
                                int dbm1 = -140;

                                // For example, asu 18 gives -77 dBm and progress 36 of 62; -77 is
                                // below -75 but not below -90, so the bar becomes progressbarlowm.
                                if (asu < 99 && asu >= 0) {
                                    dbm1 = -113 + 2 * asu;
                                    pb1gsm.setMax(113 - 51);
                                    pb1gsm.setProgress(dbm1 + 113);
                                    tdbm1.setText(dbm1 + getApplicationContext().getResources().getString(R.string.dbm) + " ( " + getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                                } else {
                                    pb1gsm.setMax(113 - 51);
                                    pb1gsm.setProgress(0);
                                    tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                                }

                                if (cellId != -1 && cellId != 0 && cellId != Integer.MAX_VALUE) {
                                    cellidtv.setText(String.valueOf(cellId));
                                } else {
                                    cellidtv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (lac != -1 && lac != 0 && lac != Integer.MAX_VALUE) {
                                    lactv.setText(String.valueOf(lac));
                                } else {
                                    lactv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (psc != -1 && psc != 0 && psc != Integer.MAX_VALUE) {
                                    psctv.setText(String.valueOf(psc));
                                } else {
                                    psctv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (dbm1 < UMTS_VERYLOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                                } else if (dbm1 < UMTS_LOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                                } else if (dbm1 < UMTS_LOWMEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                                } else if (dbm1 < UMTS_MEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                                } else if (dbm1 < UMTS_MEDIUMHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                                } else if (dbm1 < UMTS_HIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                                } else if (dbm1 < UMTS_VERYHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                                }
                            } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                                // LTE: child 2 of lCurrentCell carries the RSRQ text and bar
                                // alongside the RSRP block in child 1.
                                LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                                ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);

                                LinearLayout l2gsm2bis = (LinearLayout) lCurrentCell.getChildAt(2);
                                LinearLayout l2gsm2bb = (LinearLayout) l2gsm2bis.getChildAt(1);
                                ProgressBar pb1gsmis = (ProgressBar) l2gsm2bb.getChildAt(0);

                                networkTypeTv.setText("LTE");
                                bncellsinfo.setEnabled(true);

                                LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                                LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                                TextView cellidtv = (TextView) l2gsm3al1.getChildAt(1);
                                LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                                TextView lactv = (TextView) l2gsm3al2.getChildAt(1);

                                LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                                TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                                LinearLayout l2gsm3bis = (LinearLayout) lCurrentCell.getChildAt(2);
                                LinearLayout l2gsm3bisl3 = (LinearLayout) l2gsm3bis.getChildAt(0);
                                TextView tdbmis = (TextView) l2gsm3bisl3.getChildAt(1);

                                if (cellId != -1 && cellId != 0 && cellId != Integer.MAX_VALUE) {
                                    cellidtv.setText(String.valueOf(cellId));
                                } else {
                                    cellidtv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (lac != -1 && lac != 0 && lac != Integer.MAX_VALUE) {
                                    lactv.setText(String.valueOf(lac));
                                } else {
                                    lactv.setText(getApplicationContext().getString(R.string.na));
                                }

                                int dbm1 = -140;

                                // For example, asu 30 gives -110 dBm and progress 30 of 97; -110
                                // is not below -110 but is below -95, so the bar becomes
                                // progressbarlowm.
                                if (asu < 99 && asu >= 0) {
                                    dbm1 = -140 + asu;
                                    pb1gsm.setMax(174 - 77);
                                    pb1gsm.setProgress(dbm1 + 140);
                                    tdbm1.setText(dbm1 + getApplicationContext().getResources().getString(R.string.dbm) + " ( " + getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                                } else {
                                    pb1gsm.setMax(174 - 77);
                                    pb1gsm.setProgress(0);
                                    tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                                }

                                // For example, rsrq -6 gives progress 14 of 17; -6 is below -5 but
                                // not below -7, so the bar becomes progressbarhigh.
                                if (rsrq > -20 && rsrq < -1) {
                                    pb1gsmis.setMax(26 - 9);
                                    pb1gsmis.setProgress(rsrq + 20);
                                    tdbmis.setText(rsrq + getApplicationContext().getResources().getString(R.string.dbm));
                                } else {
                                    tdbmis.setText(getApplicationContext().getResources().getString(R.string.na));
                                    pb1gsmis.setMax(26 - 9);
                                    pb1gsmis.setProgress(0);
                                }

                                // RSRP ladder; the -140 no-reading value lands in progressbarvlow.
                                if (dbm1 < LTE_VERYLOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                                } else if (dbm1 < LTE_LOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                                } else if (dbm1 < LTE_LOWMEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                                } else if (dbm1 < LTE_MEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                                } else if (dbm1 < LTE_MEDIUMHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                                } else if (dbm1 < LTE_HIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                                } else {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                                }

                                // RSRQ ladder; -2 or higher matches no step.
                                if (rsrq < LTE_VERYLOW_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                                } else if (rsrq < LTE_LOW_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                                } else if (rsrq < LTE_LOWMEDIUM_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                                } else if (rsrq < LTE_MEDIUM_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                                } else if (rsrq < LTE_MEDIUMHIGH_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                                } else if (rsrq < LTE_HIGH_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                                } else if (rsrq < LTE_VERYHIGH_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                                }
                            }
                        } else if (phoneType == 1) {
                            // CDMA phone: the MEID title is set once, and the CDMA fields read
                            // above feed the rows.
                            if (!imeiMeidTitleSet) {
                                imeiMeidTitleSet = true;
                                TextView title = (TextView) l.findViewById(R.id.IMEItitle);
                                title.setText(getApplicationContext().getString(R.string.MEID));
                            }
                            ptype.setText("CDMA");
                            // Unknown and all CDMA/EVDO types share this reader; only the label
                            // changes within the group.
                            if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN || networkType == TelephonyManager.NETWORK_TYPE_1xRTT || networkType == TelephonyManager.NETWORK_TYPE_CDMA || networkType == TelephonyManager.NETWORK_TYPE_EHRPD || networkType == TelephonyManager.NETWORK_TYPE_EVDO_0 || networkType == TelephonyManager.NETWORK_TYPE_EVDO_A || networkType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                                LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                                ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);

                                LinearLayout l2gsm2bis = (LinearLayout) lCurrentCell.getChildAt(2);
                                LinearLayout l2gsm2bb = (LinearLayout) l2gsm2bis.getChildAt(1);
                                ProgressBar pb1gsmis = (ProgressBar) l2gsm2bb.getChildAt(0);

                                if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                                    networkTypeTv.setText(getApplicationContext().getString(R.string.unknown));
                                } else if (networkType == TelephonyManager.NETWORK_TYPE_1xRTT) {
                                    networkTypeTv.setText("1xRTT");
                                } else if (networkType == TelephonyManager.NETWORK_TYPE_CDMA) {
                                    networkTypeTv.setText("CDMA");
                                } else if (networkType == TelephonyManager.NETWORK_TYPE_EHRPD) {
                                    networkTypeTv.setText("eHRPD");
                                } else if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_0) {
                                    networkTypeTv.setText("EVDO 0");
                                } else if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_A) {
                                    networkTypeTv.setText("EVDO A");
                                } else if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                                    networkTypeTv.setText("EVDO B");
                                }

                                // Row order on CDMA phones is SID, NID, base station ID, each
                                // value at index 1 of its row.
                                LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                                LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                                TextView sidtv = (TextView) l2gsm3al1.getChildAt(1);
                                LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                                TextView nidtv = (TextView) l2gsm3al2.getChildAt(1);
                                LinearLayout l2gsm3al3 = (LinearLayout) l2gsm3a.getChildAt(2);
                                TextView bsidtv = (TextView) l2gsm3al3.getChildAt(1);

                                LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                                TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                                LinearLayout l2gsm3bis = (LinearLayout) lCurrentCell.getChildAt(2);
                                LinearLayout l2gsm3bisl3 = (LinearLayout) l2gsm3bis.getChildAt(0);
                                TextView tdbmis = (TextView) l2gsm3bisl3.getChildAt(1);

                                // -1, 0 and Integer.MAX_VALUE show N/A for each of the three IDs.
                                if (cdmaSystemId != -1 && cdmaSystemId != 0 && cdmaSystemId != Integer.MAX_VALUE) {
                                    sidtv.setText(String.valueOf(cdmaSystemId));
                                } else {
                                    sidtv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (cdmaNetworkId != -1 && cdmaNetworkId != 0 && cdmaNetworkId != Integer.MAX_VALUE) {
                                    nidtv.setText(String.valueOf(cdmaNetworkId));
                                } else {
                                    nidtv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (baseStationId != -1 && baseStationId != 0 && baseStationId != Integer.MAX_VALUE) {
                                    bsidtv.setText(String.valueOf(baseStationId));
                                } else {
                                    bsidtv.setText(getApplicationContext().getString(R.string.na));
                                }

                                // For example, -100 dBm gives progress 20 of 90; -100 is below -90
                                // but not below -100, so the bar becomes progressbarlow.
                                if (cdmaEvdoDbm <= -120) {
                                    pb1gsm.setMax(90);
                                    pb1gsm.setProgress(0);
                                    tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                                } else if (cdmaEvdoDbm >= -30) {
                                    pb1gsm.setMax(90);
                                    pb1gsm.setProgress(90);
                                    tdbm1.setText(cdmaEvdoDbm + getApplicationContext().getResources().getString(R.string.dbm));
                                } else {
                                    pb1gsm.setMax(90);
                                    pb1gsm.setProgress(120 + cdmaEvdoDbm);
                                    tdbm1.setText(cdmaEvdoDbm + getApplicationContext().getResources().getString(R.string.dbm));
                                }

                                // For example, Ec/Io -60 gives progress 100 of 130; -60 is below
                                // -55 but not below -65, so the bar becomes progressbarhigh.
                                if (cdmaEvdoEcio <= -160) {
                                    tdbmis.setText(getApplicationContext().getResources().getString(R.string.na));
                                    pb1gsmis.setMax(130);
                                    pb1gsmis.setProgress(0);
                                } else if (cdmaEvdoEcio >= -30) {
                                    pb1gsmis.setMax(130);
                                    pb1gsmis.setProgress(130);
                                    tdbmis.setText(cdmaEvdoEcio + getApplicationContext().getResources().getString(R.string.dbm) + getApplicationContext().getResources().getString(R.string.tentimes));
                                } else {
                                    pb1gsmis.setMax(130);
                                    pb1gsmis.setProgress(160 + cdmaEvdoEcio);
                                    tdbmis.setText(cdmaEvdoEcio + getApplicationContext().getResources().getString(R.string.dbm) + getApplicationContext().getResources().getString(R.string.tentimes));
                                }

                                // CDMA dBm ladder; the -120 sentinel falls below -100 and shows
                                // progressbarvlow.
                                if (cdmaEvdoDbm < CDMA_VERYLOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                                } else if (cdmaEvdoDbm < CDMA_LOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                                } else if (cdmaEvdoDbm < CDMA_LOWMEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                                } else if (cdmaEvdoDbm < CDMA_MEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                                } else if (cdmaEvdoDbm < CDMA_MEDIUMHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                                } else if (cdmaEvdoDbm < CDMA_HIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                                } else if (cdmaEvdoDbm < CDMA_VERYHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                                }

                                // Ec/Io ladder; values of -40 or higher keep the previous
                                // drawable.
                                if (cdmaEvdoEcio < CDMA_VERYLOW_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                                } else if (cdmaEvdoEcio < CDMA_LOW_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                                } else if (cdmaEvdoEcio < CDMA_LOWMEDIUM_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                                } else if (cdmaEvdoEcio < CDMA_MEDIUM_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                                } else if (cdmaEvdoEcio < CDMA_MEDIUMHIGH_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                                } else if (cdmaEvdoEcio < CDMA_HIGH_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                                } else if (cdmaEvdoEcio < CDMA_VERYHIGH_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                                }
                            } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                                // LTE on a CDMA phone: the CDMA ID rows stay, and signal uses asu
                                // and rsrq exactly as in the GSM-phone LTE branch.
                                LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                                ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);

                                LinearLayout l2gsm2bis = (LinearLayout) lCurrentCell.getChildAt(2);
                                LinearLayout l2gsm2bb = (LinearLayout) l2gsm2bis.getChildAt(1);
                                ProgressBar pb1gsmis = (ProgressBar) l2gsm2bb.getChildAt(0);

                                networkTypeTv.setText("LTE");

                                LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                                LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                                TextView sidtv = (TextView) l2gsm3al1.getChildAt(1);
                                LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                                TextView nidtv = (TextView) l2gsm3al2.getChildAt(1);
                                LinearLayout l2gsm3al3 = (LinearLayout) l2gsm3a.getChildAt(2);
                                TextView bsidtv = (TextView) l2gsm3al3.getChildAt(1);

                                LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                                TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                                LinearLayout l2gsm3bis = (LinearLayout) lCurrentCell.getChildAt(2);
                                LinearLayout l2gsm3bisl3 = (LinearLayout) l2gsm3bis.getChildAt(0);
                                TextView tdbmis = (TextView) l2gsm3bisl3.getChildAt(1);

                                if (cdmaSystemId != -1 && cdmaSystemId != 0 && cdmaSystemId != Integer.MAX_VALUE) {
                                    sidtv.setText(String.valueOf(cdmaSystemId));
                                } else {
                                    sidtv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (cdmaNetworkId != -1 && cdmaNetworkId != 0 && cdmaNetworkId != Integer.MAX_VALUE) {
                                    nidtv.setText(String.valueOf(cdmaNetworkId));
                                } else {
                                    nidtv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (baseStationId != -1 && baseStationId != 0 && baseStationId != Integer.MAX_VALUE) {
                                    bsidtv.setText(String.valueOf(baseStationId));
                                } else {
                                    bsidtv.setText(getApplicationContext().getString(R.string.na));
                                }

                                int dbm1 = -140;

                                // For example, asu 97 gives -43 dBm and progress 97, a full bar;
                                // -43 is not below -48, so no LTE step matches and the drawable is
                                // left as it was.
                                if (asu < 99 && asu >= 0) {
                                    dbm1 = -140 + asu;
                                    pb1gsm.setMax(174 - 77);
                                    pb1gsm.setProgress(dbm1 + 140);
                                    tdbm1.setText(dbm1 + getApplicationContext().getResources().getString(R.string.dbm) + " ( " + getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                                } else {
                                    pb1gsm.setMax(174 - 77);
                                    pb1gsm.setProgress(0);
                                    tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                                }

                                // For example, rsrq -19 gives progress 1 of 17; -19 is not below
                                // -19 but is below -16, so the bar becomes progressbarlow.
                                if (rsrq > -20 && rsrq < -1) {
                                    pb1gsmis.setMax(26 - 9);
                                    pb1gsmis.setProgress(rsrq + 20);
                                    tdbmis.setText(rsrq + getApplicationContext().getResources().getString(R.string.dbm));
                                } else {
                                    tdbmis.setText(getApplicationContext().getResources().getString(R.string.na));
                                    pb1gsmis.setMax(26 - 9);
                                    pb1gsmis.setProgress(0);
                                }

                                if (dbm1 < LTE_VERYLOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                                } else if (dbm1 < LTE_LOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                                } else if (dbm1 < LTE_LOWMEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                                } else if (dbm1 < LTE_MEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                                } else if (dbm1 < LTE_MEDIUMHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                                } else if (dbm1 < LTE_HIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                                } else {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                                }

                                if (rsrq < LTE_VERYLOW_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                                } else if (rsrq < LTE_LOW_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                                } else if (rsrq < LTE_LOWMEDIUM_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                                } else if (rsrq < LTE_MEDIUM_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                                } else if (rsrq < LTE_MEDIUMHIGH_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                                } else if (rsrq < LTE_HIGH_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                                } else if (rsrq < LTE_VERYHIGH_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                                }
                            } else {
                                // Any other network type on a CDMA phone is labeled unknown and
                                // drawn from the CDMA readings.
                                LinearLayout l2gsm2 = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm2b = (LinearLayout) l2gsm2.getChildAt(1);
                                ProgressBar pb1gsm = (ProgressBar) l2gsm2b.getChildAt(0);

                                LinearLayout l2gsm2bis = (LinearLayout) lCurrentCell.getChildAt(2);
                                LinearLayout l2gsm2bb = (LinearLayout) l2gsm2bis.getChildAt(1);
                                ProgressBar pb1gsmis = (ProgressBar) l2gsm2bb.getChildAt(0);

                                networkTypeTv.setText(getApplicationContext().getString(R.string.unknown));

                                LinearLayout l2gsm3a = (LinearLayout) lCurrentCell.getChildAt(0);
                                LinearLayout l2gsm3al1 = (LinearLayout) l2gsm3a.getChildAt(0);
                                TextView sidtv = (TextView) l2gsm3al1.getChildAt(1);
                                LinearLayout l2gsm3al2 = (LinearLayout) l2gsm3a.getChildAt(1);
                                TextView nidtv = (TextView) l2gsm3al2.getChildAt(1);
                                LinearLayout l2gsm3al3 = (LinearLayout) l2gsm3a.getChildAt(2);
                                TextView bsidtv = (TextView) l2gsm3al3.getChildAt(1);

                                LinearLayout l2gsm3b = (LinearLayout) lCurrentCell.getChildAt(1);
                                LinearLayout l2gsm3bl3 = (LinearLayout) l2gsm3b.getChildAt(0);
                                TextView tdbm1 = (TextView) l2gsm3bl3.getChildAt(1);

                                LinearLayout l2gsm3bis = (LinearLayout) lCurrentCell.getChildAt(2);
                                LinearLayout l2gsm3bisl3 = (LinearLayout) l2gsm3bis.getChildAt(0);
                                TextView tdbmis = (TextView) l2gsm3bisl3.getChildAt(1);

                                if (cdmaSystemId != -1 && cdmaSystemId != 0 && cdmaSystemId != Integer.MAX_VALUE) {
                                    sidtv.setText(String.valueOf(cdmaSystemId));
                                } else {
                                    sidtv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (cdmaNetworkId != -1 && cdmaNetworkId != 0 && cdmaNetworkId != Integer.MAX_VALUE) {
                                    nidtv.setText(String.valueOf(cdmaNetworkId));
                                } else {
                                    nidtv.setText(getApplicationContext().getString(R.string.na));
                                }

                                if (baseStationId != -1 && baseStationId != 0 && baseStationId != Integer.MAX_VALUE) {
                                    bsidtv.setText(String.valueOf(baseStationId));
                                } else {
                                    bsidtv.setText(getApplicationContext().getString(R.string.na));
                                }

                                // For example, -25 dBm is at least -30, so the bar is full at 90;
                                // -25 is not below -40, so no step matches and the drawable stays
                                // as it was.
                                if (cdmaEvdoDbm <= -120) {
                                    pb1gsm.setMax(90);
                                    pb1gsm.setProgress(0);
                                    tdbm1.setText(getApplicationContext().getResources().getString(R.string.na));
                                } else if (cdmaEvdoDbm >= -30) {
                                    pb1gsm.setMax(90);
                                    pb1gsm.setProgress(90);
                                    tdbm1.setText(cdmaEvdoDbm + getApplicationContext().getResources().getString(R.string.dbm));
                                } else {
                                    pb1gsm.setMax(90);
                                    pb1gsm.setProgress(120 + cdmaEvdoDbm);
                                    tdbm1.setText(cdmaEvdoDbm + getApplicationContext().getResources().getString(R.string.dbm));
                                }

                                // For example, Ec/Io -20 is at least -30, so the bar is full at
                                // 130 and no Ec/Io step matches.
                                if (cdmaEvdoEcio <= -160) {
                                    tdbmis.setText(getApplicationContext().getResources().getString(R.string.na));
                                    pb1gsmis.setMax(130);
                                    pb1gsmis.setProgress(0);
                                } else if (cdmaEvdoEcio >= -30) {
                                    pb1gsmis.setMax(130);
                                    pb1gsmis.setProgress(130);
                                    tdbmis.setText(cdmaEvdoEcio + getApplicationContext().getResources().getString(R.string.dbm) + getApplicationContext().getResources().getString(R.string.tentimes));
                                } else {
                                    pb1gsmis.setMax(130);
                                    pb1gsmis.setProgress(160 + cdmaEvdoEcio);
                                    tdbmis.setText(cdmaEvdoEcio + getApplicationContext().getResources().getString(R.string.dbm) + getApplicationContext().getResources().getString(R.string.tentimes));
                                }

                                if (cdmaEvdoDbm < CDMA_VERYLOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                                } else if (cdmaEvdoDbm < CDMA_LOW_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                                } else if (cdmaEvdoDbm < CDMA_LOWMEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                                } else if (cdmaEvdoDbm < CDMA_MEDIUM_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                                } else if (cdmaEvdoDbm < CDMA_MEDIUMHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                                } else if (cdmaEvdoDbm < CDMA_HIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                                } else if (cdmaEvdoDbm < CDMA_VERYHIGH_DBM) {
                                    pb1gsm.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                                }

                                if (cdmaEvdoEcio < CDMA_VERYLOW_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                                } else if (cdmaEvdoEcio < CDMA_LOW_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                                } else if (cdmaEvdoEcio < CDMA_LOWMEDIUM_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                                } else if (cdmaEvdoEcio < CDMA_MEDIUM_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                                } else if (cdmaEvdoEcio < CDMA_MEDIUMHIGH_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                                } else if (cdmaEvdoEcio < CDMA_HIGH_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                                } else if (cdmaEvdoEcio < CDMA_VERYHIGH_DBMQ) {
                                    pb1gsmis.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                                }
                            }
                        }
                    }

                    // Built whenever the tab1 fragment exists, visible or not, so setTab1Info
                    // receives the latest values even when the view redraw above was skipped.
                    // Type-specific keys are added only for phone types 0 and 1.
                    Bundle b = new Bundle();
                    b.putString("imei", imei);
                    b.putString("carrier_name", carrierName);
                    b.putString("network_oper", networkoper);
                    b.putString("mcc", mcc);
                    b.putString("mnc", mnc);
                    b.putInt("network_type", networkType);
                    b.putString("network_c_iso", networkciso);
                    b.putInt("sim_stateu", simState);
                    b.putString("sim_statesu", simStateS);
                    b.putString("sim_countryu", simCountry);
                    b.putString("sim_mccu", simMcc);
                    b.putString("sim_mncu", simMnc);
                    b.putString("sim_opernameu", simOperatorName);
                    b.putString("sim_serialu", simSerial);
                    b.putString("sim_imsiu", simIMSI);
                    b.putInt("phone_type", phoneType);
                    b.putInt("asu", asu);

                    if (phoneType == 0) {
                        b.putInt("cell_id", cellId);
                        b.putInt("lac", lac);
                        b.putInt("cell_psc", psc);
                        b.putInt("rsrq", rsrq);
                    } else if (phoneType == 1) {
                        b.putInt("basestation_id", baseStationId);
                        b.putInt("basestation_lat", baseStationLatitude);
                        b.putInt("basestation_lon", baseStationLongitude);
                        b.putInt("cdmanetwork_id", cdmaNetworkId);
                        b.putInt("cdmasystem_id", cdmaSystemId);
                        b.putInt("rsrq", rsrq);
                        b.putInt("cdmaevdodbm", cdmaEvdoDbm);
                        b.putInt("cdmaevdoecio", cdmaEvdoEcio);
                    }
                    ((Tab1Fragment) currFrag).setTab1Info(b);
                }
            }
        };

        // Wi-Fi receiver. It stores all Wi-Fi and DHCP extras, redraws the Wi-Fi tab when visible,
        // always hands a Bundle to an existing Wi-Fi tab fragment, and either redraws or forwards
        // the DHCP details.
        brWifi = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                // Defaults mark missing data: RSSI -100, link speed -1, network ID, frequency and
                // channel 0; each has its own N/A test below.
                wifiRssi = intent.getIntExtra("wifi_rssi", -100);
                wifiBSSID = intent.getStringExtra("wifi_bssid");
                wifiHiddenSSID = intent.getBooleanExtra("wifi_hiddenssid", false);
                wifiLinkSpeed = intent.getIntExtra("wifi_linkspeed", -1);
                wifiIPAddressString = intent.getStringExtra("wifi_ipaddress");
                wifiMACAddress = intent.getStringExtra("wifi_macaddress");
                wifiSSID = intent.getStringExtra("wifi_ssid");
                wifiNetworkId = intent.getIntExtra("wifi_networkid", 0);
                wifiFrequency = intent.getIntExtra("wifi_frequency", 0);
                wifiChannel = intent.getIntExtra("wifi_channel", 0);

                // Connection state only picks the Connected or Disconnected label; the other
                // fields are shown whatever it is.
                isConnectedWifi = intent.getBooleanExtra("wifi_connected", false);

                // DHCP strings are replaced with whatever the intent carries, including null when
                // an extra is absent.
                dns1DHCP = intent.getStringExtra("dhcp_dns1");
                dns2DHCP = intent.getStringExtra("dhcp_dns2");
                ipAddressDHCP = intent.getStringExtra("dhcp_ipaddress");
                gatewayDHCP = intent.getStringExtra("dhcp_gateway");
                leaseDurationDHCP = intent.getStringExtra("dhcp_leaseduration");
                netmaskDHCP = intent.getStringExtra("dhcp_netmask");
                serverAddressDHCP = intent.getStringExtra("dhcp_serveraddress");

                // Two fragments may take these values: the Wi-Fi tab, and a DHCP details fragment
                // that is handled separately below.
                Fragment currFrag = getSupportFragmentManager().findFragmentByTag("tab2");
                Fragment currFrag2 = getSupportFragmentManager().findFragmentByTag("wifidhcpdetails");
                if (currFrag != null) {
                    if (currFrag.isVisible()) {
                        // These views are found from the activity root, so they must belong to the
                        // visible Wi-Fi tab.
                        TextView statustv = (TextView) findViewById(R.id.status);
                        if (isConnectedWifi) {
                            statustv.setText(getString(R.string.connected));
                        } else {
                            statustv.setText(getString(R.string.disconnected));
                        }

                        TextView bssiditv = (TextView) findViewById(R.id.bssid);
                        // A null or empty BSSID shows N/A.
                        if (wifiBSSID == null || wifiBSSID.equals("")) {
                            bssiditv.setText(getApplicationContext().getString(R.string.na));
                        } else {
                            bssiditv.setText(wifiBSSID);
                        }

                        TextView hiddenssiddtv = (TextView) findViewById(R.id.hiddenssid);
                        if (wifiHiddenSSID) {
                            hiddenssiddtv.setText(getString(R.string.yes));
                        } else {
                            hiddenssiddtv.setText(getString(R.string.no));
                        }

                        TextView ssiddtv = (TextView) findViewById(R.id.ssid);
                        // Null, empty or the literal "<unknown ssid>" all show N/A rather than
                        // being printed.
                        if (wifiSSID == null || wifiSSID.equals("") || wifiSSID.equals("<unknown ssid>")) {
                            ssiddtv.setText(getApplicationContext().getString(R.string.na));
                        } else {
                            ssiddtv.setText(wifiSSID);
                        }

                        TextView frequencytv = (TextView) findViewById(R.id.frequency);
                        // A frequency of 0 shows N/A; otherwise it is shown with an MHz suffix,
                        // for example 2412 as "2412 MHz".
                        if (wifiFrequency == 0) {
                            frequencytv.setText(getApplicationContext().getString(R.string.na));
                        } else {
                            frequencytv.setText(String.valueOf(wifiFrequency) + " " + "MHz");
                        }

                        TextView channeltv = (TextView) findViewById(R.id.channel);
                        // Channel 0 shows N/A.
                        if (wifiChannel == 0) {
                            channeltv.setText(getApplicationContext().getString(R.string.na));
                        } else {
                            channeltv.setText(String.valueOf(wifiChannel));
                        }

                        TextView linkspeedtv = (TextView) findViewById(R.id.linkspeed);
                        // Link speed -1 shows N/A; otherwise it is shown with a Mbps suffix.
                        if (wifiLinkSpeed == -1) {
                            linkspeedtv.setText(getApplicationContext().getString(R.string.na));
                        } else {
                            linkspeedtv.setText(String.valueOf(wifiLinkSpeed) + " " + "Mbps");
                        }

                        TextView networkidtv = (TextView) findViewById(R.id.networkid);
                        // Only -1 shows N/A here; the intent default of 0 is displayed as 0.
                        if (wifiNetworkId == -1) {
                            networkidtv.setText(getApplicationContext().getString(R.string.na));
                        } else {
                            networkidtv.setText(String.valueOf(wifiNetworkId));
                        }

                        TextView iptv = (TextView) findViewById(R.id.ip);
                        if (wifiIPAddressString == null || wifiIPAddressString.equals("0.0.0.0") || wifiIPAddressString.equals("")) {
                            iptv.setText(getApplicationContext().getString(R.string.na));
                        } else {
                            iptv.setText(wifiIPAddressString);
                        }

                        TextView mactv = (TextView) findViewById(R.id.mac);
                        // Null, empty or "02:00:00:00:00:00" all show N/A instead of an address.
                        if (wifiMACAddress == null) {
                            mactv.setText(getApplicationContext().getString(R.string.na));
                        } else if (wifiMACAddress != null && (wifiMACAddress.equals("") || wifiMACAddress.equals("02:00:00:00:00:00"))) {
                            mactv.setText(getApplicationContext().getString(R.string.na));
                        } else {
                            mactv.setText(wifiMACAddress);
                        }

                        TextView wifirssitv = (TextView) findViewById(R.id.wifirssi);
                        // RSSI of -100 or lower, including the default, shows N/A.
                        if (wifiRssi <= -100) {
                            wifirssitv.setText(getApplicationContext().getString(R.string.na));
                        } else {
                            wifirssitv.setText(String.valueOf(wifiRssi) + " " + "dBm");
                        }

                        ProgressBar wifiProgressBar = (ProgressBar) findViewById(R.id.wifiprogressBar);

                        // The bar value is clamped to -100 to -10 and drawn as 100 + dbm on a
                        // 90-step bar. For example, -67 gives progress 33, -5 is capped to -10 for
                        // a full bar, and -120 stays at -100 for an empty one.
                        int dbm1 = -100;
                        if (wifiRssi > -100) {
                            if (wifiRssi < -10) {
                                dbm1 = wifiRssi;
                            } else {
                                dbm1 = -10;
                            }
                        }
                        wifiProgressBar.setMax(90);
                        wifiProgressBar.setProgress(100 + dbm1);

                        // Wi-Fi ladder; for example, -85 is below -80 but not below -90, so the
                        // bar becomes progressbarlow.
                        if (dbm1 < WIFI_VERYLOW_DBM) {
                            wifiProgressBar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                        } else if (dbm1 < WIFI_LOW_DBM) {
                            wifiProgressBar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
                        } else if (dbm1 < WIFI_LOWMEDIUM_DBM) {
                            wifiProgressBar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
                        } else if (dbm1 < WIFI_MEDIUM_DBM) {
                            wifiProgressBar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
                        } else if (dbm1 < WIFI_MEDIUMHIGH_DBM) {
                            wifiProgressBar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
                        } else if (dbm1 < WIFI_HIGH_DBM) {
                            wifiProgressBar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
                        } else {
                            wifiProgressBar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
                        }
                    }

                    // Sent whenever the Wi-Fi tab exists, visible or not, with every Wi-Fi and
                    // DHCP value, so setTab2Info always receives the latest data.
                    Bundle b = new Bundle();
                    b.putInt("wifi_rssi", wifiRssi);
                    b.putString("wifi_bssid", wifiBSSID);
                    b.putBoolean("wifi_hiddenssid", wifiHiddenSSID);
                    b.putInt("wifi_linkspeed", wifiLinkSpeed);
                    b.putString("wifi_ipaddress", wifiIPAddressString);
                    b.putString("wifi_macaddress", wifiMACAddress);
                    b.putString("wifi_ssid", wifiSSID);
                    b.putInt("wifi_networkid", wifiNetworkId);

                    b.putInt("wifi_frequency", wifiFrequency);
                    b.putInt("wifi_channel", wifiChannel);

                    b.putBoolean("wifi_connected", isConnectedWifi);

                    b.putString("dhcp_dns1", dns1DHCP);
                    b.putString("dhcp_dns2", dns2DHCP);
                    b.putString("dhcp_ipaddress", ipAddressDHCP);
                    b.putString("dhcp_gateway", gatewayDHCP);
                    b.putString("dhcp_leaseduration", leaseDurationDHCP);
                    b.putString("dhcp_netmask", netmaskDHCP);
                    b.putString("dhcp_serveraddress", serverAddressDHCP);

                    ((Tab2Fragment) currFrag).setTab2Info(b);
                }

                if (currFrag2 != null && currFrag2.isVisible()) { //if dhcpdetails is open
                    TextView dns1tv = (TextView) findViewById(R.id.dns1dhcp);
                    if (dns1DHCP != null && (dns1DHCP.equals("0.0.0.0") || dns1DHCP.equals(""))) {
                        dns1tv.setText(getApplicationContext().getString(R.string.na));
                    } else {
                        dns1tv.setText(dns1DHCP);
                    }

                    TextView dns2tv = (TextView) findViewById(R.id.dns2dhcp);
                    if (dns2DHCP != null && (dns2DHCP.equals("0.0.0.0") || dns2DHCP.equals(""))) {
                        dns2tv.setText(getApplicationContext().getString(R.string.na));
                    } else {
                        dns2tv.setText(dns2DHCP);
                    }

                    TextView ipaddresstv = (TextView) findViewById(R.id.ipaddressdhcp);
                    if (ipAddressDHCP != null && (ipAddressDHCP.equals("0.0.0.0") || ipAddressDHCP.equals(""))) {
                        ipaddresstv.setText(getApplicationContext().getString(R.string.na));
                    } else {
                        ipaddresstv.setText(ipAddressDHCP);
                    }

                    TextView gatewaytv = (TextView) findViewById(R.id.gatewaydhcp);
                    if (gatewayDHCP != null && (gatewayDHCP.equals("0.0.0.0") || gatewayDHCP.equals(""))) {
                        gatewaytv.setText(getApplicationContext().getString(R.string.na));
                    } else {
                        gatewaytv.setText(gatewayDHCP);
                    }

                    TextView leasedurationtv = (TextView) findViewById(R.id.leasedurationdhcp);
                    // A lease is shown as N/A when it is empty or equals "0" followed by the
                    // localized seconds text, the zero-duration form.
                    if (leaseDurationDHCP != null && (leaseDurationDHCP.equals(String.valueOf(0) + getApplicationContext().getString(R.string.seconds)) || leaseDurationDHCP.equals(""))) {
                        leasedurationtv.setText(getApplicationContext().getString(R.string.na));
                    } else {
                        leasedurationtv.setText(leaseDurationDHCP);
                    }

                    TextView netmasktv = (TextView) findViewById(R.id.netmaskdhcp);
                    if (netmaskDHCP != null && (netmaskDHCP.equals("0.0.0.0") || netmaskDHCP.equals(""))) {
                        netmasktv.setText(getApplicationContext().getString(R.string.na));
                    } else {
                        netmasktv.setText(netmaskDHCP);
                    }

                    TextView serveraddresstv = (TextView) findViewById(R.id.serveraddressdhcp);
                    if (serverAddressDHCP != null && (serverAddressDHCP.equals("0.0.0.0") || serverAddressDHCP.equals(""))) {
                        serveraddresstv.setText(getApplicationContext().getString(R.string.na));
                    } else {
                        serveraddresstv.setText(serverAddressDHCP);
                    }
                } else if (currFrag2 != null) {
                    // If the DHCP fragment exists but is hidden, it gets the values in a Bundle
                    // through setDHCPInfo instead of a view redraw.
                    Bundle b = new Bundle();
                    b.putString("dhcp_dns1", dns1DHCP);
                    b.putString("dhcp_dns2", dns2DHCP);
                    b.putString("dhcp_ipaddress", ipAddressDHCP);
                    b.putString("dhcp_gateway", gatewayDHCP);
                    b.putString("dhcp_leaseduration", leaseDurationDHCP);
                    b.putString("dhcp_netmask", netmaskDHCP);
                    b.putString("dhcp_serveraddress", serverAddressDHCP);

                    ((DHCPDetails) currFrag2).setDHCPInfo(b);
                }
            }
        };

        // Graph receiver. It replaces the history arrays with the service's latest ones and pushes
        // them to whichever graph fragments exist, visible or not.
        brSignalGraphUpdateResponse = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Cell dBm values, network types and timestamps arrive as parallel arrays; the
                // same timestamps are reused for the Wi-Fi graph below.
                valuesDD = intent.getIntArrayExtra("cell_dbm");
                nettypeDD = intent.getShortArrayExtra("cell_nettype");
                timesDD = intent.getStringArrayExtra("times");

                // An empty array is replaced with one -140 point so the graph always has something
                // to plot; network types fall back to a single 0 the same way.
                if (valuesDD.length == 0) {
                    valuesDD = new int[]{-140};
                }
                if (nettypeDD.length == 0) {
                    nettypeDD = new short[]{0};
                }
                // The cell graph is updated only if the fragment tagged "signalgraph" exists.
                Fragment frg = getSupportFragmentManager().findFragmentByTag("signalgraph");

                if (frg != null) {
                    ((SignalGraph) frg).updateGraph(valuesDD, timesDD, nettypeDD);
                }

                // Wi-Fi history falls back to a single -100 point when empty.
                valuesDD2 = intent.getIntArrayExtra("wifi_dbm");
                if (valuesDD2.length == 0) {
                    valuesDD2 = new int[]{-100};
                }
                // The Wi-Fi graph is updated only if the fragment tagged "wifisignalgraph" exists,
                // and it shares timesDD with the cell graph.
                Fragment frg2 = getSupportFragmentManager().findFragmentByTag("wifisignalgraph");

                if (frg2 != null) {
                    ((WifiSignalGraph) frg2).updateGraph(valuesDD2, timesDD);
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each registration here is undone in onPause, which keeps broadcasts from reaching the
        // activity while it is not in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                br, new IntentFilter(BackgroundService.ACTION_SIGNAL_BROADCAST)
        );

        LocalBroadcastManager.getInstance(this).registerReceiver(
                brWifi, new IntentFilter(BackgroundService.ACTION_WIFI_BROADCAST)
        );

        LocalBroadcastManager.getInstance(this).registerReceiver(
                brLoc, new IntentFilter(BackgroundService.ACTION_LOC_BROADCAST)
        );

        LocalBroadcastManager.getInstance(this).registerReceiver(
                brSignalGraphUpdateResponse, new IntentFilter(BackgroundService.ACTION_SIGNAL_GRAPH_UPDATE_BROADCAST_RESPONSE)
        );

        LocalBroadcastManager.getInstance(this).registerReceiver(
                nbss, new IntentFilter(BackgroundService.ACTION_STOPSERVICENOT)
        );

        // Shows the service as off only when it is not running and afterOnCreate is false. If the
        // service is stopped and afterOnCreate is true, the icon still shows on and serviceR
        // becomes true.
        if(!isMyServiceRunning() && afterOnCreate == false) {
            if(titlemenu != null) titlemenu.findItem(R.id.action_service).setIcon(R.drawable.serviceboff);
            serviceR = false;
        } else {
            if(titlemenu != null) titlemenu.findItem(R.id.action_service).setIcon(R.drawable.servicebon);
            serviceR = true;
        }

        // Re-read on every resume so the menu title reflects changes made in PrefActivity. Only
        // the title changes here; the window flag is not touched.
        keepScreenOn = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("keepscreenlock",false);
        if(keepScreenOn==true) {
            if(titlemenu != null) titlemenu.findItem(R.id.action_keepscreenon).setTitle(R.string.keepscreenon);
        } else {
            if(titlemenu != null) titlemenu.findItem(R.id.action_keepscreenon).setTitle(R.string.keepscreenoff);
        }

        // Runs only when resuming after onPause. It registers the permissions listener, then
        // broadcasts ACTION_UPDATEAGAIN_BROADCAST so the service sends fresh readings to the
        // receivers just registered.
        if(paused) {
            paused = false;

            LocalBroadcastManager.getInstance(this).registerReceiver(
                    startPermissionsCheckListener, new IntentFilter(START_PERMISSIONS_CHECK)
            );

            Intent intentnow = new Intent(BackgroundService.ACTION_UPDATEAGAIN_BROADCAST);

            LocalBroadcastManager.getInstance(this).sendBroadcast(intentnow);

        }

        // Cleared on every resume, so the override in the check above applies only once.
        afterOnCreate = false;

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unregisters every receiver registered in onResume, so the next onResume does not
        // register a receiver twice.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(brLoc);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(br);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(brWifi);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(brSignalGraphUpdateResponse);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(nbss);

        // The listener may never have been set, so a null check guards the unregister call.
        if(startPermissionsCheckListener != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(startPermissionsCheckListener);
        }

        paused = true;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys written here are the names that restore code has to use to read the values
        // back.
        outState.putIntArray("valuesDD",valuesDD);
        outState.putStringArray("timesDD",timesDD);
        outState.putShortArray("nettypeDD",nettypeDD);
        outState.putIntArray("valuesDD2",valuesDD2);

        outState.putString("imei",imei);

        outState.putString("carrier_name",carrierName);
        outState.putString("network_oper",networkoper);
        outState.putString("mcc",mcc);
        outState.putString("mnc",mnc);
        outState.putInt("prevnetworktype",prevNetworkType);
        outState.putInt("network_type",networkType);
        outState.putString("network_c_iso",networkciso);

        outState.putInt("sim_stateu",simState);
        outState.putString("sim_statesu",simStateS);
        outState.putString("sim_countryu",simCountry);
        outState.putString("sim_mccu",simMcc);
        outState.putString("sim_mncu",simMnc);
        outState.putString("sim_opernameu",simOperatorName);
        outState.putString("sim_serialu",simSerial);
        outState.putString("sim_imsiu",simIMSI);

        outState.putInt("asu",asu);

        outState.putBoolean("mobile_internet_connected",mobileData);
        outState.putBoolean("cell_roaming",roaming);

        outState.putInt("prevphonetype",prevPhoneType);
        outState.putInt("phone_type",phoneType);
        // Only the data for the current phoneType is stored. phoneType 0 saves the cell, LAC, PSC
        // and neighbor list; phoneType 1 saves the base-station and EVDO values.
        if(phoneType == 0) {
            outState.putInt("cell_id",cellId);
            outState.putInt("lac",lac);
            outState.putInt("cell_psc",psc);
            outState.putInt("rsrq",rsrq);

            outState.putParcelableArrayList("neighbor_cells", ncplist);

        }
        else if(phoneType == 1) {
            outState.putInt("basestation_id",baseStationId);
            outState.putInt("basestation_lat",baseStationLatitude);
            outState.putInt("basestation_lon",baseStationLongitude);
            outState.putInt("cdmanetwork_id",cdmaNetworkId);
            outState.putInt("cdmasystem_id",cdmaSystemId);

            outState.putInt("rsrq",rsrq);

            outState.putInt("cdmaevdodbm",cdmaEvdoDbm);
            outState.putInt("cdmaevdoecio",cdmaEvdoEcio);

        }

        outState.putInt("wifi_rssi",wifiRssi);
        outState.putString("wifi_bssid",wifiBSSID);
        outState.putBoolean("wifi_hiddenssid",wifiHiddenSSID);
        outState.putInt("wifi_linkspeed",wifiLinkSpeed);
        outState.putString("wifi_ipaddress",wifiIPAddressString);
        outState.putString("wifi_macaddress",wifiMACAddress);
        outState.putString("wifi_ssid",wifiSSID);
        outState.putInt("wifi_networkid",wifiNetworkId);
        outState.putInt("wifi_frequency",wifiFrequency);
        outState.putInt("wifi_channel",wifiChannel);
        outState.putBoolean("wifi_connected",isConnectedWifi);

        outState.putString("dhcp_dns1",dns1DHCP);
        outState.putString("dhcp_dns2",dns2DHCP);
        outState.putString("dhcp_ipaddress",ipAddressDHCP);
        outState.putString("dhcp_gateway",gatewayDHCP);
        outState.putString("dhcp_leaseduration",leaseDurationDHCP);
        outState.putString("dhcp_netmask",netmaskDHCP);
        outState.putString("dhcp_serveraddress",serverAddressDHCP);

        outState.putDouble("loc_lat",lat);
        outState.putDouble("loc_lon",lon);
        outState.putFloat("loc_acc",accuracy);

        // Always written as "empty", whichever fragment is showing.
        outState.putString("choosefragment","empty");

        outState.putBoolean("servicestatus",serviceR);

        outState.putInt("tbheight",tbHeight);
        outState.putInt("pagertabstripheight",pagerTabStripHeight);

        //for tab1fragment
        getCurrentTab();
        // Each check overwrites "tab1currfrag" if its fragment is visible. When none is visible
        // the key is not written at all; if several are visible, the last match wins.
        Fragment frag = null;
        frag = getSupportFragmentManager().findFragmentByTag("signalgraph");
        if(frag !=null && frag.isVisible()) {
            outState.putString("tab1currfrag","signalgraph");
        }

        frag = getSupportFragmentManager().findFragmentByTag("simdetails");
        if(frag !=null && frag.isVisible()) {
            outState.putString("tab1currfrag","simdetails");
        }

        frag = getSupportFragmentManager().findFragmentByTag("neighborcells");
        if(frag !=null && frag.isVisible()) {
            outState.putString("tab1currfrag","neighborcells");
        }


        //for tab2fragment
        frag = getSupportFragmentManager().findFragmentByTag("wifisignalgraph");
        // Same scheme for tab 2 under "tab2currfrag", covering the Wi-Fi graph and DHCP fragments.
        if(frag !=null && frag.isVisible()) {
            outState.putString("tab2currfrag","wifisignalgraph");
        }

        frag = getSupportFragmentManager().findFragmentByTag("wifidhcpdetails");
        if(frag !=null && frag.isVisible()) {
            outState.putString("tab2currfrag","wifidhcpdetails");
        }


        // The superclass is called after all custom keys are added, so they go into the same
        // Bundle the framework saves.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Only when the "closeserviceonexit" preference is true does leaving the activity stop the
        // service, using an intent with ACTION_STOP.
        if(!isChangingConfigurations() && prefs.getBoolean("closeserviceonexit",false) == true) {
            Intent intent = new Intent(MainActivity.this, BackgroundService.class);
            intent.setAction(BackgroundService.ACTION_STOP);
            stopService(intent);
            serviceR = false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Keeps the menu so onResume can update icons and titles later.
        titlemenu = menu;
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The icon is set from the live running state, not from serviceR, so it can correct a
        // stale serviceR display each time the menu is prepared.
        MenuItem item = menu.findItem(R.id.action_service);

        if(isMyServiceRunning() == true) {
            item.setIcon(R.drawable.servicebon);
        } else {
            item.setIcon(R.drawable.serviceboff);
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        item = menu.findItem(R.id.action_keepscreenon);
        keepScreenOn = prefs.getBoolean("keepscreenlock",false);
        if(keepScreenOn==true) {
            item.setTitle(R.string.keepscreenon);
        } else {
            item.setTitle(R.string.keepscreenoff);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {

            Intent intent2 = new Intent(MainActivity.this,PrefActivity.class);
            // Settings, help and about each start with a distinct request code and return true,
            // skipping the superclass handler.
            startActivityForResult(intent2,1);

            return true;
        }

        if (id == R.id.action_help) {

            Intent intent2 = new Intent(MainActivity.this,Help.class);
            startActivityForResult(intent2,2);

            return true;
        }

        if (id == R.id.action_about) {

            Intent intent2 = new Intent(MainActivity.this,About.class);
            startActivityForResult(intent2,3);

            return true;
        }

        if (id == R.id.action_service) {

            // When the service is marked running, the stop is done through StopServiceTask and the
            // icon changes only when the task finishes.
            if(serviceR == true) {

                (new StopServiceTask(MainActivity.this,item)).execute();

            } else {
                // Starts the service with ACTION_START and updates serviceR and the icon
                // immediately, then broadcasts the update request so the screen fills with data.
                Intent intent = new Intent(MainActivity.this,BackgroundService.class);
                intent.setAction(BackgroundService.ACTION_START);
                startService(intent);
                serviceR = true;
                item.setIcon(R.drawable.servicebon);

                //request update info now
                Intent intentnow = new Intent(BackgroundService.ACTION_UPDATEAGAIN_BROADCAST);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentnow);

            }
        }

        if (id == R.id.action_keepscreenon) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            keepScreenOn = prefs.getBoolean("keepscreenlock",false);
            // Flips the keep-screen-on window flag to the opposite of the stored preference. It
            // saves the new value with commit, which writes synchronously, and updates the menu
            // title to match.
            if(keepScreenOn==true) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                keepScreenOn = false;
                editor.putBoolean("keepscreenlock",keepScreenOn);
                editor.commit();
                item.setTitle(R.string.keepscreenoff);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                keepScreenOn = true;
                editor.putBoolean("keepscreenlock",keepScreenOn);
                editor.commit();
                item.setTitle(R.string.keepscreenon);
            }
        }

        if (id == R.id.action_rateme) {
            // Tries the store app first. If no activity handles that URI, the catch opens the same
            // details page in a browser instead.
            Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }
        }

        // The service, keep-screen-on and rate items also reach the superclass handler; only
        // settings, help and about return early.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // If a detail fragment of the current tab is visible, back replaces it with a new root
        // fragment for that tab and returns. Otherwise the default back behavior runs.
        int currentTab = getCurrentTab();
        Fragment frag = null;
        FragmentTransaction transaction = null;

        switch (currentTab) {
            case 0:
                //if tab1 is on signalgraph/sim/neighborcell then go back to tab1fragment
                frag = getSupportFragmentManager().findFragmentByTag("signalgraph");
                if(frag !=null && frag.isVisible()) {
                    // This transaction is not added to the back stack, so this method handles the
                    // return itself. For example, with "signalgraph" visible on tab 0, root_frame
                    // gets a fresh Tab1Fragment tagged "tab1".
                    transaction = getSupportFragmentManager().beginTransaction();

                    tb1 = new Tab1Fragment();

                    setArgsForFrag(tb1);

                    transaction.replace(R.id.root_frame,tb1,"tab1");
                    transaction.commit();

                    return;
                }

                frag = getSupportFragmentManager().findFragmentByTag("simdetails");
                if(frag !=null && frag.isVisible()) {
                    transaction = getSupportFragmentManager().beginTransaction();

                    tb1 = new Tab1Fragment();

                    setArgsForFrag(tb1);

                    transaction.replace(R.id.root_frame,tb1,"tab1");
                    transaction.commit();

                    return;
                }


                frag = getSupportFragmentManager().findFragmentByTag("neighborcells");
                if(frag !=null && frag.isVisible()) {
                    transaction = getSupportFragmentManager().beginTransaction();

                    tb1 = new Tab1Fragment();

                    setArgsForFrag(tb1);

                    transaction.replace(R.id.root_frame,tb1,"tab1");
                    transaction.commit();

                    return;
                }

                break;
            case 1:
                //if tab2 is on wifisignalgraph/wifidhcpdetails then go back to tab2fragment

                frag = getSupportFragmentManager().findFragmentByTag("wifisignalgraph");
                // On tab 1 the Wi-Fi detail fragments are replaced in root_frame2 with a fresh
                // Tab2Fragment tagged "tab2", using arguments from setArgsForFragWifi.
                if(frag !=null && frag.isVisible()) {
                    transaction = getSupportFragmentManager().beginTransaction();

                    tb2 = new Tab2Fragment();

                    setArgsForFragWifi(tb2);

                    transaction.replace(R.id.root_frame2,tb2,"tab2");
                    transaction.commit();

                    return;
                }

                frag = getSupportFragmentManager().findFragmentByTag("wifidhcpdetails");
                if(frag !=null && frag.isVisible()) {
                    transaction = getSupportFragmentManager().beginTransaction();

                    tb2 = new Tab2Fragment();

                    setArgsForFragWifi(tb2);

                    transaction.replace(R.id.root_frame2,tb2,"tab2");
                    transaction.commit();

                    return;
                }

                break;
            // Tab 2, and any other value, have no detail fragments to unwind, so they go straight
            // to the default back handling.
            case 2:
                break;
            default:
                break;
        }

        super.onBackPressed();
    }

    /**
     * Returns the live array, so callers see later replacements of the field only if they call
     * this method again.
     */
    public int[] getRssiRsrp() {
        return valuesDD;
    }

    public String[] getTimes() {
        return timesDD;
    }

    public short[] getNettypes() {
        return nettypeDD;
    }


    /**
     * Returns the field itself rather than a copy, which is what makes the shared-array behaviour
     * above work.
     */
    public int[] getWifiRssi() {
        return valuesDD2;
    }

    public void setTab1(Tab1Fragment f) {
        tb1 = f;
    }

    public void setTab2(Tab2Fragment f) {
        tb2 = f;
    }


    /**
     * Full width of the default display in pixels, with nothing subtracted.
     */
    public int getScreenWidth(){
        Display dis= this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        dis.getSize(size);
        return size.x;
    }

    /**
     * Pixel height minus the two bar heights, e.g. 1920 - 80 - 30 = 1810. There is no lower bound,
     * so a display shorter than 110 pixels yields a negative result.
     */
    public int getScreenHeight(){
        Display dis= this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        dis.getSize(size);
        return size.y - tbHeight - pagerTabStripHeight;
    }

    public int getGraphTextSize(){
        return graphTextSize;
    }

    /**
     * Scales by the display's horizontal dots-per-inch over the 160 baseline, so the result
     * follows the panel's reported xdpi rather than its density bucket. Example: dpsize 2 with
     * xdpi 320 gives round(2 * 2.0) = 4 pixels.
     */
    public int convertDPToPixels(int dpsize){
        float logicalDensity = getApplicationContext().getResources().getDisplayMetrics().xdpi;
        int px = Math.round(dpsize * (logicalDensity / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    public float getScaleTextX(){
        return scaleTextX;
    }

    public int getStrokeSize(){
        return strokeSize;
    }


    /**
     * Appends one GSM neighbour-cell block to Parentlayout. It contains a CID/LAC row, an RSSI
     * text plus bar row, a network-type line and a divider. rssi is expected in dBm and asu is
     * printed as given; flag true switches the type label from GSM to the unknown string.
     */
    public void addGSM_NC(LinearLayout Parentlayout,int cid,int lac,int asu,int rssi,boolean flag){

        LinearLayout layout = new LinearLayout(getApplicationContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        // Horizontal row with weightSum 2; each column below uses width 0 and weight 1, so CID and
        // LAC each take exactly half the width.
        LinearLayout layoutImp = new LinearLayout(getApplicationContext());
        layoutImp.setWeightSum(2.0f);
        layoutImp.setOrientation(LinearLayout.HORIZONTAL);
        layoutImp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        // Vertical column whose label and value each get height 0 and weight 1, splitting the
        // column's height evenly between them.
        LinearLayout layoutimp0 = new LinearLayout(getApplicationContext());
        layoutimp0.setWeightSum(2.0f);
        layoutimp0.setOrientation(LinearLayout.VERTICAL);
        layoutimp0.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1.0f));

        TextView CIDLabel = new TextView(getApplicationContext());
        CIDLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        CIDLabel.setTextColor(Color.parseColor("#1793FF"));
        CIDLabel.setGravity(Gravity.CENTER);
        CIDLabel.setText(getString(R.string.cid));
        TextView CIDText = new TextView(getApplicationContext());
        CIDText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0,1.0f));
        CIDText.setGravity(Gravity.CENTER);
        // -1, Integer.MAX_VALUE and 0 are all treated as "no value", so a genuine CID of 0 is also
        // shown as not available.
        if(cid==-1 || cid==Integer.MAX_VALUE || cid==0){
            CIDText.setText(getString(R.string.na));
        }
        else{
            CIDText.setText(String.valueOf(cid));
        }
        CIDText.setTextColor(Color.parseColor("#FFFFFF"));
        layoutimp0.addView(CIDLabel);
        layoutimp0.addView(CIDText);

        layoutImp.addView(layoutimp0);

        LinearLayout layoutimp1 = new LinearLayout(getApplicationContext());
        layoutimp1.setWeightSum(2.0f);
        layoutimp1.setOrientation(LinearLayout.VERTICAL);
        layoutimp1.setGravity(Gravity.CENTER);
        layoutimp1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1.0f));

        TextView LACLabel = new TextView(getApplicationContext());
        LACLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        LACLabel.setTextColor(Color.parseColor("#1793FF"));
        LACLabel.setGravity(Gravity.CENTER);
        LACLabel.setText(getString(R.string.lac));
        TextView LACText = new TextView(getApplicationContext());
        LACText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        LACText.setGravity(Gravity.CENTER);
        // Same three sentinels as CID; any of them shows the not-available string instead of the
        // number.
        if(lac==-1 || lac==Integer.MAX_VALUE || lac==0){
            LACText.setText(getString(R.string.na));
        }
        else{
            LACText.setText(String.valueOf(lac));
        }
        LACText.setTextColor(Color.parseColor("#FFFFFF"));
        layoutimp1.addView(LACLabel);
        layoutimp1.addView(LACText);

        layoutImp.addView(layoutimp1);

        layout.addView(layoutImp);

        //SIGNAL STRENGTH

        LinearLayout layoutSigImp = new LinearLayout(getApplicationContext());
        layoutSigImp.setWeightSum(2.0f);
        layoutSigImp.setOrientation(LinearLayout.HORIZONTAL);
        layoutSigImp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout layoutSigimp0 = new LinearLayout(getApplicationContext());
        layoutSigimp0.setWeightSum(2.0f);
        layoutSigimp0.setGravity(Gravity.CENTER);
        layoutSigimp0.setOrientation(LinearLayout.VERTICAL);
        layoutSigimp0.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1.0f));

        TextView RSSILabel = new TextView(getApplicationContext());
        RSSILabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        RSSILabel.setTextColor(Color.parseColor("#1793FF"));
        RSSILabel.setGravity(Gravity.CENTER);
        RSSILabel.setText(getString(R.string.rssi));
        TextView RSSIText = new TextView(getApplicationContext());
        RSSIText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        RSSIText.setGravity(Gravity.CENTER);
        RSSIText.setTextColor(Color.parseColor("#FFFFFF"));
        // validRssi records whether a usable reading exists; progress stays 0 when it does not.
        boolean validRssi=true;
        int progress = 0;

        // A sentinel reading shows only the not-available text, and the ASU value is then not
        // displayed at all.
        if(rssi==-1 || rssi==Integer.MAX_VALUE || rssi==0){
            RSSIText.setText(getString(R.string.na));
            validRssi=false;
        }
        else{
            // Clamps the reading into [-113, -51] before anything else uses it. Example: -40
            // becomes -51 and -120 becomes -113, so both the text and the bar show the clamped
            // value, not the raw one.
            if(rssi > -51){
                rssi = -51;
            }

            if(rssi < -113){
                rssi = -113;
            }

            // Maps the clamped window onto 0..62: -113 gives 0, -51 gives 62, -85 gives 28.
            progress = 113+rssi;

            RSSIText.setText(String.valueOf(rssi) + getString(R.string.dbm)+" ( " + getString(R.string.asu) + String.valueOf(asu) + " )");
        }

        layoutSigimp0.addView(RSSILabel);
        layoutSigimp0.addView(RSSIText);

        layoutSigImp.addView(layoutSigimp0);

        LinearLayout layoutSigimp1 = new LinearLayout(getApplicationContext());
        layoutSigimp1.setOrientation(LinearLayout.VERTICAL);
        layoutSigimp1.setWeightSum(1.0f);
        layoutSigimp1.setGravity(Gravity.CENTER);
        layoutSigimp1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1.0f));

        // The horizontal style attribute is what gives a determinate bar; the default ProgressBar
        // style would draw a spinner and ignore the progress value.
        ProgressBar progressbar = new ProgressBar(getApplicationContext(),null,android.R.attr.progressBarStyleHorizontal);
        // Weight 0.7 inside a parent with weightSum 1.0 gives the bar 70% of the column height,
        // leaving the rest empty so the bar sits as a thinner strip.
        LinearLayout.LayoutParams progreessbarparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0,0.7f);
        progreessbarparams.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
        progressbar.setIndeterminate(false);
        progressbar.setLayoutParams(progreessbarparams);

        // Invalid readings get an empty bar with the lowest-band drawable.
        if(!validRssi){
            progressbar.setProgress(0);
            progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
        }
        else{
            progressbar.setProgress(progress);

            // Picks the drawable from the clamped value by the first band it falls under. Example:
            // -85 is not below -110 or -90 but is below -75, so it gets progressbarlowm. Because
            // clamping caps rssi at -51, the last test (below -50) always matches, so a drawable
            // is always assigned.
            if(rssi<GSM_VERYLOW_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
            }
            else if(rssi<GSM_LOW_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
            }
            else if(rssi<GSM_LOWMEDIUM_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
            }
            else if(rssi<GSM_MEDIUM_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
            }
            else if(rssi<GSM_MEDIUMHIGH_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
            }
            else if(rssi<GSM_HIGH_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
            }
            else if(rssi<GSM_VERYHIGH_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
            }
        }

        // The max is applied after setProgress; progress never exceeds 62, which is within the
        // bar's default maximum, so the earlier value is not cut down before this line.
        progressbar.setMax(62);
        layoutSigimp1.addView(progressbar);

        layoutSigImp.addView(layoutSigimp1);

        layout.addView(layoutSigImp);

        //NETWORK TYPE
        TextView netTypeText = new TextView(getApplicationContext());
        netTypeText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        netTypeText.setTextColor(Color.parseColor("#1793FF"));
        netTypeText.setGravity(Gravity.CENTER);
        SpannableStringBuilder builder;
        // flag false labels the row GSM; true shows the unknown string instead.
        if(!flag) {
            builder = new SpannableStringBuilder(getString(R.string.nettype) + "GSM");
        }
        else{
            builder = new SpannableStringBuilder(getString(R.string.nettype) + getString(R.string.unknown));
        }
        ForegroundColorSpan Fspan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        // Bold covers the label from index 0 up to one before its length. White colouring starts
        // exactly at the label's end and runs to the end of the builder, so only the appended type
        // name turns white while the label keeps the blue text colour.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, getString(R.string.nettype).length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(Fspan, getString(R.string.nettype).length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        netTypeText.setText(builder);

        layout.addView(netTypeText);

        //Divider

        View divider = new View(getApplicationContext());
        // One-dp-high white line with 6 dp side margins and 1 dp above and below, all converted
        // through convertDPToPixels so it follows the same xdpi scaling as the bar margins.
        LinearLayout.LayoutParams divParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,convertDPToPixels(1));
        divParam.setMargins(convertDPToPixels(6),convertDPToPixels(1),convertDPToPixels(6),convertDPToPixels(1));
        divider.setLayoutParams(divParam);
        divider.setBackgroundColor(Color.parseColor("#ffffff"));

        // The divider is added last, so it ends up at the bottom of the block just before the
        // block goes into the parent.
        layout.addView(divider);

        //Add Layout to Parent
        Parentlayout.addView(layout);
    }

    /**
     * Appends one WCDMA neighbour-cell block to Parentlayout. It has the same structure as
     * addGSM_NC, but the identifier row holds only a PSC column and the type line always reads
     * WCDMA. rssi is clamped and banded the same way, using the UMTS thresholds.
     */
    public void addWCDMA_NC(LinearLayout Parentlayout,int asu,int rssi,int psc){

        LinearLayout layout = new LinearLayout(getApplicationContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        // Vertical here rather than horizontal, since it holds a single stacked label/value pair
        // instead of two side-by-side columns.
        LinearLayout layoutImp = new LinearLayout(getApplicationContext());
        layoutImp.setWeightSum(2.0f);
        layoutImp.setOrientation(LinearLayout.VERTICAL);
        layoutImp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));


        TextView PSCLabel = new TextView(getApplicationContext());
        PSCLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        PSCLabel.setTextColor(Color.parseColor("#1793FF"));
        PSCLabel.setGravity(Gravity.CENTER);
        PSCLabel.setText(getString(R.string.psc));
        TextView PSCText = new TextView(getApplicationContext());
        PSCText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0,1.0f));
        PSCText.setGravity(Gravity.CENTER);
        // Same three sentinels as the GSM identifiers; a PSC of 0 is therefore also shown as not
        // available.
        if(psc==-1 || psc==Integer.MAX_VALUE || psc==0){
            PSCText.setText(getString(R.string.na));
        }
        else{
            PSCText.setText(String.valueOf(psc));
        }
        PSCText.setTextColor(Color.parseColor("#FFFFFF"));
        layoutImp.addView(PSCLabel);
        layoutImp.addView(PSCText);

        layout.addView(layoutImp);

        //SIGNAL STRENGTH

        LinearLayout layoutSigImp = new LinearLayout(getApplicationContext());
        layoutSigImp.setWeightSum(2.0f);
        layoutSigImp.setOrientation(LinearLayout.HORIZONTAL);
        layoutSigImp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout layoutSigimp0 = new LinearLayout(getApplicationContext());
        layoutSigimp0.setWeightSum(2.0f);
        layoutSigimp0.setGravity(Gravity.CENTER);
        layoutSigimp0.setOrientation(LinearLayout.VERTICAL);
        layoutSigimp0.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1.0f));

        TextView RSSILabel = new TextView(getApplicationContext());
        RSSILabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        RSSILabel.setTextColor(Color.parseColor("#1793FF"));
        RSSILabel.setGravity(Gravity.CENTER);
        RSSILabel.setText(getString(R.string.rssi));
        TextView RSSIText = new TextView(getApplicationContext());
        RSSIText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        RSSIText.setGravity(Gravity.CENTER);
        RSSIText.setTextColor(Color.parseColor("#FFFFFF"));
        // Unlike the flag parameter of addGSM_NC, this local flag means "reading is valid" and is
        // cleared on a sentinel RSSI.
        boolean flag=true;
        int progress = 0;

        if(rssi==-1 || rssi==Integer.MAX_VALUE || rssi==0){
            RSSIText.setText(getString(R.string.na));
            flag=false;
        }
        else{
            // Same [-113, -51] clamp as the GSM row, so the bar scale and text match between the
            // two kinds of block.
            if(rssi > -51){
                rssi = -51;
            }

            if(rssi < -113){
                rssi = -113;
            }

            // Example: a clamped -70 gives progress 43 out of the max of 62 set below.
            progress = 113+rssi;

            RSSIText.setText(String.valueOf(rssi) + getString(R.string.dbm)+" ( " + getString(R.string.asu) + String.valueOf(asu) + " )");
        }

        layoutSigimp0.addView(RSSILabel);
        layoutSigimp0.addView(RSSIText);

        layoutSigImp.addView(layoutSigimp0);

        LinearLayout layoutSigimp1 = new LinearLayout(getApplicationContext());
        layoutSigimp1.setOrientation(LinearLayout.VERTICAL);
        layoutSigimp1.setWeightSum(1.0f);
        layoutSigimp1.setGravity(Gravity.CENTER);
        layoutSigimp1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1.0f));

        ProgressBar progressbar = new ProgressBar(getApplicationContext(),null,android.R.attr.progressBarStyleHorizontal);
        LinearLayout.LayoutParams progreessbarparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0,0.7f);
        progreessbarparams.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
        progressbar.setIndeterminate(false);
        progressbar.setLayoutParams(progreessbarparams);

        if(!flag){
            progressbar.setProgress(0);
            progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
        }
        else{
            progressbar.setProgress(progress);

            // Same band logic as the GSM row but reading the UMTS thresholds. Example: -62 is not
            // below -65 but is below -60, so it gets progressbarmediumh; the final below -50 test
            // always catches what remains.
            if(rssi<UMTS_VERYLOW_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
            }
            else if(rssi<UMTS_LOW_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
            }
            else if(rssi<UMTS_LOWMEDIUM_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
            }
            else if(rssi<UMTS_MEDIUM_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
            }
            else if(rssi<UMTS_MEDIUMHIGH_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
            }
            else if(rssi<UMTS_HIGH_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
            }
            else if(rssi<UMTS_VERYHIGH_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
            }
        }

        // Set after setProgress for the same reason as in addGSM_NC: progress is at most 62, so
        // nothing is clipped by the default maximum first.
        progressbar.setMax(62);
        layoutSigimp1.addView(progressbar);

        layoutSigImp.addView(layoutSigimp1);

        layout.addView(layoutSigImp);

        //NETWORK TYPE

        TextView netTypeText = new TextView(getApplicationContext());
        netTypeText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        netTypeText.setTextColor(Color.parseColor("#1793FF"));
        netTypeText.setGravity(Gravity.CENTER);
        // Always labelled WCDMA; this builder has no unknown-type option.
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.nettype) + "WCDMA");
        ForegroundColorSpan Fspan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        // Same span layout as the GSM row: bold label except its final character, white type name
        // after the label.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, getString(R.string.nettype).length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(Fspan, getString(R.string.nettype).length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        netTypeText.setText(builder);

        layout.addView(netTypeText);

        //Divider

        View divider = new View(getApplicationContext());
        LinearLayout.LayoutParams divParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,convertDPToPixels(1));
        divParam.setMargins(convertDPToPixels(6),convertDPToPixels(1),convertDPToPixels(6),convertDPToPixels(1));
        divider.setLayoutParams(divParam);
        divider.setBackgroundColor(Color.parseColor("#ffffff"));

        // Divider goes last so it separates this block from whatever the caller appends after it.
        layout.addView(divider);

        //Add Layout to Parent
        Parentlayout.addView(layout);


    }

	/**
	 * Builds the view for an LTE cell, showing its PCI, RSRP and RSRQ values with signal bars,
	 * and adds it to the given layout.
	 */
	public void addLTE_NC(LinearLayout ln, int pci, int asu, int rsrp, int rsrq) {

		// Cleared when RSRP is missing so that its bar is drawn empty, and reset before the RSRQ
		// section reuses it.
		boolean signal_available = true;

		LinearLayout lnMain = new LinearLayout(getApplicationContext());
		lnMain.setOrientation(LinearLayout.VERTICAL);
		lnMain.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Label above value: a weight sum of 2 with two children of weight 1 and height 0 gives
		// each an equal half.
		LinearLayout ln101 = new LinearLayout(getApplicationContext());
		ln101.setWeightSum(2.0f);
		ln101.setOrientation(LinearLayout.VERTICAL);
		ln101.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView txv101 = new TextView(getApplicationContext());
		txv101.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		txv101.setTextColor(Color.parseColor("#1793FF"));
		txv101.setGravity(Gravity.CENTER);
		txv101.setText(getString(R.string.pci));

		TextView txv102 = new TextView(getApplicationContext());
		txv102.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		txv102.setGravity(Gravity.CENTER);

		// -1, Integer.MAX_VALUE and 0 are all treated as "no reading" and show the na string.
		if (pci == -1 || pci == Integer.MAX_VALUE || pci == 0) {
			txv102.setText(getString(R.string.na));

		} else {
			txv102.setText(String.valueOf(pci));
		}

		txv102.setTextColor(Color.parseColor("#FFFFFF"));

		ln101.addView(txv101);
		ln101.addView(txv102);

		lnMain.addView(ln101);

		LinearLayout ln102 = new LinearLayout(getApplicationContext());
		ln102.setWeightSum(2.0f);
		ln102.setOrientation(LinearLayout.HORIZONTAL);
		ln102.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Left half of the RSRP row (weight 1 of 2), holding the label above the value; ln100
		// below is the right half holding the bar.
		LinearLayout ln110 = new LinearLayout(getApplicationContext());
		ln110.setWeightSum(2.0f);
		ln110.setGravity(Gravity.CENTER);
		ln110.setOrientation(LinearLayout.VERTICAL);
		ln110.setLayoutParams(new LinearLayout.LayoutParams(
				0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

		TextView txv200 = new TextView(getApplicationContext());
		txv200.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		txv200.setTextColor(Color.parseColor("#1793FF"));
		txv200.setGravity(Gravity.CENTER);
		txv200.setText(getString(R.string.rsrp));

		TextView txv201 = new TextView(getApplicationContext());
		txv201.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		txv201.setGravity(Gravity.CENTER);

		txv201.setTextColor(Color.parseColor("#FFFFFF"));

		// Uses the same three markers for a missing value as PCI.
		if (rsrp == -1 || rsrp == Integer.MAX_VALUE || rsrp == 0) {
			txv201.setText(getString(R.string.na));
			signal_available = false;

		} else {

			// Clamps to [-140, -43] so that 140 + rsrp stays within 0..97, the bar's range.
			if (rsrp > -43) {
				rsrp = -43;
			}

			if (rsrp < -140) {
				rsrp = -140;
			}

			// asu is shown exactly as passed; it is not checked for a missing marker or clamped.
			txv201.setText(String.valueOf(rsrp) + getString(R.string.dbm) +" ( " + getString(R.string.asu) + String.valueOf(asu) + " )");
		}

		ln110.addView(txv200);
		ln110.addView(txv201);

		ln102.addView(ln110);

		LinearLayout ln100 = new LinearLayout(getApplicationContext());
		ln100.setOrientation(LinearLayout.VERTICAL);
		ln100.setWeightSum(1.0f);
		ln100.setGravity(Gravity.CENTER);
		ln100.setLayoutParams(new LinearLayout.LayoutParams(
				0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

		// A horizontal, determinate bar that takes 0.7 of ln100's weight sum of 1, with
		// convertDPToPixels(2) margins on the left and right.
		ProgressBar progress_max = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
		LinearLayout.LayoutParams params123 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.7f);
		params123.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
		progress_max.setIndeterminate(false);
		progress_max.setLayoutParams(params123);

		if (!signal_available) {
			progress_max.setProgress(0);
			progress_max.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
		} else {
			// Shifts the clamped range onto 0..97. Example: rsrp -100 gives progress 40. It is not
			// below -130 or -110 but is below -95, so progressbarlowm is chosen.
			progress_max.setProgress(140 + rsrp);

			if (rsrp < LTE_VERYLOW_DBM) {
				progress_max.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));

			} else if (rsrp < LTE_LOW_DBM) {
				progress_max.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));

			} else if (rsrp < LTE_LOWMEDIUM_DBM) {
				progress_max.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));

			} else if (rsrp < LTE_MEDIUM_DBM) {
				progress_max.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));

			} else if (rsrp < LTE_MEDIUMHIGH_DBM) {
				progress_max.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));

			} else if (rsrp < LTE_HIGH_DBM) {
				progress_max.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));

			} else {
				progress_max.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
			}

		}

		// Runs after setProgress. The bar's default maximum is 100, which is above 97, so progress
		// values set earlier are not cut off.
		progress_max.setMax(97);

		ln100.addView(progress_max);

		ln102.addView(ln100);

		lnMain.addView(ln102);

		// Resets the shared flag so that a missing RSRP does not blank the RSRQ bar.
		signal_available = true;

		LinearLayout ln202 = new LinearLayout(getApplicationContext());
		ln202.setWeightSum(2.0f);
		ln202.setOrientation(LinearLayout.HORIZONTAL);
		ln202.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout ln210 = new LinearLayout(getApplicationContext());
		ln210.setWeightSum(2.0f);
		ln210.setGravity(Gravity.CENTER);
		ln210.setOrientation(LinearLayout.VERTICAL);
		ln210.setLayoutParams(new LinearLayout.LayoutParams(
				0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

		TextView txv300 = new TextView(getApplicationContext());
		txv300.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		txv300.setTextColor(Color.parseColor("#1793FF"));
		txv300.setGravity(Gravity.CENTER);
		txv300.setText(getString(R.string.rsrq));

		TextView txv301 = new TextView(getApplicationContext());
		txv301.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		txv301.setGravity(Gravity.CENTER);

		txv301.setTextColor(Color.parseColor("#FFFFFF"));

		// Same missing-value markers as RSRP; a hit marks the RSRQ bar as unavailable.
		if (rsrq == -1 || rsrq == Integer.MAX_VALUE || rsrq == 0) {
			txv301.setText(getString(R.string.na));
			signal_available = false;

		} else {

			// Clamps to [-20, -3] so that 20 + rsrq falls in 0..17, matching setMax(17) below.
			if (rsrq > -3) {
				rsrq = -3;
			}

			if (rsrq < -20) {
				rsrq = -20;
			}

			// RSRQ is labelled with the same unit string as RSRP and has no asu suffix.
			txv301.setText(String.valueOf(rsrq) + getString(R.string.dbm));
		}

		ln210.addView(txv300);
		ln210.addView(txv301);

		ln202.addView(ln210);

		LinearLayout ln200 = new LinearLayout(getApplicationContext());
		ln200.setOrientation(LinearLayout.VERTICAL);
		ln200.setWeightSum(1.0f);
		ln200.setGravity(Gravity.CENTER);
		ln200.setLayoutParams(new LinearLayout.LayoutParams(
				0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

		ProgressBar progress_max2 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
		LinearLayout.LayoutParams params124 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.7f);
		params124.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
		progress_max2.setIndeterminate(false);
		progress_max2.setLayoutParams(params124);

		if (!signal_available) {
			progress_max2.setProgress(0);
			progress_max2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
		} else {
			// Example: rsrq -12 gives progress 8 of 17. It is not below -19, -16 or -13 but is
			// below -10, so progressbarmedium is chosen.
			progress_max2.setProgress(20 + rsrq);


			if (rsrq < LTE_VERYLOW_DBMQ) {
				progress_max2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));

			} else if (rsrq < LTE_LOW_DBMQ) {
				progress_max2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));

			} else if (rsrq < LTE_LOWMEDIUM_DBMQ) {
				progress_max2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));

			} else if (rsrq < LTE_MEDIUM_DBMQ) {
				progress_max2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));

			} else if (rsrq < LTE_MEDIUMHIGH_DBMQ) {
				progress_max2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));

			} else if (rsrq < LTE_HIGH_DBMQ) {
				progress_max2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));

			} else if (rsrq < LTE_VERYHIGH_DBMQ) {
				progress_max2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
			}


		}

		// As with the RSRP bar, the default maximum of 100 covers progress values up to 17 set
		// before this call.
		progress_max2.setMax(17);

		ln200.addView(progress_max2);

		ln202.addView(ln200);

		lnMain.addView(ln202);

		TextView txv_nettype = new TextView(getApplicationContext());
		txv_nettype.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		txv_nettype.setTextColor(Color.parseColor("#1793FF"));
		txv_nettype.setGravity(Gravity.CENTER);

		// The text is the nettype prefix followed by the literal "LTE"; the two spans below style
		// the prefix and the suffix separately.
		SpannableStringBuilder str2 = new SpannableStringBuilder(getString(R.string.nettype) + "LTE");
		ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.parseColor("#ffffff"));
		StyleSpan bss2 = new StyleSpan(android.graphics.Typeface.BOLD);
		str2.setSpan(bss2, 0, getString(R.string.nettype).length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		// The white colour span starts right after the prefix, so only the "LTE" suffix turns
		// white and the prefix keeps the blue text colour set above.
		str2.setSpan(fcs2, getString(R.string.nettype).length(), str2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		txv_nettype.setText(str2);

		lnMain.addView(txv_nettype);

		// A one-unit-tall white divider with margins on all sides, separating this card from the
		// next one appended to ln.
		View ln101b = new View(getApplicationContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, convertDPToPixels(1));
		params.setMargins(convertDPToPixels(6),convertDPToPixels(1),convertDPToPixels(6),convertDPToPixels(1));

		ln101b.setLayoutParams(params);
		ln101b.setBackgroundColor(Color.parseColor("#ffffff"));

		lnMain.addView(ln101b);

		// The card is attached only here, after all its children are built. Repeated calls
		// therefore stack cards in call order.
		ln.addView(lnMain);
	}

    /**
     * Runs a two-level choice, first on phoneType and then on networkType, that picks one of eight
     * fixed layouts: one message, four tables for phoneType 0 and three for phoneType 1. Each
     * family ends in an else branch, so an unlisted network type still gets a full table. That
     * table is identical to the one for the family's first list. The method takes no arguments and
     * returns nothing, and its result is the contents of lCurrentCell.
     */
    private void changelCurrentCell() {
        // Row and cell containers are plain locals reused for each row. Once a view is added to
        // its parent, the parent holds the reference, so assigning a new view to the variable for
        // the next row leaves earlier rows in place.
        LinearLayout lNetwork, lParam1, lParam2, lParam3, lParam4;
        // txtParamN are the label views and txtValParamN the value views under them. The number is
        // only a slot name: not every branch uses every slot, and on-screen position comes from
        // the order of the addView calls, not from the number.
        TextView txtnType, txtParam1, txtValParam1, txtParam2, txtValParam2, txtParam3, txtValParam3, txtParam4, txtValParam4;
        // A layout builds at most two bars. progbParam1 serves the first signal row and
        // progbParam2 a second signal row where the layout has one.
        ProgressBar progbParam1, progbParam2;
        // Every branch only appends rows, so this clearing step is what makes repeated calls
        // replace the panel. Without it, a second call would stack a new table under the old one.
        lCurrentCell.removeAllViews();
        // -1 is the field's initial value, so this branch also covers a call made before any phone
        // type has been recorded.
        if (phoneType==-1){
            txtnType = new TextView(getApplicationContext());
            // Message text uses the same label color as the headers of the tables below, so the
            // panel looks alike in every state.
            txtnType.setTextColor(Color.parseColor("#1793FF"));
            // Centering the text is all the layout this case needs: it adds one view with no
            // LayoutParams of its own, so lCurrentCell applies its defaults for added children.
            txtnType.setGravity(Gravity.CENTER);
            // The string resource is resolved through the activity, so the message follows the
            // current configuration, such as the locale.
            txtnType.setText(getString(R.string.cellinfona));
            lCurrentCell.addView(txtnType);
        } else if (phoneType==0) {
            // First list for phoneType 0. NETWORK_TYPE_UNKNOWN is included here, so the default
            // networkType lands in this branch rather than in the fallback at the end of the
            // chain, although both build the same rows.
            if (networkType == TelephonyManager.NETWORK_TYPE_GPRS || networkType == TelephonyManager.NETWORK_TYPE_EDGE || networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                //---------------------------1st ROW: CID / LAC-----------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // Weight sum 2 with two cells of weight 1 gives the CID and LAC cells half of the
                // row width each.
                lNetwork.setWeightSum(2);
                // Horizontal, so the cells added below sit side by side from left to right in the
                // order they are added.
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                // Width fills the container, and height 0 with weight 5 lets the row's height come
                // from its weight share in lCurrentCell. Both rows of this layout use 5, so they
                // get equal heights relative to each other.
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 5));
                //---------------------------CID-----------------------------------------
                lParam1 = new LinearLayout(getApplicationContext());
                // Each cell is a vertical stack with weight sum 2. Its label and value children
                // each have weight 1, so each takes half of the cell's height.
                lParam1.setWeightSum(2);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                // Width 0 with weight 1 is what lets the row's weight sum divide the width
                // exactly. A non-zero width here would be added before the weights share out the
                // leftover space.
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                // Header view for the cell. It is created fresh on every call, so no state from an
                // earlier panel carries over.
                txtParam1 = new TextView(getApplicationContext());
                // Fills the cell's width. Height 0 with weight 1 gives the label exactly half the
                // cell, and the value view below gets the other half.
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                // Labels take the label color and values take white (#FFFFFF). This pairing is
                // repeated in every cell of every branch.
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                // Text gravity centers the string both horizontally and vertically within the
                // label's half of the cell.
                txtParam1.setGravity(Gravity.CENTER);
                txtParam1.setText(getString(R.string.cid));
                // Value view under the label, built with the same size rules so the two halves
                // match.
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                // Every value starts as the na string, and this method writes no measured data.
                // The view is a local, so after the method returns it is reachable only by walking
                // lCurrentCell's child views.
                txtValParam1.setText(getString(R.string.na));
                // addView order sets the vertical order inside the cell: the label is added first,
                // so it is on top.
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                // The cell is attached to the row before the row joins lCurrentCell. The whole row
                // is still detached while it is being filled, so it appears complete once it is
                // added.
                lNetwork.addView(lParam1);
                //---------------------------LAC------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The LAC cell has the same weight sum 2 and the same half-and-half split of label
                // and value as the CID cell to its left.
                lParam2.setWeightSum(2);
                lParam2.setOrientation(LinearLayout.VERTICAL);
                // Both children fill the width and their weights use up the full weight sum, so
                // this gravity leaves no spare space to place; the cell looks the same as the CID
                // cell.
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam2 = new TextView(getApplicationContext());
                txtParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam2.setTextColor(Color.parseColor("#1793FF"));
                txtParam2.setGravity(Gravity.CENTER);
                // Second identifier header. The LTE branch uses the tac string in this slot
                // instead.
                txtParam2.setText(getString(R.string.lac));
                txtValParam2 = new TextView(getApplicationContext());
                txtValParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam2.setGravity(Gravity.CENTER);
                txtValParam2.setText(getString(R.string.na));
                txtValParam2.setTextColor(Color.parseColor("#FFFFFF"));
                lParam2.addView(txtParam2);
                lParam2.addView(txtValParam2);
                lNetwork.addView(lParam2);
                // The identifier row is attached before the signal row is built, which puts the
                // identifiers on top and the signal row below.
                lCurrentCell.addView(lNetwork);
                //---------------------------2nd ROW: RSSI-----------------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // A new row object is assigned to lNetwork. The first row stays attached because
                // lCurrentCell keeps its own reference to it.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                // Uses the same weight 5 as the identifier row, so the two rows split the height
                // evenly.
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 5));
                lParam1 = new LinearLayout(getApplicationContext());
                // The left half of the signal row holds the RSSI label and value, stacked like the
                // identifier cells.
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                // Label for the reading whose bar sits in the right half of this row.
                txtParam1.setText(getString(R.string.rssi));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------RSSI bar----------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The right half of the row holds only the bar. Vertical orientation lets the
                // bar's weight set its height.
                lParam2.setOrientation(LinearLayout.VERTICAL);
                // Weight sum 1 with the bar at weight 0.5 gives the bar half of the cell's height.
                // Centered gravity splits the other half above and below it. For example, an 80 px
                // tall cell gives a 40 px bar with 20 px free on each side.
                lParam2.setWeightSum(1);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                // Passing progressBarStyleHorizontal as the default-style attribute makes this a
                // horizontal bar. The two-argument constructor would give the default spinner
                // style instead.
                progbParam1 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                // Width fills the cell, and height 0 with weight 0.5 makes the height come from
                // the weight share of the bar cell.
                LinearLayout.LayoutParams prbParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                // Margins only on the left and right, both from convertDPToPixels(2), keep the bar
                // off the cell's side edges. Vertical placement is left to the weight and gravity.
                prbParam.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                // Determinate mode makes the bar fill in proportion to progress over max instead
                // of animating without end.
                progbParam1.setIndeterminate(false);
                progbParam1.setLayoutParams(prbParam);
                // Setting progress 0 before max keeps the value in range whatever max is, and the
                // bar is empty when first shown. If a nonzero progress came first, setMax would
                // clamp it: progress 80 followed by setMax(62) leaves 62.
                progbParam1.setProgress(0);
                // The bar's range is 0 to 62. ProgressBar clamps progress to its range, so any
                // value written later must already be mapped onto this scale or it pins at an end.
                progbParam1.setMax(62);
                // Every bar in this method gets the same progressbarvlow resource, whatever the
                // phone or network type.
                progbParam1.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam2.addView(progbParam1);
                lNetwork.addView(lParam2);
                // Attaching the signal row last places it under the identifier row and completes
                // this two-row layout.
                lCurrentCell.addView(lNetwork);
            } else if (networkType == TelephonyManager.NETWORK_TYPE_UMTS || networkType == TelephonyManager.NETWORK_TYPE_HSDPA || networkType == TelephonyManager.NETWORK_TYPE_HSPA || networkType == TelephonyManager.NETWORK_TYPE_HSPAP || networkType == TelephonyManager.NETWORK_TYPE_HSUPA) {
                //---------------------------1st ROW: CID / LAC / PSC-----------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // This row has three identifier cells, so its weight sum is 3 and each cell at
                // weight 1 takes a third of the width. For example, a 300 px row gives 100 px per
                // cell.
                lNetwork.setWeightSum(3);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                // Weight 5 again. This layout has the same two-row height split as the first list;
                // only the top row gains a cell.
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 5));
                //---------------------------CID-----------------------------------------
                lParam1 = new LinearLayout(getApplicationContext());
                // The CID cell is built exactly as in the first list, with its label over its
                // value, each half of the cell.
                lParam1.setWeightSum(2);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                txtParam1.setText(getString(R.string.cid));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //---------------------------LAC------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The LAC cell matches the first list; only the row it sits in is divided three
                // ways here.
                lParam2.setWeightSum(2);
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam2 = new TextView(getApplicationContext());
                txtParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam2.setTextColor(Color.parseColor("#1793FF"));
                txtParam2.setGravity(Gravity.CENTER);
                txtParam2.setText(getString(R.string.lac));
                txtValParam2 = new TextView(getApplicationContext());
                txtValParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam2.setGravity(Gravity.CENTER);
                txtValParam2.setText(getString(R.string.na));
                txtValParam2.setTextColor(Color.parseColor("#FFFFFF"));
                lParam2.addView(txtParam2);
                lParam2.addView(txtValParam2);
                lNetwork.addView(lParam2);
                //---------------------------PSC------------------------------------------
                lParam3 = new LinearLayout(getApplicationContext());
                // The PSC cell uses the third slot variables and the same label-over-value stack
                // with weight sum 2.
                lParam3.setWeightSum(2);
                lParam3.setOrientation(LinearLayout.VERTICAL);
                lParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam3 = new TextView(getApplicationContext());
                txtParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam3.setTextColor(Color.parseColor("#1793FF"));
                txtParam3.setGravity(Gravity.CENTER);
                // PSC is the header of the third cell and appears only in this UMTS-family layout.
                txtParam3.setText(getString(R.string.psc));
                txtValParam3 = new TextView(getApplicationContext());
                txtValParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam3.setGravity(Gravity.CENTER);
                txtValParam3.setText(getString(R.string.na));
                txtValParam3.setTextColor(Color.parseColor("#FFFFFF"));
                lParam3.addView(txtParam3);
                lParam3.addView(txtValParam3);
                lNetwork.addView(lParam3);
                // The row is attached after all three cells are in, so CID, LAC and PSC appear
                // left to right in the order they were added.
                lCurrentCell.addView(lNetwork);
                //---------------------------2nd ROW: RSSI-----------------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The signal row has its own weight sum of 2, so its text cell and bar cell each
                // take half the width, whatever the three-cell row above does.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 5));
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                txtParam1.setText(getString(R.string.rssi));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------RSSI bar----------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The bar cell follows the same weight rule as in the first list: the bar gets
                // half the height, with centered spare space.
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(1);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                progbParam1 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                // prbParam is declared inside each else-if block, so every branch has its own
                // variable and the name can repeat without conflict.
                LinearLayout.LayoutParams prbParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                prbParam.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                progbParam1.setIndeterminate(false);
                progbParam1.setLayoutParams(prbParam);
                progbParam1.setProgress(0);
                // Same 0 to 62 range as the RSSI bar of the first list, so a reading maps to the
                // same fill in both layouts.
                progbParam1.setMax(62);
                progbParam1.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam2.addView(progbParam1);
                lNetwork.addView(lParam2);
                lCurrentCell.addView(lNetwork);
            } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                //---------------------------1st ROW: CID / TAC-----------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The LTE layout for phoneType 0 has three rows: identifiers, then two signal
                // rows, each with a bar.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                // The rows here have weights 3, 3.5 and 3.5, a total of 10. Relative to each
                // other, the identifier row takes 30 percent of the shared height and each signal
                // row 35 percent.
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3));
                //---------------------------CID-----------------------------------------
                lParam1 = new LinearLayout(getApplicationContext());
                // The CID cell is unchanged from the other layouts of this family.
                lParam1.setWeightSum(2);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                txtParam1.setText(getString(R.string.cid));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //---------------------------TAC------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The second identifier cell keeps the LAC cell's construction but shows the tac
                // header.
                lParam2.setWeightSum(2);
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam2 = new TextView(getApplicationContext());
                txtParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam2.setTextColor(Color.parseColor("#1793FF"));
                txtParam2.setGravity(Gravity.CENTER);
                txtParam2.setText(getString(R.string.tac));
                txtValParam2 = new TextView(getApplicationContext());
                txtValParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam2.setGravity(Gravity.CENTER);
                txtValParam2.setText(getString(R.string.na));
                txtValParam2.setTextColor(Color.parseColor("#FFFFFF"));
                lParam2.addView(txtParam2);
                lParam2.addView(txtValParam2);
                lNetwork.addView(lParam2);
                lCurrentCell.addView(lNetwork);
                //---------------------------2nd ROW: RSRP-----------------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // First of two signal rows. It is split into a text half and a bar half, like the
                // single signal row of the other layouts.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                // Weight 3.5, the same as the third row, so the two signal rows are equal in
                // height and each is a little taller than the identifier row.
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5f));
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                //-------------------------RSRP label------------------------------------------------
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                // The RSRP label replaces RSSI in this layout.
                txtParam1.setText(getString(R.string.rsrp));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------rsrpbar----------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The bar cell for RSRP has the same half-height, centered bar as the RSSI bar
                // cells.
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(1);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                progbParam1 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams prbParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                prbParam.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                progbParam1.setIndeterminate(false);
                progbParam1.setLayoutParams(prbParam);
                progbParam1.setProgress(0);
                // The range here is 0 to 97, wider than the 62 of the RSSI bars, so the same
                // progress fills less. Progress 31 fills half of a 62 bar but only about a third
                // of this one.
                progbParam1.setMax(97);
                progbParam1.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam2.addView(progbParam1);
                lNetwork.addView(lParam2);
                lCurrentCell.addView(lNetwork);
                //----------------------3rd ROW: RSRQ---------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The third row mirrors the second: the label and value on the left, a bar on the
                // right.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5f));
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                //-------------------------RSRQ label------------------------------------------------
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                // Header for the second LTE reading, shown only in the LTE layouts.
                txtParam1.setText(getString(R.string.rsrq));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------rsrqbar----------------------------------------------
                lParam4 = new LinearLayout(getApplicationContext());
                // This bar cell is held in lParam4, and its bar in progbParam2 and prbParam2,
                // rather than in the variables the previous row used. The views it builds match
                // the RSRP bar cell.
                lParam4.setOrientation(LinearLayout.VERTICAL);
                lParam4.setWeightSum(1);
                lParam4.setGravity(Gravity.CENTER);
                lParam4.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                progbParam2 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams prbParam2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                prbParam2.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                progbParam2.setIndeterminate(false);
                progbParam2.setLayoutParams(prbParam2);
                progbParam2.setProgress(0);
                // The range here is only 0 to 17, so each step of progress moves the bar about 6
                // percent of its length. That is far coarser than the 97-step bar in the row
                // above.
                progbParam2.setMax(17);
                progbParam2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam4.addView(progbParam2);
                lNetwork.addView(lParam4);
                // The LTE layout is complete with three rows attached, and no branch appends
                // anything after this.
                lCurrentCell.addView(lNetwork);
            } else {
                //---------------------------1st ROW: CID / LAC-----------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The fallback for phoneType 0 handles any network type outside the three lists
                // above. It builds the same identifier row and RSSI row, with the 0 to 62 bar, as
                // the first list.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                // Both fallback rows use weight 5, the same even split as the first list.
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 5));
                //---------------------------CID-----------------------------------------
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                // CID header, built exactly as in the first list, so the two layouts look
                // identical.
                txtParam1.setText(getString(R.string.cid));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //---------------------------LAC------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                lParam2.setWeightSum(2);
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam2 = new TextView(getApplicationContext());
                txtParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam2.setTextColor(Color.parseColor("#1793FF"));
                txtParam2.setGravity(Gravity.CENTER);
                txtParam2.setText(getString(R.string.lac));
                txtValParam2 = new TextView(getApplicationContext());
                txtValParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam2.setGravity(Gravity.CENTER);
                txtValParam2.setText(getString(R.string.na));
                txtValParam2.setTextColor(Color.parseColor("#FFFFFF"));
                lParam2.addView(txtParam2);
                lParam2.addView(txtValParam2);
                lNetwork.addView(lParam2);
                lCurrentCell.addView(lNetwork);
                //---------------------------2nd ROW: RSSI-----------------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The signal row of the fallback repeats the first list's signal row cell for
                // cell.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 5));
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                txtParam1.setText(getString(R.string.rssi));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------RSSI bar----------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(1);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                progbParam1 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams prbParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                prbParam.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                progbParam1.setIndeterminate(false);
                progbParam1.setLayoutParams(prbParam);
                progbParam1.setProgress(0);
                // The 0 to 62 range matches the first list, so a reading fills the bar the same
                // whichever of the two branches built it.
                progbParam1.setMax(62);
                progbParam1.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam2.addView(progbParam1);
                lNetwork.addView(lParam2);
                // Last row of the fallback. This ends the phoneType 0 family.
                lCurrentCell.addView(lNetwork);
            }
        } else if (phoneType==1){
            // First list for phoneType 1. It also includes NETWORK_TYPE_UNKNOWN, so with phoneType
            // 1 and the default networkType this three-row layout is the one built.
            if (networkType==TelephonyManager.NETWORK_TYPE_UNKNOWN || networkType==TelephonyManager.NETWORK_TYPE_1xRTT || networkType==TelephonyManager.NETWORK_TYPE_EHRPD || networkType==TelephonyManager.NETWORK_TYPE_CDMA || networkType==TelephonyManager.NETWORK_TYPE_EVDO_0 || networkType==TelephonyManager.NETWORK_TYPE_EVDO_A || networkType==TelephonyManager.NETWORK_TYPE_EVDO_B){
                //---------------------------1st ROW: SID / NID / BID-----------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                lNetwork.setWeightSum(3);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                // Weight 3 for the identifier row. The two signal rows below use 3.5 each, the
                // same 30/35/35 height split as the LTE layout of phoneType 0.
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3));
                //---------------------------SID-------------------------------------
                lParam3 = new LinearLayout(getApplicationContext());
                lParam3.setWeightSum(2);
                lParam3.setOrientation(LinearLayout.VERTICAL);
                lParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                // The first identifier cell uses the third slot variables. Which variable holds a
                // cell does not change its position; only the order of the addView calls does.
                txtParam3 = new TextView(getApplicationContext());
                txtParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam3.setTextColor(Color.parseColor("#1793FF"));
                txtParam3.setGravity(Gravity.CENTER);
                txtParam3.setText(getString(R.string.sid));
                txtValParam3 = new TextView(getApplicationContext());
                txtValParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam3.setGravity(Gravity.CENTER);
                txtValParam3.setText(getString(R.string.na));
                txtValParam3.setTextColor(Color.parseColor("#FFFFFF"));
                lParam3.addView(txtParam3);
                lParam3.addView(txtValParam3);
                // The SID cell is added first, so it is leftmost, followed by NID and then BID.
                lNetwork.addView(lParam3);
                //---------------------------NID--------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The NID cell is a vertical stack with weight sum 2, its label and value each
                // taking half of the cell's height.
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(2);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam2 = new TextView(getApplicationContext());
                txtParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam2.setTextColor(Color.parseColor("#1793FF"));
                txtParam2.setGravity(Gravity.CENTER);
                txtParam2.setText(getString(R.string.nid));
                txtValParam2 = new TextView(getApplicationContext());
                txtValParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam2.setGravity(Gravity.CENTER);
                txtValParam2.setText(getString(R.string.na));
                txtValParam2.setTextColor(Color.parseColor("#FFFFFF"));
                lParam2.addView(txtParam2);
                lParam2.addView(txtValParam2);
                lNetwork.addView(lParam2);
                //---------------------------bid----------------------------
                lParam4 = new LinearLayout(getApplicationContext());
                // The BID cell is held in lParam4 and built like the NID cell, with its label
                // above its value.
                lParam4.setOrientation(LinearLayout.VERTICAL);
                lParam4.setWeightSum(2);
                lParam4.setGravity(Gravity.CENTER);
                lParam4.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam4 = new TextView(getApplicationContext());
                txtParam4.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam4.setTextColor(Color.parseColor("#1793FF"));
                txtParam4.setGravity(Gravity.CENTER);
                txtParam4.setText(getString(R.string.bid));
                txtValParam4 = new TextView(getApplicationContext());
                txtValParam4.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam4.setGravity(Gravity.CENTER);
                txtValParam4.setText(getString(R.string.na));
                txtValParam4.setTextColor(Color.parseColor("#FFFFFF"));
                lParam4.addView(txtParam4);
                lParam4.addView(txtValParam4);
                // Third cell added, so BID sits at the right end of the identifier row.
                lNetwork.addView(lParam4);
                //-----------------first row end------------------------------------------
                lCurrentCell.addView(lNetwork);
                //---------------------------2nd ROW: RSSI-----------------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The signal rows keep weight sum 2 with one text cell and one bar cell each, so
                // the three-cell row above does not change their split.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                // Weight 3.5, matching the third row, while the identifier row's 3 makes it
                // slightly shorter than each signal row.
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5f));
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                //-------------------------RSSI label------------------------------------------------
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                // RSSI header for this family; its bar below uses a different range from the RSSI
                // bars of phoneType 0.
                txtParam1.setText(getString(R.string.rssi));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------RSSI bar----------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The bar cell has the usual half-height bar, centered, with 2 dp-style side
                // margins from convertDPToPixels.
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(1);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                progbParam1 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams prbParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                prbParam.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                progbParam1.setIndeterminate(false);
                progbParam1.setLayoutParams(prbParam);
                progbParam1.setProgress(0);
                // The range here is 0 to 90, not the 62 used for the RSSI bars of phoneType 0, so
                // the same progress fills a little less here.
                progbParam1.setMax(90);
                progbParam1.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam2.addView(progbParam1);
                lNetwork.addView(lParam2);
                lCurrentCell.addView(lNetwork);
                //----------------------3rd ROW: EC/IO---------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The third row pairs the EC/IO text with a second bar, again a text half and a
                // bar half.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5f));
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                //-------------------------EC/IO label------------------------------------------------
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                // The EC/IO header appears only in phoneType 1 layouts that are not LTE.
                txtParam1.setText(getString(R.string.ecio));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------EC/IO bar----------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The bar cell reuses lParam2, which already belongs to the previous row. The
                // variable is reassigned, and the earlier cell stays attached there.
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(1);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                progbParam2 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams prbParam2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                prbParam2.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                progbParam2.setIndeterminate(false);
                progbParam2.setLayoutParams(prbParam2);
                progbParam2.setProgress(0);
                // The range here is 0 to 130, the widest of any bar in this method. Progress 65
                // fills it halfway, where the same 65 would already fill a 62 bar completely after
                // clamping.
                progbParam2.setMax(130);
                progbParam2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam2.addView(progbParam2);
                lNetwork.addView(lParam2);
                // Third row attached, which completes the first phoneType 1 layout.
                lCurrentCell.addView(lNetwork);
            } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                //---------------------------1st ROW: SID / NID / BID-----------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // With phoneType 1 and LTE, the identifier row keeps the SID, NID and BID cells of
                // this family. The signal rows switch to the RSRP and RSRQ pair.
                lNetwork.setWeightSum(3);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3));
                //---------------------------SID-------------------------------------
                lParam3 = new LinearLayout(getApplicationContext());
                // The SID cell is built the same way as in the first list of this family.
                lParam3.setWeightSum(2);
                lParam3.setOrientation(LinearLayout.VERTICAL);
                lParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam3 = new TextView(getApplicationContext());
                txtParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam3.setTextColor(Color.parseColor("#1793FF"));
                txtParam3.setGravity(Gravity.CENTER);
                txtParam3.setText(getString(R.string.sid));
                txtValParam3 = new TextView(getApplicationContext());
                txtValParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam3.setGravity(Gravity.CENTER);
                txtValParam3.setText(getString(R.string.na));
                txtValParam3.setTextColor(Color.parseColor("#FFFFFF"));
                lParam3.addView(txtParam3);
                lParam3.addView(txtValParam3);
                lNetwork.addView(lParam3);
                //---------------------------NID--------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The NID cell matches the first list of this family.
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(2);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam2 = new TextView(getApplicationContext());
                txtParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam2.setTextColor(Color.parseColor("#1793FF"));
                txtParam2.setGravity(Gravity.CENTER);
                txtParam2.setText(getString(R.string.nid));
                txtValParam2 = new TextView(getApplicationContext());
                txtValParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam2.setGravity(Gravity.CENTER);
                txtValParam2.setText(getString(R.string.na));
                txtValParam2.setTextColor(Color.parseColor("#FFFFFF"));
                lParam2.addView(txtParam2);
                lParam2.addView(txtValParam2);
                lNetwork.addView(lParam2);
                //---------------------------bid----------------------------
                lParam4 = new LinearLayout(getApplicationContext());
                // The BID cell matches the first list, so the top row looks the same for every
                // phoneType 1 network type.
                lParam4.setOrientation(LinearLayout.VERTICAL);
                lParam4.setWeightSum(2);
                lParam4.setGravity(Gravity.CENTER);
                lParam4.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam4 = new TextView(getApplicationContext());
                txtParam4.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam4.setTextColor(Color.parseColor("#1793FF"));
                txtParam4.setGravity(Gravity.CENTER);
                txtParam4.setText(getString(R.string.bid));
                txtValParam4 = new TextView(getApplicationContext());
                txtValParam4.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam4.setGravity(Gravity.CENTER);
                txtValParam4.setText(getString(R.string.na));
                txtValParam4.setTextColor(Color.parseColor("#FFFFFF"));
                lParam4.addView(txtParam4);
                lParam4.addView(txtValParam4);
                lNetwork.addView(lParam4);
                //-----------------first row end------------------------------------------
                lCurrentCell.addView(lNetwork);
                //---------------------------2nd ROW: RSRP-----------------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The first signal row of this layout uses weight 3.5, as in every three-row
                // layout.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5f));
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                //-------------------------RSRP label------------------------------------------------
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                // The RSRP header replaces RSSI for LTE, as it does in the phoneType 0 LTE layout.
                txtParam1.setText(getString(R.string.rsrp));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------rsrpbar----------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The bar cell uses the same half-height bar and side margins as every other bar
                // cell.
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(1);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                progbParam1 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams prbParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                prbParam.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                progbParam1.setIndeterminate(false);
                progbParam1.setLayoutParams(prbParam);
                progbParam1.setProgress(0);
                // Range 0 to 97, the same as the RSRP bar of the phoneType 0 LTE layout, so both
                // LTE layouts scale this row alike.
                progbParam1.setMax(97);
                progbParam1.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam2.addView(progbParam1);
                lNetwork.addView(lParam2);
                lCurrentCell.addView(lNetwork);
                //----------------------3rd ROW: RSRQ---------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The third row holds the RSRQ text and its bar.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5f));
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                //-------------------------RSRQ label------------------------------------------------
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                // The RSRQ header appears only in the two LTE layouts.
                txtParam1.setText(getString(R.string.rsrq));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------rsrqbar----------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // Unlike the phoneType 0 LTE layout, this RSRQ bar cell reuses lParam2 rather than
                // lParam4. The views it produces are the same.
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(1);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                progbParam2 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams prbParam2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                prbParam2.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                progbParam2.setIndeterminate(false);
                progbParam2.setLayoutParams(prbParam2);
                progbParam2.setProgress(0);
                // Range 0 to 17, matching the RSRQ bar of the other LTE layout, so each step again
                // moves the bar about 6 percent.
                progbParam2.setMax(17);
                progbParam2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam2.addView(progbParam2);
                lNetwork.addView(lParam2);
                // Final row for phoneType 1 LTE. The panel now holds exactly three rows.
                lCurrentCell.addView(lNetwork);
            } else {
                //---------------------------1st ROW: SID / NID / BID-----------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The fallback for phoneType 1 handles any network type outside the first list and
                // LTE. It builds the same three rows as the first list, with bar ranges 90 and
                // 130.
                lNetwork.setWeightSum(3);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                // Weight 3 here and 3.5 for the two signal rows keeps the fallback's proportions
                // identical to the first list's.
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3));
                //---------------------------SID-------------------------------------
                lParam3 = new LinearLayout(getApplicationContext());
                lParam3.setWeightSum(2);
                lParam3.setOrientation(LinearLayout.VERTICAL);
                lParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam3 = new TextView(getApplicationContext());
                txtParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam3.setTextColor(Color.parseColor("#1793FF"));
                txtParam3.setGravity(Gravity.CENTER);
                // SID header, built exactly as in the first list of this family.
                txtParam3.setText(getString(R.string.sid));
                txtValParam3 = new TextView(getApplicationContext());
                txtValParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam3.setGravity(Gravity.CENTER);
                txtValParam3.setText(getString(R.string.na));
                txtValParam3.setTextColor(Color.parseColor("#FFFFFF"));
                lParam3.addView(txtParam3);
                lParam3.addView(txtValParam3);
                lNetwork.addView(lParam3);
                //---------------------------NID--------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(2);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam2 = new TextView(getApplicationContext());
                txtParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam2.setTextColor(Color.parseColor("#1793FF"));
                txtParam2.setGravity(Gravity.CENTER);
                txtParam2.setText(getString(R.string.nid));
                txtValParam2 = new TextView(getApplicationContext());
                txtValParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam2.setGravity(Gravity.CENTER);
                txtValParam2.setText(getString(R.string.na));
                txtValParam2.setTextColor(Color.parseColor("#FFFFFF"));
                lParam2.addView(txtParam2);
                lParam2.addView(txtValParam2);
                lNetwork.addView(lParam2);
                //---------------------------bid----------------------------
                lParam4 = new LinearLayout(getApplicationContext());
                // The BID cell closes the identifier row, the same as in the other phoneType 1
                // layouts.
                lParam4.setOrientation(LinearLayout.VERTICAL);
                lParam4.setWeightSum(2);
                lParam4.setGravity(Gravity.CENTER);
                lParam4.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam4 = new TextView(getApplicationContext());
                txtParam4.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam4.setTextColor(Color.parseColor("#1793FF"));
                txtParam4.setGravity(Gravity.CENTER);
                txtParam4.setText(getString(R.string.bid));
                txtValParam4 = new TextView(getApplicationContext());
                txtValParam4.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam4.setGravity(Gravity.CENTER);
                txtValParam4.setText(getString(R.string.na));
                txtValParam4.setTextColor(Color.parseColor("#FFFFFF"));
                lParam4.addView(txtParam4);
                lParam4.addView(txtValParam4);
                lNetwork.addView(lParam4);
                //-----------------first row end------------------------------------------
                lCurrentCell.addView(lNetwork);
                //---------------------------2nd ROW: RSSI-----------------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The signal row of the fallback matches the first list's RSSI row.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5f));
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                //-------------------------RSSI label------------------------------------------------
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                txtParam1.setText(getString(R.string.rssi));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------RSSI bar----------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(1);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                progbParam1 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams prbParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                prbParam.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                progbParam1.setIndeterminate(false);
                progbParam1.setLayoutParams(prbParam);
                progbParam1.setProgress(0);
                // Range 0 to 90, the same as the first list, so the fallback's RSSI bar reads
                // identically.
                progbParam1.setMax(90);
                progbParam1.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam2.addView(progbParam1);
                lNetwork.addView(lParam2);
                lCurrentCell.addView(lNetwork);
                //----------------------3rd ROW: EC/IO---------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The third row repeats the EC/IO text and bar of the first list.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5f));
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                //-------------------------EC/IO label------------------------------------------------
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                txtParam1.setText(getString(R.string.ecio));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------EC/IO bar----------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(1);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                progbParam2 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams prbParam2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                prbParam2.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                progbParam2.setIndeterminate(false);
                progbParam2.setLayoutParams(prbParam2);
                progbParam2.setProgress(0);
                // Range 0 to 130, matching the first list's EC/IO bar.
                progbParam2.setMax(130);
                progbParam2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam2.addView(progbParam2);
                lNetwork.addView(lParam2);
                // Last row appended. Every branch ends with lCurrentCell holding exactly the rows
                // of the chosen layout and nothing left from earlier calls.
                lCurrentCell.addView(lNetwork);
            }
        }
    }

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

    /**
     * Calls stopService from doInBackground. onPostExecute then runs on the UI thread to update
     * serviceR and the menu icon passed in at construction.
     */
    private class StopServiceTask extends AsyncTask<String, Void, String> {
        Context ctx = null;
        MenuItem item = null;

        public StopServiceTask(Context ctx, MenuItem item)
        {
            this.ctx = ctx;
            this.item = item;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            // This intent has no action, unlike the ACTION_STOP intent used in onDestroy.
            Intent co = new Intent(getApplicationContext(),BackgroundService.class);
            stopService(co);

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            // Marks the service as off without checking whether stopService actually found a
            // running service.
            serviceR = false;
            item.setIcon(R.drawable.serviceboff);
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
}
