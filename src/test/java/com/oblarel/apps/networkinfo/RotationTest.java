/*
 * Sets up one MainActivity with a cellular reading, a Wi-Fi DHCP reading, the neighbour-cells
 * sub-screen and the Wi-Fi tab's DHCP details, then recreates it. The first instance's history
 * arrays are captured before recreating and compared with the new instance's arrays afterwards.
 * After that, back and a simulated GPS fix check that readings and listeners still reach the
 * recreated instance rather than the destroyed one.
 */
package com.oblarel.apps.networkinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.DhcpInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/** Job 11: a rotation keeps the readings, the open sub-screens and the graph history. */
@RunWith(RobolectricTestRunner.class)
public class RotationTest {
    /**
     * A fresh Device per test; tearDown calls stop on it after each test so no test inherits
     * another's activity or service.
     */
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }


    @Test
    public void rotationKeepsReadingsSubScreensAndGraphs() {
        device.gsmPhoneOnLte();
        device.location().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix is built now but only simulated at the very end, so it exercises location
        // listening on the recreated instance.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.5);
        fix.setLongitude(-73.25);
        MainActivity a = device.start();
        device.tel().setSignalStrength(Device.legacySignal(20, -95, -9));
        // Waiting for this text makes sure the first cellular reading reached the screen before
        // Wi-Fi is set up; ASU 45 is -95 + 140, the usual LTE RSRP-to-ASU mapping.
        device.waitUntil(() -> Device.texts(a.findViewById(R.id.lcellular)).contains("-95 dBm ( ASU: 45 )"));
        DhcpInfo dhcp = new DhcpInfo();
        // This first DNS server is the value the DHCP details screen must still show after
        // recreation.
        dhcp.dns1 = 0x0101A8C0;
        device.wifi().setDhcpInfo(dhcp);
        device.connectivity().setNetworkInfo(ConnectivityManager.TYPE_WIFI, Device.network(ConnectivityManager.TYPE_WIFI, true));
        device.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_WIFI));
        // Advancing the main looper five seconds lets periodic work run; the assertion below
        // expects exactly two history samples by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        a.findViewById(R.id.bncellsinfo).performClick();
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(1);
        device.idle();
        device.click(a, R.id.bwifidhcpdetails);
        int[] history = a.getRssiRsrp();
        assertEquals(2, history.length);

        // recreate runs a full destroy-and-create cycle; b is the new instance, and a is kept only
        // so its arrays can be compared.
        MainActivity b = device.activity.recreate().get();
        device.idle();

        // The pager page, the open neighbour-cells screen and the DHCP details screen must all
        // come back without being reopened.
        assertEquals(1, ((ViewPager) b.findViewById(R.id.pager)).getCurrentItem());
        assertNotNull(Device.shown(b, "neighborcells"));
        assertEquals(Arrays.asList("No neighbouring cells"), Device.texts(b.findViewById(R.id.lrootnc)));
        assertEquals("192.168.1.1", Device.text(Device.shown(b, "wifidhcpdetails").getView(), R.id.dns1dhcp));
        assertArrayEquals(history, b.getRssiRsrp());
        assertArrayEquals(a.getWifiRssi(), b.getWifiRssi());
        assertArrayEquals(a.getTimes(), b.getTimes());

        ((ViewPager) b.findViewById(R.id.pager)).setCurrentItem(0);
        // Back from the first tab closes the neighbour-cells sub-screen, after which the cellular
        // rows must still carry the operator, type and RSRP from before recreation.
        b.onBackPressed();
        device.idle();
        assertEquals(Arrays.asList("Oblarel Mobile", "GSM"), Device.texts(b.findViewById(R.id.lcellular)).subList(0, 2));
        assertTrue(Device.texts(b.findViewById(R.id.lcellular)).contains("-95 dBm ( ASU: 45 )"));

        device.location().simulateLocation(fix);
        device.idle();
        // Looking tvlat up through the root view finds it wherever the location tab's view sits in
        // the hierarchy.
        assertEquals("45.5", Device.text(b.findViewById(R.id.tvlat).getRootView(), R.id.tvlat));
    }
}
