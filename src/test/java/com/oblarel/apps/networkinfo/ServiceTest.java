/*
 * Runs MainActivity together with BackgroundService and checks the foreground notification, the
 * toolbar service item, stopping on exit and the permission requests. Signal readings go in
 * through the telephony shadow, and tick advances the main looper five seconds so the service's
 * periodic work can update the notification. The notification's own layout is inflated to read the
 * text it shows. Service starts and stops are observed through the application shadow's records,
 * and permission results are delivered by calling onRequestPermissionsResult directly after
 * granting them in the shadow.
 */
package com.oblarel.apps.networkinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** BackgroundService as MainActivity runs it: notification, stop and start, exit, permissions (jobs 12, 13, 16, 20). */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * 1338 is the id the test expects the service to post under; the first test also checks it is
     * the id used for the foreground notification.
     */
    private Notification notification() {
        return shadowOf((NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1338);
    }

    /** The text the notification's own layout shows. */
    private String notificationText() {
        // The title is in the extras, but the signal text lives only in the RemoteViews layout, so
        // it is applied into a throwaway FrameLayout parent to read ntext.
        return ((TextView) notification().contentView.apply(device.app, new FrameLayout(device.app)).findViewById(R.id.ntext))
                .getText().toString();
    }

    private MenuItem serviceItem(MainActivity a) {
        return ((Toolbar) a.findViewById(R.id.tb)).getMenu().findItem(R.id.action_service);
    }

    /**
     * getCreatedFromResId returns the drawable resource the icon was loaded from, so icons can be
     * compared with R.drawable ids.
     */
    private static int icon(MenuItem item) {
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    /**
     * Five seconds of main-looper time; each signal change below is followed by a tick before its
     * text is checked.
     */
    private void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void notificationShowsTheSignalsAndItsStopButtonStopsTheService() throws Exception {
        device.gsmPhoneOnLte();
        MainActivity a = device.start();
        device.tel().setSignalStrength(Device.legacySignal(20, -95, -9));
        tick();
        assertEquals("Network Info", notification().extras.getString(Notification.EXTRA_TITLE));
        // On LTE the cellular part is labelled RSRP; with no Wi-Fi connection the Wi-Fi part shows
        // N/A.
        assertEquals("C.RSRP: -95 - W.RSSI: N/A", notificationText());
        assertEquals(1338, shadowOf(device.service.get()).getLastForegroundNotificationId());

        device.tel().setSignalStrength(Device.legacySignal(20, -80, -9));
        tick();
        assertEquals("C.RSRP: -80 - W.RSSI: N/A", notificationText());

        // Pausing and resuming the activity lets it refresh the service item, which is expected to
        // show the running icon.
        device.activity.pause().resume();
        device.idle();
        assertEquals(R.drawable.servicebon, icon(serviceItem(a)));
        // actions[0] is the notification's stop button; sending its PendingIntent must stop the
        // service and switch the item to the off icon.
        notification().actions[0].actionIntent.send();
        device.idle();
        assertTrue(shadowOf(device.service.get()).isStoppedBySelf());
        assertEquals(R.drawable.serviceboff, icon(serviceItem(a)));
    }

    @Test
    public void notificationTextForOtherNetworksAndMissingValues() {
        device.gsmPhoneOnLte();
        // EDGE switches the cellular label from RSRP to RSSI.
        device.tel().setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
        device.start();
        tick();
        // Before any signal strength is set, the cellular value is N/A.
        assertEquals("C.RSSI: N/A - W.RSSI: N/A", notificationText());

        device.tel().setSignalStrength(Device.legacySignal(20, -95, -9));
        tick();
        // -73 matches the GSM mapping dBm = 2 × ASU - 113 applied to the 20 passed to legacySignal
        // (2 × 20 - 113 = -73).
        assertEquals("C.RSSI: -73 - W.RSSI: N/A", notificationText());

        // With an unknown network type, the cellular value falls back to N/A even when a signal
        // reading is present.
        device.tel().setNetworkType(TelephonyManager.NETWORK_TYPE_UNKNOWN);
        device.tel().setSignalStrength(Device.legacySignal(20, -95, -9));
        tick();
        assertEquals("C.RSSI: N/A - W.RSSI: N/A", notificationText());
    }

    @Test
    public void serviceItemStopsAndStartsTheService() {
        device.gsmPhoneOnLte();
        MainActivity a = device.start();
        Toolbar tb = a.findViewById(R.id.tb);

        // The first press stops the running service; the stop is awaited because it is not
        // recorded synchronously. The one-element array lets the lambda hand the stopped intent
        // back.
        tb.getMenu().performIdentifierAction(R.id.action_service, 0);
        Intent[] stopped = new Intent[1];
        device.waitUntil(() -> (stopped[0] = shadowOf(device.app).getNextStoppedService()) != null);
        assertEquals(BackgroundService.class.getName(), stopped[0].getComponent().getClassName());
        device.waitUntil(() -> icon(serviceItem(a)) == R.drawable.serviceboff);
        // The old service is destroyed and the field cleared so that device.startService below
        // creates a fresh one.
        device.service.destroy();
        device.service = null;

        tb.getMenu().performIdentifierAction(R.id.action_service, 0);
        device.idle();
        assertEquals(R.drawable.servicebon, icon(serviceItem(a)));
        // peekNextStartedService leaves the start request in place so device.startService can act
        // on it.
        assertEquals(BackgroundService.ACTION_START, shadowOf(device.app).peekNextStartedService().getAction());
        device.startService();
        device.tel().setNetworkOperatorName("Other Mobile");
        device.tel().setSignalStrength(Device.legacySignal(20, -95, -9));
        // The new operator name can only reach the screen through readings from the restarted
        // service.
        device.waitUntil(() -> Device.text(a.findViewById(R.id.lcellular), R.id.networkopername).equals("Other Mobile"));
    }

    @Test
    public void leavingTheAppStopsTheServiceOnlyWhenSetTo() {
        device.start();
        // With the default settings, destroying the activity must leave the service running.
        device.activity.pause().stop().destroy();
        assertNull(shadowOf(device.app).getNextStoppedService());

        device.activity = null;
        // commit writes synchronously, so the launch below sees the setting.
        PreferenceManager.getDefaultSharedPreferences(device.app).edit().putBoolean("closeserviceonexit", true).commit();
        device.launch();
        // A recreate is not leaving the app, so even with the setting on, no stop may be
        // requested.
        device.activity.recreate();
        assertNull(shadowOf(device.app).getNextStoppedService());
        // A real destroy with the setting on must stop the service with ACTION_STOP.
        device.activity.pause().stop().destroy();
        device.activity = null;
        Intent stopped = shadowOf(device.app).getNextStoppedService();
        assertEquals(BackgroundService.ACTION_STOP, stopped.getAction());
    }

    @Test
    public void grantingThePermissionsStartsPhoneAndLocationListening() {
        device.gsmPhoneOnLte();
        device.location().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity a = device.launch();
        device.startService();
        device.idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // The phone-state request uses code 33, and no telephony events are listened to until it
        // is granted.
        assertEquals(33, asked.requestCode);
        assertEquals(0, device.tel().getEventFlags());

        shadowOf(device.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Code 31 is the location request; the grants are set in the shadow first and then
        // delivered by hand, as the system would after the dialog. 0 is PERMISSION_GRANTED.
        a.onRequestPermissionsResult(31, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {0, 0});
        device.idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.5);
        fix.setLongitude(-73.25);
        fix.setAccuracy(10f);
        device.location().simulateLocation(fix);
        device.idle();
        // Once location is granted, a GPS fix must reach the location tab.
        assertEquals("45.5", Device.text(a.findViewById(R.id.tvlat).getRootView(), R.id.tvlat));

        shadowOf(device.app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        a.onRequestPermissionsResult(33, new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {0});
        device.idle();
        device.tel().setSignalStrength(Device.legacySignal(20, -95, -9));
        // Once phone state is granted, the operator name must appear in the cellular rows.
        device.waitUntil(() -> Device.text(a.findViewById(R.id.lcellular), R.id.networkopername).equals("Oblarel Mobile"));
    }
}
