package com.oblarel.apps.networkinfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStart() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.oblarel.apps.networkinfo");
        MainActivity a = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar tb = a.findViewById(R.id.tb);
        assertEquals("Network Info", tb.getTitle().toString());
        ViewPager pager = a.findViewById(R.id.pager);
        assertEquals("Cellular", pager.getAdapter().getPageTitle(0));
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("tab1"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BackgroundService.ACTION_START, started.getAction());
    }
}
