/*
 * Opens the Help, About and Rate entries from a launched MainActivity's toolbar and checks what
 * each one starts. launchAndSelect grants permissions, launches the activity and fires one menu
 * item. open then takes the intent MainActivity started for a result, checks its request code and
 * target class, and builds that activity from the same intent so its title, content and back
 * handling can be checked. The Rate test presses the item twice: first with no activity checking,
 * then with only a browser registered for the web URL.
 */
package com.oblarel.apps.networkinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Help, About and Rate from the toolbar (jobs 17, 18 and 19). */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Every test starts here, so all permissions are granted before launch;
     * performIdentifierAction runs the item's handler synchronously, so the started intent is
     * recorded by the time this returns.
     */
    private MainActivity launchAndSelect(int item) {
        device.grantAll();
        MainActivity a = device.launch();
        ((Toolbar) a.findViewById(R.id.tb)).getMenu().performIdentifierAction(item, 0);
        return a;
    }

    /** Opens the screen MainActivity asked for, checks its title and that back closes it. */
    private <T extends Activity> T open(MainActivity a, Class<T> screen, int requestCode, String title) {
        // getNextStartedActivityForResult consumes the recorded start, so a second call would see
        // the next one.
        ShadowActivity.IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(requestCode, opened.requestCode);
        assertEquals(screen.getName(), opened.intent.getComponent().getClassName());
        // setup runs create, start and resume, so the title and the content views exist before
        // they are read.
        ActivityController<T> controller = Robolectric.buildActivity(screen, opened.intent).setup();
        T shown = controller.get();
        assertEquals(title, shown.getTitle().toString());
        return shown;
    }

    @Test
    public void helpShowsTheHelpTextAndBackCloses() {
        MainActivity a = launchAndSelect(R.id.action_help);
        // Help is expected under request code 2 and About under 3; these must match the codes
        // MainActivity passes when it starts them.
        Help help = open(a, Help.class, 2, "Help");
        assertTrue(Device.texts(help.findViewById(android.R.id.content)).contains(help.getString(R.string.help_text)));
        help.onBackPressed();
        assertTrue(help.isFinishing());
    }

    @Test
    public void aboutShowsTheNameAndVersionAndBackCloses() {
        MainActivity a = launchAndSelect(R.id.action_about);
        About about = open(a, About.class, 3, "About");
        assertTrue(Device.texts(about.findViewById(android.R.id.content)).contains("Network Info"));
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.aboutversion)).getText().toString());
        about.onBackPressed();
        assertTrue(about.isFinishing());
    }

    @Test
    public void rateOpensTheStorePageOrTheWebPageWithoutAStore() {
        MainActivity a = launchAndSelect(R.id.action_rateme);
        // Activity checking is still off here, so the market intent is recorded as started even
        // though nothing is registered to handle it.
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.oblarel.apps.networkinfo"), store.getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.oblarel.apps.networkinfo"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the web URL gets a handler; with checkActivities on, starting the unresolved market
        // intent fails, so the second press must fall back to the web page.
        shadowOf(device.app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(device.app).checkActivities(true);
        ((Toolbar) a.findViewById(R.id.tb)).getMenu().performIdentifierAction(R.id.action_rateme, 0);
        assertEquals(web.getData(), shadowOf(a).getNextStartedActivity().getData());
    }
}
