/*
 * Exercises MainActivity's cellular tab through the Device helper. Most tests call startOnLte,
 * which grants permissions, launches the activity, starts BackgroundService and feeds telephony
 * readings through Robolectric shadows. The ladder and CDMA tests instead launch only the activity
 * and send the service's signal broadcast by hand, so the numbers reach the receiver exactly as
 * given. Assertions read every text under a view in layout order and identify each progress bar by
 * the colour of its progress layer. After each test, tearDown stops whatever the test started.
 */
package com.oblarel.apps.networkinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellSignalStrengthLte;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellIdentityWcdmaBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellInfoWcdmaBuilder;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.CellSignalStrengthWcdmaBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The cellular tab and its sub-screens (jobs 2, 3, 4, 5 and 10), on a GSM phone given through the shadows. */
@RunWith(RobolectricTestRunner.class)
public class CellularTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own Device and its
     * own activity and service controllers.
     */
    private final Device device = new Device();

    @After
    public void tearDown() {
        // Destroys the service and the activity if they were built and clears
        // BackgroundService.running, so the next test does not find a service marked as running.
        device.stop();
    }

    /**
     * The cell location set by gsmPhoneOnLte is lac 1234, cid 5678. On LTE the lac shows as the
     * TAC.
     */
    private MainActivity startOnLte() {
        device.gsmPhoneOnLte();
        MainActivity a = device.start();
        // The legacy text gives GSM asu 20, LTE RSRP -95 and RSRQ -9. The service reads these by
        // their token positions.
        device.tel().setSignalStrength(Device.legacySignal(20, -95, -9));
        // Waiting for this exact text proves that a reading from the new signal has reached the
        // tab. RSRP -95 shows with ASU 45, which is -95 + 140.
        device.waitUntil(() -> cellTexts(a).contains("-95 dBm ( ASU: 45 )"));
        return a;
    }

    /**
     * Every text under the cellular tab, in layout order, so a condition can look for one string
     * anywhere in it.
     */
    private static List<String> cellTexts(MainActivity a) {
        return Device.texts(a.findViewById(R.id.lcellular));
    }

    @Test
    public void cellularTabShowsTheReadingsAndFollowsThem() {
        MainActivity a = startOnLte();
        View tab = a.findViewById(R.id.lcellular);
        // Operator name, MCC and MNC come from the shadowed operator name and the operator code
        // 310260. The country ISO is set as "us" and shown uppercased.
        assertEquals("Oblarel Mobile", Device.text(tab, R.id.networkopername));
        assertEquals("GSM", Device.text(tab, R.id.ptype));
        assertEquals("IMEI", Device.text(tab, R.id.IMEItitle));
        assertEquals("356938035643809", Device.text(tab, R.id.IMEI));
        assertEquals("310", Device.text(tab, R.id.networkmcc));
        assertEquals("260", Device.text(tab, R.id.networkmnc));
        assertEquals("US", Device.text(tab, R.id.networkciso));
        assertEquals("LTE", Device.text(tab, R.id.nettype));
        // Roaming is off by default. Mobile data shows ON because gsmPhoneOnLte registers a
        // connected mobile NetworkInfo.
        assertEquals("OFF", Device.text(tab, R.id.networkroaming));
        assertEquals("ON", Device.text(tab, R.id.networkmobiledata));
        View cell = tab.findViewById(R.id.lcurrentcell);
        assertEquals(Arrays.asList("CID", "5678", "TAC", "1234", "RSRP", "-95 dBm ( ASU: 45 )", "RSRQ", "-9 dBm"),
                Device.texts(cell));
        // The first bar belongs to RSRP (-95) and the second to RSRQ (-9). They get the medium and
        // medium-high drawables respectively.
        List<ProgressBar> bars = Device.bars(cell);
        assertEquals(Device.color(R.drawable.progressbarmedium), Device.barColor(bars.get(0)));
        assertEquals(Device.color(R.drawable.progressbarmediumh), Device.barColor(bars.get(1)));

        // Switching to EDGE turns the panel into the GSM layout. LAC replaces TAC, RSSI replaces
        // RSRP, and the RSRQ row is gone, leaving six texts.
        device.tel().setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
        device.tel().setIsNetworkRoaming(true);
        device.tel().setCellLocation(Device.cell(4321, 8765, 7));
        // GSM asu 8 gives -113 + 2 * 8 = -97 dBm, which the bar shows with the low drawable.
        device.tel().setSignalStrength(Device.legacySignal(8, -95, -9));
        // "EDGE" shows up only once a new reading has arrived, so the roaming and cell assertions
        // that follow see the updated state.
        device.waitUntil(() -> cellTexts(a).contains("EDGE"));
        assertEquals("ON", Device.text(tab, R.id.networkroaming));
        assertEquals(Arrays.asList("CID", "8765", "LAC", "4321", "RSSI", "-97 dBm ( ASU: 8 )"), Device.texts(cell));
        assertEquals(Device.color(R.drawable.progressbarlow), Device.barColor(Device.bars(cell).get(0)));
    }

    @Test
    public void aShortSignalTextOnLteShowsNa() {
        MainActivity a = startOnLte();
        // The text has only four numbers, so there is no ninth or tenth token for RSRP and RSRQ.
        // Both show N/A, while CID and TAC still come from the cell location.
        device.tel().setSignalStrength(Device.signal("SignalStrength: 20 99 -120 -160"));
        device.waitUntil(() -> cellTexts(a).contains("N/A"));
        assertEquals(Arrays.asList("CID", "5678", "TAC", "1234", "RSRP", "N/A", "RSRQ", "N/A"),
                Device.texts(a.findViewById(R.id.lcurrentcell)));
    }

    @Test
    public void simDetailsShowTheSimAndBackReturnsToTheTab() {
        MainActivity a = startOnLte();
        device.click(a, R.id.bsimdetails);
        // The texts are, in order: SIM state, uppercased country ISO, MCC and MNC split from the
        // SIM operator 310260, SIM operator name, serial number and subscriber id.
        View sim = Device.shown(a, "simdetails").getView();
        assertEquals(Arrays.asList("Ready", "US", "310", "260", "Oblarel SIM", "8901260000000000001", "310260000000001"),
                Device.texts(sim));

        // Back removes simdetails from the fragment manager, not just from view, and tab1 is
        // visible again.
        a.onBackPressed();
        device.idle();
        assertNotNull(Device.shown(a, "tab1"));
        assertNull(a.getSupportFragmentManager().findFragmentByTag("simdetails"));
    }

    /**
     * An unregistered GSM neighbour with the given LAC, CID and RSSI in dBm.
     */
    private static CellInfo gsmNeighbour(int lac, int cid, int rssi) {
        return CellInfoGsmBuilder.newBuilder().setRegistered(false)
                .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setLac(lac).setCid(cid).build())
                .setCellSignalStrength(CellSignalStrengthGsmBuilder.newBuilder().setRssi(rssi).build()).build();
    }

    /**
     * These shadows rewrite the toString of the cell identity and signal classes into the token
     * layout the service parses.
     */
    @Test
    @Config(shadows = {Device.LegacyCellIdentityGsm.class, Device.LegacyCellIdentityWcdma.class,
            Device.LegacyCellIdentityLte.class, Device.LegacyCellSignalStrengthGsm.class,
            Device.LegacyCellSignalStrengthWcdma.class, Device.LegacyCellSignalStrengthLte.class})
    public void neighbourCellsShowOneCardEachOrTheNoCellsText() {
        MainActivity a = startOnLte();
        CellInfo wcdma = CellInfoWcdmaBuilder.newBuilder().setRegistered(false)
                .setCellIdentity(CellIdentityWcdmaBuilder.newBuilder().setLac(77).setCid(55555).setPsc(333).build())
                .setCellSignalStrength(CellSignalStrengthWcdmaBuilder.newBuilder().setRssi(-91).build()).build();
        // CellIdentityLte takes MCC 262, MNC 1, CI 4321, PCI 210 and TAC 600. The signal gives
        // RSRP -104 and RSRQ -11.
        CellInfo lte = CellInfoLteBuilder.newBuilder().setRegistered(false)
                .setCellIdentity(new CellIdentityLte(262, 1, 4321, 210, 600))
                .setCellSignalStrength(new CellSignalStrengthLte(-70, -104, -11, 0, 0, 0)).build();
        // The registered cell is the serving cell and gets no card, so five entries give four
        // cards.
        CellInfo serving = CellInfoGsmBuilder.newBuilder().setRegistered(true).build();
        device.tel().setAllCellInfo(Arrays.asList(gsmNeighbour(501, 9001, -81), gsmNeighbour(502, 9002, -99), wcdma, lte, serving));
        // A new signal makes the service send a reading that carries the neighbour list. The wait
        // on its RSRP text (-94 + 140 = ASU 46) proves that reading has arrived.
        device.tel().setSignalStrength(Device.legacySignal(20, -94, -9));
        device.waitUntil(() -> cellTexts(a).contains("-94 dBm ( ASU: 46 )"));

        device.click(a, R.id.bncellsinfo);
        assertNotNull(Device.shown(a, "neighborcells"));
        ViewGroup cards = a.findViewById(R.id.lrootnc);
        assertEquals(4, cards.getChildCount());
        // The card shows RSSI -81 from ASU 16, since -113 + 2 * 16 = -81.
        assertEquals(Arrays.asList("CID", "9001", "LAC", "501", "RSSI", "-81 dBm ( ASU: 16 )", "Network type: GSM"),
                Device.texts(cards.getChildAt(0)));
        // The third card (index 2) is the WCDMA cell. It shows PSC 333 in place of CID and LAC,
        // and RSSI -91 dBm (ASU 11).
        assertEquals(Arrays.asList("PSC", "333", "RSSI", "-91 dBm ( ASU: 11 )", "Network type: WCDMA"),
                Device.texts(cards.getChildAt(2)));
        // The LTE card shows PCI, then RSRP -104 with ASU 36 (-104 + 140), then RSRQ.
        assertEquals(Arrays.asList("PCI", "210", "RSRP", "-104 dBm ( ASU: 36 )", "RSRQ", "-11 dBm", "Network type: LTE"),
                Device.texts(cards.getChildAt(3)));

        // With an empty list and a fresh signal, the container drops to a single child that holds
        // only the no-cells text.
        device.tel().setAllCellInfo(new ArrayList<>());
        device.tel().setSignalStrength(Device.legacySignal(20, -93, -9));
        device.waitUntil(() -> cards.getChildCount() == 1);
        assertEquals(Arrays.asList("No neighbouring cells"), Device.texts(cards));

        a.onBackPressed();
        device.idle();
        assertNotNull(Device.shown(a, "tab1"));
    }

    @Test
    public void signalGraphPlotsTheServiceHistory() {
        MainActivity a = startOnLte();
        device.click(a, R.id.bsignalgraph);
        SignalGraph graph = (SignalGraph) Device.shown(a, "signalgraph");
        assertNotNull(graph);

        // Moves the main looper's clock on by five seconds, so the graph ticks posted on timers
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The history holds two values, -140 and then the -95 reading, one network type per value,
        // and a single time label.
        assertArrayEquals(new int[] {-140, -95}, graph.mDrawView.valuesDD);
        assertArrayEquals(new short[] {3, 3}, graph.mDrawView.nettypes);
        assertEquals(1, graph.mDrawView.times.length);
        DrawView view = graph.mDrawView;
        // The grey grid ends at the plot width plus half of the unused screen width, which means
        // the plot sits centred. The check allows 0.5 px of error.
        assertEquals((int) ((view.screenwidth - view.width) / 2.0f) + view.width, Device.gridRight(view), 0.5f);

        a.onBackPressed();
        device.idle();
        assertNotNull(Device.shown(a, "tab1"));
        assertNull(Device.shown(a, "signalgraph"));
    }

    /** The reading that BackgroundService broadcasts for a GSM phone. */
    private void broadcastCell(MainActivity a, int networkType, int asu, int cellId, int lac, int rsrq) {
        // phone_type 0 marks a GSM reading. cell_psc -1 and an empty neighbour list keep the panel
        // to the serving cell.
        Intent reading = new Intent(BackgroundService.ACTION_SIGNAL_BROADCAST)
                .putExtra("phone_type", 0).putExtra("network_type", networkType).putExtra("asu", asu)
                .putExtra("carrier_name", "Oblarel Mobile").putExtra("network_oper", "310260")
                .putExtra("cell_id", cellId).putExtra("lac", lac).putExtra("cell_psc", -1).putExtra("rsrq", rsrq)
                .putParcelableArrayListExtra("neighbor_cells", new ArrayList<NeighborCellPack>());
        LocalBroadcastManager.getInstance(a).sendBroadcast(reading);
        // Local broadcasts are delivered on the main looper, so idling is needed before the views
        // show the new values.
        device.idle();
    }

    @Test
    public void gsmLadderPicksTheBarAndMissingValuesShowNa() {
        device.grantAll();
        // Only the activity runs here. The tab shows just what broadcastCell sends.
        MainActivity a = device.launch();
        View cell = a.findViewById(R.id.lcurrentcell);
        int[][] ladder = {{1, R.drawable.progressbarvlow}, {10, R.drawable.progressbarlow}, {18, R.drawable.progressbarlowm},
                {20, R.drawable.progressbarmedium}, {25, R.drawable.progressbarmediumh}, {27, R.drawable.progressbarhigh},
                {30, R.drawable.progressbarvhigh}};
        for (int[] step : ladder) {
            broadcastCell(a, TelephonyManager.NETWORK_TYPE_EDGE, step[0], 8765, 4321, -20);
            // GSM RSSI is -113 + 2 * asu, and the bar's progress is dbm + 113, that is 2 * asu.
            // For example, asu 20 gives -73 dBm, progress 40 and the medium drawable.
            int dbm = -113 + 2 * step[0];
            assertEquals(Arrays.asList("CID", "8765", "LAC", "4321", "RSSI", dbm + " dBm ( ASU: " + step[0] + " )"),
                    Device.texts(cell));
            ProgressBar bar = Device.bars(cell).get(0);
            assertEquals(dbm + 113, bar.getProgress());
            assertEquals(Device.color(step[1]), Device.barColor(bar));
        }
        // asu 99, cid 0 and lac Integer.MAX_VALUE each show N/A. The bar drops to 0 with the
        // very-low drawable.
        broadcastCell(a, TelephonyManager.NETWORK_TYPE_EDGE, 99, 0, Integer.MAX_VALUE, -20);
        assertEquals(Arrays.asList("CID", "N/A", "LAC", "N/A", "RSSI", "N/A"), Device.texts(cell));
        assertEquals(0, Device.bars(cell).get(0).getProgress());
        assertEquals(Device.color(R.drawable.progressbarvlow), Device.barColor(Device.bars(cell).get(0)));
    }

    /** The reading that BackgroundService broadcasts for a CDMA phone. */
    private void broadcastCdma(MainActivity a, int networkType) {
        // phone_type 1 marks a CDMA reading with SID 4, NID 5, BID 77, plus EVDO dBm and Ec/Io
        // values.
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent(BackgroundService.ACTION_SIGNAL_BROADCAST)
                .putExtra("phone_type", 1).putExtra("network_type", networkType).putExtra("cdmasystem_id", 4)
                .putExtra("cdmanetwork_id", 5).putExtra("basestation_id", 77).putExtra("cdmaevdodbm", -80)
                .putExtra("cdmaevdoecio", -100).putExtra("asu", 40).putExtra("rsrq", -9));
        device.idle();
    }

    /** The first row of the cell panel holds SID, NID and BID, a third of its width each. */
    private static void assertIdsShareTheRow(View cell) {
        // The first child of the cell panel is the ID row. Each of its three cells must be a third
        // of the row wide, give or take 1 px for the integer division.
        ViewGroup row = (ViewGroup) ((ViewGroup) cell).getChildAt(0);
        assertEquals(Arrays.asList("SID", "4", "NID", "5", "BID", "77"), Device.texts(row));
        for (int i = 0; i < 3; i++) assertEquals(row.getWidth() / 3, row.getChildAt(i).getWidth(), 1);
    }

    @Test
    public void cdmaIdsShareTheirRowAndEcioFillsItsBarInProportion() {
        device.grantAll();
        MainActivity a = device.launch();
        for (int type : new int[] {TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_UMTS}) {
            broadcastCdma(a, type);
            // The row is checked twice for each network type: once straight after the broadcast,
            // and again after a trip to SIM details and back rebuilds the tab's views.
            assertIdsShareTheRow(a.findViewById(R.id.lcurrentcell));
            device.click(a, R.id.bsimdetails);
            a.onBackPressed();
            device.idle();
            View cell = a.findViewById(R.id.lcurrentcell);
            assertIdsShareTheRow(cell);
            // On 1xRTT, Ec/Io -100 fills the second bar to 60.
            if (type == TelephonyManager.NETWORK_TYPE_1xRTT) assertEquals(60, Device.bars(cell).get(1).getProgress());
        }
    }

    @Test
    public void lteLaddersReadRsrpFromAsuAndKeepRsrqInRange() {
        device.grantAll();
        MainActivity a = device.launch();
        View cell = a.findViewById(R.id.lcurrentcell);
        // For LTE the broadcast asu is RSRP + 140, so 84 reads as -56 dBm with the high bar. RSRQ
        // -3 takes the very-high bar.
        broadcastCell(a, TelephonyManager.NETWORK_TYPE_LTE, 140 - 56, 1, 2, -3);
        assertEquals(Arrays.asList("CID", "1", "TAC", "2", "RSRP", "-56 dBm ( ASU: 84 )", "RSRQ", "-3 dBm"), Device.texts(cell));
        assertEquals(Device.color(R.drawable.progressbarhigh), Device.barColor(Device.bars(cell).get(0)));
        assertEquals(Device.color(R.drawable.progressbarvhigh), Device.barColor(Device.bars(cell).get(1)));

        // asu 20 reads as -120 dBm with the low bar. RSRQ -1 shows N/A and leaves its bar at 0.
        broadcastCell(a, TelephonyManager.NETWORK_TYPE_LTE, 140 - 120, 1, 2, -1);
        assertEquals(Arrays.asList("CID", "1", "TAC", "2", "RSRP", "-120 dBm ( ASU: 20 )", "RSRQ", "N/A"), Device.texts(cell));
        assertEquals(Device.color(R.drawable.progressbarlow), Device.barColor(Device.bars(cell).get(0)));
        assertEquals(0, Device.bars(cell).get(1).getProgress());
    }
}
