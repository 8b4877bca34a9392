/*
 * Launches MainActivity with only phone-state permission granted and checks the first screen. The
 * toolbar title and all six menu items, the three pager titles and the first tab's fragment are
 * checked. It then checks the start request sent to BackgroundService and, once the service has
 * run, the location permission request.
 */
package com.oblarel.apps.networkinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** Job 1: MainActivity started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void launcherStartShowsToolbarAndTabsStartsTheServiceAndAsksForPermissions() {
        // Phone state is granted in advance, so location is the permission left to ask for.
        shadowOf(device.app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity a = device.launch();

        Toolbar tb = a.findViewById(R.id.tb);
        assertEquals("Network Info", tb.getTitle().toString());
        Menu menu = tb.getMenu();
        for (int item : new int[] {R.id.action_service, R.id.action_keepscreenon, R.id.action_settings, R.id.action_help,
                R.id.action_about, R.id.action_rateme})
            assertTrue(menu.findItem(item).isVisible());
        ViewPager pager = a.findViewById(R.id.pager);
        assertEquals(Arrays.asList("Cellular", "Wi-Fi", "Location"), Arrays.asList(pager.getAdapter().getPageTitle(0).toString(),
                pager.getAdapter().getPageTitle(1).toString(), pager.getAdapter().getPageTitle(2).toString()));
        assertEquals(0, pager.getCurrentItem());
        Fragment tab1 = a.getSupportFragmentManager().findFragmentByTag("tab1");
        assertTrue(tab1.isVisible());
        // The first tab's fragment sits inside root_frame, the container that sub-screens also
        // use.
        assertEquals(R.id.root_frame, ((android.view.View) tab1.getView().getParent()).getId());

        // peek leaves the start request recorded so device.startService can still act on it.
        Intent started = shadowOf(device.app).peekNextStartedService();
        assertEquals(BackgroundService.class.getName(), started.getComponent().getClassName());
        assertEquals(BackgroundService.ACTION_START, started.getAction());

        // The permission request is checked only after the service has been started.
        device.startService();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(31, asked.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(asked.requestedPermissions));
    }
}
