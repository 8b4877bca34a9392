/*
 * Drives the Wi-Fi tab, its DHCP details and signal-graph sub-screens, the bar colour ladder and
 * the service's Wi-Fi and cellular locks. connect fills a WifiInfo and DhcpInfo through the
 * Robolectric shadows and then announces the connection with a connectivity broadcast, which the
 * app picks up on its own. broadcastWifi skips the system and sends the local broadcast that
 * BackgroundService would send, so exact RSSI values can be fed to the tab. Tests read the tab
 * through the "tab2" fragment, or through a sub-screen found by tag.
 */
package com.oblarel.apps.networkinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Semaphore;

/** The Wi-Fi tab and its sub-screens (jobs 6, 7, 8 and 10), on readings given through the shadows. */
@RunWith(RobolectricTestRunner.class)
public class WifiTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }

    private static int address(String dotted) throws Exception {
        byte[] b = InetAddress.getByName(dotted).getAddress();
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }

    /** Connects the phone to a network and lets the system announce it. */
    private void connect(String ssid, String bssid, int rssi, int frequency, String dns2) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadow = shadowOf(info);
        shadow.setSSID(ssid);
        shadow.setBSSID(bssid);
        shadow.setRssi(rssi);
        shadow.setFrequency(frequency);
        shadow.setLinkSpeed(65);
        shadow.setNetworkId(3);
        shadow.setMacAddress("a4:5e:60:12:34:56");
        shadow.setInetAddress(InetAddress.getByName("192.168.1.23"));
        device.wifi().setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.dns1 = address("192.168.1.1");
        dhcp.dns2 = address(dns2);
        dhcp.ipAddress = address("192.168.1.23");
        dhcp.gateway = address("192.168.1.1");
        dhcp.leaseDuration = 86400;
        dhcp.netmask = address("255.255.255.0");
        dhcp.serverAddress = address("192.168.1.1");
        device.wifi().setDhcpInfo(dhcp);
        announce(true);
    }

    /**
     * The network state is set before the broadcast so receivers that query ConnectivityManager
     * see it; idling lets them run.
     */
    private void announce(boolean connected) {
        device.connectivity().setNetworkInfo(ConnectivityManager.TYPE_WIFI, Device.network(ConnectivityManager.TYPE_WIFI, connected));
        device.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_WIFI));
        device.idle();
    }

    private MainActivity startOnWifiTab() {
        MainActivity a = device.start();
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(1);
        device.idle();
        return a;
    }


    /**
     * "tab2" is the Wi-Fi tab's fragment tag; texts read from its view follow the order the tab
     * lays them out.
     */
    private static View wifiTab(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentByTag("tab2").getView();
    }

    @Test
    public void wifiTabShowsTheConnectionAndFollowsIt() throws Exception {
        MainActivity a = startOnWifiTab();
        connect("Home", "00:11:22:33:44:55", -55, 2437, "8.8.8.8");
        // A frequency of 2437 MHz shows as channel 6, the standard 2.4 GHz mapping (2437 - 2407) /
        // 5.
        assertEquals(Arrays.asList("Connected", "00:11:22:33:44:55", "No", "\"Home\"", "2437 MHz", "6", "65 Mbps", "3",
                "192.168.1.23", "a4:5e:60:12:34:56", "-55 dBm", "Wi-Fi signal graph", "DHCP details"), Device.texts(wifiTab(a)));
        ProgressBar bar = a.findViewById(R.id.wifiprogressBar);
        // The bar's progress is 100 + RSSI, so -55 gives 45.
        assertEquals(45, bar.getProgress());
        // -55 lies between the -60 and -45 rungs of the ladder test, so it takes the medium
        // colour.
        assertEquals(Device.color(R.drawable.progressbarmedium), Device.barColor(bar));

        connect("Office", "66:77:88:99:aa:bb", -85, 5180, "8.8.8.8");
        assertEquals("\"Office\"", Device.text(wifiTab(a), R.id.ssid));
        assertEquals("5180 MHz", Device.text(wifiTab(a), R.id.frequency));
        // A frequency of 5180 MHz gets no channel number and shows N/A.
        assertEquals("N/A", Device.text(wifiTab(a), R.id.channel));
        assertEquals("-85 dBm", Device.text(wifiTab(a), R.id.wifirssi));
        // -85 lies between the -90 and -75 rungs, so it takes the low colour.
        assertEquals(Device.color(R.drawable.progressbarlow), Device.barColor(bar));

        announce(false);
        assertEquals("Disconnected", Device.text(wifiTab(a), R.id.status));
        assertEquals("N/A", Device.text(wifiTab(a), R.id.frequency));
    }

    @Test
    public void dhcpDetailsShowTheLeaseAndFollowLaterReadings() throws Exception {
        MainActivity a = startOnWifiTab();
        connect("Home", "00:11:22:33:44:55", -55, 2437, "0.0.0.0");
        device.click(a, R.id.bwifidhcpdetails);
        View dhcp = Device.shown(a, "wifidhcpdetails").getView();
        // The order is DNS 1, DNS 2, IP, gateway, lease, netmask, server.
        assertEquals(Arrays.asList("192.168.1.1", "N/A", "192.168.1.23", "192.168.1.1", "86400 s", "255.255.255.0", "192.168.1.1"),
                Device.texts(dhcp));

        connect("Home", "00:11:22:33:44:55", -55, 2437, "8.8.4.4");
        // The already open details view updates on the next reading without being reopened.
        assertEquals("8.8.4.4", Device.text(dhcp, R.id.dns2dhcp));

        a.onBackPressed();
        device.idle();
        assertNotNull(Device.shown(a, "tab2"));
        // Back must remove the details fragment, not just hide it.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("wifidhcpdetails"));
    }

    @Test
    public void wifiSignalGraphPlotsTheServiceHistory() throws Exception {
        MainActivity a = startOnWifiTab();
        connect("Home", "00:11:22:33:44:55", -55, 2437, "8.8.8.8");
        device.click(a, R.id.bwifisignalgraph);
        WifiSignalGraph graph = (WifiSignalGraph) Device.shown(a, "wifisignalgraph");
        assertNotNull(graph);

        // After five seconds, the graph holds two samples: -100, then the connected -55.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertArrayEquals(new int[] {-100, -55}, graph.drawViewWifi.valuesDD);
        DrawViewWifi view = graph.drawViewWifi;
        // The grid's right edge is the centred plot's right side: the left margin (screenwidth -
        // width) / 2, truncated, plus width. For example, 480 and 400 give 40 + 400 = 440, within
        // 0.5.
        assertEquals((int) ((view.screenwidth - view.width) / 2.0f) + view.width, Device.gridRight(view), 0.5f);

        a.onBackPressed();
        device.idle();
        assertNotNull(Device.shown(a, "tab2"));
    }

    /**
     * Reads a private semaphore on the running service by reflection and returns how many permits
     * it has free.
     */
    private int freePermits(String lock) throws Exception {
        Field field = BackgroundService.class.getDeclaredField(lock);
        field.setAccessible(true);
        return ((Semaphore) field.get(device.service.get())).availablePermits();
    }

    @Test
    public void connectivityChangesAndScansGiveTheServiceLocksBackOnce() throws Exception {
        startOnWifiTab();
        connect("Home", "00:11:22:33:44:55", -55, 2437, "8.8.8.8");
        device.app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        device.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_MOBILE));
        device.idle();
        // Each lock must be back at exactly one permit after a scan and two connectivity changes,
        // so nothing is released twice.
        assertEquals(1, freePermits("semaphoreWifi"));
        assertEquals(1, freePermits("semaphoreCellular"));
    }

    /** The reading that BackgroundService broadcasts for Wi-Fi. */
    private void broadcastWifi(MainActivity a, int rssi, String ssid, String mac, String ip) {
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent(BackgroundService.ACTION_WIFI_BROADCAST)
                .putExtra("wifi_connected", true).putExtra("wifi_rssi", rssi).putExtra("wifi_ssid", ssid)
                .putExtra("wifi_macaddress", mac).putExtra("wifi_ipaddress", ip).putExtra("wifi_bssid", "")
                .putExtra("wifi_linkspeed", -1).putExtra("wifi_networkid", -1));
        device.idle();
    }

    @Test
    public void wifiLadderClampsTheBarAndMissingValuesShowNa() {
        device.grantAll();
        MainActivity a = device.launch();
        ProgressBar bar = a.findViewById(R.id.wifiprogressBar);
        int[][] ladder = {{-95, R.drawable.progressbarvlow}, {-90, R.drawable.progressbarlow}, {-75, R.drawable.progressbarlowm},
                {-60, R.drawable.progressbarmedium}, {-45, R.drawable.progressbarmediumh}, {-35, R.drawable.progressbarhigh},
                {-25, R.drawable.progressbarvhigh}};
        for (int[] step : ladder) {
            broadcastWifi(a, step[0], "\"Home\"", "a4:5e:60:12:34:56", "192.168.1.23");
            // Each rung sets progress to 100 + RSSI (for example, -95 gives 5) and the rung's
            // colour.
            assertEquals(100 + step[0], bar.getProgress());
            assertEquals(Device.color(step[1]), Device.barColor(bar));
        }
        // -5 would give 95, but the bar stops at 90 while the text still shows the raw reading.
        broadcastWifi(a, -5, "\"Home\"", "a4:5e:60:12:34:56", "192.168.1.23");
        assertEquals(90, bar.getProgress());
        assertEquals("-5 dBm", Device.text(wifiTab(a), R.id.wifirssi));

        // -100 gives progress 0, and these SSID, MAC and IP values all show as N/A in the tab.
        broadcastWifi(a, -100, "<unknown ssid>", "02:00:00:00:00:00", "0.0.0.0");
        assertEquals(0, bar.getProgress());
        assertEquals(Device.color(R.drawable.progressbarvlow), Device.barColor(bar));
        assertEquals(Arrays.asList("Connected", "N/A", "No", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A",
                "Wi-Fi signal graph", "DHCP details"), Device.texts(wifiTab(a)));
    }
}
