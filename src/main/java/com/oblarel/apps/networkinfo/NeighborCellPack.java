/*
 * Holds one neighbouring cell's identifiers and signal figures for GSM, WCDMA or LTE and carries
 * them through a Parcel. Each constructor fills only the fields of its type, converting asu to
 * dBm.
 */
package com.oblarel.apps.networkinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class NeighborCellPack implements Parcelable {
	
	/**
	 * -1, asu 99 and Integer.MAX_VALUE mark values that were not set.
	 */
	int cid=-1,lac=-1,psc=-1,asu=99,pci=-1,rssi=Integer.MAX_VALUE,rsrq=Integer.MAX_VALUE,rsrp=Integer.MAX_VALUE;
	String type="Unknown";
	public static final Parcelable.Creator<NeighborCellPack> CREATOR = new Parcelable.Creator<NeighborCellPack>() {
		
		@Override
		public NeighborCellPack createFromParcel(Parcel in) {
			return new NeighborCellPack(in);
		}

		@Override
		public NeighborCellPack[] newArray(int size) {
			return new NeighborCellPack[size];
		}
	};
	
  public NeighborCellPack() {}

	//For 2G and 4G
	public NeighborCellPack(int mCid,int mLac,int mRssi,String type) {
		// type must be non-null; any type other than GSM or LTE keeps every default, including the
		// type "Unknown".
		if(type.equals("GSM")) {
			this.type=type;
			this.cid=mCid;
			this.lac=mLac;
			this.asu=mRssi;
			// For example, asu 20 gives rssi -73; asu 99 leaves rssi unset.
			if(asu!=99)rssi=(2*asu)-113;
		}		
		else if(type.equals("LTE")) {
			this.type=type;
			// For LTE, the parameters are reused: mCid holds pci, mLac holds asu and mRssi holds
			// rsrq.
			this.pci=mCid;
			this.asu=mLac;
			// Convert asu to rsrp as asu-140, so asu 50 gives -90. An asu of 99 leaves rsrp unset.
			if(asu!=99)rsrp=asu-140;
			this.rsrq=mRssi;
		}		
	}
	
	//For 3G
	public NeighborCellPack(int mCid,int mPsc,String type) {
		if(type.equals("WCDMA")) {
			this.type=type;
			// mCid holds psc and mPsc holds asu.
			this.psc=mCid;
			this.asu=mPsc;
			if(asu!=99)rssi=(2*asu)-113;
		}
	}
	
	public NeighborCellPack(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel pack, int flags) {
		// readFromParcel must read the fields in exactly this order.
		pack.writeInt(cid);
		pack.writeInt(lac);
		pack.writeInt(psc);
		pack.writeInt(asu);
		pack.writeInt(pci);
		pack.writeInt(rssi);
		pack.writeInt(rsrq);
		pack.writeInt(rsrp);
		pack.writeString(type);
	}
	
	private void readFromParcel(Parcel p) {
		cid=p.readInt();
		lac=p.readInt();
		psc=p.readInt();
		asu=p.readInt();
		pci=p.readInt();
		rssi=p.readInt();
		rsrq=p.readInt();
		rsrp=p.readInt();
		type=p.readString();
	}	
	
	public int getCid() {
		return cid;
	}
	
	public int getLac() {
		return lac;
	}
	
	public int getPsc() {
		return psc;
	}
	
	public int getASU() {
		return asu;
	}
	
	public int getPci() {
		return pci;
	}
	
	public int getRssi() {
		return rssi;
	}
	
	public int getRsrp() {
		return rsrp;
	}
	
	public int getRsrq() {
		return rsrq;
	}
	
	public String getType() {
		return type;
	}

}
