package com.oblarel.apps.networkinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.widget.RemoteViews;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;

/*
 * A background service that retrieves device hardware network information.
 */
public class BackgroundService extends Service {

    /**
     * Timer holding the delayed cellular broadcast that sendUpdate schedules; it is cancelled,
     * purged and set to null before each new schedule, by the connectivity receiver before an
     * immediate send, by updateAgain and in onDestroy, so at most one such timer exists at a time.
     */
    private Timer tUpdate = null;
    /**
     * True until the first cellular send, so the very first sendUpdate call broadcasts at once
     * instead of waiting 2000 ms; updateAgain sets it back to true to force another immediate
     * send.
     */
    private boolean firstUpdate = true;
    /**
     * True while a delayed cellular send is pending; sendUpdate ignores requests while it is set,
     * because the pending send will read the newest field values anyway, and sendRealUpdate clears
     * it after each broadcast.
     */
    private boolean waitingUpdate = false;
    /**
     * Wi-Fi counterparts of the three fields above, driven by sendUpdateWifi with a 1500 ms delay
     * and reset by sendRealUpdateWifi, the connectivity receiver and updateAgain in the same way.
     */
    private Timer tWifiUpdate = null;
    private boolean firstWifiUpdate = true;
    private boolean waitingWifiUpdate = false;

    /**
     * Set to true by mRunnable when the startup task runs and back to false in onDestroy, which
     * uses it to decide whether receivers, listeners, the graph loop and the executor need tearing
     * down; being static, it is one flag for every instance in the process.
     */
    public static boolean running;

    /**
     * Action of the broadcast fired by the notification's stop button and handled by
     * NButtonListener; like the other action strings it is the fully qualified class name with a
     * suffix appended.
     */
    public static final String NOTIFICATIONSERVICE_EVENT = BackgroundService.class.getName()+"notservevent";

    /**
     * START_PERMISSIONS_CHECK is sent as a local broadcast at the end of onCreate;
     * PERMISSIONS_EVENT is the local action PermissionsListener is registered for.
     */
    public static final String START_PERMISSIONS_CHECK = BackgroundService.class.getName()+"startpermissionscheck";
    public static final String PERMISSIONS_EVENT = BackgroundService.class.getName()+"permevent";

    /**
     * Extra keys read by PermissionsListener; only whether each extra is present (non-null)
     * matters, the values themselves are never examined.
     */
    public static final String PHONE_PERMISSION = BackgroundService.class.getName()+"phoneperm";
    public static final String ACCESS_FINE_PERMISSION = BackgroundService.class.getName()+"accessfineperm";
    public static final String ACCESS_COARSE_PERMISSION = BackgroundService.class.getName()+"accesscoarseperm";

    /**
     * Local broadcast sent by NButtonListener right after it calls stopSelf.
     */
    public static final String ACTION_STOPSERVICENOT = BackgroundService.class.getName()+"stopservicenot";

    public static final String ACTION_START = BackgroundService.class.getName()+"servicestart";
    public static final String ACTION_STOP = BackgroundService.class.getName()+"servicestop";

    /**
     * Action of the cellular snapshot broadcast built in sendRealUpdate.
     */
    public static final String ACTION_SIGNAL_BROADCAST = BackgroundService.class.getName()+"SignalBroadcast";

    /**
     * Action of the graph broadcast built in sendUpdateSignalGraph, carrying the four rolling
     * windows as arrays.
     */
    public static final String ACTION_SIGNAL_GRAPH_UPDATE_BROADCAST_RESPONSE = BackgroundService.class.getName()+"SignalGraphUpdateBroadcastResponse";

    /**
     * Actions of the Wi-Fi snapshot from sendRealUpdateWifi and the location snapshot from
     * sendUpdateLoc.
     */
    public static final String ACTION_WIFI_BROADCAST = BackgroundService.class.getName()+"WifiBroadcast";
    public static final String ACTION_LOC_BROADCAST = BackgroundService.class.getName()+"LocBroadcast";

    /**
     * Local action that the updateAgain receiver listens for; receiving it cancels pending timers
     * and resends the cellular, Wi-Fi, location and graph broadcasts immediately.
     */
    public static final String ACTION_UPDATEAGAIN_BROADCAST = BackgroundService.class.getName()+"updateagain_broadcast";


    /**
     * Single-thread executor that runs mRunnable exactly once per onCreate that passes the guard;
     * onDestroy calls shutdownNow on it when running is set.
     */
    private final ExecutorService mBackgroundThread = Executors.newSingleThreadExecutor();
    /**
     * Future of the submitted startup task; onCreate does its listener setup and submission only
     * while this is still null.
     */
    private Future<?> mRunningTask;
    /**
     * RemoteViews used as the notification content; updateNotification writes the new text into
     * this same object before building, so it must stay the object the builder was given with
     * setContent.
     */
    private RemoteViews notificationView;
    /**
     * Builder shared by onStartCommand and updateNotification; onDestroy and a failed update set
     * it to null, which makes the next updateNotification build a fresh one.
     */
    private NotificationCompat.Builder builder;
    private MyPhoneStateListener listener;
    /**
     * Tel stays null when onCreate lacked the needed permissions, and PermissionsListener may
     * create it and the listener later; the listener callbacks use Tel without a null check
     * because they only fire after Tel.listen was called.
     */
    private TelephonyManager Tel;
    /**
     * Factor for the delayed Wi-Fi rescans: the posted scans wait 2000 * SEC_DELAY_SCAN_WIFI =
     * 2000 * 10 = 20000 ms, so the value is not a count of seconds.
     */
    private short SEC_DELAY_SCAN_WIFI=10;

    /**
     * Binary semaphores guarding the cellular, Wi-Fi and location fields; refreshGraph takes all
     * three in the order cellular, Wi-Fi, location, mRunnable takes Wi-Fi then cellular, and the
     * other callbacks take only the one for the fields they write.
     */
    private Semaphore semaphoreCellular = new Semaphore(1);
    private Semaphore semaphoreWifi = new Semaphore(1);
    private Semaphore semaphoreLocation = new Semaphore(1);

    /**
     * English placeholders for fields not yet read; onCreate replaces imei and the DHCP strings
     * with getString results, while the rest keep their literal text until a callback overwrites
     * them.
     */
    private String imei = "Unknown";
    /**
     * Latest TelephonyManager.NETWORK_TYPE_* value; refreshGraph uses it to pick the dBm formula
     * and the generation code, and onSignalStrengthsChanged uses it to pick which tokens to parse.
     */
    private int networkType;
    private String carrierName = "N/A";
    private String mcc = "N/A";
    private String mnc = "N/A";
    /**
     * Raw numeric operator string from getNetworkOperator, null until a cell-location or signal
     * callback runs; mcc and mnc are split from it.
     */
    private String networkoper;
    private String networkciso = "N/A";

    /**
     * simState holds the raw TelephonyManager.SIM_STATE_* value and simStateS its display text;
     * the country, MCC, MNC, operator name, serial and IMSI fields are refreshed only in the READY
     * state, so they keep old values when the SIM leaves that state.
     */
    private int simState = 0;
    private String simStateS = "Unknown";
    private String simCountry = "N/A";
    private String simMcc = "N/A";
    private String simMnc = "N/A";
    private String simOperatorName = "N/A";
    private String simSerial = "N/A";
    private String simIMSI = "N/A";

    /**
     * For non-LTE GSM networks the value parsed from the signal strength text; for LTE it is 140
     * plus the parsed reading, so refreshGraph's asu - 140 gives the reading back; 99 marks a
     * failed parse and refreshGraph maps it to -140.
     */
    private int asu;
    /**
     * GSM cell id, location area and scrambling code, reset to -1 whenever no GSM cell location is
     * available.
     */
    private int cellId = -1;
    private int lac = -1;
    private int psc = -1;
    /**
     * CDMA base station details, reset to -1 ids and Integer.MAX_VALUE coordinates when no CDMA
     * location is available; cdmaEvdoDbm -120 and cdmaEvdoEcio -160 are also the fallbacks after a
     * failed parse.
     */
    private int baseStationId = -1;
    private int baseStationLatitude = Integer.MAX_VALUE;
    private int baseStationLongitude = Integer.MAX_VALUE;
    private int cdmaNetworkId = -1;
    private int cdmaSystemId = -1;
    private int cdmaEvdoDbm = -120;
    private int cdmaEvdoEcio = -160;
    /**
     * Starts at -20; failed parses in onSignalStrengthsChanged set it to Integer.MAX_VALUE
     * instead, and it is sent for both GSM and CDMA phones.
     */
    private int rsrq = -20;

    // 0 = GSM, 1 = CDMA, 2 = SIP, -1 = none
    private int phoneType = -1;
    private boolean roaming = false;

    /**
     * Cell level in dBm computed by refreshGraph on each sample, with -140 standing for no usable
     * signal; it keeps its previous value on phones that are neither GSM nor CDMA unless the final
     * override forces -140.
     */
    private int dbm = -140;

    /**
     * Rolling windows filled by refreshGraph, each capped at 13 entries by removing index 0 before
     * adding; at one sample every 5000 ms the 13 entries span 60 seconds.
     */
    private ArrayList<Integer> rssiRsrp =new ArrayList<>();
    private ArrayList<Short> nettype =new ArrayList<>();
    private ArrayList<Integer> wifiRssidbm =new ArrayList<>();
    private ArrayList<String> times =new ArrayList<>();

    /**
     * Neighbour cells of a GSM phone, cleared and rebuilt by the telephony callbacks and sent in
     * the cellular broadcast; it is not touched for CDMA phones, so it keeps whatever was last
     * built.
     */
    private ArrayList<NeighborCellPack> ncplist = new ArrayList<>();

    /**
     * Wi-Fi RSSI in dBm, floored at -100 whenever it is read and also capped at -10 in
     * refreshGraph; -100 is shown as the na string in the notification.
     */
    private int wifiRssi=-100;
    private String wifiBSSID = "N/A";
    private int wifiFrequency = 0;
    private boolean wifiHiddenSSID = false;
    /**
     * Raw integer address from WifiInfo; the receivers also format it into wifiIPAddressString,
     * which is the form that is broadcast.
     */
    private int wifiIPAddress = 0;
    private String wifiIPAddressString = "N/A";
    private int wifiLinkSpeed = -1;
    private String wifiMACAddress = "Unknown";
    private int wifiNetworkId = -1;
    private String wifiSSID = "N/A";
    /**
     * Channel derived from wifiFrequency by the 2.4 GHz table in the receivers; 0 when the
     * frequency is not in that table or Wi-Fi is disconnected.
     */
    private int wifiChannel = 0;
    /**
     * DHCP details as dotted quads and a lease text, set to the na string whenever getDhcpInfo
     * returns null.
     */
    private String dns1DHCP = "N/A";
    private String dns2DHCP = "N/A";
    private String ipAddressDHCP = "N/A";
    private String gatewayDHCP = "N/A";
    private String leaseDurationDHCP = "N/A";
    private String netmaskDHCP = "N/A";
    private String serverAddressDHCP = "N/A";

    /**
     * isWiFi and isMobile describe the network type named by the last connectivity broadcast; the
     * two isConnected flags hold the connection state of each type and are sent with the Wi-Fi and
     * cellular broadcasts.
     */
    private boolean isWiFi = false;
    private boolean isMobile = false;
    private boolean isConnectedWifi = false;
    private boolean isConnectedMobile = false;

    /**
     * Created in onCreate on the main thread, so refreshGraph always runs on the main looper;
     * onDestroy removes its pending posts to end the loop.
     */
    private Handler handlerGraph;

    /**
     * Application context stored in onCreate and used by NButtonListener to reach
     * LocalBroadcastManager.
     */
    private Context ctx = null;

    /**
     * True before the first notification update and after onDestroy or a failed update, making
     * updateNotification configure (and if needed rebuild) the builder before writing text.
     */
    private boolean firstTime=true;

    /**
     * Latitude and longitude stay -1 until a fix arrives; accuracy stays -1 until
     * MyLocationListener reports, because the last-known-location path sets only lat and lon.
     */
    private double lat=-1;
    private double lon=-1;
    private float accuracy = -1;
    /**
     * Partial wake lock acquired in onCreate without a timeout and released only in onDestroy,
     * keeping the CPU running for the timers and sampling loop while the screen is off.
     */
    PowerManager.WakeLock wakeLock;

    /**
     * Extra keys of the cellular, Wi-Fi, DHCP, location and graph broadcasts, shared with whatever
     * receives them.
     */
    public static final String PHONE_TYPE = "phone_type";
    public static final String NETWORK_TYPE = "network_type";
    public static final String IMEI = "imei";
    public static final String CARRIER_NAME = "carrier_name";
    public static final String NETWORK_OPER = "network_oper";
    public static final String MNC = "mnc";
    public static final String MCC = "mcc";
    public static final String NETWORK_C_ISO = "network_c_iso";
    public static final String MOBILE_INTERNET_CONNECTED = "mobile_internet_connected";
    public static final String CELL_ROAMING = "cell_roaming";

    public static final String SIM_STATEU = "sim_stateu";
    public static final String SIM_STATESU = "sim_statesu";
    public static final String SIM_COUNTRYU = "sim_countryu";
    public static final String SIM_MNCU = "sim_mncu";
    public static final String SIM_MCCU = "sim_mccu";
    public static final String SIM_OPERNAMEU = "sim_opernameu";
    public static final String SIM_SERIALU = "sim_serialu";
    public static final String SIM_IMSIU = "sim_imsiu";

    public static final String CELL_ID = "cell_id";
    public static final String LAC = "lac";
    public static final String CELL_PSC = "cell_psc";
    public static final String RSRQ = "rsrq";
    public static final String CELL_DBM = "cell_dbm";
    public static final String CELL_NETTYPE = "cell_nettype";

    public static final String BASESTATION_ID = "basestation_id";
    public static final String BASESTATION_LAT = "basestation_lat";
    public static final String BASESTATION_LON = "basestation_lon";
    public static final String CDMANETWORK_ID = "cdmanetwork_id";
    public static final String CDMASYSTEM_ID = "cdmasystem_id";
    public static final String CDMAEVDO_DBM = "cdmaevdodbm";
    public static final String CDMAEVDO_ECIO = "cdmaevdoecio";
    public static final String ASU = "asu";
    public static final String NEIGHBORCELLS = "neighbor_cells";

    public static final String WIFI_RSSI = "wifi_rssi";
    public static final String WIFI_BSSID = "wifi_bssid";
    public static final String WIFI_FREQUENCY = "wifi_frequency";
    public static final String WIFI_CHANNEL = "wifi_channel";
    public static final String WIFI_HIDDENSSID = "wifi_hiddenssid";
    public static final String WIFI_IPADDRESS = "wifi_ipaddress";
    public static final String WIFI_LINKSPEED = "wifi_linkspeed";
    public static final String WIFI_MACADDRESS = "wifi_macaddress";
    public static final String WIFI_NETWORKID = "wifi_networkid";
    public static final String WIFI_SSID = "wifi_ssid";
    public static final String WIFI_CONNECTED = "wifi_connected";

    public static final String DHCP_DNS1 = "dhcp_dns1";
    public static final String DHCP_DNS2 = "dhcp_dns2";
    public static final String DHCP_IPADDRESS = "dhcp_ipaddress";
    public static final String DHCP_GATEWAY = "dhcp_gateway";
    public static final String DHCP_LEASEDURATION = "dhcp_leaseduration";
    public static final String DHCP_NETMASK = "dhcp_netmask";
    public static final String DHCP_SERVERADDRESS = "dhcp_serveraddress";

    public static final String LOC_LAT = "loc_lat";
    public static final String LOC_LON = "loc_lon";
    public static final String LOC_ACC = "loc_acc";

    /**
     * Extra naming the kind of snapshot: "signal", "wifi" or "location".
     */
    public static final String EXTRA_TYPE = "extra_type";

    public static final String WIFI_DBM = "wifi_dbm";

    public static final String TIMES = "times";

    /**
     * Static, so one manager reference for all instances; it is null when location permissions
     * were missing in onCreate, and PermissionsListener may fill it later.
     */
    private static LocationManager locationManager;
    private MyLocationListener listenerLoc;
    /**
     * Provider chosen by getBestProvider with an empty Criteria among enabled providers; it is
     * used only to read the last known location, while updates come from the network and GPS
     * providers directly.
     */
    private String bestProvider;

