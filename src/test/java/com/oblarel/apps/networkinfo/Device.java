package com.oblarel.apps.networkinfo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.location.LocationManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPath;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The phone for the job tests: its readings are set through Robolectric's shadows, MainActivity is
 * launched as the launcher launches it, and BackgroundService is started from the intent that
 * MainActivity sends.
 */
final class Device {
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> activity;
    ServiceController<BackgroundService> service;

    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    void grantAll() {
        shadowOf(app).grantPermissions(PERMISSIONS);
    }

    ShadowTelephonyManager tel() {
        return shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
    }

    ShadowWifiManager wifi() {
        return shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE));
    }

    ShadowConnectivityManager connectivity() {
        return shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    ShadowLocationManager location() {
        return shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    }

    /** A GSM phone with a ready SIM, registered on an LTE network, mobile data on. */
    void gsmPhoneOnLte() {
        ShadowTelephonyManager t = tel();
        t.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        t.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        t.setDeviceId("356938035643809");
        t.setNetworkOperatorName("Oblarel Mobile");
        t.setNetworkOperator("310260");
        t.setNetworkCountryIso("us");
        t.setSimState(TelephonyManager.SIM_STATE_READY);
        t.setSimCountryIso("us");
        t.setSimOperator("310260");
        t.setSimOperatorName("Oblarel SIM");
        t.setSimSerialNumber("8901260000000000001");
        t.setSubscriberId("310260000000001");
        t.setCellLocation(cell(1234, 5678, 42));
        connectivity().setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, true));
    }

    static GsmCellLocation cell(int lac, int cid, int psc) {
        GsmCellLocation location = new GsmCellLocation();
        location.setLacAndCid(lac, cid);
        location.setPsc(psc);
        return location;
    }

    /**
     * Signal strength as the phones this app was written for report it: the service reads the
     * GSM asu from the first number of its text and the LTE RSRP and RSRQ from the ninth and tenth.
     */
    static SignalStrength legacySignal(int gsmAsu, int lteRsrp, int lteRsrq) {
        return signal("SignalStrength: " + gsmAsu + " 99 -120 -160 -120 -1 -1 99 " + lteRsrp + " " + lteRsrq
                + " 2147483647 2147483647 gsm|lte");
    }

    /** A signal strength whose text is the given one. */
    static SignalStrength signal(final String text) {
        return new SignalStrength() {
            @Override
            public String toString() {
                return text;
            }
        };
    }

    /**
     * Neighbour cell texts as the phones this app was written for write them, built from each
     * object's getters: the service reads the ids and the signal at fixed token positions.
     */
    @Implements(CellIdentityGsm.class)
    public static class LegacyCellIdentityGsm {
        @RealObject CellIdentityGsm id;

        @Implementation
        public String toString() {
            return "CellIdentityGsm:{ mMcc=" + id.getMcc() + " mMnc=" + id.getMnc() + " mLac=" + id.getLac()
                    + " mCid=" + id.getCid() + "}";
        }
    }

    @Implements(CellIdentityWcdma.class)
    public static class LegacyCellIdentityWcdma {
        @RealObject CellIdentityWcdma id;

        @Implementation
        public String toString() {
            return "CellIdentityWcdma:{ mMcc=" + id.getMcc() + " mMnc=" + id.getMnc() + " mLac=" + id.getLac()
                    + " mCid=" + id.getCid() + " mPsc=" + id.getPsc() + "}";
        }
    }

    @Implements(CellIdentityLte.class)
    public static class LegacyCellIdentityLte {
        @RealObject CellIdentityLte id;

        @Implementation
        public String toString() {
            return "CellIdentityLte:{ mMcc=" + id.getMcc() + " mMnc=" + id.getMnc() + " mCi=" + id.getCi()
                    + " mPci=" + id.getPci() + " mTac=" + id.getTac() + "}";
        }
    }

    @Implements(CellSignalStrengthGsm.class)
    public static class LegacyCellSignalStrengthGsm {
        @RealObject CellSignalStrengthGsm ss;

        @Implementation
        public String toString() {
            return "CellSignalStrengthGsm: ss=" + ss.getAsuLevel() + " ber=" + ss.getBitErrorRate();
        }
    }

    @Implements(CellSignalStrengthWcdma.class)
    public static class LegacyCellSignalStrengthWcdma {
        @RealObject CellSignalStrengthWcdma ss;

        @Implementation
        public String toString() {
            return "CellSignalStrengthWcdma: ss=" + ss.getAsuLevel() + " ber=" + ss.getBitErrorRate();
        }
    }

    @Implements(CellSignalStrengthLte.class)
    public static class LegacyCellSignalStrengthLte {
        @RealObject CellSignalStrengthLte ss;

        @Implementation
        public String toString() {
            return "CellSignalStrengthLte: ss=" + ss.getAsuLevel() + " rsrp=" + ss.getRsrp() + " rsrq=" + ss.getRsrq()
                    + " rssnr=" + ss.getRssnr() + " cqi=" + ss.getCqi() + " ta=" + ss.getTimingAdvance();
        }
    }

    static NetworkInfo network(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
    }

    MainActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup();
        idle();
        return activity.get();
    }

    /**
     * Starts BackgroundService from the intent MainActivity sent, and waits for the start-up task
     * it runs on its worker thread (receivers, then the first graph tick posted to the main looper).
     */
    BackgroundService startService() {
        Intent sent = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(BackgroundService.class, sent).create().startCommand(0, 1);
        try {
            Field task = BackgroundService.class.getDeclaredField("mRunningTask");
            task.setAccessible(true);
            ((Future<?>) task.get(service.get())).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
        return service.get();
    }

    /** The launcher start with every permission granted and the service running. */
    MainActivity start() {
        grantAll();
        MainActivity a = launch();
        startService();
        return a;
    }

    void click(MainActivity a, int button) {
        a.findViewById(button).performClick();
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the service sends some updates from timers. */
    void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    void stop() {
        if (service != null) service.destroy();
        if (activity != null) activity.pause().stop().destroy();
        BackgroundService.running = false;
    }

    /** How far right a graph draws the lines of its grey grid. */
    static float gridRight(View graph) {
        final float[] right = {0};
        graph.draw(new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                if (paint.getColor() != Color.GRAY) return;
                for (ShadowPath.Point p : shadowOf(path).getPoints())
                    if (p.getType() == ShadowPath.Point.Type.LINE_TO) right[0] = Math.max(right[0], p.getX());
            }
        });
        return right[0];
    }

    /** The colour of a bar's progress layer, which tells which progressbar* drawable it has. */
    static int barColor(ProgressBar bar) {
        return color(bar.getProgressDrawable());
    }

    static int color(int progressDrawable) {
        return color(RuntimeEnvironment.getApplication().getResources().getDrawable(progressDrawable));
    }

    private static int color(Drawable layers) {
        Drawable progress = ((LayerDrawable) layers).findDrawableByLayerId(android.R.id.progress);
        return ((GradientDrawable) ((ClipDrawable) progress).getDrawable()).getColor().getDefaultColor();
    }

    /** Every ProgressBar under a view, in layout order. */
    static List<ProgressBar> bars(View v) {
        List<ProgressBar> out = new ArrayList<>();
        if (v instanceof ProgressBar) out.add((ProgressBar) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(bars(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The fragment under the tag while it is shown, else null. */
    static Fragment shown(MainActivity a, String tag) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible() ? f : null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text under a view, in layout order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
