/*
 * Tests the location tab against fixes given through the LocationManager shadow. The tab starts
 * out all N/A. Once the service starts, it shows the last known fix's latitude and longitude but
 * leaves accuracy at N/A. Each later simulated fix fills all three fields.
 */
package com.oblarel.apps.networkinfo;

import static org.junit.Assert.assertEquals;

import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The location tab (job 9), on fixes given through the LocationManager shadow. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }

    private static Location fix(double lat, double lon, float accuracy) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(accuracy);
        return l;
    }

    @Test
    public void locationTabShowsTheLastFixThenEachNewOne() {
        device.grantAll();
        device.location().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity a = device.launch();
        // Only the activity is running yet, so the tab shows no fix even though GPS is enabled.
        assertEquals(Arrays.asList("N/A", "N/A", "N/A"), texts(a));

        device.location().setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(45.5, -73.25, 20f));
        device.startService();
        device.idle();
        // The last known fix, read when the service starts, fills latitude and longitude but not
        // accuracy.
        assertEquals(Arrays.asList("45.5", "-73.25", "N/A"), texts(a));

        device.location().simulateLocation(fix(45.75, -73.5, 12.5f));
        device.idle();
        // A new fix shows its accuracy too, with the " m" suffix.
        assertEquals(Arrays.asList("45.75", "-73.5", "12.5 m"), texts(a));
    }

    private static List<String> texts(MainActivity a) {
        // Takes the window's root view, so all three ids can be found wherever they sit in the
        // layout.
        View tab = a.findViewById(R.id.tvlat).getRootView();
        return Arrays.asList(Device.text(tab, R.id.tvlat), Device.text(tab, R.id.tvlon), Device.text(tab, R.id.tvacc));
    }
}
