/*
 * Checks that NeighborCellPack turns the ASU it is built with into dBm according to the network
 * type, with 99 mapped to Integer.MAX_VALUE. It also checks that a list of packs written to a
 * Parcel and read back keeps every getter's value.
 */
package com.oblarel.apps.networkinfo;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The neighbour list that the service broadcasts: asu conversions and the Parcel round trip. */
@RunWith(RobolectricTestRunner.class)
public class NeighborCellPackTest {

    @Test
    public void convertsAsuToDbmPerTypeAndKeepsUnknownAsu() {
        // GSM uses -113 + 2 * asu, so asu 15 gives -83 dBm.
        assertEquals(-83, new NeighborCellPack(1, 2, 15, "GSM").getRssi());
        // WCDMA uses the same formula, so asu 10 gives -113 + 20 = -93 dBm.
        assertEquals(-93, new NeighborCellPack(7, 10, "WCDMA").getRssi());
        // For LTE the arguments are PCI, ASU and RSRQ. RSRP is asu - 140, so asu 50 gives -90 dBm.
        NeighborCellPack lte = new NeighborCellPack(30, 50, -9, "LTE");
        assertEquals(30, lte.getPci());
        assertEquals(-90, lte.getRsrp());
        assertEquals(-9, lte.getRsrq());
        assertEquals(Integer.MAX_VALUE, new NeighborCellPack(1, 2, 99, "GSM").getRssi());
        assertEquals(Integer.MAX_VALUE, new NeighborCellPack(7, 99, "WCDMA").getRssi());
        // asu 97 is not treated as unknown for LTE and converts to 97 - 140 = -43 dBm.
        assertEquals(-43, new NeighborCellPack(30, 97, -9, "LTE").getRsrp());
        assertEquals(Integer.MAX_VALUE, new NeighborCellPack(30, 99, -9, "LTE").getRsrp());
    }

    @Test
    public void survivesTheParcelOfABroadcast() {
        ArrayList<NeighborCellPack> sent = new ArrayList<>();
        sent.add(new NeighborCellPack(11, 22, 20, "GSM"));
        sent.add(new NeighborCellPack(7, 10, "WCDMA"));
        sent.add(new NeighborCellPack(30, 50, -9, "LTE"));
        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(sent);
        // The position must go back to 0 before reading, otherwise the read would start after the
        // written list.
        parcel.setDataPosition(0);
        ArrayList<NeighborCellPack> got = parcel.createTypedArrayList(NeighborCellPack.CREATOR);
        parcel.recycle();

        assertEquals(3, got.size());
        // Every getter is compared, so a field that writeToParcel or the CREATOR drops, or reads
        // in the wrong order, fails here.
        for (int i = 0; i < 3; i++) {
            NeighborCellPack a = sent.get(i), b = got.get(i);
            assertEquals(a.getType(), b.getType());
            assertEquals(a.getCid(), b.getCid());
            assertEquals(a.getLac(), b.getLac());
            assertEquals(a.getPsc(), b.getPsc());
            assertEquals(a.getASU(), b.getASU());
            assertEquals(a.getPci(), b.getPci());
            assertEquals(a.getRssi(), b.getRssi());
            assertEquals(a.getRsrp(), b.getRsrp());
            assertEquals(a.getRsrq(), b.getRsrq());
        }
    }
}
