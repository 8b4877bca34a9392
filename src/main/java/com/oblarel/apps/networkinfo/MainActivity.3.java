/*
 * Main screen that shows cell, SIM, Wi-Fi, DHCP and location readings pushed by BackgroundService
 * over local broadcasts, and holds the latest values in its fields. Receivers are registered in
 * onResume and removed in onPause. On a return from pause it also listens for the
 * permissions-check action and asks the service to broadcast fresh data. onSaveInstanceState
 * copies every reading into the Bundle, along with which detail fragment each tab shows. The
 * options menu starts or stops the service, toggles keep-screen-on, opens the settings, help and
 * about screens or the store page. Back presses on a detail fragment return to that tab's root
 * fragment.
 */
package com.oblarel.apps.networkinfo;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Action string made from BackgroundService's class name plus a suffix. It is the filter for
     * startPermissionsCheckListener, which is registered only when resuming after a pause.
     */
    public static final String START_PERMISSIONS_CHECK =  BackgroundService.class.getName() + "startpermissionscheck";

    /**
     * Registered in onResume for ACTION_SIGNAL_BROADCAST and unregistered in onPause.
     */
    private BroadcastReceiver br;
    /**
     * Registered in onResume for ACTION_WIFI_BROADCAST and unregistered in onPause.
     */
    private BroadcastReceiver brWifi;

    /**
     * Registered in onResume for ACTION_LOC_BROADCAST and unregistered in onPause.
     */
    private BroadcastReceiver brLoc;

    /**
     * Registered in onResume for ACTION_SIGNAL_GRAPH_UPDATE_BROADCAST_RESPONSE and unregistered in
     * onPause.
     */
    private BroadcastReceiver brSignalGraphUpdateResponse;

    /**
     * Receiver for ACTION_STOPSERVICENOT, following the same register and unregister cycle as the
     * other receivers.
     */
    NButtonServiceStop nbss = null;

    /**
     * Assigned in onCreateOptionsMenu and null until then, so onResume checks it before every menu
     * access.
     */
    Menu titlemenu = null;

    /**
     * The activity's own record of whether the service runs. The service menu item reads it to
     * choose between stopping and starting, and it is saved under "servicestatus".
     */
    boolean serviceR = true;
    /**
     * While true, onResume shows the service as running even if isMyServiceRunning() is false.
     * onResume sets it back to false at its end, so it affects one resume at most.
     */
    boolean afterOnCreate = false;

    /**
     * Set in onPause and cleared in onResume. It marks a resume that follows a pause, as opposed
     * to the first resume after creation.
     */
    boolean paused = false;

    /**
     * The four arrays each start with a single placeholder entry, for example -140 here. They are
     * saved to the Bundle, and the getters below return these same arrays rather than copies.
     */
    int[] valuesDD = {-140};
    short[] nettypeDD = {0};
    int[] valuesDD2 = {-100};
    String[] timesDD = {dateFormat.format(cal.getTime())};

    Tab1Fragment tb1 = null;
    Tab2Fragment tb2 = null;

    /**
     * Saved under "tbheight". The strip height below is saved under "pagertabstripheight".
     */
    int tbHeight = 80;
    int pagerTabStripHeight = 30;

    /**
     * These cell identifiers start at -1 and are saved only when phoneType is 0.
     */
    int lac = -1;
    int cellId = -1;
    int psc = -1;

    int networkType = 0;
    /**
     * Takes networkType's starting value, 0, when the object is constructed.
     */
    int prevNetworkType = networkType;
    String mcc;
    String mnc;
    String carrierName;
    String networkoper;
    String imei;
    String networkciso;

    int simState = 0;
    String simStateS = "Unknown";
    String simCountry = "N/A";
    String simMcc = "N/A";
    String simMnc = "N/A";
    String simOperatorName = "N/A";
    String simSerial = "N/A";
    String simIMSI = "N/A";

    /**
     * Saved in both the phoneType 0 and phoneType 1 branches of onSaveInstanceState.
     */
    int rsrq = -20;
    int asu;
    /**
     * The starting value -1 matches neither 0 nor 1, so onSaveInstanceState saves none of the
     * branch-specific cell data until phoneType is set.
     */
    int phoneType = -1;
    int prevPhoneType = phoneType;

    //Cdma variable
    int baseStationId = -1;
    /**
     * Starts at Integer.MAX_VALUE, as does the longitude below. These are saved only when
     * phoneType is 1.
     */
    int baseStationLatitude = Integer.MAX_VALUE;
    int baseStationLongitude = Integer.MAX_VALUE;
    int cdmaNetworkId = -1;
    int cdmaSystemId = -1;
    int cdmaEvdoDbm = -120;
    int cdmaEvdoEcio = -160;

    boolean roaming = false;
    boolean mobileData = false;

    //Array for neighboring cells
    ArrayList<NeighborCellPack> ncplist = new ArrayList<>();

    /**
     * All Wi-Fi fields below are saved to the Bundle regardless of whether Wi-Fi is connected.
     */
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

    /**
     * Location starts at -1.0 for latitude, longitude and accuracy, and is saved under the "loc_"
     * keys.
     */
    double lat = -1.0;
    double lon = -1.0;
    float accuracy = -1.0f;

    /**
     * Mirrors the "keepscreenlock" preference. It is re-read in onResume, onPrepareOptionsMenu and
     * the toggle handler, so the preference remains the source of truth.
     */
    private boolean keepScreenOn = false;

    /**
     * Stays null until something assigns it, so onPause checks for null before unregistering.
     */
    StartPermissionsCheckListener startPermissionsCheckListener = null;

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
        if(prefs.getBoolean("closeserviceonexit",false) == true) {
            Intent intent = new Intent(MainActivity.this, BackgroundService.class);
            intent.setAction(BackgroundService.ACTION_STOP);
            stopService(intent);
            serviceR = false;
        }
    }

    /**
     * Calls stopService from doInBackground. onPostExecute then runs on the UI thread to update
     * serviceR and the menu icon passed in at construction.
     */
    private class MyAsyncTask extends AsyncTask<String, Void, String> {
        Context ctx = null;
        MenuItem item = null;

        public MyAsyncTask(Context ctx, MenuItem item)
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

            // When the service is marked running, the stop is done through MyAsyncTask and the
            // icon changes only when the task finishes.
            if(serviceR == true) {

                (new MyAsyncTask(MainActivity.this,item)).execute();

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

}
