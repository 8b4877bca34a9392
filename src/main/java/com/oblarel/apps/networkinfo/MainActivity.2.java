/*
 * Hosts the app's tabbed screen and turns the network readings that BackgroundService pushes into
 * on-screen text and colored progress bars. onCreate first restores the last cellular, Wi-Fi,
 * DHCP, location and graph values from the saved Bundle. It then starts the service on a fresh
 * launch, sizes the graph text for the display, and wires the toolbar and the ViewPager. Four
 * BroadcastReceivers carry later updates: br handles the cellular tab and the neighbor-cell list,
 * brWifi the Wi-Fi and DHCP views, brLoc the location tab, and brSignalGraphUpdateResponse the two
 * signal graphs. Each receiver writes the shared fields first and touches views only when the
 * matching fragment is found by tag, so values persist until a fragment is there to show them.
 */
package com.oblarel.apps.networkinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Besides running the screen, the activity acts as a cache: every reading lives in a field, so it
 * can be redrawn, restored from the saved Bundle, or handed to a fragment in a Bundle. Those
 * Bundles use the same keys the receivers read from intents, such as "imei", "asu" and "cell_id".
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Action for the local broadcast that startPermissionsCheckListener is registered for at the
     * start of onCreate. It is BackgroundService's fully qualified class name with
     * "startpermissionscheck" appended, so the action is namespaced by that class name.
     */
    public static final String START_PERMISSIONS_CHECK = BackgroundService.class.getName() + "startpermissionscheck";

    /**
     * View references bound in onCreate after setContentView. tb and pagerTabStrip also report
     * their measured heights once, through one-shot global layout listeners.
     */
    Toolbar tb;
    PagerTabStrip pagerTabStrip;
    CustomPagerAdapter mCustomPagerAdapter;
    ViewPager mViewPager;

    /**
     * Receivers built at the end of onCreate: br for cellular updates, brLoc for location,
     * brSignalGraphUpdateResponse for graph history and brWifi for Wi-Fi and DHCP data. Each
     * stores the incoming values in fields before deciding whether any view needs redrawing.
     */
    private BroadcastReceiver br;
    private BroadcastReceiver brLoc;
    private BroadcastReceiver brSignalGraphUpdateResponse;
    private BroadcastReceiver brWifi;

    /**
     * Graph label size and line stroke. onCreate raises them for high-density portrait screens;
     * for example, an XXXHIGH normal screen in portrait gets 18 and 4. Every density, size and
     * orientation combination that onCreate does not list keeps 15 and 1.
     */
    int graphTextSize = 15;
    int strokeSize = 1;
    /**
     * Starting heights. On restore they are replaced by the saved values, or by 0 when a key is
     * missing. The one-shot layout listeners in onCreate then overwrite them with the measured
     * heights.
     */
    int tbHeight = 80;
    int pagerTabStripHeight = 30;
    /**
     * Guards the identity title so it is written on the first refresh that sees phone type 0
     * (IMEI) or 1 (MEID). After that it is left alone, even if the phone type later changes.
     */
    private boolean imeiMeidTitleSet = false;

    /**
     * Signal strength in ASU. 99 is the no-reading sentinel used by the restore and receiver
     * defaults, and only values 0 through 98 are converted to dBm. GSM and 3G branches use -113 +
     * 2*asu; LTE branches use -140 + asu.
     */
    int asu;
    /**
     * -1 means unknown for lac, cellId and psc. prevNetworkType copies networkType (0) when the
     * object is built, so the first comparison sees no change; firstTimeUIInit forces the first
     * layout switch instead.
     */
    int lac = -1, cellId = -1, psc = -1, networkType = 0, prevNetworkType = networkType;
    /**
     * True until the first cellular tab refresh, which calls changelCurrentCell even if neither
     * type has changed.
     */
    boolean firstTimeUIInit = true;
    /**
     * SIM details start as the literals "Unknown" and "N/A", and each cellular update replaces
     * them wholesale. This class never draws them; it only forwards them in the Bundle given to
     * the cellular tab fragment.
     */
    int simState = 0;
    String simStateS = "Unknown";
    String simCountry = "N/A";
    String simMcc = "N/A";
    String simMnc = "N/A";
    String simOperatorName = "N/A";
    String simSerial = "N/A";
    String simIMSI = "N/A";
    /**
     * LTE RSRQ. -20 is the sentinel: the display test rsrq > -20 rejects it, so the RSRQ bar shows
     * N/A with zero progress.
     */
    int rsrq = -20;
    /**
     * -1 is unknown. Throughout the class, 0 is handled as GSM and 1 as CDMA. prevPhoneType keeps
     * the previous update's value so a change of phone type can be detected.
     */
    int phoneType = -1, prevPhoneType = phoneType;
    /**
     * CDMA base station fields. -1 and Integer.MAX_VALUE mark missing values, and the ID display
     * rules treat -1, 0 and Integer.MAX_VALUE alike as not available.
     */
    int baseStationId = -1;
    int baseStationLatitude = Integer.MAX_VALUE;
    int baseStationLongitude = Integer.MAX_VALUE;
    int cdmaNetworkId = -1;
    int cdmaSystemId = -1;
    /**
     * CDMA/EVDO readings start at floor sentinels. -120 dBm and -160 Ec/Io are exactly the values
     * at or below which the two bars show N/A with zero progress.
     */
    int cdmaEvdoDbm = -120;
    int cdmaEvdoEcio = -160;
    /**
     * Roaming and mobile-data flags, shown on the cellular tab as the fixed labels ON and OFF.
     */
    boolean roaming = false;
    boolean mobileData = false;
    /**
     * Identity and operator strings from the latest cellular update. networkoper is split into MCC
     * and MNC for display once it has at least five characters.
     */
    String imei, networkciso, carrierName, networkoper;

    /**
     * Neighbor cells from the last type-0 update. Each update replaces the list rather than
     * appending to it. It can become null when the extra or key is absent, and the render checks
     * skip a null list.
     */
    ArrayList<NeighborCellPack> ncplist = new ArrayList<>();
    /**
     * Cellular tab views. They are looked up again under R.id.lcellular on every visible refresh
     * instead of being cached once.
     */
    TextView imeiTv, networkTypeTv, netmcc, netmnc, networkcisoTv, netopername, ptype;
    LinearLayout l, lCurrentCell;
    Button bncellsinfo;
    /**
     * mcc and mnc are copied from the intent and only forwarded in Bundles. The MCC and MNC the
     * tab displays are cut from networkoper instead.
     */
    String mcc, mnc;

    /**
     * A fresh NButtonServiceStop is assigned in every onCreate, right after the restore block.
     */
    NButtonServiceStop nbss = null;
    /**
     * Fragment markers restored from "tab1currfrag" and "tab2currfrag". "empty" is the value when
     * nothing was saved.
     */
    String savedFragment = "empty";
    String savedFragment2 = "empty";
    /**
     * Service flag, restored from "servicestatus" (default true) and set true again when onCreate
     * starts the service. afterOnCreate records that this instance issued the start.
     */
    boolean serviceR = true;
    boolean afterOnCreate = false;

    /**
     * Graph history, each array holding one placeholder point so the graphs never start empty:
     * cell dBm -140 with network type 0, Wi-Fi dBm -100, and one timestamp formatted from cal's
     * current time. The graph receiver restores the same placeholders when the service sends empty
     * arrays.
     */
    int[] valuesDD = {-140};
    short[] nettypeDD = {0};
    int[] valuesDD2 = {-100};
    String[] timesDD = {dateFormat.format(cal.getTime())};

    /**
     * Fragment references the receivers use. tb3 gets location pushes while it is resumed; rt gets
     * rebuilt arguments during a restoring onCreate when it is set.
     */
    RootTab rt = null;
    Tab3Fragment tb3 = null;

    /**
     * Seven steps for the CDMA dBm bar. Every ladder below is read with strict less-than tests
     * from the lowest step up, so a value takes the first band it falls below. For example, -85
     * dBm is not below -100 or -90 but is below -80, so it gets progressbarlowm.
     */
    int CDMA_VERYLOW_DBM=-100;
    int CDMA_LOW_DBM=-90;
    int CDMA_LOWMEDIUM_DBM=-80;
    int CDMA_MEDIUM_DBM=-70;
    int CDMA_MEDIUMHIGH_DBM=-60;
    int CDMA_HIGH_DBM=-45;
    int CDMA_VERYHIGH_DBM=-40;

    /**
     * Ec/Io steps, compared with cdmaEvdoEcio on the same scale the Ec/Io bar uses, where -160 is
     * the floor. For example, -90 is not below -140, -120 or -100 but is below -80, so it gets
     * progressbarmedium.
     */
    int CDMA_VERYLOW_DBMQ=-140;
    int CDMA_LOW_DBMQ=-120;
    int CDMA_LOWMEDIUM_DBMQ=-100;
    int CDMA_MEDIUM_DBMQ=-80;
    int CDMA_MEDIUMHIGH_DBMQ=-65;
    int CDMA_HIGH_DBMQ=-55;
    int CDMA_VERYHIGH_DBMQ=-40;

    /**
     * GSM steps for 2G networks and the unknown network type. For example, -73 dBm is not below
     * -110, -90 or -75 but is below -65, so it gets progressbarmedium; -50 or higher matches no
     * step.
     */
    int GSM_VERYLOW_DBM=-110;
    int GSM_LOW_DBM=-90;
    int GSM_LOWMEDIUM_DBM=-75;
    int GSM_MEDIUM_DBM=-65;
    int GSM_MEDIUMHIGH_DBM=-60;
    int GSM_HIGH_DBM=-55;
    int GSM_VERYHIGH_DBM=-50;

    /**
     * UMTS steps, with the same numbers as the GSM ladder. They color the HSDPA, HSPA+, HSUPA,
     * HSPA and UMTS branches. For example, -95 dBm is not below -110 but is below -90, so it gets
     * progressbarlow.
     */
    int UMTS_VERYLOW_DBM=-110;
    int UMTS_LOW_DBM=-90;
    int UMTS_LOWMEDIUM_DBM=-75;
    int UMTS_MEDIUM_DBM=-65;
    int UMTS_MEDIUMHIGH_DBM=-60;
    int UMTS_HIGH_DBM=-55;
    int UMTS_VERYHIGH_DBM=-50;

    /**
     * LTE RSRP steps. For example, -95 dBm is not below -130, -110 or -95 but is below -85, so it
     * gets progressbarmedium; -48 or higher keeps the previous drawable.
     */
    int LTE_VERYLOW_DBM=-130;
    int LTE_LOW_DBM=-110;
    int LTE_LOWMEDIUM_DBM=-95;
    int LTE_MEDIUM_DBM=-85;
    int LTE_MEDIUMHIGH_DBM=-60;
    int LTE_HIGH_DBM=-55;
    int LTE_VERYHIGH_DBM=-48;

    /**
     * LTE RSRQ steps. For example, -10 is not below -19, -16, -13 or -10 but is below -7, so it
     * gets progressbarmediumh.
     */
    int LTE_VERYLOW_DBMQ=-19;
    int LTE_LOW_DBMQ=-16;
    int LTE_LOWMEDIUM_DBMQ=-13;
    int LTE_MEDIUM_DBMQ=-10;
    int LTE_MEDIUMHIGH_DBMQ=-7;
    int LTE_HIGH_DBMQ=-5;
    int LTE_VERYHIGH_DBMQ=-2;

    /**
     * Wi-Fi steps. The Wi-Fi bar value is first clamped to the range -100 to -10; for example, -85
     * is not below -90 but is below -80, so it gets progressbarlow.
     */
    int WIFI_VERYLOW_DBM=-90;
    int WIFI_LOW_DBM=-80;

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

                        // RSRP ladder. -48 dBm or higher, from asu 92 up, matches no step.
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
                        } else if (dbm1 < LTE_VERYHIGH_DBM) {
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
                        } else if (dbm1 < LTE_VERYHIGH_DBM) {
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
                                } else if (dbm1 < LTE_VERYHIGH_DBM) {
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
                                } else if (dbm1 < LTE_VERYHIGH_DBM) {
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
                        } else if (dbm1 < WIFI_VERYHIGH_DBM) {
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
}
