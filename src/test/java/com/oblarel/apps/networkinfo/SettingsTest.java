/*
 * Checks the keep-screen-on toolbar item and the settings screen against the window flag and the
 * default shared preferences. The toolbar item must keep the flag, the stored "keepscreenlock"
 * value and its own title in step. The settings test opens PrefActivity from the intent
 * MainActivity started for a result, changes and resets its checkboxes, and returns. It then
 * delivers the result back to MainActivity so the window flag is applied there too.
 */
package com.oblarel.apps.networkinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Keep screen on and the settings screen (jobs 14 and 15). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Reads the window's layout flags directly, so it reports what the window actually carries,
     * whatever the preference says.
     */
    private static boolean keepsScreenOn(Activity a) {
        return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /**
     * A missing key reads as false, so an unset preference counts as off.
     */
    private boolean stored() {
        return PreferenceManager.getDefaultSharedPreferences(device.app).getBoolean("keepscreenlock", false);
    }

    private static MenuItem item(MainActivity a, int id) {
        return ((Toolbar) a.findViewById(R.id.tb)).getMenu().findItem(id);
    }

    @Test
    public void keepScreenOnItemTogglesTheFlagThePreferenceAndTheTitle() {
        device.grantAll();
        MainActivity a = device.launch();
        assertEquals("Keep screen on: off", item(a, R.id.action_keepscreenon).getTitle().toString());

        ((Toolbar) a.findViewById(R.id.tb)).getMenu().performIdentifierAction(R.id.action_keepscreenon, 0);
        assertTrue(keepsScreenOn(a));
        assertTrue(stored());
        assertEquals("Keep screen on: on", item(a, R.id.action_keepscreenon).getTitle().toString());

        ((Toolbar) a.findViewById(R.id.tb)).getMenu().performIdentifierAction(R.id.action_keepscreenon, 0);
        assertFalse(keepsScreenOn(a));
        assertFalse(stored());
        assertEquals("Keep screen on: off", item(a, R.id.action_keepscreenon).getTitle().toString());

        // The preference is changed behind the activity's back; once the menu is invalidated, the
        // title must follow the stored value, not the current window flag.
        PreferenceManager.getDefaultSharedPreferences(device.app).edit().putBoolean("keepscreenlock", true).commit();
        a.supportInvalidateOptionsMenu();
        device.idle();
        assertEquals("Keep screen on: on", item(a, R.id.action_keepscreenon).getTitle().toString());
    }

    @Test
    public void settingsShowTheCheckboxesChangeThemAndApplyKeepScreenOnOnReturn() {
        device.grantAll();
        PreferenceManager.getDefaultSharedPreferences(device.app).edit().putBoolean("closeserviceonexit", true).commit();
        MainActivity a = device.launch();
        ((Toolbar) a.findViewById(R.id.tb)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        ShadowActivity.IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
        // Settings are expected under request code 1.
        assertEquals(1, opened.requestCode);
        assertEquals(PrefActivity.class.getName(), opened.intent.getComponent().getClassName());

        ActivityController<PrefActivity> settings = Robolectric.buildActivity(PrefActivity.class, opened.intent).setup();
        PrefActivity p = settings.get();
        assertTrue(p.findViewById(R.id.tbsettings).isShown());
        PrefActivity.PrefsFragment prefs = (PrefActivity.PrefsFragment) p.getFragmentManager().findFragmentById(R.id.prefsfragment);
        assertTrue(prefs.isVisible());
        CheckBoxPreference keep = (CheckBoxPreference) prefs.findPreference("keepscreenlock");
        CheckBoxPreference close = (CheckBoxPreference) prefs.findPreference("closeserviceonexit");
        assertFalse(keep.isChecked());
        assertEquals("Disabled", keep.getSummary().toString());
        assertTrue(close.isChecked());
        assertEquals("Enabled", close.getSummary().toString());

        // performClick with the preference screen toggles the checkbox the way a tap would, so its
        // stored value and summary change.
        keep.performClick(prefs.getPreferenceScreen());
        device.idle();
        assertTrue(stored());
        assertEquals("Enabled", keep.getSummary().toString());
        // The setting also applies at once to the settings screen's own window.
        assertTrue(keepsScreenOn(p));

        // The reset entry must uncheck both boxes. Reading closeserviceonexit with a default of
        // true proves it was stored as false, not just removed.
        prefs.findPreference("reset").performClick(prefs.getPreferenceScreen());
        device.idle();
        assertFalse(keep.isChecked());
        assertFalse(close.isChecked());
        assertEquals("Disabled", keep.getSummary().toString());
        assertEquals("Disabled", close.getSummary().toString());
        assertFalse(keepsScreenOn(p));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(device.app).getBoolean("closeserviceonexit", true));

        // Keep-screen-on is turned back on before leaving so the result carries it to
        // MainActivity.
        keep.performClick(prefs.getPreferenceScreen());
        device.idle();
        // The toolbar's home button must finish the screen with RESULT_OK.
        assertTrue(shadowOf(p).clickMenuItem(android.R.id.home));
        assertTrue(p.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        settings.pause().stop().destroy();

        // MainActivity's window stays unchanged until the result is delivered.
        assertFalse(keepsScreenOn(a));
        shadowOf(a).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        assertTrue(keepsScreenOn(a));
        // Pausing and resuming lets the activity rebuild its menu, so the title picks up the new
        // setting.
        device.activity.pause().resume();
        device.idle();
        assertEquals("Keep screen on: on", item(a, R.id.action_keepscreenon).getTitle().toString());
    }
}