    /**
     * Receivers kept in fields so onDestroy can unregister them; NButtonListener is registered
     * globally, PermissionsListener with LocalBroadcastManager.
     */
    NButtonListener nButtonListener = null;
    PermissionsListener permissionsListener = null;

    /*
        Checks if permission is granted to access a specific resource.
     */
    private boolean isGrantedAccess(String access) {
        // Below API 23 permissions are granted at install time, so only 23 and above asks
        // ContextCompat; callers pass Manifest.permission names and every guarded setup step
        // checks two of them together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, access)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /*
        Initializes listeners and internal state.
     */
    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate() {
        super.onCreate();
        wakeLock = null;
        // A partial wake lock keeps the CPU awake with the screen off; the tag string only labels
        // the lock, and a missing PowerManager simply leaves wakeLock null, which onDestroy checks
        // before releasing.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }


        // Replaces the English defaults with resource strings; the other placeholder fields keep
        // their literal text until callbacks write them.
        imei = getApplicationContext().getString(R.string.unknown);
        dns1DHCP = getApplicationContext().getString(R.string.na);
        dns2DHCP = getApplicationContext().getString(R.string.na);
        ipAddressDHCP = getApplicationContext().getString(R.string.na);
        gatewayDHCP = getApplicationContext().getString(R.string.na);
        leaseDurationDHCP = getApplicationContext().getString(R.string.na);
        netmaskDHCP = getApplicationContext().getString(R.string.na);
        serverAddressDHCP = getApplicationContext().getString(R.string.na);
        ctx = getApplicationContext();

        // Registered with the global registerReceiver because the stop button sends its broadcast
        // through the system via a PendingIntent, which LocalBroadcastManager would not receive.
        nButtonListener = new NButtonListener();
        registerReceiver(nButtonListener, new IntentFilter(NOTIFICATIONSERVICE_EVENT));

        // PERMISSIONS_EVENT is an in-app broadcast, so this receiver goes through
        // LocalBroadcastManager; it is registered before the permission check request at the end
        // of onCreate so a reply can reach it.
        permissionsListener=new PermissionsListener();
        LocalBroadcastManager.getInstance(BackgroundService.this).registerReceiver(permissionsListener, new IntentFilter(PERMISSIONS_EVENT));

        // Everything below runs only while no startup task has been submitted, so listener setup
        // and the executor submission happen at most once per instance.
        if (mRunningTask == null) {
            handlerGraph = new Handler();

            // On API 23 and above the telephony manager is obtained only when coarse location and
            // phone state are both granted; otherwise Tel stays null and all telephony setup is
            // skipped until PermissionsListener runs.
            Tel = null;
            if (Build.VERSION.SDK_INT >= 23) {
                if (isGrantedAccess(Manifest.permission.ACCESS_COARSE_LOCATION) && isGrantedAccess(Manifest.permission.READ_PHONE_STATE)) {
                    Tel = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                }
            } else {
                Tel = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            }
            if (Tel != null) {
                listener = new MyPhoneStateListener();
                // LISTEN_CELL_INFO is added to the event mask only from API 17; on 23 and above
                // the permission pair is checked again before listening.
                if (Build.VERSION.SDK_INT >= 17) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (isGrantedAccess(Manifest.permission.ACCESS_COARSE_LOCATION) && isGrantedAccess(Manifest.permission.READ_PHONE_STATE)) {
                            Tel.listen(listener, PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_CELL_LOCATION | PhoneStateListener.LISTEN_CALL_STATE | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_CELL_INFO);
                        }
                    } else {
                        Tel.listen(listener, PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_CELL_LOCATION | PhoneStateListener.LISTEN_CALL_STATE | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_CELL_INFO);
                    }
                } else {
                    Tel.listen(listener, PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_CELL_LOCATION | PhoneStateListener.LISTEN_CALL_STATE | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                }
                // Initial SIM read: for READY, an operator string of at least four characters is
                // split after the third, so "12345" gives simMcc "123" and simMnc "45", and
                // shorter strings leave both unchanged; serial and IMSI reads are wrapped because
                // they can throw SecurityException.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (isGrantedAccess(Manifest.permission.ACCESS_COARSE_LOCATION) && isGrantedAccess(Manifest.permission.READ_PHONE_STATE)) {
                        simState = Tel.getSimState();
                        switch (simState) {
                            case TelephonyManager.SIM_STATE_ABSENT:
                                simStateS = getApplicationContext().getString(R.string.simabsent);
                                break;
                            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                                simStateS = getApplicationContext().getString(R.string.simnetlocked);
                                break;
                            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                                simStateS = getApplicationContext().getString(R.string.simpinr);
                                break;
                            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                                simStateS = getApplicationContext().getString(R.string.simpukr);
                                break;
                            case TelephonyManager.SIM_STATE_READY:
                                simStateS = getApplicationContext().getString(R.string.simready);
                                simCountry = Tel.getSimCountryIso().toUpperCase(Locale.ENGLISH);
                                String simOperator = Tel.getSimOperator();
                                if (simOperator != null) {
                                    if (simOperator.length() >= 4) {
                                        simMcc = simOperator.substring(0, 3);
                                        simMnc = simOperator.substring(3);
                                    }
                                }
                                simOperatorName = Tel.getSimOperatorName();
                                try {
                                    simSerial = Tel.getSimSerialNumber();
                                    simIMSI = Tel.getSubscriberId();
                                } catch (SecurityException e) {
                                    e.printStackTrace();
                                }

                                break;
                            case TelephonyManager.SIM_STATE_UNKNOWN:
                                simStateS = getApplicationContext().getString(R.string.simunknown);
                                break;
                        }

                        // Maps the platform phone type to the field's codes 1, 0, 2 and -1;
                        // getPhoneType is queried again for each comparison.
                        if (Tel.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                            phoneType = 1;
                        } else if (Tel.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                            phoneType = 0;
                        } else if (Tel.getPhoneType() == TelephonyManager.PHONE_TYPE_SIP) {
                            phoneType = 2;
                        } else if (Tel.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
                            phoneType = -1;
                        } else {
                            phoneType = -1;
                        }

                    }
                } else {
                    // Same SIM and phone type read for pre-23 devices, where no runtime permission
                    // check is needed.
                    simState = Tel.getSimState();
                    switch (simState) {
                        case TelephonyManager.SIM_STATE_ABSENT:
                            simStateS = getApplicationContext().getString(R.string.simabsent);
                            break;
                        case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                            simStateS = getApplicationContext().getString(R.string.simnetlocked);
                            break;
                        case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                            simStateS = getApplicationContext().getString(R.string.simpinr);
                            break;
                        case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                            simStateS = getApplicationContext().getString(R.string.simpukr);
                            break;
                        case TelephonyManager.SIM_STATE_READY:
                            simStateS = getApplicationContext().getString(R.string.simready);
                            simCountry = Tel.getSimCountryIso().toUpperCase(Locale.ENGLISH);
                            String simOperator = Tel.getSimOperator();
                            if (simOperator != null) {
                                if (simOperator.length() >= 4) {
                                    simMcc = simOperator.substring(0, 3);
                                    simMnc = simOperator.substring(3);
                                }
                            }
                            simOperatorName = Tel.getSimOperatorName();
                            try {
                                simSerial = Tel.getSimSerialNumber();
                                simIMSI = Tel.getSubscriberId();
                            } catch (SecurityException e) {
                                e.printStackTrace();
                            }

                            break;
                        case TelephonyManager.SIM_STATE_UNKNOWN:
                            simStateS = getApplicationContext().getString(R.string.simunknown);
                            break;
                    }

                    if (Tel.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                        phoneType = 1;
                    } else if (Tel.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                        phoneType = 0;
                    } else if (Tel.getPhoneType() == TelephonyManager.PHONE_TYPE_SIP) {
                        phoneType = 2;
                    } else if (Tel.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
                        phoneType = -1;
                    } else {
                        phoneType = -1;
                    }

                }

            }
            // On API 23 and above location needs both coarse and fine permission; without them
            // locationManager stays null and no location updates are requested.
            locationManager = null;
            if (Build.VERSION.SDK_INT >= 23) {
                if (isGrantedAccess(Manifest.permission.ACCESS_COARSE_LOCATION) && isGrantedAccess(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                }
            } else {
                locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            }
            if (locationManager != null) {
                listenerLoc = new MyLocationListener();
                Criteria criteria = new Criteria();
                // The true argument restricts the choice to enabled providers; a null result skips
                // the last-known read but not the update requests below.
                bestProvider = locationManager.getBestProvider(criteria, true);
                try {
                    Location location = null;
                    if (bestProvider != null) {
                        location = locationManager.getLastKnownLocation(bestProvider);
                    }
                    // A cached fix is broadcast immediately so receivers get coordinates before
                    // the first live update; accuracy is still -1 in that broadcast.
                    if (location != null) {
                        lat = location.getLatitude();
                        lon = location.getLongitude();
                        sendUpdateLoc();
                    }

                    // Each provider present on the device delivers to the same listener at most
                    // every 12000 ms and only after 12 m of movement; getAllProviders lists
                    // providers whether or not they are enabled.
                    if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                                12000, 12, listenerLoc);
                    }
                    if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                12000, 12, listenerLoc);
                    }

                } catch (SecurityException e) {
                    // A SecurityException here means location permission was lost between the
                    // check and the call; setup continues without location updates.
                    e.printStackTrace();
                }
            }

            // The rest of the startup (initial connectivity read, receiver registration, first
            // scan and the graph loop) happens in mRunnable on the executor thread.
            mRunningTask = mBackgroundThread.submit(mRunnable);
        }

        // Asks for a permission check through a local broadcast on every onCreate, even when the
        // setup above was skipped; only receivers registered with LocalBroadcastManager for this
        // action get it.
        Intent intent7 = new Intent(BackgroundService.this, MainActivity.class);
        intent7.setAction(START_PERMISSIONS_CHECK);
        LocalBroadcastManager.getInstance(BackgroundService.this).sendBroadcast(intent7);

    }

    /*
        Binding not required.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        // The service is only started, never bound; returning null refuses every bind request.
        return null;
    }

    /*
        Unregister all receivers and listeners and stop the background thread (with shutdownNow())
        if the service is running. Remove the notification.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // These two receivers are registered in every onCreate, so they are unregistered
        // unconditionally before the running check.
        if (nButtonListener != null) {
            unregisterReceiver(nButtonListener);
        }
        if (permissionsListener != null) {
            LocalBroadcastManager.getInstance(BackgroundService.this).unregisterReceiver(permissionsListener);
        }

        // running marks that mRunnable has registered its receivers and started the graph loop, so
        // that teardown only happens here; it is cleared first so the flag reflects the stopped
        // state.
        if (running) {
            running = false;
            // The same permission condition as at registration is checked before passing
            // LISTEN_NONE, which stops all callbacks for this listener object.
            if (Tel != null) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (isGrantedAccess(Manifest.permission.ACCESS_COARSE_LOCATION) && isGrantedAccess(Manifest.permission.READ_PHONE_STATE)) {
                        Tel.listen(listener, PhoneStateListener.LISTEN_NONE);
                    }
                } else {
                    Tel.listen(listener, PhoneStateListener.LISTEN_NONE);
                }
            }

            // removeUpdates detaches listenerLoc from both providers it was registered with; a
            // SecurityException after revoked permission is caught so teardown continues.
            try {
                if (locationManager != null) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (isGrantedAccess(Manifest.permission.ACCESS_COARSE_LOCATION) && isGrantedAccess(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            locationManager.removeUpdates(listenerLoc);
                        }
                    } else {
                        locationManager.removeUpdates(listenerLoc);
                    }
                }
            }catch(SecurityException e){
                e.printStackTrace();
            }

            // Each receiver is unregistered in its own try because unregisterReceiver throws
            // IllegalArgumentException for a receiver that is not registered; the finally nulls
            // the field so the null check skips it on any later call.
            try {
                if (myWifiReceiver != null) {
                    unregisterReceiver(myWifiReceiver);
                }
            }catch(IllegalArgumentException e){
                e.printStackTrace();
            }finally{
                myWifiReceiver=null;
            }

            try {
                if (myWifiReceiverConn != null) {
                    unregisterReceiver(myWifiReceiverConn);
                }
            }catch(IllegalArgumentException e){
                e.printStackTrace();
            }finally{
                myWifiReceiverConn=null;
            }

            try {
                if (wifiStatusReceiver != null) {
                    unregisterReceiver(wifiStatusReceiver);
                }
            }catch(IllegalArgumentException e){
                e.printStackTrace();
            }finally{
                wifiStatusReceiver=null;
            }

            // refreshGraph reposts itself every 5000 ms, so removing its pending post is what ends
            // the sampling loop and its notification updates.
            handlerGraph.removeCallbacks(refreshGraph);


            // updateAgain was registered locally by mRunnable, so it is removed through
            // LocalBroadcastManager as well.
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(updateAgain);


            // cancel stops the timer's thread and any scheduled send, purge drops cancelled tasks,
            // and the null reset lets later code see no pending timer.
            if (tUpdate != null) {
                tUpdate.cancel();
                tUpdate.purge();
                tUpdate = null;
            }

            if (tWifiUpdate != null) {
                tWifiUpdate.cancel();
                tWifiUpdate.purge();
                tWifiUpdate = null;
            }

            // shutdownNow interrupts the executor thread and stops it accepting work; mRunnable
            // normally finished long before, so this mainly releases the thread.
            mBackgroundThread.shutdownNow();
        }

        // Timers are cancelled again outside the running check because telephony callbacks can
        // call sendUpdate before mRunnable sets running, leaving a timer to stop even when the
        // block above was skipped.
        if (tUpdate != null) {
            tUpdate.cancel();
            tUpdate.purge();
            tUpdate = null;
        }

        if (tWifiUpdate != null) {
            tWifiUpdate.cancel();
            tWifiUpdate.purge();
            tWifiUpdate = null;
        }



        // Removes the status notification by the id 1338 that startForeground and
        // updateNotification also use.
        NotificationManager mNotificationManager=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if(mNotificationManager!=null) {
            mNotificationManager.cancel(1338);
        }
        // Resetting these three makes a later updateNotification rebuild the builder and views
        // from scratch.
        builder =null;
        notificationView=null;
        firstTime=true;
        System.gc();



        // Releases the lock taken in onCreate; wakeLock is null when no PowerManager was
        // available.
        if (wakeLock != null) {
            wakeLock.release();
        }


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Holds the drawable id of the stop action icon.
        int t;

        // The notification uses the custom layout lnotification; the ic_launcher drawable is used
        // up to API 22 and ic_launcher_silhouette from 23.
        notificationView = new RemoteViews(this.getPackageName(), R.layout.lnotification);
        if (Build.VERSION.SDK_INT<=22) {
            notificationView.setImageViewResource(R.id.nimage, R.drawable.ic_launcher);
        }else{
            notificationView.setImageViewResource(R.id.nimage, R.drawable.ic_launcher_silhouette);
        }
        notificationView.setTextViewText(R.id.ntitle, getString(R.string.app_name));
        // Placeholder text shown until refreshGraph produces the first sample.
        notificationView.setTextViewText(R.id.ntext, "C.RSSI: N/A - W.RSSI: N/A");

        // Tapping the notification opens MainActivity; request code 0 and flags 0 mean a later
        // identical PendingIntent reuses the existing one.
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, 0);

        // The stop broadcast is wired twice, to the nbstop view in the custom layout and, above
        // API 16, as a notification action, and NButtonListener handles both.
        Intent intent2 = new Intent(NOTIFICATIONSERVICE_EVENT);
        PendingIntent pendingbstop = PendingIntent.getBroadcast(this, 0, intent2, 0);
        notificationView.setOnClickPendingIntent(R.id.nbstop, pendingbstop);

        // Returns the channel id, creating the channel first on API 26 and above.
        String NOTIFICATION_CHANNEL_ID = createNotificationChannel();


        builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        builder.setOnlyAlertOnce(true);
        builder.setContent(notificationView);
        builder.setContentIntent(pendingIntent);
        // Both branches set the same small icon.
        if (Build.VERSION.SDK_INT<=19) {
            builder.setSmallIcon(R.drawable.ic_launcher_silhouette_inverse);
        }else {
            builder.setSmallIcon(R.drawable.ic_launcher_silhouette_inverse);
        }
        // Title, expanded big text and the stop action are added only above API 16.
        if (Build.VERSION.SDK_INT>16) {
            builder.setContentTitle(getString(R.string.app_name));
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText("C.RSSI: N/A - W.RSSI: N/A"));
            t = R.drawable.serviceboffnotif;
            builder.addAction(t, getString(R.string.stop), pendingbstop);
        }
        builder.setWhen(Calendar.getInstance().getTimeInMillis());



        // FLAG_NO_CLEAR stops the user from dismissing the notification with clear-all.
        Notification notification=builder.build();
        notification.flags = notification.flags | Notification.FLAG_NO_CLEAR;
        // Promotes the service to the foreground with id 1338; updateNotification later re-posts
        // under the same id and onDestroy cancels it.
        BackgroundService.this.startForeground(1338, notification);



        // START_STICKY asks the system to recreate the service after killing it, possibly calling
        // this method again with a null intent, which this method never reads.
        return START_STICKY;
    }


    private String createNotificationChannel() {
        String CHANNEL_NAME=null;
        String CHANNEL_DESCRIPTION=null;
        int importance=0;
        // The channel id is the same text whether or not a channel is created, so callers always
        // pass a usable id to NotificationCompat.Builder.
        String CHANNEL_ID = "1338";

        // Notification channels exist only from API 26; earlier versions get the id without any
        // channel being created.
        if (Build.VERSION.SDK_INT<26){
            return CHANNEL_ID;
        }

        CHANNEL_NAME=getString(R.string.channel_name);
        CHANNEL_DESCRIPTION=getString(R.string.channel_description);
        // High importance lets the notification alert; setOnlyAlertOnce on the builder keeps later
        // updates silent.
        importance = NotificationManager.IMPORTANCE_HIGH;



        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
        notificationChannel.setDescription(CHANNEL_DESCRIPTION);


        NotificationManager notificationManager =(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if(notificationManager!=null) {
            // The channel is created on every call; with the same id this does not add a second
            // channel.
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return CHANNEL_ID;
    }

    //UPDATING NOTIFICATION
    private void updateNotification(String s,long t) {
        // The whole update is wrapped so that any failure resets the builder, view and firstTime,
        // leaving the next call to rebuild everything.
        try {
            if (firstTime) {
                // When the builder was cleared, it and the RemoteViews are rebuilt with the same
                // content, icons, intents and stop action as in onStartCommand, plus setOngoing.
                if (builder == null) {
                    notificationView = new RemoteViews(this.getPackageName(), R.layout.lnotification);
                    if (Build.VERSION.SDK_INT<=22) {
                        notificationView.setImageViewResource(R.id.nimage, R.drawable.ic_launcher);
                    }else{
                        notificationView.setImageViewResource(R.id.nimage, R.drawable.ic_launcher_silhouette);
                    }
                    notificationView.setTextViewText(R.id.ntitle, getString(R.string.app_name));
                    notificationView.setTextViewText(R.id.ntext, "C.RSSI: N/A - W.RSSI: N/A");

                    Intent notificationIntent = new Intent(this, MainActivity.class);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    PendingIntent pendingIntent =
                            PendingIntent.getActivity(this, 0, notificationIntent, 0);

                    Intent intent2 = new Intent(NOTIFICATIONSERVICE_EVENT);
                    PendingIntent pendingbstop = PendingIntent.getBroadcast(this, 0, intent2, 0);
                    notificationView.setOnClickPendingIntent(R.id.nbstop, pendingbstop);

                    String NOTIFICATION_CHANNEL_ID = createNotificationChannel();
                    builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
                    builder.setOngoing(true);
                    builder.setContent(notificationView);
                    builder.setContentIntent(pendingIntent);
                    if (Build.VERSION.SDK_INT<=19) {
                        builder.setSmallIcon(R.drawable.ic_launcher_silhouette_inverse);
                    }else {
                        builder.setSmallIcon(R.drawable.ic_launcher_silhouette_inverse);
                    }
                    if (Build.VERSION.SDK_INT>16) {
                        builder.setContentTitle(getString(R.string.app_name));
                        builder.setStyle(new NotificationCompat.BigTextStyle().bigText("C.RSSI: N/A - W.RSSI: N/A"));
                        int t2 = 0;
                        t2 = R.drawable.serviceboffnotif;
                        builder.addAction(t2, getString(R.string.stop), pendingbstop);
                    }
                }
                // Icon, title and setOnlyAlertOnce are applied on the first call whether the
                // builder was reused or just rebuilt.
                if (Build.VERSION.SDK_INT<=19) {
                    builder.setSmallIcon(R.drawable.ic_launcher_silhouette_inverse);
                }else {
                    builder.setSmallIcon(R.drawable.ic_launcher_silhouette_inverse);
                }
                builder.setContentTitle(getString(R.string.app_name)).setOnlyAlertOnce(true);

                firstTime = false;
            }

            if (Build.VERSION.SDK_INT>16) {
                // Rebuilds the builder if it is still null, as the block above does but without
                // setOngoing, so the big text step below has a builder to work on.
                if (builder == null) {
                    notificationView = new RemoteViews(this.getPackageName(), R.layout.lnotification);
                    if (Build.VERSION.SDK_INT<=22) {
                        notificationView.setImageViewResource(R.id.nimage, R.drawable.ic_launcher);
                    }else{
                        notificationView.setImageViewResource(R.id.nimage, R.drawable.ic_launcher_silhouette);
                    }
                    notificationView.setTextViewText(R.id.ntitle, getString(R.string.app_name));
                    notificationView.setTextViewText(R.id.ntext, "C.RSSI: N/A - W.RSSI: N/A");

                    Intent notificationIntent = new Intent(this, MainActivity.class);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    PendingIntent pendingIntent =
                            PendingIntent.getActivity(this, 0, notificationIntent, 0);

                    Intent intent2 = new Intent(NOTIFICATIONSERVICE_EVENT);
                    PendingIntent pendingbstop = PendingIntent.getBroadcast(this, 0, intent2, 0);
                    notificationView.setOnClickPendingIntent(R.id.nbstop, pendingbstop);

                    String NOTIFICATION_CHANNEL_ID = createNotificationChannel();
                    builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
                    builder.setContent(notificationView);
                    builder.setContentIntent(pendingIntent);
                    if (Build.VERSION.SDK_INT<=19) {
                        builder.setSmallIcon(R.drawable.ic_launcher_silhouette_inverse);
                    }else {
                        builder.setSmallIcon(R.drawable.ic_launcher_silhouette_inverse);
                    }
                    int t2 = 0;
                    builder.setContentTitle(getString(R.string.app_name));
                    builder.setStyle(new NotificationCompat.BigTextStyle().bigText("C.RSSI: N/A - W.RSSI: N/A"));
                    t2 = R.drawable.serviceboffnotif;
                    builder.addAction(t2, getString(R.string.stop), pendingbstop);

                }

                // The expanded view shows the same sample text as the collapsed custom layout.
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(s));

            }
            // Writes into the RemoteViews held by the builder, so the next build picks up the new
            // text.
            notificationView.setTextViewText(R.id.ntext, s);

            // Sets the notification time to the value passed in, which refreshGraph supplies as
            // the current time.
            builder.setWhen(t);


            NotificationManager mNotificationManager=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if(mNotificationManager!=null) {
                // The notification under id 1338 is cancelled and posted again with the freshly
                // built content.
                mNotificationManager.cancel(1338);
                mNotificationManager.notify(1338, builder.build());
            }
        }catch(Exception e){
            // On any failure the notification is removed and firstTime is set again, so the next
            // sample starts from a new builder.
            NotificationManager mNotificationManager=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if(mNotificationManager!=null) {
                mNotificationManager.cancel(1338);
            }
            builder =null;
            notificationView=null;
            firstTime=true;
            System.gc();
            e.printStackTrace();
        }
    }
    //END OF UPDATING NOTIFICATION


    //START OF CONNECTIVITY BROADCAST RECEIVER
    private BroadcastReceiver myWifiReceiverConn = new BroadcastReceiver() {
        // Handles connectivity broadcasts: it works out which network type the broadcast names,
        // refreshes either the Wi-Fi fields or the mobile connection state under the matching
        // semaphore, and sends that snapshot immediately instead of through the debounce timer.
        @Override
        public void onReceive(Context context, Intent intent) {

            // Check network connectivity status

            Semaphore held = null;
            try {

                // Local variable that shadows the cellular networkType field, which this receiver
                // never changes.
                int networkType;
                // Below API 17 the type comes from the NetworkInfo extra; from 17 it comes from
                // EXTRA_NETWORK_TYPE with -1 as the default when the extra is absent.
                if (Build.VERSION.SDK_INT<17) {
                    NetworkInfo netInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                    networkType = netInfo.getType();
                }else{
                    networkType = intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, -1);
                }

                // Returning here happens before any semaphore is acquired, so the finally has
                // nothing to release.
                if (networkType == -1) return;

                // a new connection
                isWiFi = (networkType == ConnectivityManager.TYPE_WIFI);
                // For any other network type both flags are false and neither branch below runs.
                isMobile = (networkType == ConnectivityManager.TYPE_MOBILE);

                ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                if (cm == null) return;

                // Reads the state of the network type named by the broadcast, not necessarily the
                // active default network.
                NetworkInfo activeNetwork = cm.getNetworkInfo(networkType);
                if (activeNetwork == null) return;

                // held remembers which semaphore was taken, so the finally releases exactly that
                // one even after an early return inside the branch.
                if (isWiFi) {
                    semaphoreWifi.acquire();
                    held = semaphoreWifi;
                    isConnectedWifi = activeNetwork.isConnected();

                    WifiManager myWifiManager = (WifiManager) getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);
                    if (myWifiManager == null) return;

                    // A null DhcpInfo resets every DHCP field to the na string, so values from an
                    // earlier network do not linger.
                    DhcpInfo dhcpInfo = myWifiManager.getDhcpInfo();
                    if (dhcpInfo==null) {
                        dns1DHCP = getApplicationContext().getString(R.string.na);
                        dns2DHCP = getApplicationContext().getString(R.string.na);
                        ipAddressDHCP = getApplicationContext().getString(R.string.na);
                        gatewayDHCP = getApplicationContext().getString(R.string.na);
                        leaseDurationDHCP = getApplicationContext().getString(R.string.na);
                        netmaskDHCP = getApplicationContext().getString(R.string.na);
                        serverAddressDHCP = getApplicationContext().getString(R.string.na);
                    }else{
                        dns1DHCP = String.format(Locale.US, "%d.%d.%d.%d", (dhcpInfo.dns1 & 0xff), (dhcpInfo.dns1 >> 8 & 0xff), (dhcpInfo.dns1 >> 16 & 0xff), (dhcpInfo.dns1 >> 24 & 0xff));
                        dns2DHCP = String.format(Locale.US, "%d.%d.%d.%d", (dhcpInfo.dns2 & 0xff), (dhcpInfo.dns2 >> 8 & 0xff), (dhcpInfo.dns2 >> 16 & 0xff), (dhcpInfo.dns2 >> 24 & 0xff));
                        ipAddressDHCP = String.format(Locale.US, "%d.%d.%d.%d", (dhcpInfo.ipAddress & 0xff), (dhcpInfo.ipAddress >> 8 & 0xff), (dhcpInfo.ipAddress >> 16 & 0xff), (dhcpInfo.ipAddress >> 24 & 0xff));
                        gatewayDHCP = String.format(Locale.US, "%d.%d.%d.%d", (dhcpInfo.gateway & 0xff), (dhcpInfo.gateway >> 8 & 0xff), (dhcpInfo.gateway >> 16 & 0xff), (dhcpInfo.gateway >> 24 & 0xff));
                        // The lease duration is printed as a plain number followed by the seconds
                        // string.
                        leaseDurationDHCP = String.valueOf(dhcpInfo.leaseDuration) + getApplicationContext().getString(R.string.seconds);
                        netmaskDHCP = String.format(Locale.US, "%d.%d.%d.%d", (dhcpInfo.netmask & 0xff), (dhcpInfo.netmask >> 8 & 0xff), (dhcpInfo.netmask >> 16 & 0xff), (dhcpInfo.netmask >> 24 & 0xff));
                        serverAddressDHCP = String.format(Locale.US, "%d.%d.%d.%d", (dhcpInfo.serverAddress & 0xff), (dhcpInfo.serverAddress >> 8 & 0xff), (dhcpInfo.serverAddress >> 16 & 0xff), (dhcpInfo.serverAddress >> 24 & 0xff));
                    }

                    WifiInfo connectionInfo = myWifiManager.getConnectionInfo();
                    // RSSI readings below -100 are floored to -100, the value the notification
                    // shows as the na string.
                    wifiRssi = connectionInfo.getRssi();
                    if (wifiRssi < -100) wifiRssi = -100;
                    wifiBSSID = connectionInfo.getBSSID();
                    wifiHiddenSSID = connectionInfo.getHiddenSSID();
                    wifiLinkSpeed = connectionInfo.getLinkSpeed();
                    wifiIPAddress = connectionInfo.getIpAddress();
                    wifiIPAddressString = String.format(Locale.US,"%d.%d.%d.%d",
                            (wifiIPAddress & 0xff), (wifiIPAddress >> 8 & 0xff), (wifiIPAddress >> 16 & 0xff), (wifiIPAddress >> 24 & 0xff));
                    wifiMACAddress = connectionInfo.getMacAddress();
                    wifiSSID = connectionInfo.getSSID();
                    wifiNetworkId = connectionInfo.getNetworkId();

                    // Frequency and channel are only taken while connected; from API 21 the
                    // connection supplies the frequency, then any scan result with the same BSSID
                    // overrides it, the last match winning, and on API 23 and above scan results
                    // are read only with both location permissions.
                    if (isConnectedWifi) {
                        if (Build.VERSION.SDK_INT >= 21) {
                            wifiFrequency = connectionInfo.getFrequency();
                        }
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (isGrantedAccess(Manifest.permission.ACCESS_FINE_LOCATION) && isGrantedAccess(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                List<ScanResult> sList = myWifiManager.getScanResults();
                                int s = sList == null ? 0 : sList.size();
                                for (int r = 0; r < s; r++) {
                                    if (sList.get(r).BSSID.equals(wifiBSSID)) {
                                        wifiFrequency = sList.get(r).frequency;
                                    }
                                }
                            }
                        } else {
                            List<ScanResult> sList = myWifiManager.getScanResults();
                            int s = sList == null ? 0 : sList.size();
                            for (int r = 0; r < s; r++) {
                                if (sList.get(r).BSSID.equals(wifiBSSID)) {
                                    wifiFrequency = sList.get(r).frequency;
                                }
                            }
                        }
                        // Maps 2.4 GHz centre frequencies to channels 1 to 13 in 5 MHz steps from
                        // 2412, plus channel 14 at 2484; for example 2437 gives 6, while any other
                        // frequency, including 5 GHz ones, gives 0.
                        switch (wifiFrequency) {
                            case 2412:
                                wifiChannel = 1;
                                break;
                            case 2417:
                                wifiChannel = 2;
                                break;
                            case 2422:
                                wifiChannel = 3;
                                break;
                            case 2427:
                                wifiChannel = 4;
                                break;
                            case 2432:
                                wifiChannel = 5;
                                break;
                            case 2437:
                                wifiChannel = 6;
                                break;
                            case 2442:
                                wifiChannel = 7;
                                break;
                            case 2447:
                                wifiChannel = 8;
                                break;
                            case 2452:
                                wifiChannel = 9;
                                break;
                            case 2457:
                                wifiChannel = 10;
                                break;
                            case 2462:
                                wifiChannel = 11;
                                break;
                            case 2467:
                                wifiChannel = 12;
                                break;
                            case 2472:
                                wifiChannel = 13;
                                break;
                            case 2484:
                                wifiChannel = 14;
                                break;
                            default:
                                wifiChannel = 0;
                                break;
                        }
                    } else {
                        // A disconnected Wi-Fi reports channel and frequency 0.
                        wifiChannel = 0;
                        wifiFrequency = 0;
                    }
                    // Any pending delayed Wi-Fi send is cancelled and the snapshot goes out now;
                    // sendRealUpdateWifi clears waitingWifiUpdate again, so later sendUpdateWifi
                    // calls can schedule normally.
                    waitingWifiUpdate=true;
                    if (tWifiUpdate != null) {
                        tWifiUpdate.cancel();
                        tWifiUpdate.purge();
                        tWifiUpdate = null;
                    }
                    sendRealUpdateWifi();
                    // While connected, a scan is started 20000 ms later on the main thread; its
                    // results reach myWifiReceiver, which posts the next scan, so scans keep
                    // repeating.
                    if(isConnectedWifi) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                myWifiManager.startScan();
                            }
                        }, (2000) * SEC_DELAY_SCAN_WIFI);
                    }

                } else if (isMobile) {
                    // Mobile changes only refresh the connection flag, then cancel any pending
                    // cellular timer and broadcast the current cellular snapshot at once.
                    semaphoreCellular.acquire();
                    held = semaphoreCellular;
                    isConnectedMobile = activeNetwork.isConnected();
                    waitingUpdate=true;
                    if (tUpdate != null) {
                        tUpdate.cancel();
                        tUpdate.purge();
                        tUpdate = null;
                    }
                    sendRealUpdate();
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                if (held != null) held.release();
            }

        }
    };
    //END OF CONNECTIVITY BROADCAST RECEIVER

    //START OF WIFI SCAN BROADCAST RECEIVER
    private BroadcastReceiver myWifiReceiver = new BroadcastReceiver() {
        // Handles finished Wi-Fi scans: it refreshes DHCP and connection fields as the
        // connectivity receiver does, but takes frequency and channel without checking the
        // connection state, sends through the debounced sendUpdateWifi and posts the next scan
        // 20000 ms later, keeping a repeating scan cycle while it stays registered.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The Wi-Fi lock is held across the field refresh and the send, so refreshGraph
                // never samples half-written Wi-Fi fields.
                semaphoreWifi.acquire();

                final WifiManager myWifiManager = (WifiManager) getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                if (myWifiManager != null) {
                    // Any exception during the refresh is printed and swallowed; in that case the
                    // next scan is not posted.
                    try {
                        DhcpInfo dhcpInfo = myWifiManager.getDhcpInfo();
                        if (dhcpInfo==null) {
                            dns1DHCP = getApplicationContext().getString(R.string.na);
                            dns2DHCP = getApplicationContext().getString(R.string.na);
                            ipAddressDHCP = getApplicationContext().getString(R.string.na);
                            gatewayDHCP = getApplicationContext().getString(R.string.na);
                            leaseDurationDHCP = getApplicationContext().getString(R.string.na);
                            netmaskDHCP = getApplicationContext().getString(R.string.na);
                            serverAddressDHCP = getApplicationContext().getString(R.string.na);
                        }else{
                            dns1DHCP = String.format(Locale.US,"%d.%d.%d.%d", (dhcpInfo.dns1 & 0xff), (dhcpInfo.dns1 >> 8 & 0xff), (dhcpInfo.dns1 >> 16 & 0xff), (dhcpInfo.dns1 >> 24 & 0xff));
                            dns2DHCP = String.format(Locale.US,"%d.%d.%d.%d", (dhcpInfo.dns2 & 0xff), (dhcpInfo.dns2 >> 8 & 0xff), (dhcpInfo.dns2 >> 16 & 0xff), (dhcpInfo.dns2 >> 24 & 0xff));
                            ipAddressDHCP = String.format(Locale.US,"%d.%d.%d.%d", (dhcpInfo.ipAddress & 0xff), (dhcpInfo.ipAddress >> 8 & 0xff), (dhcpInfo.ipAddress >> 16 & 0xff), (dhcpInfo.ipAddress >> 24 & 0xff));
                            gatewayDHCP = String.format(Locale.US,"%d.%d.%d.%d", (dhcpInfo.gateway & 0xff), (dhcpInfo.gateway >> 8 & 0xff), (dhcpInfo.gateway >> 16 & 0xff), (dhcpInfo.gateway >> 24 & 0xff));
                            leaseDurationDHCP = String.valueOf(dhcpInfo.leaseDuration) + getApplicationContext().getString(R.string.seconds);
                            netmaskDHCP = String.format(Locale.US,"%d.%d.%d.%d", (dhcpInfo.netmask & 0xff), (dhcpInfo.netmask >> 8 & 0xff), (dhcpInfo.netmask >> 16 & 0xff), (dhcpInfo.netmask >> 24 & 0xff));
                            serverAddressDHCP = String.format(Locale.US,"%d.%d.%d.%d", (dhcpInfo.serverAddress & 0xff), (dhcpInfo.serverAddress >> 8 & 0xff), (dhcpInfo.serverAddress >> 16 & 0xff), (dhcpInfo.serverAddress >> 24 & 0xff));
                        }



                        WifiInfo connectionInfo = myWifiManager.getConnectionInfo();

                        wifiRssi = connectionInfo.getRssi();
                        // Same -100 floor as in the connectivity receiver.
                        if (wifiRssi < -100) wifiRssi = -100;
                        wifiBSSID = connectionInfo.getBSSID();
                        wifiHiddenSSID = connectionInfo.getHiddenSSID();
                        wifiLinkSpeed = connectionInfo.getLinkSpeed();
                        wifiIPAddress = connectionInfo.getIpAddress();
                        wifiIPAddressString = String.format(Locale.US,"%d.%d.%d.%d",
                                (wifiIPAddress & 0xff), (wifiIPAddress >> 8 & 0xff), (wifiIPAddress >> 16 & 0xff), (wifiIPAddress >> 24 & 0xff));
                        wifiMACAddress = connectionInfo.getMacAddress();
                        wifiSSID = connectionInfo.getSSID();
                        wifiNetworkId = connectionInfo.getNetworkId();


                        // From API 21 the connection supplies the frequency; scan results with a
                        // matching BSSID then override it, the last match winning.
                        if (Build.VERSION.SDK_INT >= 21) {
                            wifiFrequency = connectionInfo.getFrequency();
                        }
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (isGrantedAccess(Manifest.permission.ACCESS_FINE_LOCATION) && isGrantedAccess(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                List<ScanResult> sList = myWifiManager.getScanResults();
                                int s = sList.size();
                                for (int r = 0; r < s; r++) {
                                    if (sList.get(r).BSSID.equals(wifiBSSID)) {
                                        wifiFrequency = sList.get(r).frequency;
                                    }
                                }
                            }
                        } else {
                            List<ScanResult> sList = myWifiManager.getScanResults();
                            int s = sList.size();
                            for (int r = 0; r < s; r++) {
                                if (sList.get(r).BSSID.equals(wifiBSSID)) {
                                    wifiFrequency = sList.get(r).frequency;
                                }
                            }
                        }
                        // Same 2.4 GHz table: 2412 to 2472 in 5 MHz steps give channels 1 to 13,
                        // 2484 gives 14, anything else 0.
                        switch (wifiFrequency) {
                            case 2412:
                                wifiChannel = 1;
                                break;
                            case 2417:
                                wifiChannel = 2;
                                break;
                            case 2422:
                                wifiChannel = 3;
                                break;
                            case 2427:
                                wifiChannel = 4;
                                break;
                            case 2432:
                                wifiChannel = 5;
                                break;
                            case 2437:
                                wifiChannel = 6;
                                break;
                            case 2442:
                                wifiChannel = 7;
                                break;
                            case 2447:
                                wifiChannel = 8;
                                break;
                            case 2452:
                                wifiChannel = 9;
                                break;
                            case 2457:
                                wifiChannel = 10;
                                break;
                            case 2462:
                                wifiChannel = 11;
                                break;
                            case 2467:
                                wifiChannel = 12;
                                break;
                            case 2472:
                                wifiChannel = 13;
                                break;
                            case 2484:
                                wifiChannel = 14;
                                break;
                            default:
                                wifiChannel = 0;
                                break;
                        }


                        // Debounced: the first call sends at once, later ones are merged behind a
                        // 1500 ms timer.
                        sendUpdateWifi();

                        // Created on the main thread during onReceive, so the delayed scan runs on
                        // the main looper 20000 ms later.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                myWifiManager.startScan();
                            }
                        }, (2000) * SEC_DELAY_SCAN_WIFI);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                semaphoreWifi.release();
            }
        }
    };
    //END OF WIFI SCAN BROADCAST RECEIVER

    //START OF WIFI STATUS RECEIVER RECEIVER
    private BroadcastReceiver wifiStatusReceiver = new BroadcastReceiver() {

        // Handles supplicant and network state changes by refreshing only the DHCP fields and
        // requesting a debounced Wi-Fi broadcast; the other Wi-Fi fields keep their last values.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                semaphoreWifi.acquire();

                WifiManager myWifiManager = (WifiManager) getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                if (myWifiManager != null) {
                    DhcpInfo dhcpInfo = myWifiManager.getDhcpInfo();
                    if (dhcpInfo==null) {
                        dns1DHCP = getApplicationContext().getString(R.string.na);
                        dns2DHCP = getApplicationContext().getString(R.string.na);
                        ipAddressDHCP = getApplicationContext().getString(R.string.na);
                        gatewayDHCP = getApplicationContext().getString(R.string.na);
                        leaseDurationDHCP = getApplicationContext().getString(R.string.na);
                        netmaskDHCP = getApplicationContext().getString(R.string.na);
                        serverAddressDHCP = getApplicationContext().getString(R.string.na);
                    }else{
                        dns1DHCP = String.format(Locale.US,"%d.%d.%d.%d", (dhcpInfo.dns1 & 0xff), (dhcpInfo.dns1 >> 8 & 0xff), (dhcpInfo.dns1 >> 16 & 0xff), (dhcpInfo.dns1 >> 24 & 0xff));
                        dns2DHCP = String.format(Locale.US,"%d.%d.%d.%d", (dhcpInfo.dns2 & 0xff), (dhcpInfo.dns2 >> 8 & 0xff), (dhcpInfo.dns2 >> 16 & 0xff), (dhcpInfo.dns2 >> 24 & 0xff));
                        ipAddressDHCP = String.format(Locale.US,"%d.%d.%d.%d", (dhcpInfo.ipAddress & 0xff), (dhcpInfo.ipAddress >> 8 & 0xff), (dhcpInfo.ipAddress >> 16 & 0xff), (dhcpInfo.ipAddress >> 24 & 0xff));
                        gatewayDHCP = String.format(Locale.US,"%d.%d.%d.%d", (dhcpInfo.gateway & 0xff), (dhcpInfo.gateway >> 8 & 0xff), (dhcpInfo.gateway >> 16 & 0xff), (dhcpInfo.gateway >> 24 & 0xff));
                        leaseDurationDHCP = String.valueOf(dhcpInfo.leaseDuration) + getApplicationContext().getString(R.string.seconds);
                        netmaskDHCP = String.format(Locale.US,"%d.%d.%d.%d", (dhcpInfo.netmask & 0xff), (dhcpInfo.netmask >> 8 & 0xff), (dhcpInfo.netmask >> 16 & 0xff), (dhcpInfo.netmask >> 24 & 0xff));
                        serverAddressDHCP = String.format(Locale.US,"%d.%d.%d.%d", (dhcpInfo.serverAddress & 0xff), (dhcpInfo.serverAddress >> 8 & 0xff), (dhcpInfo.serverAddress >> 16 & 0xff), (dhcpInfo.serverAddress >> 24 & 0xff));
                    }
                }

                // Runs even when no WifiManager was found, resending the current fields.
                sendUpdateWifi();
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
            finally {
                semaphoreWifi.release();
            }
        }
    };
    //END OF WIFI STATUS RECEIVER RECEIVER

    //START OF UPDATE BROADCAST RECEIVER
    private BroadcastReceiver updateAgain = new BroadcastReceiver() {

        // Clears both pending timers and restores the first-update state so sendUpdate and
        // sendUpdateWifi broadcast immediately, then sends location and graph data too; no
        // semaphore is taken here.
        @Override
        public void onReceive(Context context, Intent intent) {

            if (tUpdate != null) {
                tUpdate.cancel();
                tUpdate.purge();
                tUpdate = null;
            }

            if (tWifiUpdate != null) {
                tWifiUpdate.cancel();
                tWifiUpdate.purge();
                tWifiUpdate = null;
            }

            firstUpdate=true;
            waitingUpdate=false;
            firstWifiUpdate=true;
            waitingWifiUpdate=false;

            sendUpdate();
            sendUpdateWifi();
            sendUpdateLoc();
            sendUpdateSignalGraph();
        }
    };
    //END OF UPDATE BROADCAST RECEIVER



    private Runnable mRunnable =	new Runnable() {

        // Runs once on the executor thread: it reads the initial connection state, registers the
        // three receivers and updateAgain, starts a first scan if Wi-Fi is connected and starts
        // the graph loop.
        public void run() {

            // Set first so that onDestroy, seeing the flag, tears down everything registered
            // below.
            running=true;
            try {
                // Connection flags are read under their semaphores; a null NetworkInfo leaves the
                // flag at its previous value, false on a fresh service.
                ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connManager != null) {
                    semaphoreWifi.acquire();

                    NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (mWifi != null) {
                        if (mWifi.isConnected()) {
                            isConnectedWifi = true;
                        } else {
                            isConnectedWifi = false;
                        }
                    }

                    // The cellular lock is taken while the Wi-Fi lock is still held; both are
                    // released together in the finally.
                    semaphoreCellular.acquire();

                    NetworkInfo mMobileNetwork = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (mMobileNetwork != null) {
                        if (mMobileNetwork.isConnected()) {
                            isConnectedMobile = true;
                        } else {
                            isConnectedMobile = false;
                        }
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                semaphoreWifi.release();
                semaphoreCellular.release();
            }

            // Registered from the executor thread without a Handler, so onReceive still runs on
            // the main thread; the two action strings are the values of
            // ConnectivityManager.CONNECTIVITY_ACTION and
            // WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.
            registerReceiver(myWifiReceiverConn, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            registerReceiver(myWifiReceiver,new IntentFilter("android.net.wifi.SCAN_RESULTS"));

            // One receiver covers supplicant connection, supplicant state and network state
            // changes.
            IntentFilter myIntent =  new IntentFilter(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
            myIntent.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            myIntent.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            registerReceiver(wifiStatusReceiver, myIntent);


            // The first scan is started only when Wi-Fi is connected; from then on the scan
            // receiver keeps posting the next scan.
            if (isConnectedWifi) {
                final WifiManager myWifiManager = (WifiManager) getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                if (myWifiManager != null) {
                    myWifiManager.startScan();
                }
            }

            // Registered locally so any in-app code can ask for an immediate resend with
            // ACTION_UPDATEAGAIN_BROADCAST.
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(updateAgain, new IntentFilter(ACTION_UPDATEAGAIN_BROADCAST));


            // Starts the sampling loop at once; handlerGraph belongs to the main looper, so the
            // samples run there and not on the executor.
            handlerGraph.postDelayed(refreshGraph, 0);

        }
    };

    //THREAD FOR UPDATING SIGNAL GRAPH

    @SuppressLint("MissingPermission")
    Runnable refreshGraph = new Runnable() {
        // Each run takes all three semaphores, appends one sample to each rolling window,
        // broadcasts the graph arrays, rewrites the notification text and reposts itself 5000 ms
        // later, even when the sample was interrupted.
        @Override
        public void run() {

            Calendar calendar;

            // Times are labelled as HH:mm:ss in the default locale; one label is stored per
            // sample.
            DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
            DateFormat dateFormatB = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            int generation;

            try {
                semaphoreCellular.acquire();
                semaphoreWifi.acquire();
                semaphoreLocation.acquire();

                calendar = Calendar.getInstance();
                // Keeps at most 13 labels: at size 13 the oldest is removed before the new one is
                // added.
                if(times.size()==13){
                    times.remove(0);
                }
                times.add(dateFormat.format(calendar.getTime()));
                // For GSM phones: LTE converts with asu - 140 (asu 45 gives -95), all other types
                // with -113 + 2 * asu (asu 20 gives -73), and asu 99 gives -140; the generation
                // code follows the network type.
                if (phoneType == 0) {

                    if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                        if (asu == 99) {
                            dbm = -140;
                        } else {
                            // generation is the network generation for the graph: 0 unknown, 1 2G, 2
                            // 3G, 3 LTE. It is stored in nettype alongside each sample.
                            dbm = asu - 140;
                        }
                        generation = 3;
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_GPRS || networkType == TelephonyManager.NETWORK_TYPE_EDGE) {
                        if (asu == 99) {
                            dbm = -140;
                        } else {
                            dbm = -113 + 2 * asu;
                        }
                        generation = 1;
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                        if (asu == 99) {
                            dbm = -140;
                        } else {
                            dbm = -113 + 2 * asu;
                        }
                        generation = 0;
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_HSUPA || networkType == TelephonyManager.NETWORK_TYPE_HSPAP || networkType == TelephonyManager.NETWORK_TYPE_HSPA || networkType == TelephonyManager.NETWORK_TYPE_HSDPA || networkType == TelephonyManager.NETWORK_TYPE_UMTS) {
                        if (asu == 99) {
                            dbm = -140;
                        } else {
                            dbm = -113 + 2 * asu;
                        }
                        generation = 2;
                    } else {
                        if (asu == 99) {
                            dbm = -140;
                        } else {
                            dbm = -113 + 2 * asu;
                        }
                        generation = 0;
                    }
                    // Clamps the GSM result to -140..-30, so asu 50 (-113 + 100 = -13) is shown as
                    // -30.
                    if (dbm > -30) dbm = -30;
                    if (dbm < -140) dbm = -140;
                } else if (phoneType == 1) {

                    // For CDMA phones the level is cdmaEvdoDbm except on LTE, which uses asu -
                    // 140; this branch applies no 99 check and no clamp.
                    if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                        dbm = asu - 140;
                        generation = 3;
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                        dbm = cdmaEvdoDbm;
                        generation = 0;
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_CDMA || networkType == TelephonyManager.NETWORK_TYPE_1xRTT || networkType == TelephonyManager.NETWORK_TYPE_IDEN) {
                        dbm = cdmaEvdoDbm;
                        generation = 1;
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_0 || networkType == TelephonyManager.NETWORK_TYPE_EVDO_A || networkType == TelephonyManager.NETWORK_TYPE_EVDO_B || networkType == TelephonyManager.NETWORK_TYPE_EHRPD) {
                        dbm = cdmaEvdoDbm;
                        generation = 2;
                    } else {
                        dbm = cdmaEvdoDbm;
                        generation = 0;
                    }
                } else {
                    // Neither GSM nor CDMA: generation is 0 and dbm keeps its previous value
                    // unless the override below forces -140.
                    generation = 0;
                }

                if (nettype.size() == 13) {
                    nettype.remove(0);
                }
                // The generation code is recorded beside each sample, in the same 13-entry window.
                nettype.add((short) generation);


                // Forces -140 when asu is outside 0..98, or when the generation is unknown and mcc
                // still equals the na string, i.e. no operator was read.
                if (asu >= 99 || asu < 0 || (generation == 0 && mcc.equals(getApplicationContext().getString(R.string.na)))) dbm = -140;


                if (rssiRsrp.size() == 13){
                    rssiRsrp.remove(0);
                }
                rssiRsrp.add(dbm);

                // Clamps the Wi-Fi sample to -100..-10 before it enters the window.
                if (wifiRssi > -10) {
                    wifiRssi = -10;
                }
                if (wifiRssi < -100) {
                    wifiRssi = -100;
                }

                if (wifiRssidbm.size() == 13){
                    wifiRssidbm.remove(0);
                }
                wifiRssidbm.add(wifiRssi);


                // The graph arrays are broadcast before the notification is updated.
                sendUpdateSignalGraph();

                // Notification text; for example generation 2, asu 20 and Wi-Fi -55 give "C.RSSI:
                // -73 - W.RSSI: -55".
                String s = "";

                // LTE samples are labelled as RSRP and show the na string at the -140 floor.
                if (generation == 3) {
                    if (dbm <= -140) {
                        s = "C.RSRP: " + getApplicationContext().getString(R.string.na);
                    } else {
                        s = "C.RSRP: " + String.valueOf(dbm);
                    }
                } else {
                    // Other samples are labelled as RSSI and show the na string for an unknown
                    // generation or at -113 and below, the value asu 0 produces.
                    s = s + "C.RSSI: ";
                    if (generation == 0) {
                        s = s + getApplicationContext().getString(R.string.na);
                    } else if (dbm <= -113) {
                        s = s + getApplicationContext().getString(R.string.na);
                    } else {
                        s = s + String.valueOf(dbm);
                    }
                }

                // The Wi-Fi part shows the na string at the -100 floor.
                if (wifiRssi <= -100) {
                    s = s + " - W.RSSI: " + getApplicationContext().getString(R.string.na);
                } else {
                    s = s + " - W.RSSI: " + String.valueOf(wifiRssi);
                }

                updateNotification(s,Calendar.getInstance().getTimeInMillis());
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                semaphoreCellular.release();
                semaphoreWifi.release();
                semaphoreLocation.release();
            }



            // Reposts itself every 5000 ms whatever happened above; only onDestroy's
            // removeCallbacks stops the loop.
            handlerGraph.postDelayed(refreshGraph, 5000);
        }
    };
    //END OF THREAD FOR UPDATING SIGNAL GRAPH

    //PHONE STATE LISTENER
    private class MyPhoneStateListener extends PhoneStateListener {

        /**
         * The callbacks below all take semaphoreCellular while they rewrite cellular fields and
         * request a broadcast, so the graph sampler and the delayed timer send never read a
         * half-updated set.
         */
        @Override
        public void onDataConnectionStateChanged(int state, int networkType) {
            try {
                semaphoreCellular.acquire();

                // Here the non-ready SIM states get fixed English text, whereas onCreate and
                // onCellLocationChanged use string resources.
                simState = Tel.getSimState();
                switch (simState) {
                    case TelephonyManager.SIM_STATE_ABSENT:
                        simStateS = "Sim Absent";
                        break;
                    case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                        simStateS = "Network Locked";
                        break;
                    case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                        simStateS = "PIN Required";
                        break;
                    case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                        simStateS = "PUK Required";
                        break;
                    case TelephonyManager.SIM_STATE_READY:
                        simStateS = getApplicationContext().getString(R.string.simready);
                        simCountry = Tel.getSimCountryIso().toUpperCase(Locale.ENGLISH);
                        String simOperator = Tel.getSimOperator();
                        if (simOperator != null) {
                            if (simOperator.length() >= 4) {
                                simMcc = simOperator.substring(0, 3);
                                simMnc = simOperator.substring(3);
                            }
                        }
                        simOperatorName = Tel.getSimOperatorName();
                        try {
                            simSerial = Tel.getSimSerialNumber();
                            simIMSI = Tel.getSubscriberId();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                        break;
                    case TelephonyManager.SIM_STATE_UNKNOWN:
                        simStateS = "SIM State Unknown";
                        break;
                }


                // The parameter named networkType shadows the field, so the field is written
                // through BackgroundService.this, and it is read from Tel rather than from the
                // parameter.
                BackgroundService.this.networkType = Tel.getNetworkType();

                // Neighbour cells are rebuilt only for GSM phones; the list is cleared first so
                // cells that disappeared are dropped.
                if(phoneType == 0){
                    ncplist.clear();
                    // From API 18 the full cell list is used, skipping the registered (serving)
                    // cells so only neighbours remain.
                    if(Build.VERSION.SDK_INT>=18) {
                        List<CellInfo> cellInfoList=null;
                        try {
                            cellInfoList = Tel.getAllCellInfo();
                        }catch(SecurityException se){
                            se.printStackTrace();
                        }
                        if(cellInfoList !=null){
                            for (CellInfo cellInfo : cellInfoList) {
                                // WCDMA neighbours: the id is taken from the sixth space-separated
                                // token of the identity text, after its '=' and with the last
                                // character dropped, so a token a=1234x gives 1234; a failed parse
                                // gives id -1, and the signal from the strength text's second
                                // token falls back to 99.
                                if (cellInfo instanceof CellInfoWcdma) {
                                    CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;

                                    CellIdentityWcdma id = cellInfoWcdma.getCellIdentity();
                                    CellSignalStrengthWcdma ss = cellInfoWcdma.getCellSignalStrength();

                                    if(!cellInfoWcdma.isRegistered()) {
                                        String sid = id.toString();
                                        String sss = ss.toString();
                                        String[] sidtoks = sid.split(" ");
                                        int ncid, nrssi;

                                        try {
                                            String[] sidcidtoks = sidtoks[5].split("=");
                                            String ncidS = sidcidtoks[1].substring(0, sidcidtoks[1].length() - 1);

                                            ncid = -1;
                                            if (sidcidtoks[1].length() >= 1) {
                                                try {
                                                    ncid = Integer.parseInt(ncidS);
                                                } catch (NumberFormatException nfe) {
                                                }
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            ncid = -1;
                                        }
                                        try {
                                            String[] ssravrssitoks = sss.split(" ");
                                            String[] ssrssitoks = ssravrssitoks[1].split("=");
                                            String nrssiS = ssrssitoks[1];
                                            try {
                                                nrssi = Integer.parseInt(nrssiS);
                                            } catch (NumberFormatException nfe) {
                                                nrssi = 99;
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            nrssi = 99;
                                        }

                                        NeighborCellPack ncp = new NeighborCellPack(ncid, nrssi, "WCDMA");
                                        ncplist.add(ncp);
                                    }
                                } else if (cellInfo instanceof CellInfoGsm) {
                                    CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;

                                    CellIdentityGsm id = cellInfoGsm.getCellIdentity();
                                    CellSignalStrengthGsm ss = cellInfoGsm.getCellSignalStrength();

                                    if(!cellInfoGsm.isRegistered()) {
                                        String sid = id.toString();
                                        String sss = ss.toString();
                                        String[] sidtoks = sid.split(" ");
                                        int nlac, ncid, nrssi;
                                        boolean nrssiParsed;

                                        try {
                                            String[] sidlactoks = sidtoks[3].split("=");
                                            String nlacS = sidlactoks[1];
                                            nlac = -1;
                                            try {
                                                nlac = Integer.parseInt(nlacS);
                                            } catch (NumberFormatException nfe) {
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            nlac = -1;
                                        }

                                        try {
                                            String[] sidcidtoks = sidtoks[4].split("=");
                                            String ncidS = sidcidtoks[1].substring(0, sidcidtoks[1].length() - 1);

                                            ncid = -1;
                                            if (sidcidtoks[1].length() >= 1) {
                                                try {
                                                    ncid = Integer.parseInt(ncidS);
                                                } catch (NumberFormatException nfe) {
                                                }
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            ncid = -1;
                                        }

                                        try {
                                            String[] ssravrssitoks = sss.split(" ");
                                            String[] ssrssitoks = ssravrssitoks[1].split("=");
                                            String nrssiS = ssrssitoks[1];
                                            try {
                                                nrssi = Integer.parseInt(nrssiS);
                                                nrssiParsed = true;
                                            } catch (NumberFormatException nfe) {
                                                nrssi = 99;
                                                nrssiParsed = false;
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            nrssi = 99;
                                            nrssiParsed = false;
                                        }

                                        if (nrssi != 0 && nrssiParsed) {
                                            NeighborCellPack ncp = new NeighborCellPack(ncid, nlac, nrssi, "GSM");
                                            ncplist.add(ncp);
                                        }
                                    }
                                } else if (cellInfo instanceof CellInfoLte) {
                                    CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;

                                    CellIdentityLte id = cellInfoLte.getCellIdentity();
                                    CellSignalStrengthLte ss = cellInfoLte.getCellSignalStrength();

                                    if(!cellInfoLte.isRegistered()) {
                                        String sid = id.toString();
                                        String sss = ss.toString();

                                        int sidci, nrsrp, nrsrq;

                                        try {
                                            String[] sidcitoks = sid.split(" ");
                                            String[] sidcitoks2 = sidcitoks[4].split("=");
                                            String nciS = sidcitoks2[1];
                                            sidci = -1;
                                            try {
                                                sidci = Integer.parseInt(nciS);
                                            } catch (NumberFormatException nfe) {
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            sidci = -1;
                                        }
                                        String[] sidss = sss.split(" ");

                                        try {
                                            String[] ssravrssitoks = sidss[1].split("=");
                                            String nrssiS = ssravrssitoks[1];
                                            try {
                                                nrsrp = Integer.parseInt(nrssiS);
                                            } catch (NumberFormatException nfe) {
                                                nrsrp = 99;
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            nrsrp = 99;
                                        }

                                        try {
                                            String[] ssravrsrqtoks = sidss[3].split("=");
                                            String nrsrqS = ssravrsrqtoks[1];
                                            try {
                                                nrsrq = Integer.parseInt(nrsrqS);
                                            } catch (NumberFormatException nfe) {
                                                nrsrq = -1;
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            nrsrq = -1;
                                        }

                                        NeighborCellPack ncp = new NeighborCellPack(sidci, nrsrp, nrsrq, "LTE");
                                        ncplist.add(ncp);
                                    }
                                }
                            }
                        }
                    }else {
                        // Before API 18 the legacy neighbour list is used: UMTS-family entries
                        // with RSSI -113 are skipped, the rest are rescaled as (rssi + 113) / 2,
                        // so -73 becomes 20, and keyed by scrambling code; GPRS/EDGE entries with
                        // RSSI 0 are skipped; other network types are ignored.
                        List<NeighboringCellInfo>  neighboringCellInfo =null;
                        try {
                            neighboringCellInfo = Tel.getNeighboringCellInfo();
                        }catch(SecurityException se){
                            se.printStackTrace();
                        }
                        if(neighboringCellInfo !=null){
                            int networkType2,nlac,nci,nrssi;
                            for (NeighboringCellInfo cellInfo : neighboringCellInfo) {
                                networkType2=cellInfo.getNetworkType();
                                if (networkType2 == TelephonyManager.NETWORK_TYPE_HSDPA ||
                                        networkType2 == TelephonyManager.NETWORK_TYPE_HSPA ||
                                        networkType2 == TelephonyManager.NETWORK_TYPE_HSPAP ||
                                        networkType2 == TelephonyManager.NETWORK_TYPE_HSUPA ||
                                        networkType2 == TelephonyManager.NETWORK_TYPE_UMTS) {
                                    nrssi=cellInfo.getRssi();
                                    if(nrssi!=-113) {
                                        nci=cellInfo.getPsc();
                                        nrssi=nrssi+113;
                                        nrssi=(int) (((float)nrssi)/2.f);
                                        NeighborCellPack ncp = new NeighborCellPack(nci, nrssi, "WCDMA");
                                        ncplist.add(ncp);
                                    }
                                } else if (networkType2 == TelephonyManager.NETWORK_TYPE_GPRS ||
                                        networkType2 == TelephonyManager.NETWORK_TYPE_EDGE) {
                                    nci=cellInfo.getCid();
                                    nlac=cellInfo.getLac();
                                    nrssi=cellInfo.getRssi();
                                    if(nrssi!=0) {
                                        NeighborCellPack ncp = new NeighborCellPack(nci, nlac, nrssi, "GSM");
                                        ncplist.add(ncp);
                                    }
                                }
                            }

                        }
                    }
                }

                // Requests a debounced send while still holding the lock; a delayed send waits on
                // the same semaphore from its timer thread until this callback has released it.
                sendUpdate();

            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                semaphoreCellular.release();
            }

        }

        /**
         * Call state changes only refresh the network type, which can change during a call, and
         * request a debounced send.
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            try {
                semaphoreCellular.acquire();

                networkType = Tel.getNetworkType();

                sendUpdate();

            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                semaphoreCellular.release();
            }

        }

        /**
         * Service state changes likewise refresh only the network type before the debounced send.
         */
        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            try {
                semaphoreCellular.acquire();

                networkType = Tel.getNetworkType();

                sendUpdate();

            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                semaphoreCellular.release();
            }

        }

        /**
         * A new cell location triggers a full refresh: SIM state, roaming, operator name and code,
         * network country, GSM neighbours and serving cell, CDMA base station and the device id.
         */
        @Override
        public void onCellLocationChanged(CellLocation location) {
            try {
                semaphoreCellular.acquire();

                simState = Tel.getSimState();
                switch (simState) {
                    case TelephonyManager.SIM_STATE_ABSENT:
                        simStateS = getApplicationContext().getString(R.string.simabsent);
                        break;
                    case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                        simStateS = getApplicationContext().getString(R.string.simnetlocked);
                        break;
                    case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                        simStateS = getApplicationContext().getString(R.string.simpinr);
                        break;
                    case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                        simStateS = getApplicationContext().getString(R.string.simpukr);
                        break;
                    case TelephonyManager.SIM_STATE_READY:
                        simStateS = getApplicationContext().getString(R.string.simready);
                        simCountry = Tel.getSimCountryIso().toUpperCase(Locale.ENGLISH);
                        String simOperator = Tel.getSimOperator();
                        if (simOperator != null) {
                            if (simOperator.length() >= 4) {
                                simMcc = simOperator.substring(0, 3);
                                simMnc = simOperator.substring(3);
                            }
                        }
                        simOperatorName = Tel.getSimOperatorName();
                        try {
                            simSerial = Tel.getSimSerialNumber();
                            simIMSI = Tel.getSubscriberId();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                        break;
                    case TelephonyManager.SIM_STATE_UNKNOWN:
                        simStateS = getApplicationContext().getString(R.string.simunknown);
                        break;
                }

                roaming = Tel.isNetworkRoaming();


                networkType = Tel.getNetworkType();

                // A null or empty operator name becomes the na string.
                carrierName = Tel.getNetworkOperatorName();
                if (carrierName == null) {
                    carrierName = getApplicationContext().getString(R.string.na);
                } else if (carrierName.equals("")) {
                    carrierName = getApplicationContext().getString(R.string.na);
                }

                // The numeric operator is split after three characters, so "12345" gives mcc "123"
                // and mnc "45"; null, empty or strings shorter than four characters set both to
                // the na string.
                networkoper = Tel.getNetworkOperator();
                if (networkoper == null) {
                    mcc = getApplicationContext().getString(R.string.na);
                    mnc = getApplicationContext().getString(R.string.na);
                } else if (networkoper.equals("")) {
                    mcc = getApplicationContext().getString(R.string.na);
                    mnc = getApplicationContext().getString(R.string.na);
                } else if (networkoper.length() >= 4) {
                    mcc = networkoper.substring(0, 3);
                    mnc = networkoper.substring(3);
                } else {
                    mcc = getApplicationContext().getString(R.string.na);
                    mnc = getApplicationContext().getString(R.string.na);
                }

                // The network country is upper-cased with the English locale; an empty result
                // becomes the na string.
                networkciso = Tel.getNetworkCountryIso().toUpperCase(Locale.ENGLISH);
                if (networkciso == null) {
                    networkciso = getApplicationContext().getString(R.string.na);
                } else if (networkciso.equals("")) {
                    networkciso = getApplicationContext().getString(R.string.na);
                }

                // Same neighbour rebuild as in onDataConnectionStateChanged, clearing ncplist
                // first.
                if(phoneType == 0){
                    ncplist.clear();
                    if(Build.VERSION.SDK_INT>=18) {
                        List<CellInfo> cellInfoList=null;
                        try {
                            cellInfoList = Tel.getAllCellInfo();
                        }catch(SecurityException se){
                            se.printStackTrace();
                        }
                        if(cellInfoList!=null){
                            for (CellInfo cellInfo : cellInfoList) {
                                if (cellInfo instanceof CellInfoWcdma) {
                                    CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;

                                    CellIdentityWcdma id = cellInfoWcdma.getCellIdentity();
                                    CellSignalStrengthWcdma ss = cellInfoWcdma.getCellSignalStrength();

                                    if(!cellInfoWcdma.isRegistered()) {
                                        String sid = id.toString();
                                        String sss = ss.toString();
                                        String[] sidtoks = sid.split(" ");
                                        int ncid, nrssi;

                                        // Same WCDMA parsing; here the last character is trimmed
                                        // only when the value after '=' is non-empty.
                                        try {
                                            String[] sidcidtoks = sidtoks[5].split("=");

                                            ncid = -1;
                                            if (sidcidtoks[1].length() >= 1) {
                                                String ncidS = sidcidtoks[1].substring(0, sidcidtoks[1].length() - 1);
                                                try {
                                                    ncid = Integer.parseInt(ncidS);
                                                } catch (NumberFormatException nfe) {
                                                }
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            ncid = -1;
                                        }
                                        try {
                                            String[] ssravrssitoks = sss.split(" ");
                                            String[] ssrssitoks = ssravrssitoks[1].split("=");
                                            String nrssiS = ssrssitoks[1];
                                            try {
                                                nrssi = Integer.parseInt(nrssiS);
                                            } catch (NumberFormatException nfe) {
                                                nrssi = 99;
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            nrssi = 99;
                                        }

                                        NeighborCellPack ncp = new NeighborCellPack(ncid, nrssi, "WCDMA");
                                        ncplist.add(ncp);
                                    }
                                }else if (cellInfo instanceof CellInfoGsm) {
                                    CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;

                                    CellIdentityGsm id = cellInfoGsm.getCellIdentity();
                                    CellSignalStrengthGsm ss = cellInfoGsm.getCellSignalStrength();

                                    if(!cellInfoGsm.isRegistered()) {
                                        String sid = id.toString();
                                        String sss = ss.toString();
                                        String[] sidtoks = sid.split(" ");
                                        int nlac, ncid, nrssi;
                                        boolean nrssiParsed;

                                        // Same GSM parsing: fourth token for the location area,
                                        // fifth for the cell id with the last character dropped,
                                        // second strength token for the signal.
                                        try {
                                            String[] sidlactoks = sidtoks[3].split("=");
                                            String nlacS = sidlactoks[1];
                                            nlac = -1;
                                            try {
                                                nlac = Integer.parseInt(nlacS);
                                            } catch (NumberFormatException nfe) {
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            nlac = -1;
                                        }

                                        try {
                                            String[] sidcidtoks = sidtoks[4].split("=");
                                            String ncidS = sidcidtoks[1].substring(0, sidcidtoks[1].length() - 1);

                                            ncid = -1;
                                            try {
                                                ncid = Integer.parseInt(ncidS);
                                            } catch (NumberFormatException nfe) {
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            ncid = -1;
                                        }

                                        String[] ssravrssitoks = sss.split(" ");
                                        String[] ssrssitoks = ssravrssitoks[1].split("=");
                                        String nrssiS = ssrssitoks[1];
                                        nrssi = 99;
                                        try {
                                            nrssi = Integer.parseInt(nrssiS);
                                            nrssiParsed = true;
                                        } catch (NumberFormatException nfe) {
                                            nrssiParsed = false;
                                        }

                                        if (nrssi != 0 && nrssiParsed) {
                                            NeighborCellPack ncp = new NeighborCellPack(ncid, nlac, nrssi, "GSM");
                                            ncplist.add(ncp);
                                        }
                                    }
                                } else if (cellInfo instanceof CellInfoLte) {
                                    CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;

                                    CellIdentityLte id = cellInfoLte.getCellIdentity();
                                    CellSignalStrengthLte ss = cellInfoLte.getCellSignalStrength();

                                    if(!cellInfoLte.isRegistered()) {
                                        String sid = id.toString();
                                        String sss = ss.toString();

                                        int sidci, nrsrp, nrsrq;

                                        // Same LTE parsing, except that an unparsed RSRQ becomes
                                        // Integer.MAX_VALUE here.
                                        try {
                                            String[] sidcitoks = sid.split(" ");
                                            String[] sidcitoks2 = sidcitoks[4].split("=");
                                            String nciS = sidcitoks2[1];
                                            sidci = -1;
                                            try {
                                                sidci = Integer.parseInt(nciS);
                                            } catch (NumberFormatException nfe) {
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            sidci = -1;
                                        }
                                        String[] sidss = sss.split(" ");

                                        try {
                                            String[] ssravrssitoks = sidss[1].split("=");
                                            String nrssiS = ssravrssitoks[1];
                                            try {
                                                nrsrp = Integer.parseInt(nrssiS);
                                            } catch (NumberFormatException nfe) {
                                                nrsrp = 99;
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            nrsrp = 99;
                                        }

                                        try {
                                            String[] ssravrsrqtoks = sidss[3].split("=");
                                            String nrsrqS = ssravrsrqtoks[1];
                                            try {
                                                nrsrq = Integer.parseInt(nrsrqS);
                                            } catch (NumberFormatException nfe) {
                                                nrsrq = Integer.MAX_VALUE;
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            nrsrq = Integer.MAX_VALUE;
                                        }

                                        NeighborCellPack ncp = new NeighborCellPack(sidci, nrsrp, nrsrq, "LTE");
                                        ncplist.add(ncp);
                                    }
                                }
                            }
                        }
                    }else {
                        // Legacy pre-18 neighbour list, handled exactly as in
                        // onDataConnectionStateChanged.
                        List<NeighboringCellInfo>  neighboringCellInfo =null;
                        try {
                            neighboringCellInfo = Tel.getNeighboringCellInfo();
                        }catch(SecurityException se){
                            se.printStackTrace();
                        }
                        if(neighboringCellInfo!=null){
                            int networkType2,nlac,nci,nrssi;
                            for (NeighboringCellInfo cellInfo : neighboringCellInfo) {
                                networkType2=cellInfo.getNetworkType();
                                if (networkType2 == TelephonyManager.NETWORK_TYPE_HSDPA ||
                                        networkType2 == TelephonyManager.NETWORK_TYPE_HSPA ||
                                        networkType2 == TelephonyManager.NETWORK_TYPE_HSPAP ||
                                        networkType2 == TelephonyManager.NETWORK_TYPE_HSUPA ||
                                        networkType2 == TelephonyManager.NETWORK_TYPE_UMTS) {
                                    nrssi=cellInfo.getRssi();
                                    if(nrssi!=-113) {
                                        nci=cellInfo.getPsc();
                                        nrssi=nrssi+113;
                                        nrssi=(int) (((float)nrssi)/2.f);
                                        NeighborCellPack ncp = new NeighborCellPack(nci, nrssi, "WCDMA");
                                        ncplist.add(ncp);
                                    }
                                } else if (networkType2 == TelephonyManager.NETWORK_TYPE_GPRS ||
                                        networkType2 == TelephonyManager.NETWORK_TYPE_EDGE) {
                                    nci=cellInfo.getCid();
                                    nlac=cellInfo.getLac();
                                    nrssi=cellInfo.getRssi();
                                    if(nrssi!=0) {
                                        NeighborCellPack ncp = new NeighborCellPack(nci, nlac, nrssi, "GSM");
                                        ncplist.add(ncp);
                                    }
                                }
                            }

                        }
                    }

                    // The callback's location is used as the GSM serving cell; null resets cell
                    // id, area and scrambling code to -1.
                    GsmCellLocation gsmcell = (GsmCellLocation) location;
                    if (gsmcell == null) {
                        cellId = -1;
                        lac = -1;
                        psc = -1;
                    } else {
                        cellId = gsmcell.getCid();
                        lac = gsmcell.getLac();
                        psc = gsmcell.getPsc();
                    }
                }else if (phoneType == 1) {
                    // For CDMA the location is used only when it is a CdmaCellLocation; otherwise,
                    // or when it is null, the base station fields fall back to -1 ids and
                    // Integer.MAX_VALUE coordinates.
                    CdmaCellLocation cdmacell = null;
                    if (location == null) {
                        baseStationId = -1;
                        baseStationLatitude = Integer.MAX_VALUE;
                        baseStationLongitude = Integer.MAX_VALUE;
                        cdmaNetworkId = -1;
                        cdmaSystemId = -1;
                    } else {
                        try {
                            if (CdmaCellLocation.class.isAssignableFrom(location.getClass())) {
                                cdmacell = (CdmaCellLocation) location;
                            }
                        } catch (ClassCastException e) {

                        }
                    }
                    if (cdmacell == null) {
                        baseStationId = -1;
                        baseStationLatitude = Integer.MAX_VALUE;
                        baseStationLongitude = Integer.MAX_VALUE;
                        cdmaNetworkId = -1;
                        cdmaSystemId = -1;
                    } else {
                        baseStationId = cdmacell.getBaseStationId();
                        baseStationLatitude = cdmacell.getBaseStationLatitude();
                        baseStationLongitude = cdmacell.getBaseStationLongitude();
                        cdmaNetworkId = cdmacell.getNetworkId();
                        cdmaSystemId = cdmacell.getSystemId();
                    }
                }

                try {
                    // The device id is re-read on each callback; a SecurityException leaves the
                    // previous value.
                    imei = Tel.getDeviceId();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }


                sendUpdate();

            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                semaphoreCellular.release();
            }

        }

        /**
         * Parses the signal strength text into asu, RSRQ or the CDMA/EV-DO level and Ec/Io
         * depending on phone and network type, and also refreshes SIM, operator, phone type,
         * serving cell, neighbours and device id before a debounced send.
         */
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);

            try {
                semaphoreCellular.acquire();

                // The same SIM refresh as in onDataConnectionStateChanged, with fixed English text
                // for the non-ready states.
                simState = Tel.getSimState();
                switch (simState) {
                    case TelephonyManager.SIM_STATE_ABSENT:
                        simStateS = "Sim Absent";
                        break;
                    case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                        simStateS = "Network Locked";
                        break;
                    case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                        simStateS = "PIN Required";
                        break;
                    case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                        simStateS = "PUK Required";
                        break;
                    case TelephonyManager.SIM_STATE_READY:
                        simStateS = getApplicationContext().getString(R.string.simready);
                        simCountry = Tel.getSimCountryIso().toUpperCase(Locale.ENGLISH);
                        String simOperator = Tel.getSimOperator();
                        if (simOperator != null) {
                            if (simOperator.length() >= 4) {
                                simMcc = simOperator.substring(0, 3);
                                simMnc = simOperator.substring(3);
                            }
                        }
                        simOperatorName = Tel.getSimOperatorName();
                        try {
                            simSerial = Tel.getSimSerialNumber();
                            simIMSI = Tel.getSubscriberId();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                        break;
                    case TelephonyManager.SIM_STATE_UNKNOWN:
                        simStateS = "SIM State Unknown";
                        break;
                }

                roaming = Tel.isNetworkRoaming();


                networkType = Tel.getNetworkType();

                carrierName = Tel.getNetworkOperatorName();
                if (carrierName == null) {
                    carrierName = getApplicationContext().getString(R.string.na);
                } else if (carrierName.equals("")) {
                    carrierName = getApplicationContext().getString(R.string.na);
                }

                networkoper = Tel.getNetworkOperator();
                if (networkoper == null) {
                    mcc = getApplicationContext().getString(R.string.na);
                    mnc = getApplicationContext().getString(R.string.na);
                } else if (networkoper.equals("")) {
                    mcc = getApplicationContext().getString(R.string.na);
                    mnc = getApplicationContext().getString(R.string.na);
                } else if (networkoper.length() >= 4) {
                    mcc = networkoper.substring(0, 3);
                    mnc = networkoper.substring(3);
                } else {
                    mcc = getApplicationContext().getString(R.string.na);
                    mnc = getApplicationContext().getString(R.string.na);
                }

                networkciso = Tel.getNetworkCountryIso().toUpperCase(Locale.ENGLISH);
                if (networkciso == null) {
                    networkciso = getApplicationContext().getString(R.string.na);
                } else if (networkciso.equals("")) {
                    networkciso = getApplicationContext().getString(R.string.na);
                }

                // The phone type is recomputed on every signal callback, so the branches below and
                // the next graph sample follow any change.
                if (Tel.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                    phoneType = 1;
                } else if (Tel.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                    phoneType = 0;
                } else if (Tel.getPhoneType() == TelephonyManager.PHONE_TYPE_SIP) {
                    phoneType = 2;
                } else if (Tel.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
                    phoneType = -1;
                } else {
                    phoneType = -1;
                }

                // The serving cell comes from Tel rather than from a callback argument; a
                // SecurityException leaves location null, which resets the cell fields below.
                CellLocation location=null;
                try {
                    location = Tel.getCellLocation();
                }catch(SecurityException e){
                    e.printStackTrace();
                }
                // For GSM phones asu is the second space-separated token of the signal text, 99
                // when missing or not a number.
                if (phoneType == 0) {
                    String ssignal = signalStrength.toString();
                    GsmCellLocation gsmcell = (GsmCellLocation) location;
                    if (gsmcell == null) {
                        cellId = -1;
                        lac = -1;
                        psc = -1;
                    } else {
                        cellId = gsmcell.getCid();
                        lac = gsmcell.getLac();
                        psc = gsmcell.getPsc();
                    }
                    String[] sptoks = ssignal.split(" ");
                    try {
                        asu = Integer.parseInt(sptoks[1]);
                    } catch (NumberFormatException nfe) {
                        asu = 99;
                    } catch (ArrayIndexOutOfBoundsException aie) {
                        asu = 99;
                    }
                    // On LTE asu becomes 140 plus the tenth token, so -95 gives 45, and RSRQ comes
                    // from the eleventh token with Integer.MAX_VALUE on failure.
                    if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                        try {
                            asu = 140 + Integer.parseInt(sptoks[9]);
                        } catch (NumberFormatException nfe) {
                            asu = 99;
                        } catch (ArrayIndexOutOfBoundsException aie) {
                            asu = 99;
                        }
                        try {
                            rsrq = Integer.parseInt(sptoks[10]);
                        } catch (NumberFormatException nfe) {
                            rsrq = Integer.MAX_VALUE;
                        } catch (ArrayIndexOutOfBoundsException aie) {
                            rsrq = Integer.MAX_VALUE;
                        }
                    }

                    // Neighbours are cleared and rebuilt, here with the pre-18 legacy list checked
                    // first and the full cell list from API 18.
                    ncplist.clear();
                    if(Build.VERSION.SDK_INT<18){
                        List<NeighboringCellInfo>  neighboringCellInfo =null;
                        try {
                             neighboringCellInfo = Tel.getNeighboringCellInfo();
                        }catch(SecurityException e){
                            e.printStackTrace();
                        }
                        if(neighboringCellInfo!=null) {
                            int networkType2, nlac, nci, nrssi;
                            for (NeighboringCellInfo cellInfo : neighboringCellInfo) {
                                networkType2 = cellInfo.getNetworkType();
                                if (networkType2 == TelephonyManager.NETWORK_TYPE_HSDPA ||
                                        networkType2 == TelephonyManager.NETWORK_TYPE_HSPA ||
                                        networkType2 == TelephonyManager.NETWORK_TYPE_HSPAP ||
                                        networkType2 == TelephonyManager.NETWORK_TYPE_HSUPA ||
                                        networkType2 == TelephonyManager.NETWORK_TYPE_UMTS) {
                                    nrssi = cellInfo.getRssi();
                                    if (nrssi != -113) {
                                        nci = cellInfo.getPsc();
                                        nrssi = nrssi + 113;
                                        nrssi = (int) (((float) nrssi) / 2.f);
                                        NeighborCellPack ncp = new NeighborCellPack(nci, nrssi, "WCDMA");
                                        ncplist.add(ncp);
                                    }
                                } else if (networkType2 == TelephonyManager.NETWORK_TYPE_GPRS ||
                                        networkType2 == TelephonyManager.NETWORK_TYPE_EDGE) {
                                    nci = cellInfo.getCid();
                                    nlac = cellInfo.getLac();
                                    nrssi = cellInfo.getRssi();
                                    if (nrssi != 0) {
                                        NeighborCellPack ncp = new NeighborCellPack(nci, nlac, nrssi, "GSM");
                                        ncplist.add(ncp);
                                    }
                                }
                            }
                        }
                    }else{
                        // From API 18, only unregistered cells are parsed, with the same token
                        // positions as in the other two callbacks.
                        List<CellInfo> cellInfoList=null;
                        try {
                            cellInfoList = Tel.getAllCellInfo();
                        }catch(SecurityException e){
                            e.printStackTrace();
                        }
                        if(cellInfoList!=null){
                            for (CellInfo cellInfo : cellInfoList) {
                                if (cellInfo instanceof CellInfoWcdma) {
                                    CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;

                                    CellIdentityWcdma id = cellInfoWcdma.getCellIdentity();
                                    CellSignalStrengthWcdma ss = cellInfoWcdma.getCellSignalStrength();

                                    if(!cellInfoWcdma.isRegistered()) {
                                        String sid = id.toString();
                                        String sss = ss.toString();
                                        String[] sidtoks = sid.split(" ");
                                        int ncid, nrssi;

                                        try {
                                            String[] sidcidtoks = sidtoks[5].split("=");
                                            String ncidS = sidcidtoks[1].substring(0, sidcidtoks[1].length() - 1);

                                            ncid = -1;
                                            try {
                                                ncid = Integer.parseInt(ncidS);
                                            } catch (NumberFormatException nfe) {
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            ncid = -1;
                                        }
                                        try {
                                            String[] ssravrssitoks = sss.split(" ");
                                            String[] ssrssitoks = ssravrssitoks[1].split("=");
                                            String nrssiS = ssrssitoks[1];
                                            try {
                                                nrssi = Integer.parseInt(nrssiS);
                                            } catch (NumberFormatException nfe) {
                                                nrssi = 99;
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            nrssi = 99;
                                        }

                                        NeighborCellPack ncp = new NeighborCellPack(ncid, nrssi, "WCDMA");
                                        ncplist.add(ncp);
                                    }
                                }else if (cellInfo instanceof CellInfoGsm) {
                                    CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;

                                    CellIdentityGsm id = cellInfoGsm.getCellIdentity();
                                    CellSignalStrengthGsm ss = cellInfoGsm.getCellSignalStrength();

                                    if(!cellInfoGsm.isRegistered()) {
                                        String sid = id.toString();
                                        String sss = ss.toString();
                                        String[] sidtoks = sid.split(" ");
                                        int nlac, ncid, nrssi;
                                        boolean nrssiParsed;

                                        try {
                                            String[] sidlactoks = sidtoks[3].split("=");
                                            String nlacS = sidlactoks[1];
                                            nlac = -1;
                                            try {
                                                nlac = Integer.parseInt(nlacS);
                                            } catch (NumberFormatException nfe) {
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            nlac = -1;
                                        }

                                        try {
                                            String[] sidcidtoks = sidtoks[4].split("=");
                                            String ncidS = sidcidtoks[1].substring(0, sidcidtoks[1].length() - 1);

                                            ncid = -1;
                                            try {
                                                ncid = Integer.parseInt(ncidS);
                                            } catch (NumberFormatException nfe) {
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            ncid = -1;
                                        }

                                        try {
                                            String[] ssravrssitoks = sss.split(" ");
                                            String[] ssrssitoks = ssravrssitoks[1].split("=");
                                            String nrssiS = ssrssitoks[1];
                                            try {
                                                nrssi = Integer.parseInt(nrssiS);
                                                nrssiParsed = true;
                                            } catch (NumberFormatException nfe) {
                                                nrssi = 99;
                                                nrssiParsed = false;
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            nrssi = 99;
                                            nrssiParsed = false;
                                        }

                                        if (nrssi != 0 && nrssiParsed) {
                                            NeighborCellPack ncp = new NeighborCellPack(ncid, nlac, nrssi, "GSM");
                                            ncplist.add(ncp);
                                        }
                                    }
                                } else if (cellInfo instanceof CellInfoLte) {
                                    CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;

                                    CellIdentityLte id = cellInfoLte.getCellIdentity();
                                    CellSignalStrengthLte ss = cellInfoLte.getCellSignalStrength();

                                    if(!cellInfoLte.isRegistered()) {
                                        String sid = id.toString();
                                        String sss = ss.toString();

                                        int sidci, nrsrp, nrsrq;

                                        try {
                                            String[] sidcitoks = sid.split(" ");
                                            String[] sidcitoks2 = sidcitoks[4].split("=");
                                            String nciS = sidcitoks2[1];
                                            sidci = -1;
                                            try {
                                                sidci = Integer.parseInt(nciS);
                                            } catch (NumberFormatException nfe) {
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            sidci = -1;
                                        }
                                        String[] sidss = sss.split(" ");

                                        try {
                                            String[] ssravrssitoks = sidss[1].split("=");
                                            String nrssiS = ssravrssitoks[1];
                                            try {
                                                nrsrp = Integer.parseInt(nrssiS);
                                            } catch (NumberFormatException nfe) {
                                                nrsrp = 99;
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            nrsrp = 99;
                                        }

                                        try {
                                            String[] ssravrsrqtoks = sidss[3].split("=");
                                            String nrsrqS = ssravrsrqtoks[1];
                                            try {
                                                nrsrq = Integer.parseInt(nrsrqS);
                                            } catch (NumberFormatException nfe) {
                                                nrsrq = Integer.MAX_VALUE;
                                            }
                                        } catch (ArrayIndexOutOfBoundsException aie) {
                                            nrsrq = Integer.MAX_VALUE;
                                        }

                                        NeighborCellPack ncp = new NeighborCellPack(sidci, nrsrp, nrsrq, "LTE");
                                        ncplist.add(ncp);
                                    }
                                }
                            }
                        }
                    }
                } else if (phoneType == 1) {
                    // CDMA phones: for 1xRTT, eHRPD, CDMA, unknown and any other non-EV-DO,
                    // non-LTE type the level and Ec/Io are the fourth and fifth tokens, for EV-DO
                    // revisions 0, A and B the sixth and seventh, falling back to -120 and -160.
                    if (networkType == TelephonyManager.NETWORK_TYPE_1xRTT) {
                        String ssignal = signalStrength.toString();
                        String[] sptoks = ssignal.split(" ");
                        try {
                            cdmaEvdoDbm = Integer.parseInt(sptoks[3]);
                        } catch (NumberFormatException nfe) {
                            cdmaEvdoDbm = -120;
                        } catch (ArrayIndexOutOfBoundsException aie) {
                            cdmaEvdoDbm = -120;
                        }
                        try {
                            cdmaEvdoEcio = Integer.parseInt(sptoks[4]);
                        } catch (NumberFormatException nfe) {
                            cdmaEvdoEcio = -160;
                        } catch (ArrayIndexOutOfBoundsException aie) {
                            cdmaEvdoEcio = -160;
                        }
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_EHRPD) {
                        String ssignal = signalStrength.toString();
                        String[] sptoks = ssignal.split(" ");
                        try {
                            cdmaEvdoDbm = Integer.parseInt(sptoks[3]);
                        } catch (NumberFormatException nfe) {
                            cdmaEvdoDbm = -120;
                        } catch (ArrayIndexOutOfBoundsException aie) {
                            cdmaEvdoDbm = -120;
                        }
                        try {
                            cdmaEvdoEcio = Integer.parseInt(sptoks[4]);
                        } catch (NumberFormatException nfe) {
                            cdmaEvdoEcio = -160;
                        } catch (ArrayIndexOutOfBoundsException aie) {
                            cdmaEvdoEcio = -160;
                        }
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_CDMA) {
                        String ssignal = signalStrength.toString();
                        String[] sptoks = ssignal.split(" ");
                        try {
                            cdmaEvdoDbm = Integer.parseInt(sptoks[3]);
                        } catch (NumberFormatException nfe) {
                            cdmaEvdoDbm = -120;
                        } catch (ArrayIndexOutOfBoundsException aie) {
                            cdmaEvdoDbm = -120;
                        }
                        try {
                            cdmaEvdoEcio = Integer.parseInt(sptoks[4]);
                        } catch (NumberFormatException nfe) {
                            cdmaEvdoEcio = -160;
                        } catch (ArrayIndexOutOfBoundsException aie) {
                            cdmaEvdoEcio = -160;
                        }
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_0) {
                        String ssignal = signalStrength.toString();
                        String[] sptoks = ssignal.split(" ");
                        try {
                            cdmaEvdoDbm = Integer.parseInt(sptoks[5]);
                        } catch (NumberFormatException nfe) {
                            cdmaEvdoDbm = -120;
                        } catch (ArrayIndexOutOfBoundsException aie) {
                            cdmaEvdoDbm = -120;
                        }
                        try {
                            cdmaEvdoEcio = Integer.parseInt(sptoks[6]);
                        } catch (NumberFormatException nfe) {
                            cdmaEvdoEcio = -160;
                        } catch (ArrayIndexOutOfBoundsException aie) {
                            cdmaEvdoEcio = -160;
                        }
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_A) {
                        String ssignal = signalStrength.toString();
                        String[] sptoks = ssignal.split(" ");
                        try {
                            cdmaEvdoDbm = Integer.parseInt(sptoks[5]);
                        } catch (NumberFormatException nfe) {
                            cdmaEvdoDbm = -120;
                        } catch (ArrayIndexOutOfBoundsException aie) {
                            cdmaEvdoDbm = -120;
                        }
                        try {
                            cdmaEvdoEcio = Integer.parseInt(sptoks[6]);
                        } catch (NumberFormatException nfe) {
                            cdmaEvdoEcio = -160;
                        } catch (ArrayIndexOutOfBoundsException aie) {
                            cdmaEvdoEcio = -160;
                        }
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                        String ssignal = signalStrength.toString();
                        String[] sptoks = ssignal.split(" ");
                        try {
                            cdmaEvdoDbm = Integer.parseInt(sptoks[5]);
                        } catch (NumberFormatException nfe) {
                            cdmaEvdoDbm = -120;
                        } catch (ArrayIndexOutOfBoundsException aie) {
                            cdmaEvdoDbm = -120;
                        }
                        try {
                            cdmaEvdoEcio = Integer.parseInt(sptoks[6]);
                        } catch (NumberFormatException nfe) {
                            cdmaEvdoEcio = -160;
                        } catch (ArrayIndexOutOfBoundsException aie) {
                            cdmaEvdoEcio = -160;
                        }
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                        String ssignal = signalStrength.toString();
                        String[] sptoks = ssignal.split(" ");
                        try {
                            cdmaEvdoDbm = Integer.parseInt(sptoks[3]);
                        } catch (NumberFormatException nfe) {
                            cdmaEvdoDbm = -120;
                        } catch (ArrayIndexOutOfBoundsException aie) {
                            cdmaEvdoDbm = -120;
                        }
                        try {
                            cdmaEvdoEcio = Integer.parseInt(sptoks[4]);
                        } catch (NumberFormatException nfe) {
                            cdmaEvdoEcio = -160;
                        } catch (ArrayIndexOutOfBoundsException aie) {
                            cdmaEvdoEcio = -160;
                        }
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                        String ssignal = signalStrength.toString();
                        String[] sptoks = ssignal.split(" ");
                        try {
                            asu = 140 + Integer.parseInt(sptoks[9]);
                        } catch (NumberFormatException nfe) {
                            asu = 99;
                        } catch (ArrayIndexOutOfBoundsException aie) {
                            asu = 99;
                        }
                        try {
                            rsrq = Integer.parseInt(sptoks[10]);
                        } catch (NumberFormatException nfe) {
                            rsrq = Integer.MAX_VALUE;
                        } catch (ArrayIndexOutOfBoundsException aie) {
                            rsrq = Integer.MAX_VALUE;
                        }
                    } else {
                        String ssignal = signalStrength.toString();
                        String[] sptoks = ssignal.split(" ");
                        try {
                            cdmaEvdoDbm = Integer.parseInt(sptoks[3]);
                        } catch (NumberFormatException nfe) {
                            cdmaEvdoDbm = -120;
                        } catch (ArrayIndexOutOfBoundsException aie) {
                            cdmaEvdoDbm = -120;
                        }
                        try {
                            cdmaEvdoEcio = Integer.parseInt(sptoks[4]);
                        } catch (NumberFormatException nfe) {
                            cdmaEvdoEcio = -160;
                        } catch (ArrayIndexOutOfBoundsException aie) {
                            cdmaEvdoEcio = -160;
                        }
                    }
                    // A non-null location is cast directly to CdmaCellLocation here; null resets
                    // the base station fields.
                    CdmaCellLocation cdmacell = (CdmaCellLocation) location;
                    if (cdmacell == null) {
                        baseStationId = -1;
                        baseStationLatitude = Integer.MAX_VALUE;
                        baseStationLongitude = Integer.MAX_VALUE;
                        cdmaNetworkId = -1;
                        cdmaSystemId = -1;
                    } else {
                        baseStationId = cdmacell.getBaseStationId();
                        baseStationLatitude = cdmacell.getBaseStationLatitude();
                        baseStationLongitude = cdmacell.getBaseStationLongitude();
                        cdmaNetworkId = cdmacell.getNetworkId();
                        cdmaSystemId = cdmacell.getSystemId();
                    }
                } else if (phoneType == 2) {

                }

                try {
                    imei = Tel.getDeviceId();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }


                sendUpdate();

            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                semaphoreCellular.release();
            }

        }

    }

    /**
     * Handles the notification's stop broadcast: stopSelf leads to onDestroy, and the local
     * ACTION_STOPSERVICENOT broadcast tells in-app receivers that the service was stopped from the
     * notification.
     */
    public class NButtonListener extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent arg1) {
            BackgroundService.this.stopSelf();
            Intent intent3 = new Intent(ACTION_STOPSERVICENOT);
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent3);
        }
    }


    /**
     * Completes setup that onCreate skipped for lack of permission, only on API 23 and above; the
     * phone part runs when a phone or coarse-location extra is present, the location part when a
     * fine or coarse extra is present, and each re-checks the actual grants.
     */
    public class PermissionsListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String phone_perm= intent.getStringExtra(PHONE_PERMISSION);
            String access_fine_perm= intent.getStringExtra(ACCESS_FINE_PERMISSION);
            String access_coarse_perm= intent.getStringExtra(ACCESS_COARSE_PERMISSION);

            // Telephony needs coarse location and phone state together, matching onCreate;
            // existing Tel and listener objects are reused, so onDestroy's LISTEN_NONE call still
            // reaches this listener.
            if ((phone_perm!=null) || (access_coarse_perm!=null)) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (isGrantedAccess(Manifest.permission.ACCESS_COARSE_LOCATION) && isGrantedAccess(Manifest.permission.READ_PHONE_STATE)) {
                        if (BackgroundService.this.Tel == null) {
                            BackgroundService.this.Tel = (TelephonyManager) BackgroundService.this.getSystemService(TELEPHONY_SERVICE);
                        }
                        if (BackgroundService.this.Tel != null) {
                            if (BackgroundService.this.listener == null) {
                                BackgroundService.this.listener = new MyPhoneStateListener();
                            }
                            if (BackgroundService.this.listener != null) {
                                // The full event mask including LISTEN_CELL_INFO is used without
                                // an API check because this code only runs on API 23 and above.
                                BackgroundService.this.Tel.listen(BackgroundService.this.listener, PhoneStateListener.LISTEN_SERVICE_STATE | PhoneStateListener.LISTEN_CELL_LOCATION | PhoneStateListener.LISTEN_CALL_STATE | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_CELL_INFO);
                                BackgroundService.this.simState = BackgroundService.this.Tel.getSimState();
                                switch (BackgroundService.this.simState) {
                                    case TelephonyManager.SIM_STATE_ABSENT:
                                        BackgroundService.this.simStateS = BackgroundService.this.getApplicationContext().getString(R.string.simabsent);
                                        break;
                                    case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                                        BackgroundService.this.simStateS = BackgroundService.this.getApplicationContext().getString(R.string.simnetlocked);
                                        break;
                                    case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                                        BackgroundService.this.simStateS = BackgroundService.this.getApplicationContext().getString(R.string.simpinr);
                                        break;
                                    case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                                        BackgroundService.this.simStateS = BackgroundService.this.getApplicationContext().getString(R.string.simpukr);
                                        break;
                                    case TelephonyManager.SIM_STATE_READY:
                                        BackgroundService.this.simStateS = BackgroundService.this.getApplicationContext().getString(R.string.simready);

                                        BackgroundService.this.simCountry = BackgroundService.this.Tel.getSimCountryIso().toUpperCase(Locale.ENGLISH);
                                        String simOperator = BackgroundService.this.Tel.getSimOperator();
                                        if (simOperator != null) {
                                            if (simOperator.length() >= 4) {
                                                BackgroundService.this.simMcc = simOperator.substring(0, 3);
                                                BackgroundService.this.simMnc = simOperator.substring(3);
                                            }
                                        }
                                        BackgroundService.this.simOperatorName = BackgroundService.this.Tel.getSimOperatorName();
                                        try {
                                            BackgroundService.this.simSerial = BackgroundService.this.Tel.getSimSerialNumber();
                                            BackgroundService.this.simIMSI = BackgroundService.this.Tel.getSubscriberId();
                                        } catch (SecurityException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case TelephonyManager.SIM_STATE_UNKNOWN:
                                        BackgroundService.this.simStateS = BackgroundService.this.getApplicationContext().getString(R.string.simunknown);
                                        break;
                                }

                                // Sets the phone type immediately so the next graph sample and
                                // broadcast use the right branch.
                                if (BackgroundService.this.Tel.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                                    BackgroundService.this.phoneType = 1;
                                } else if (BackgroundService.this.Tel.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
                                    BackgroundService.this.phoneType = 0;
                                } else if (BackgroundService.this.Tel.getPhoneType() == TelephonyManager.PHONE_TYPE_SIP) {
                                    BackgroundService.this.phoneType = 2;
                                } else if (BackgroundService.this.Tel.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
                                    BackgroundService.this.phoneType = -1;
                                } else {
                                    BackgroundService.this.phoneType = -1;
                                }

                            }

                        }

                    }
                }
            }

            if ((access_fine_perm!=null) || (access_coarse_perm!=null)) {
                if (Build.VERSION.SDK_INT >= 23) {
                    // Location updates need both location permissions, as in onCreate.
                    if (isGrantedAccess(Manifest.permission.ACCESS_COARSE_LOCATION) && isGrantedAccess(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        if (BackgroundService.locationManager == null) {
                            BackgroundService.locationManager = (LocationManager) BackgroundService.this.getSystemService(LOCATION_SERVICE);
                        }
                        if (BackgroundService.locationManager != null) {
                            if (BackgroundService.this.listenerLoc == null) {
                                BackgroundService.this.listenerLoc = new MyLocationListener();
                            }
                            if (BackgroundService.this.listenerLoc != null) {
                                Criteria criteria = new Criteria();
                                // Same provider choice, last-known broadcast and 12000 ms / 12 m
                                // requests on the network and GPS providers as in onCreate.
                                BackgroundService.this.bestProvider = BackgroundService.locationManager.getBestProvider(criteria, true);
                                try {
                                    Location location = null;
                                    if (BackgroundService.this.bestProvider != null) {
                                        location = BackgroundService.locationManager.getLastKnownLocation(BackgroundService.this.bestProvider);
                                    }
                                    if (location != null) {
                                        BackgroundService.this.lat = location.getLatitude();
                                        BackgroundService.this.lon = location.getLongitude();
                                        BackgroundService.this.sendUpdateLoc();
                                    }

                                    if (BackgroundService.locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                                        BackgroundService.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                                                12000, 12, BackgroundService.this.listenerLoc);
                                    }
                                    if (BackgroundService.locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                                        BackgroundService.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                                12000, 12, BackgroundService.this.listenerLoc);
                                    }

                                } catch (SecurityException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                }
            }

        }
    }

    /**
     * Builds the cellular snapshot from the current fields: common SIM, operator and signal
     * extras, then CDMA base station and EV-DO extras or GSM cell and neighbour extras by phone
     * type, then the mobile connection and roaming flags.
     */
    private void sendRealUpdate(){

        Intent intent = new Intent(ACTION_SIGNAL_BROADCAST);

        intent.putExtra(EXTRA_TYPE,"signal");
        intent.putExtra(SIM_STATEU,simState);
        intent.putExtra(SIM_STATESU,simStateS);
        intent.putExtra(SIM_COUNTRYU,simCountry);
        intent.putExtra(SIM_MNCU,simMnc);
        intent.putExtra(SIM_MCCU,simMcc);
        intent.putExtra(SIM_OPERNAMEU,simOperatorName);
        intent.putExtra(SIM_SERIALU,simSerial);
        intent.putExtra(SIM_IMSIU,simIMSI);
        intent.putExtra(NETWORK_TYPE,networkType);
        intent.putExtra(IMEI,imei);
        intent.putExtra(CARRIER_NAME,carrierName);
        intent.putExtra(NETWORK_OPER,networkoper);
        intent.putExtra(NETWORK_C_ISO,networkciso);
        intent.putExtra(MCC,mcc);
        intent.putExtra(MNC,mnc);
        intent.putExtra(ASU,asu);
        intent.putExtra(PHONE_TYPE,phoneType);

        if (phoneType == 1) {
            intent.putExtra(BASESTATION_ID,baseStationId);
            intent.putExtra(BASESTATION_LAT,baseStationLatitude);
            intent.putExtra(BASESTATION_LON,baseStationLongitude);
            intent.putExtra(CDMANETWORK_ID,cdmaNetworkId);
            intent.putExtra(CDMASYSTEM_ID,cdmaSystemId);
            intent.putExtra(CDMAEVDO_DBM,cdmaEvdoDbm);
            intent.putExtra(CDMAEVDO_ECIO,cdmaEvdoEcio);
            intent.putExtra(RSRQ,rsrq);
        } else if (phoneType == 0) {
            intent.putExtra(CELL_ID,cellId);
            intent.putExtra(LAC,lac);
            intent.putExtra(CELL_PSC,psc);
            intent.putExtra(RSRQ,rsrq);
            // putParcelableArrayListExtra requires NeighborCellPack to be Parcelable; the list is
            // sent as it stands at this moment.
            intent.putParcelableArrayListExtra(NEIGHBORCELLS,ncplist);
        } else if (phoneType == 2) {

        }
        intent.putExtra(MOBILE_INTERNET_CONNECTED,isConnectedMobile);
        intent.putExtra(CELL_ROAMING,roaming);

        LocalBroadcastManager.getInstance(BackgroundService.this).sendBroadcast(intent);
        // Clearing the flag after broadcasting lets the next sendUpdate schedule a new delayed
        // send.
        waitingUpdate=false;

    }

    /**
     * Debounces cellular broadcasts: the first call sends at once; later calls schedule one send
     * 2000 ms out unless one is pending. For example, calls at 0 s, 0.5 s, 1 s and 2 s give sends
     * at 0 s and 2.5 s, the latter covering the last three calls.
     */
    private void sendUpdate(){

        if(firstUpdate){
            firstUpdate=false;
            sendRealUpdate();
        }else{
            if(waitingUpdate){
            }else{
                waitingUpdate=true;
                // Any leftover timer is cancelled before a new one is created, so its thread ends
                // and only one delayed send exists.
                if (tUpdate != null) {
                    tUpdate.cancel();
                    tUpdate.purge();
                    tUpdate=null;
                }
                // Each delayed send gets its own Timer, and therefore its own background thread,
                // which runs the task below.
                tUpdate = new Timer();
                /*
                    TimerTask representing a task to be run at a specified time or after a specified delay.
                 */
                tUpdate.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the timer thread, so it takes the cellular lock that the
                        // telephony callbacks hold while they change the fields it reads.
                        semaphoreCellular.acquireUninterruptibly();
                        try {
                            sendRealUpdate();
                        } finally {
                            semaphoreCellular.release();
                        }
                    }
                },2000);

            }
        }

    }

    /**
     * Builds the Wi-Fi snapshot from the current connection and DHCP fields; the IP address is
     * sent as the formatted string, not the raw integer.
     */
    private void sendRealUpdateWifi(){

        Intent intent = new Intent(ACTION_WIFI_BROADCAST);

        intent.putExtra(EXTRA_TYPE,"wifi");
        intent.putExtra(WIFI_RSSI,wifiRssi);
        intent.putExtra(WIFI_BSSID,wifiBSSID);
        intent.putExtra(WIFI_HIDDENSSID,wifiHiddenSSID);
        intent.putExtra(WIFI_LINKSPEED,wifiLinkSpeed);
        intent.putExtra(WIFI_IPADDRESS,wifiIPAddressString);
        intent.putExtra(WIFI_MACADDRESS,wifiMACAddress);
        intent.putExtra(WIFI_SSID,wifiSSID);
        intent.putExtra(WIFI_NETWORKID,wifiNetworkId);
        intent.putExtra(WIFI_FREQUENCY,wifiFrequency);
        intent.putExtra(WIFI_CHANNEL,wifiChannel);
        intent.putExtra(WIFI_CONNECTED,isConnectedWifi);

        intent.putExtra(DHCP_DNS1,dns1DHCP);
        intent.putExtra(DHCP_DNS2,dns2DHCP);
        intent.putExtra(DHCP_IPADDRESS,ipAddressDHCP);
        intent.putExtra(DHCP_GATEWAY,gatewayDHCP);
        intent.putExtra(DHCP_LEASEDURATION,leaseDurationDHCP);
        intent.putExtra(DHCP_NETMASK,netmaskDHCP);
        intent.putExtra(DHCP_SERVERADDRESS,serverAddressDHCP);
        LocalBroadcastManager.getInstance(BackgroundService.this).sendBroadcast(intent);

        // Clearing the flag lets the next sendUpdateWifi schedule a fresh delayed send.
        waitingWifiUpdate=false;

    }

    /**
     * Same debounce as sendUpdate with a 1500 ms delay: the first call sends now, later calls
     * schedule one send unless one is already pending.
     */
    private void sendUpdateWifi(){

        if(firstWifiUpdate){
            firstWifiUpdate=false;
            sendRealUpdateWifi();
        }else{
            if(waitingWifiUpdate){
            }else{
                waitingWifiUpdate=true;

                if (tWifiUpdate != null) {
                    tWifiUpdate.cancel();
                    tWifiUpdate.purge();
                    tWifiUpdate=null;
                }
                tWifiUpdate = new Timer();
                tWifiUpdate.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        sendRealUpdateWifi();
                    }
                },1500);

            }
        }

    }

    /**
     * Sends the location fields directly with no debounce; before any listener update accuracy is
     * still -1.
     */
    private void sendUpdateLoc(){

        Intent intent = new Intent(ACTION_LOC_BROADCAST);
        intent.putExtra(EXTRA_TYPE,"location");
        intent.putExtra(LOC_LAT,lat);
        intent.putExtra(LOC_LON,lon);
        intent.putExtra(LOC_ACC,accuracy);
        LocalBroadcastManager.getInstance(BackgroundService.this).sendBroadcast(intent);

    }



    //SEND DATA TO FRAGMENT TO UPDATE GRAPH
    private void sendUpdateSignalGraph(){
        // Copies the four windows into arrays: cell dBm, generation codes, Wi-Fi dBm and thinned
        // time labels, all in oldest-first order.
        Intent intent = new Intent(ACTION_SIGNAL_GRAPH_UPDATE_BROADCAST_RESPONSE);
        intent.putExtra(CELL_DBM,convertIntegers(rssiRsrp));
        intent.putExtra(CELL_NETTYPE,convertShorts(nettype));
        intent.putExtra(WIFI_DBM,convertIntegers(wifiRssidbm));
        intent.putExtra(TIMES,filterTimes(times));
        LocalBroadcastManager.getInstance(BackgroundService.this).sendBroadcast(intent);
    }

    private int[] convertIntegers(ArrayList<Integer> integers)
    {
        // Unboxes element by element; refreshGraph only adds non-null values, so no element is
        // null.
        int[] ret = new int[integers.size()];
        for (int i=0; i < ret.length; i++)
        {
            ret[i] = integers.get(i).intValue();
        }
        return ret;
    }

    private short[] convertShorts(ArrayList<Short> shorts)
    {
        // Same unboxing for the generation codes, stored as shorts.
        short[] ret = new short[shorts.size()];
        for (int i=0; i < ret.length; i++)
        {
            ret[i] = shorts.get(i).shortValue();
        }
        return ret;
    }

    private String[] filterTimes(ArrayList<String> data)
    {
        // Keeps every third label counting back from the newest and returns them oldest first; 13
        // labels give 1 + 12 / 3 = 5 entries (indices 0, 3, 6, 9, 12), 5 labels give 2 (indices 1
        // and 4), and an empty list gives one null entry.
        String[] ret = new String[1+(data.size()-1)/3];

        int p = 0;

        for (int i=0; i < data.size(); i++)
        {
            if(i%3==0){
                // Index i counts back from the newest label, and p fills the result from its end,
                // so the output ends with the newest label and each entry is three samples (15 s)
                // apart.
                ret[1+(data.size()-1)/3-1-p] = data.get(data.size()-1-i);
                p++;
            }
        }
        return ret;
    }


    /**
     * Receives updates from the network and GPS providers registered in onCreate or
     * PermissionsListener and rebroadcasts each fix.
     */
    private class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            // Null fixes are ignored and leave the previous coordinates.
            if (location != null) {

                try {

                    // The location lock keeps these writes apart from the graph sampler, which
                    // holds all three locks.
                    semaphoreLocation.acquire();

                    lat = location.getLatitude();
                    lon = location.getLongitude();
                    // Accuracy is set only here, so it stays -1 until the first live fix.
                    accuracy=location.getAccuracy();

                    sendUpdateLoc();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    semaphoreLocation.release();
                }


            }
        }
        /**
         * Provider availability and status changes need no action; updates simply resume when a
         * provider returns.
         */
        @Override
        public void onProviderDisabled(String provider) { }
        @Override
        public void onProviderEnabled(String provider) { }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) { }
    }
}
