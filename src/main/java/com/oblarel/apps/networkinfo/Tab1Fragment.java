/*
 * Shows the cellular tab: identity and network fields taken from the fragment's arguments, then a
 * panel of serving-cell values with coloured signal bars built in code. onCreateView reads the
 * argument Bundle, inflates the layout and fills the fixed text views. onActivityCreated later
 * reads more keys from the same kept Bundle and picks a GSM-style, CDMA-style or message-only
 * panel from the phone_type key. On the first two paths it builds rows whose shape depends on the
 * network type and then overwrites their N/A placeholders with converted signal values. It
 * finishes by wiring three buttons that swap other fragments into the root_frame container, each
 * with a long-press toast placed near the button, while setTab1Info refreshes the stored fields
 * from a new Bundle without touching any view.
 */
package com.oblarel.apps.networkinfo;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

/**
 * Must be hosted by MainActivity, because many steps cast getActivity() to it and any other host
 * would throw ClassCastException. It must also be created with arguments: onCreateView
 * dereferences getArguments() with no null check, and onActivityCreated reads the same Bundle
 * through args, so onCreateView has to run first.
 */
public class Tab1Fragment extends Fragment
{
    /**
     * Device identifier from the "imei" key; null or empty shows the unknown string. The IMEItitle
     * label above it is switched between IMEI and MEID by phone_type in onActivityCreated.
     */
    private String imei;
    private String mcc;
    private String mnc;
    /**
     * Operator numeric code from "network_oper". The MCC and MNC views are both cut from this
     * string, not from the separate mcc and mnc keys.
     */
    private String networkoper;
    /**
     * Operator name. When it is null or empty the name view gets R.string.na, and the GSM path of
     * onActivityCreated compares that view's text with the same string to blank the cell values.
     */
    private String carrierName;
    private String networkciso;
    /**
     * A TelephonyManager NETWORK_TYPE_* value, 0 (NETWORK_TYPE_UNKNOWN) when the key is missing.
     * onActivityCreated tests it twice on each path, once to choose the rows to build and once to
     * choose how to fill them, so both chains must agree on which views exist; the GSM fallback
     * branch resets it to 0.
     */
    private int networkType;
    /**
     * Raw signal level from the "asu" key, 0 when missing. Values 0 to 98 are converted to dBm, as
     * 2*asu-113 for the GSM-family types and asu-140 for LTE; 99 and negative values count as
     * unknown and show N/A.
     */
    private int asu;
    /**
     * Main signal bar, showing RSSI or, on LTE layouts, RSRP. GSM layouts create it directly; on
     * the CDMA path the layouts keep their bars in locals and the field is filled by walking the
     * lcurrentcell tree by child index.
     */
    private ProgressBar dbmbar;
    /**
     * Second quality bar, showing RSRQ or Ec/Io. On the GSM path only the LTE layout creates it;
     * the CDMA path always recovers it by position from the third row.
     */
    private ProgressBar pbCellQ;
    /**
     * Phone-type label, set in onActivityCreated to GSM, CDMA, SIP or the unknown string.
     */
    private TextView ptype;
    /**
     * TAC value view, created only by the GSM LTE layout and written only by the GSM LTE value
     * branch; it stays null on every other layout.
     */
    private TextView tvTAC;
    /**
     * LAC value view, created by every GSM layout except LTE. The operator-name reset at the end
     * of the GSM path checks it for null because the LTE layout never assigns it.
     */
    private TextView tvLAC;
    /**
     * PSC value view, created only by the three-column UMTS/HSPA layout and written only by the
     * value branches for those same types.
     */
    private TextView tvPSC;
    /**
     * RSRQ value view, created only by the GSM LTE layout.
     */
    private TextView tvRSRQ;
    /**
     * Network-type label; every value branch writes either a fixed name such as "HSPA+" or the
     * unknown string.
     */
    private TextView networkTypeTv;
    /**
     * Root of the inflated layout_cellular. It is kept so that onActivityCreated can still find
     * lcurrentcell, the IMEI title and the buttons after onCreateView has returned.
     */
    private LinearLayout rootLayout;
    /**
     * Operator-name view. Besides showing the name, its text is read back at the end of the GSM
     * path to decide whether the cell values are blanked.
     */
    private TextView netopername;
    /**
     * Neighbour-cells button. Several GSM value branches call setEnabled(true) on it, and
     * onActivityCreated looks it up again by the same id before attaching its listeners.
     */
    private Button bncellsinfo;
    /**
     * Last toast shown by displayToastAboveButton, kept so the next long press can test whether it
     * is still on screen before making another.
     */
    private Toast toast;
    /**
     * True until the first toast is made. While true, toast is still null and must not be
     * dereferenced, which is why displayToastAboveButton branches on this flag.
     */
    private boolean toast_first = true;
    /**
     * Arguments Bundle stored by onCreateView so that onActivityCreated can read the keys
     * onCreateView does not read, such as phone_type, cell_id, lac, rsrq and the CDMA values.
     */
    private Bundle args;
    /**
     * Roaming flag, false unless the "cell_roaming" key says otherwise, shown as ON or OFF.
     */
    private boolean roaming = false;
    /**
     * Mobile-data flag from "mobile_internet_connected", false when the key is missing, shown as
     * ON or OFF.
     */
    private boolean mobileData = false;

    /**
     * Copies the argument keys into fields, inflates layout_cellular and fills the identity and
     * network views. The cell rows are left to onActivityCreated, which needs the activity.
     * Returns the inflated root, which is also kept in rootLayout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // getArguments() must not be null here: every read below dereferences args, so a fragment
        // created without arguments throws NullPointerException.
        args = this.getArguments();

        imei = args.getString("imei");
        carrierName = args.getString("carrier_name");
        networkoper = args.getString("network_oper");
        mcc = args.getString("mcc");
        mnc = args.getString("mnc");
        // getInt returns 0 for a missing key, which equals NETWORK_TYPE_UNKNOWN, so a Bundle
        // without "network_type" takes the unknown branches in onActivityCreated.
        networkType = args.getInt("network_type");
        networkciso = args.getString("network_c_iso");
        // A missing "asu" also reads as 0, which the later range checks accept as a real level: on
        // the GSM path 2*0-113 gives -113 dBm and an empty bar, not N/A.
        asu = args.getInt("asu");
        // The explicit false defaults keep both flags, and so both ON/OFF texts, at OFF when the
        // keys are missing.
        mobileData = args.getBoolean("mobile_internet_connected",false);
        roaming = args.getBoolean("cell_roaming",false);

        // attachToRoot is false because the fragment manager adds the returned view itself. The
        // cast requires the root element of layout_cellular to be a LinearLayout.
        rootLayout = (LinearLayout) inflater.inflate(R.layout.layout_cellular, container, false);
        bncellsinfo = (Button) rootLayout.findViewById(R.id.bncellsinfo);
        netopername = (TextView) rootLayout.findViewById(R.id.networkopername);
        ptype = (TextView) rootLayout.findViewById(R.id.ptype);
        TextView tvImei = (TextView) rootLayout.findViewById(R.id.IMEI);
        TextView netw_mcc = (TextView) rootLayout.findViewById(R.id.networkmcc);
        TextView netw_mnc = (TextView) rootLayout.findViewById(R.id.networkmnc);
        TextView nciso = (TextView) rootLayout.findViewById(R.id.networkciso);
        networkTypeTv = (TextView) rootLayout.findViewById(R.id.nettype);

        // Both null and the empty string fall back to the unknown text; the null test runs first
        // so equals is never called on null.
        if(imei != null && !imei.equals(""))
        {
            tvImei.setText(imei);
        }
        else
        {
            tvImei.setText(getString(R.string.unknown));
        }

        // MCC is the first three characters of the operator code, e.g. "310260" gives "310". Codes
        // shorter than five characters, or null, show N/A, so neither substring call can go out of
        // range.
        netw_mcc.setText(networkoper != null && networkoper.length() >= 5 ? networkoper.substring(0,3) : "N/A");
        // MNC is everything after the third character, so it can be two or three digits long:
        // "310260" gives "260" and "23415" gives "15".
        netw_mnc.setText(networkoper != null && networkoper.length() >= 5 ? networkoper.substring(3) : "N/A");
        // Locale.ENGLISH keeps the upper-casing independent of the device language, e.g. "us"
        // always becomes "US" even where local case rules treat the letter i differently.
        nciso.setText(networkciso != null && !networkciso.equals("") ? networkciso.toUpperCase(Locale.ENGLISH) : "N/A");

        TextView roam_info = (TextView) rootLayout.findViewById(R.id.networkroaming);
        // Roaming and mobile data are shown with literal ON and OFF strings rather than string
        // resources, so these two values are not translated.
        if(roaming)
        {
            roam_info.setText("ON");
        }
        else
        {
            roam_info.setText("OFF");
        }

        TextView mobile_data_info = (TextView) rootLayout.findViewById(R.id.networkmobiledata);
        if(mobileData)
        {
            mobile_data_info.setText("ON");
        }
        else
        {
            mobile_data_info.setText("OFF");
        }

        // The R.string.na fallback set here is the exact text that onActivityCreated later
        // compares with to conclude that no operator is present.
        netopername.setText(carrierName != null && !carrierName.equals("") ? carrierName : getString(R.string.na));

        return rootLayout;
    }

    /**
     * These three lifecycle overrides only call through to the base Fragment; no listeners, views
     * or other resources are registered or released in them.
     */
    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Builds and fills the current-cell panel once the activity exists, since the views need its
     * context and the casts need MainActivity. phone_type from the kept args picks the path: 0
     * appends GSM-style rows, 1 clears lcurrentcell and builds CDMA-style rows, -1 replaces the
     * rows with one message, and other values leave the inflated content. Each building path first
     * creates its views with N/A placeholders and then overwrites them from the Bundle. The method
     * ends by labelling the identity title and phone type and wiring the three buttons.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // The base call runs first; everything after it reads args and rootLayout, both set by
        // onCreateView.
        super.onActivityCreated(savedInstanceState);

        // Container for the cell rows. On the GSM path rows are appended after whatever the
        // inflated layout already holds there, while the CDMA and -1 paths clear it first.
        LinearLayout lcurrentcell = (LinearLayout) rootLayout.findViewById(R.id.lcurrentcell);

        // Defaults to -1, so a Bundle without "phone_type" takes the message-only path and its
        // type label ends up as the unknown string.
        int phone_type = args.getInt("phone_type",-1);

        if (phone_type == 0) {

            // Missing identity keys default to -1, which the value checks below count as absent. A
            // missing rsrq defaults to -20, outside the accepted -19 to -2 range, so it shows N/A.
            int cell_id = args.getInt("cell_id",-1);
            int cell_lac = args.getInt("lac",-1);
            int cell_psc = args.getInt("cell_psc",-1);
            int rsrq = args.getInt("rsrq",-20);

            // Value views shared by the layouts built below
            TextView tvCellId_info;
            TextView tvdbm_info;

            // Layout chain: GPRS, EDGE and unknown get a two-column identity row (CID, LAC) and an
            // RSSI row; the UMTS/HSPA family adds a PSC column; LTE gets CID/TAC plus separate
            // RSRP and RSRQ rows; every other type reuses the two-column shape. The value chain
            // further down assumes exactly these views exist for each type.
            if(networkType == TelephonyManager.NETWORK_TYPE_EDGE || networkType == TelephonyManager.NETWORK_TYPE_GPRS || networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                // Horizontal Layout
                LinearLayout lhorizontal = new LinearLayout(getActivity().getApplicationContext());
                // weightSum 2 with two columns of weight 1 gives CID and LAC half of the row width
                // each.
                lhorizontal.setWeightSum(2);
                lhorizontal.setOrientation(LinearLayout.HORIZONTAL);
                // Height 0 with weight 5 lets the row's height come from its share of
                // lcurrentcell's weights rather than from its content; the RSSI row below uses the
                // same weight, so the two rows split evenly.
                lhorizontal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 5.0F));

                // Vertical Layout
                LinearLayout lverticall = new LinearLayout(getActivity().getApplicationContext());
                lverticall.setWeightSum(2);
                lverticall.setOrientation(LinearLayout.VERTICAL);
                // Width 0 with weight 1 makes the column width purely weight-based. Inside it, the
                // title and value views each have weight 1 of sum 2, so they split the column
                // height in half.
                lverticall.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvCellId = new TextView(getActivity().getApplicationContext());
                tvCellId.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                // Titles use the colour #1793FF and values use white; every title/value pair built
                // in this method repeats that pairing.
                tvCellId.setTextColor(Color.parseColor("#1793FF"));
                tvCellId.setGravity(Gravity.CENTER);
                tvCellId.setText(getString(R.string.cid));

                // TextView Info
                tvCellId_info = new TextView(getActivity().getApplicationContext());
                tvCellId_info.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvCellId_info.setGravity(Gravity.CENTER);
                tvCellId_info.setTextColor(Color.parseColor("#FFFFFF"));
                // Every value view starts as N/A. The value chain overwrites it only when the
                // Bundle holds a usable number, so a branch that fills nothing leaves N/A on
                // screen.
                tvCellId_info.setText(getString(R.string.na));

                lverticall.addView(tvCellId);
                lverticall.addView(tvCellId_info);

                // addView order sets position: the CID column is added before the LAC column, so
                // it comes first in the row.
                lhorizontal.addView(lverticall);

                // Vertical Layout
                LinearLayout lverticalvl2 = new LinearLayout(getActivity().getApplicationContext());
                lverticalvl2.setWeightSum(2);
                lverticalvl2.setOrientation(LinearLayout.VERTICAL);
                lverticalvl2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvLAC_TAC = new TextView(getActivity().getApplicationContext());
                tvLAC_TAC.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvLAC_TAC.setTextColor(Color.parseColor("#1793FF"));
                tvLAC_TAC.setGravity(Gravity.CENTER);
                tvLAC_TAC.setText(getString(R.string.lac));

                // TextView Info
                tvLAC = new TextView(getActivity().getApplicationContext());
                // Stored in the field rather than a local so the value chain and the operator-name
                // reset at the end of the GSM path can reach it after this block ends.
                LinearLayout.LayoutParams w_tvlac = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
                tvLAC.setLayoutParams(w_tvlac);
                tvLAC.setGravity(Gravity.CENTER);
                tvLAC.setTextColor(Color.parseColor("#FFFFFF"));
                tvLAC.setText(getString(R.string.na));

                lverticalvl2.addView(tvLAC_TAC);
                lverticalvl2.addView(tvLAC);

                lhorizontal.addView(lverticalvl2);

                // The identity row is added to lcurrentcell before the signal row, so their order
                // in the container matches the order they are built in here.
                lcurrentcell.addView(lhorizontal);

                // Horizontal Layout
                LinearLayout lcdl4lv = new LinearLayout(getActivity().getApplicationContext());
                lcdl4lv.setWeightSum(2);
                lcdl4lv.setOrientation(LinearLayout.HORIZONTAL);
                // Second row, same weight 5 as the identity row, holding the RSSI text column on
                // one side and the bar column on the other.
                lcdl4lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 5.0F));

                // Vertical Layout
                LinearLayout lcdl5lv = new LinearLayout(getActivity().getApplicationContext());
                lcdl5lv.setWeightSum(2);
                lcdl5lv.setOrientation(LinearLayout.VERTICAL);
                lcdl5lv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvdbm = new TextView(getActivity().getApplicationContext());
                tvdbm.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvdbm.setTextColor(Color.parseColor("#1793FF"));
                tvdbm.setGravity(Gravity.CENTER);
                tvdbm.setText(getString(R.string.rssi));

                // TextView Info
                tvdbm_info = new TextView(getActivity().getApplicationContext());
                tvdbm_info.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvdbm_info.setGravity(Gravity.CENTER);
                tvdbm_info.setTextColor(Color.parseColor("#FFFFFF"));
                tvdbm_info.setText(getString(R.string.na));

                lcdl5lv.addView(tvdbm);
                lcdl5lv.addView(tvdbm_info);

                lcdl4lv.addView(lcdl5lv);

                // Vertical Layout
                LinearLayout lcdl6v = new LinearLayout(getActivity().getApplicationContext());
                lcdl6v.setOrientation(LinearLayout.VERTICAL);
                lcdl6v.setWeightSum(1);
                lcdl6v.setGravity(Gravity.CENTER);
                // The bar column has weightSum 1 while the bar has weight 0.5, so the bar takes
                // half the column height and CENTER gravity keeps it in the middle.
                lcdl6v.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // ProgessBar asu
                dbmbar = new ProgressBar(getActivity().getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams wdbm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5F);
                // Side margins come from MainActivity.convertDPToPixels(2); the cast means this
                // line, like the others that use it, fails on any other host activity.
                wdbm.setMargins(((MainActivity) getActivity()).convertDPToPixels(2),0,((MainActivity) getActivity()).convertDPToPixels(2),0);
                // A determinate bar is needed because its progress value encodes the signal level.
                dbmbar.setIndeterminate(false);
                dbmbar.setLayoutParams(wdbm);
                dbmbar.setProgress(0);
                // A max of 62 matches the GSM conversion: progress is dbm+113, which equals 2*asu,
                // so asu 31 (-51 dBm) fills the bar exactly.
                dbmbar.setMax(62);
                // Starts with the lowest-level drawable; the value chain swaps it for another
                // according to the dBm thresholds.
                Drawable draw = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                dbmbar.setProgressDrawable(draw);

                lcdl6v.addView(dbmbar);

                lcdl4lv.addView(lcdl6v);

                // The signal row is added last, after the identity row, completing the two-row
                // panel for GPRS, EDGE and unknown types.
                lcurrentcell.addView(lcdl4lv);
            }
            else if(networkType == TelephonyManager.NETWORK_TYPE_UMTS || networkType == TelephonyManager.NETWORK_TYPE_HSDPA || networkType == TelephonyManager.NETWORK_TYPE_HSPA || networkType == TelephonyManager.NETWORK_TYPE_HSPAP || networkType == TelephonyManager.NETWORK_TYPE_HSUPA)
            {
                // Horizontal Layout
                LinearLayout lhorizontalgsm = new LinearLayout(getActivity().getApplicationContext());
                // weightSum 3 with three columns of weight 1 gives CID, LAC and PSC a third of the
                // row width each.
                lhorizontalgsm.setWeightSum(3);
                lhorizontalgsm.setOrientation(LinearLayout.HORIZONTAL);
                lhorizontalgsm.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 5.0F));

                // Vertical Layout
                LinearLayout lverticall = new LinearLayout(getActivity().getApplicationContext());
                lverticall.setWeightSum(2);
                lverticall.setOrientation(LinearLayout.VERTICAL);
                lverticall.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvCellId = new TextView(getActivity().getApplicationContext());
                tvCellId.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvCellId.setTextColor(Color.parseColor("#1793FF"));
                tvCellId.setGravity(Gravity.CENTER);
                tvCellId.setText(getString(R.string.cid));

                // TextView Info
                tvCellId_info = new TextView(getActivity().getApplicationContext());
                tvCellId_info.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvCellId_info.setGravity(Gravity.CENTER);
                tvCellId_info.setTextColor(Color.parseColor("#FFFFFF"));
                tvCellId_info.setText(getString(R.string.na));

                lverticall.addView(tvCellId);
                lverticall.addView(tvCellId_info);

                lhorizontalgsm.addView(lverticall);

                // Vertical Layout
                LinearLayout lverticalvl2 = new LinearLayout(getActivity().getApplicationContext());
                lverticalvl2.setWeightSum(2);
                lverticalvl2.setOrientation(LinearLayout.VERTICAL);
                lverticalvl2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvLAC_TAC = new TextView(getActivity().getApplicationContext());
                tvLAC_TAC.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvLAC_TAC.setTextColor(Color.parseColor("#1793FF"));
                tvLAC_TAC.setGravity(Gravity.CENTER);
                tvLAC_TAC.setText(getString(R.string.lac));

                // TextView Info
                tvLAC = new TextView(getActivity().getApplicationContext());
                LinearLayout.LayoutParams w_tvlac = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
                tvLAC.setLayoutParams(w_tvlac);
                tvLAC.setGravity(Gravity.CENTER);
                tvLAC.setTextColor(Color.parseColor("#FFFFFF"));
                tvLAC.setText(getString(R.string.na));

                lverticalvl2.addView(tvLAC_TAC);
                lverticalvl2.addView(tvLAC);

                lhorizontalgsm.addView(lverticalvl2);

                // Vertical Layout
                LinearLayout lverticalvl3 = new LinearLayout(getActivity().getApplicationContext());
                lverticalvl3.setWeightSum(2);
                lverticalvl3.setOrientation(LinearLayout.VERTICAL);
                lverticalvl3.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvPSC_PCI = new TextView(getActivity().getApplicationContext());
                tvPSC_PCI.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvPSC_PCI.setTextColor(Color.parseColor("#1793FF"));
                tvPSC_PCI.setGravity(Gravity.CENTER);
                // The third column is the only difference from the two-column layout; everything
                // else in this branch repeats that shape.
                tvPSC_PCI.setText(getString(R.string.psc));

                // TextView Info
                tvPSC = new TextView(getActivity().getApplicationContext());
                // Assigned to the field so the UMTS and HSPA value branches can fill it; no other
                // layout creates this view.
                LinearLayout.LayoutParams w_tvpsc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
                tvPSC.setLayoutParams(w_tvpsc);
                tvPSC.setGravity(Gravity.CENTER);
                tvPSC.setTextColor(Color.parseColor("#FFFFFF"));
                tvPSC.setText(getString(R.string.na));

                lverticalvl3.addView(tvPSC_PCI);
                lverticalvl3.addView(tvPSC);

                lhorizontalgsm.addView(lverticalvl3);

                lcurrentcell.addView(lhorizontalgsm);

                // Horizontal Layout
                LinearLayout lcdl4lv = new LinearLayout(getActivity().getApplicationContext());
                lcdl4lv.setWeightSum(2);
                lcdl4lv.setOrientation(LinearLayout.HORIZONTAL);
                lcdl4lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 5.0F));

                // Vertical Layout
                LinearLayout lcdl5lv = new LinearLayout(getActivity().getApplicationContext());
                lcdl5lv.setWeightSum(2);
                lcdl5lv.setOrientation(LinearLayout.VERTICAL);
                lcdl5lv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvdbm = new TextView(getActivity().getApplicationContext());
                tvdbm.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvdbm.setTextColor(Color.parseColor("#1793FF"));
                tvdbm.setGravity(Gravity.CENTER);
                tvdbm.setText(getString(R.string.rssi));

                // TextView Info
                tvdbm_info = new TextView(getActivity().getApplicationContext());
                tvdbm_info.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvdbm_info.setGravity(Gravity.CENTER);
                tvdbm_info.setTextColor(Color.parseColor("#FFFFFF"));
                tvdbm_info.setText(getString(R.string.na));

                lcdl5lv.addView(tvdbm);
                lcdl5lv.addView(tvdbm_info);

                lcdl4lv.addView(lcdl5lv);

                // Vertical Layout
                LinearLayout lcdl6v = new LinearLayout(getActivity().getApplicationContext());
                lcdl6v.setOrientation(LinearLayout.VERTICAL);
                lcdl6v.setWeightSum(1);
                lcdl6v.setGravity(Gravity.CENTER);
                lcdl6v.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // ProgessBar
                dbmbar = new ProgressBar(getActivity().getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams wdbm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5F);
                wdbm.setMargins(((MainActivity) getActivity()).convertDPToPixels(2),0,((MainActivity) getActivity()).convertDPToPixels(2),0);
                dbmbar.setIndeterminate(false);
                dbmbar.setLayoutParams(wdbm);
                dbmbar.setProgress(0);
                // Same 62 maximum as the two-column layout, since UMTS and the HSPA family also
                // use the 2*asu-113 conversion.
                dbmbar.setMax(62);
                Drawable draw = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                dbmbar.setProgressDrawable(draw);

                lcdl6v.addView(dbmbar);

                lcdl4lv.addView(lcdl6v);

                lcurrentcell.addView(lcdl4lv);
            }
            else if(networkType == TelephonyManager.NETWORK_TYPE_LTE)
            {
                // Horizontal Layout
                LinearLayout lhorizontallte = new LinearLayout(getActivity().getApplicationContext());
                // The LTE identity row has only CID and TAC; its weight of 3 against 3.5 for each
                // of the two bar rows makes it slightly shorter than either.
                lhorizontallte.setWeightSum(2);
                lhorizontallte.setOrientation(LinearLayout.HORIZONTAL);
                lhorizontallte.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.0F));

                // Vertical Layout
                LinearLayout lverticall = new LinearLayout(getActivity().getApplicationContext());
                lverticall.setWeightSum(2);
                lverticall.setOrientation(LinearLayout.VERTICAL);
                lverticall.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvCellId = new TextView(getActivity().getApplicationContext());
                tvCellId.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvCellId.setTextColor(Color.parseColor("#1793FF"));
                tvCellId.setGravity(Gravity.CENTER);
                tvCellId.setText(getString(R.string.cid));

                // TextView Info
                tvCellId_info = new TextView(getActivity().getApplicationContext());
                tvCellId_info.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvCellId_info.setGravity(Gravity.CENTER);
                tvCellId_info.setTextColor(Color.parseColor("#FFFFFF"));
                tvCellId_info.setText(getString(R.string.na));

                lverticall.addView(tvCellId);
                lverticall.addView(tvCellId_info);

                lhorizontallte.addView(lverticall);

                // Vertical Layout
                LinearLayout lverticalvl2 = new LinearLayout(getActivity().getApplicationContext());
                lverticalvl2.setWeightSum(2);
                lverticalvl2.setOrientation(LinearLayout.VERTICAL);
                lverticalvl2.setGravity(Gravity.CENTER);
                lverticalvl2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvLAC_TAC = new TextView(getActivity().getApplicationContext());
                tvLAC_TAC.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvLAC_TAC.setTextColor(Color.parseColor("#1793FF"));
                tvLAC_TAC.setGravity(Gravity.CENTER);
                // The title reads TAC and the value goes to tvTAC, which the LTE value branch
                // fills from the "lac" key.
                tvLAC_TAC.setText(getString(R.string.tac));

                // TextView Info
                tvTAC = new TextView(getActivity().getApplicationContext());
                // Assigned to the field because the LTE value branch writes it after this block
                // ends.
                LinearLayout.LayoutParams w_tvtac = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
                tvTAC.setLayoutParams(w_tvtac);
                tvTAC.setGravity(Gravity.CENTER);
                tvTAC.setTextColor(Color.parseColor("#FFFFFF"));
                tvTAC.setText(getString(R.string.na));

                lverticalvl2.addView(tvLAC_TAC);
                lverticalvl2.addView(tvTAC);

                lhorizontallte.addView(lverticalvl2);

                lcurrentcell.addView(lhorizontallte);

                // Horizontal Layout
                LinearLayout lcdl12lv = new LinearLayout(getActivity().getApplicationContext());
                lcdl12lv.setWeightSum(2);
                lcdl12lv.setOrientation(LinearLayout.HORIZONTAL);
                // RSRP row: the text column sits beside the bar column, weight 3.5 like the RSRQ
                // row added after it.
                lcdl12lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5F));

                // Vertical Layout
                LinearLayout lrsrp = new LinearLayout(getActivity().getApplicationContext());
                lrsrp.setWeightSum(2);
                lrsrp.setGravity(Gravity.CENTER);
                lrsrp.setOrientation(LinearLayout.VERTICAL);
                lrsrp.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvrpsp = new TextView(getActivity().getApplicationContext());
                tvrpsp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvrpsp.setTextColor(Color.parseColor("#1793FF"));
                tvrpsp.setGravity(Gravity.CENTER);
                tvrpsp.setText(getString(R.string.rsrp));

                // TextView Info
                TextView tvrpsp_info = new TextView(getActivity().getApplicationContext());
                tvrpsp_info.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvrpsp_info.setGravity(Gravity.CENTER);
                tvrpsp_info.setTextColor(Color.parseColor("#FFFFFF"));
                tvrpsp_info.setText(getString(R.string.na));

                lrsrp.addView(tvrpsp);
                lrsrp.addView(tvrpsp_info);

                lcdl12lv.addView(lrsrp);

                // Vertical Layout
                LinearLayout lrsrpv = new LinearLayout(getActivity().getApplicationContext());
                lrsrpv.setOrientation(LinearLayout.VERTICAL);
                lrsrpv.setWeightSum(1);
                lrsrpv.setGravity(Gravity.CENTER);
                lrsrpv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // ProgessBar asu
                dbmbar = new ProgressBar(getActivity().getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                // On this layout dbmbar shows RSRP rather than RSSI; the same field serves both
                // meanings depending on which layout built it.
                LinearLayout.LayoutParams w_pbgasu = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5F);
                w_pbgasu.setMargins(((MainActivity) getActivity()).convertDPToPixels(2), 0, ((MainActivity) getActivity()).convertDPToPixels(2), 0);
                dbmbar.setIndeterminate(false);
                dbmbar.setLayoutParams(w_pbgasu);
                dbmbar.setProgress(0);
                // Max 97 matches the LTE conversion rsrp = asu-140, whose progress rsrp+140 equals
                // asu, so asu 97 (-43 dBm) fills the bar.
                dbmbar.setMax(97);
                Drawable pda = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                dbmbar.setProgressDrawable(pda);

                lrsrpv.addView(dbmbar);

                lcdl12lv.addView(lrsrpv);

                lcurrentcell.addView(lcdl12lv);

                // Horizontal Layout
                LinearLayout lcdl10 = new LinearLayout(getActivity().getApplicationContext());
                lcdl10.setWeightSum(2);
                lcdl10.setOrientation(LinearLayout.HORIZONTAL);
                lcdl10.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5F));

                // Vertical Layout
                LinearLayout lcell_pci = new LinearLayout(getActivity().getApplicationContext());
                lcell_pci.setWeightSum(2);
                lcell_pci.setGravity(Gravity.CENTER);
                lcell_pci.setOrientation(LinearLayout.VERTICAL);
                lcell_pci.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvrQ = new TextView(getActivity().getApplicationContext());
                tvrQ.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvrQ.setTextColor(Color.parseColor("#1793FF"));
                tvrQ.setGravity(Gravity.CENTER);
                tvrQ.setText(getString(R.string.rsrq));

                // TextView Info
                tvRSRQ = new TextView(getActivity().getApplicationContext());
                // Assigned to the field so the LTE value branch can write the RSRQ text.
                LinearLayout.LayoutParams w_tvrsrq = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
                tvRSRQ.setLayoutParams(w_tvrsrq);
                tvRSRQ.setGravity(Gravity.CENTER);
                tvRSRQ.setTextColor(Color.parseColor("#FFFFFF"));
                tvRSRQ.setText(getString(R.string.na));

                lcell_pci.addView(tvrQ);
                lcell_pci.addView(tvRSRQ);

                lcdl10.addView(lcell_pci);

                // Vertical Layout
                LinearLayout lcell_dbmv = new LinearLayout(getActivity().getApplicationContext());
                lcell_dbmv.setOrientation(LinearLayout.VERTICAL);
                lcell_dbmv.setWeightSum(1);
                lcell_dbmv.setGravity(Gravity.CENTER);
                lcell_dbmv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // ProgessBar
                pbCellQ = new ProgressBar(getActivity().getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                // Only the LTE layout creates pbCellQ on the GSM path; the other GSM branches
                // leave it unassigned.
                LinearLayout.LayoutParams wlcellq = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5F);
                wlcellq.setMargins(((MainActivity) getActivity()).convertDPToPixels(2),0,((MainActivity) getActivity()).convertDPToPixels(2),0);
                pbCellQ.setIndeterminate(false);
                pbCellQ.setLayoutParams(wlcellq);
                pbCellQ.setProgress(0);
                // Max 17 fits the RSRQ progress 20+rsrq for the accepted range, e.g. -11 dB gives
                // 9 of 17 and -19 gives 1.
                pbCellQ.setMax(17);
                Drawable pdq = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                pbCellQ.setProgressDrawable(pdq);

                lcell_dbmv.addView(pbCellQ);

                lcdl10.addView(lcell_dbmv);

                lcurrentcell.addView(lcdl10);

                // Points the shared tvdbm_info local at the RSRP value view, so later writes meant
                // for the signal text, including the operator-name reset, land on RSRP. Java also
                // needs this local definitely assigned on every branch before it is used.
                tvdbm_info = tvrpsp_info;
            }
            else
            {
                // Horizontal Layout
                LinearLayout lhorizontal = new LinearLayout(getActivity().getApplicationContext());
                // Fallback layout for every other type, including iDen: the same CID/LAC and RSSI
                // shape as the GPRS/EDGE branch, so tvLAC exists for the value chain's fallback
                // branch.
                lhorizontal.setWeightSum(2);
                lhorizontal.setOrientation(LinearLayout.HORIZONTAL);
                lhorizontal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 5.0F));

                // Vertical Layout
                LinearLayout lverticall = new LinearLayout(getActivity().getApplicationContext());
                lverticall.setWeightSum(2);
                lverticall.setOrientation(LinearLayout.VERTICAL);
                lverticall.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvCellId = new TextView(getActivity().getApplicationContext());
                tvCellId.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvCellId.setTextColor(Color.parseColor("#1793FF"));
                tvCellId.setGravity(Gravity.CENTER);
                tvCellId.setText(getString(R.string.cid));

                // TextView Info
                tvCellId_info = new TextView(getActivity().getApplicationContext());
                tvCellId_info.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvCellId_info.setGravity(Gravity.CENTER);
                tvCellId_info.setTextColor(Color.parseColor("#FFFFFF"));
                tvCellId_info.setText(getString(R.string.na));

                lverticall.addView(tvCellId);
                lverticall.addView(tvCellId_info);

                lhorizontal.addView(lverticall);

                // Vertical Layout
                LinearLayout lverticalvl2 = new LinearLayout(getActivity().getApplicationContext());
                lverticalvl2.setWeightSum(2);
                lverticalvl2.setOrientation(LinearLayout.VERTICAL);
                lverticalvl2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvLAC_TAC = new TextView(getActivity().getApplicationContext());
                tvLAC_TAC.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvLAC_TAC.setTextColor(Color.parseColor("#1793FF"));
                tvLAC_TAC.setGravity(Gravity.CENTER);
                tvLAC_TAC.setText(getString(R.string.lac));

                // TextView Info
                tvLAC = new TextView(getActivity().getApplicationContext());
                LinearLayout.LayoutParams w_tvlac = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
                tvLAC.setLayoutParams(w_tvlac);
                tvLAC.setGravity(Gravity.CENTER);
                tvLAC.setTextColor(Color.parseColor("#FFFFFF"));
                tvLAC.setText(getString(R.string.na));

                lverticalvl2.addView(tvLAC_TAC);
                lverticalvl2.addView(tvLAC);

                lhorizontal.addView(lverticalvl2);

                lcurrentcell.addView(lhorizontal);

                // Horizontal Layout
                LinearLayout lcdl4lv = new LinearLayout(getActivity().getApplicationContext());
                lcdl4lv.setWeightSum(2);
                lcdl4lv.setOrientation(LinearLayout.HORIZONTAL);
                lcdl4lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 5.0F));

                // Vertical Layout
                LinearLayout lcdl5lv = new LinearLayout(getActivity().getApplicationContext());
                lcdl5lv.setWeightSum(2);
                lcdl5lv.setOrientation(LinearLayout.VERTICAL);
                lcdl5lv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvdbm = new TextView(getActivity().getApplicationContext());
                tvdbm.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvdbm.setTextColor(Color.parseColor("#1793FF"));
                tvdbm.setGravity(Gravity.CENTER);
                tvdbm.setText(getString(R.string.rssi));

                // TextView Info
                tvdbm_info = new TextView(getActivity().getApplicationContext());
                tvdbm_info.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvdbm_info.setGravity(Gravity.CENTER);
                tvdbm_info.setTextColor(Color.parseColor("#FFFFFF"));
                tvdbm_info.setText(getString(R.string.na));

                lcdl5lv.addView(tvdbm);
                lcdl5lv.addView(tvdbm_info);

                lcdl4lv.addView(lcdl5lv);

                // Vertical Layout
                LinearLayout lcdl6v = new LinearLayout(getActivity().getApplicationContext());
                lcdl6v.setOrientation(LinearLayout.VERTICAL);
                lcdl6v.setWeightSum(1);
                lcdl6v.setGravity(Gravity.CENTER);
                lcdl6v.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // ProgessBar asu
                dbmbar = new ProgressBar(getActivity().getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams wdbm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5F);
                wdbm.setMargins(((MainActivity) getActivity()).convertDPToPixels(2),0,((MainActivity) getActivity()).convertDPToPixels(2),0);
                dbmbar.setIndeterminate(false);
                dbmbar.setLayoutParams(wdbm);
                dbmbar.setProgress(0);
                dbmbar.setMax(62);
                Drawable draw = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                dbmbar.setProgressDrawable(draw);

                lcdl6v.addView(dbmbar);

                lcdl4lv.addView(lcdl6v);

                // After any of the four layouts, lcurrentcell holds the rows that the value chain
                // below is about to fill.
                lcurrentcell.addView(lcdl4lv);
            }

            // Every network type on this path is labelled GSM, including LTE and the fallback
            // types.
            ptype.setText("GSM");

            // Value chain: each branch fills the views its matching layout created.
            // NETWORK_TYPE_UNKNOWN is one of the branches that do not enable the neighbour-cells
            // button, so there the button keeps whatever state the layout gives it.
            if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                networkTypeTv.setText(getActivity().getApplicationContext().getString(R.string.unknown));
                int dbm;
                // Valid levels are 0 to 98; 99 and negative values take the N/A branch. With asu
                // 0, such as a missing key, dbm is -113, progress 0 and the drawable the lowest.
                if (asu < 99 && asu >= 0) {
                    dbm = asu * 2 - 113;
                    dbmbar.setMax(62);
                    dbmbar.setProgress(dbm + 113);
                    tvdbm_info.setText(dbm + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.dbm) + " ( " + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                } else {
                    // -140 is below every threshold in the chain below, so an unknown level also
                    // selects progressbarvlow.
                    dbm = -140;
                    dbmbar.setMax(62);
                    dbmbar.setProgress(0);
                    tvdbm_info.setText(((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.na));
                }
                // -1 (the missing-key default), 0 and Integer.MAX_VALUE all count as no value and
                // show N/A; any other number is printed in decimal.
                if (cell_id != -1 && cell_id != 0 && cell_id != Integer.MAX_VALUE) {
                    tvCellId_info.setText(String.valueOf(cell_id));
                } else {
                    tvCellId_info.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                if (cell_lac != -1 && cell_lac != 0 && cell_lac != Integer.MAX_VALUE) {
                    tvLAC.setText(String.valueOf(cell_lac));
                } else {
                    tvLAC.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                // Thresholds are tested from weakest upward and the first match wins, so each band
                // is half-open: -110 itself is not below -110 and lands in the progressbarlow
                // band.
                if (dbm < -110) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -90) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -75) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -65) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -60) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -55) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -50) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh);
                    dbmbar.setProgressDrawable(pdtd);
                }
            } else if (networkType == TelephonyManager.NETWORK_TYPE_GPRS) {
                // GPRS example: asu 10 gives 2*10-113 = -93 dBm and progress 20 of 62; -93 is
                // below -90 but not below -110, so progressbarlow.
                networkTypeTv.setText("GPRS");
                // The branches for types that carry cell identities enable the neighbour-cells
                // button here; its click listener is attached near the end of this method.
                bncellsinfo.setEnabled(true);
                int dbm;
                if (asu < 99 && asu >= 0) {
                    dbm = asu * 2 - 113;
                    dbmbar.setMax(62);
                    dbmbar.setProgress(dbm + 113);
                    tvdbm_info.setText(dbm + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.dbm) + " ( " + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                } else {
                    dbm = -140;
                    dbmbar.setMax(62);
                    dbmbar.setProgress(0);
                    tvdbm_info.setText(((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.na));
                }
                if (cell_id != -1 && cell_id != 0 && cell_id != Integer.MAX_VALUE) {
                    tvCellId_info.setText(String.valueOf(cell_id));
                } else {
                    tvCellId_info.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                if (cell_lac != -1 && cell_lac != 0 && cell_lac != Integer.MAX_VALUE) {
                    tvLAC.setText(String.valueOf(cell_lac));
                } else {
                    tvLAC.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                if (dbm < -110) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -90) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -75) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -65) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -60) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -55) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -50) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh);
                    dbmbar.setProgressDrawable(pdtd);
                }
            } else if (networkType == TelephonyManager.NETWORK_TYPE_EDGE) {
                // EDGE example: asu 15 gives -83 dBm and progress 30 of 62; -83 is not below -90
                // but is below -75, so progressbarlowm.
                networkTypeTv.setText("EDGE");
                bncellsinfo.setEnabled(true);
                int dbm;
                if (asu < 99 && asu >= 0) {
                    dbm = asu * 2 - 113;
                    dbmbar.setMax(62);
                    dbmbar.setProgress(dbm + 113);
                    tvdbm_info.setText(dbm + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.dbm) + " ( " + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                } else {
                    dbm = -140;
                    dbmbar.setMax(62);
                    dbmbar.setProgress(0);
                    tvdbm_info.setText(((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.na));
                }
                if (cell_id != -1 && cell_id != 0 && cell_id != Integer.MAX_VALUE) {
                    tvCellId_info.setText(String.valueOf(cell_id));
                } else {
                    tvCellId_info.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                if (cell_lac != -1 && cell_lac != 0 && cell_lac != Integer.MAX_VALUE) {
                    tvLAC.setText(String.valueOf(cell_lac));
                } else {
                    tvLAC.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                if (dbm < -110) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -90) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -75) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -65) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -60) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -55) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -50) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh);
                    dbmbar.setProgressDrawable(pdtd);
                }
            } else if (networkType == TelephonyManager.NETWORK_TYPE_HSDPA) {
                // HSDPA example: asu 20 gives -73 dBm and progress 40 of 62, which falls in the
                // below -65 band and gets progressbarmedium.
                networkTypeTv.setText("HSDPA");
                bncellsinfo.setEnabled(true);
                int dbm;
                if (asu < 99 && asu >= 0) {
                    dbm = asu * 2 - 113;
                    dbmbar.setMax(62);
                    dbmbar.setProgress(dbm + 113);
                    tvdbm_info.setText(dbm + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.dbm) + " ( " + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                } else {
                    dbm = -140;
                    dbmbar.setMax(62);
                    dbmbar.setProgress(0);
                    tvdbm_info.setText(((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.na));
                }
                if (cell_id != -1 && cell_id != 0 && cell_id != Integer.MAX_VALUE) {
                    tvCellId_info.setText(String.valueOf(cell_id));
                } else {
                    tvCellId_info.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                if (cell_lac != -1 && cell_lac != 0 && cell_lac != Integer.MAX_VALUE) {
                    tvLAC.setText(String.valueOf(cell_lac));
                } else {
                    tvLAC.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                // PSC follows the same absent-value rule as CID and LAC; tvPSC exists here because
                // HSDPA chose the three-column layout.
                if (cell_psc != -1 && cell_psc != 0 && cell_psc != Integer.MAX_VALUE) {
                    tvPSC.setText(String.valueOf(cell_psc));
                } else {
                    tvPSC.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                if (dbm < -110) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -90) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -75) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -65) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -60) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -55) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -50) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh);
                    dbmbar.setProgressDrawable(pdtd);
                }
            } else if (networkType == TelephonyManager.NETWORK_TYPE_HSPA) {
                // HSPA example: asu 25 gives -63 dBm and progress 50 of 62; -63 is below -60 but
                // not below -65, so progressbarmediumh.
                networkTypeTv.setText("HSPA");
                bncellsinfo.setEnabled(true);
                int dbm;
                if (asu < 99 && asu >= 0) {
                    dbm = asu * 2 - 113;
                    dbmbar.setMax(62);
                    dbmbar.setProgress(dbm + 113);
                    tvdbm_info.setText(dbm + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.dbm) + " ( " + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                } else {
                    dbm = -140;
                    dbmbar.setMax(62);
                    dbmbar.setProgress(0);
                    tvdbm_info.setText(((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.na));
                }
                if (cell_id != -1 && cell_id != 0 && cell_id != Integer.MAX_VALUE) {
                    tvCellId_info.setText(String.valueOf(cell_id));
                } else {
                    tvCellId_info.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                if (cell_lac != -1 && cell_lac != 0 && cell_lac != Integer.MAX_VALUE) {
                    tvLAC.setText(String.valueOf(cell_lac));
                } else {
                    tvLAC.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                // Same PSC handling as HSDPA; every type that fills PSC is one of the five that
                // built the three-column layout.
                if (cell_psc != -1 && cell_psc != 0 && cell_psc != Integer.MAX_VALUE) {
                    tvPSC.setText(String.valueOf(cell_psc));
                } else {
                    tvPSC.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                if (dbm < -110) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -90) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -75) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -65) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -60) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -55) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -50) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh);
                    dbmbar.setProgressDrawable(pdtd);
                }
            } else if (networkType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                // HSPA+ example: asu 28 gives -57 dBm and progress 56 of 62, in the below -55
                // band, so progressbarhigh.
                networkTypeTv.setText("HSPA+");
                bncellsinfo.setEnabled(true);
                int dbm;
                if (asu < 99 && asu >= 0) {
                    dbm = asu * 2 - 113;
                    dbmbar.setMax(62);
                    dbmbar.setProgress(dbm + 113);
                    tvdbm_info.setText(dbm + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.dbm) + " ( " + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                } else {
                    dbm = -140;
                    dbmbar.setMax(62);
                    dbmbar.setProgress(0);
                    tvdbm_info.setText(((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.na));
                }
                if (cell_id != -1 && cell_id != 0 && cell_id != Integer.MAX_VALUE) {
                    tvCellId_info.setText(String.valueOf(cell_id));
                } else {
                    tvCellId_info.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                if (cell_lac != -1 && cell_lac != 0 && cell_lac != Integer.MAX_VALUE) {
                    tvLAC.setText(String.valueOf(cell_lac));
                } else {
                    tvLAC.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                if (cell_psc != -1 && cell_psc != 0 && cell_psc != Integer.MAX_VALUE) {
                    tvPSC.setText(String.valueOf(cell_psc));
                } else {
                    tvPSC.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                if (dbm < -110) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -90) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -75) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -65) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -60) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -55) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -50) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh);
                    dbmbar.setProgressDrawable(pdtd);
                }
            } else if (networkType == TelephonyManager.NETWORK_TYPE_HSUPA) {
                // HSUPA example: asu 30 gives -53 dBm and progress 60 of 62, in the below -50
                // band, so progressbarvhigh.
                networkTypeTv.setText("HSUPA");
                bncellsinfo.setEnabled(true);
                int dbm;
                if (asu < 99 && asu >= 0) {
                    dbm = asu * 2 - 113;
                    dbmbar.setMax(62);
                    dbmbar.setProgress(dbm + 113);
                    tvdbm_info.setText(dbm + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.dbm) + " ( " + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                } else {
                    dbm = -140;
                    dbmbar.setMax(62);
                    dbmbar.setProgress(0);
                    tvdbm_info.setText(((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.na));
                }
                if (cell_id != -1 && cell_id != 0 && cell_id != Integer.MAX_VALUE) {
                    tvCellId_info.setText(String.valueOf(cell_id));
                } else {
                    tvCellId_info.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                if (cell_lac != -1 && cell_lac != 0 && cell_lac != Integer.MAX_VALUE) {
                    tvLAC.setText(String.valueOf(cell_lac));
                } else {
                    tvLAC.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                if (cell_psc != -1 && cell_psc != 0 && cell_psc != Integer.MAX_VALUE) {
                    tvPSC.setText(String.valueOf(cell_psc));
                } else {
                    tvPSC.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                if (dbm < -110) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -90) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -75) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -65) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -60) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -55) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -50) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh);
                    dbmbar.setProgressDrawable(pdtd);
                }
            } else if (networkType == TelephonyManager.NETWORK_TYPE_IDEN) {
                // iDen only sets the label and leaves the button alone; it got the fallback
                // layout, so CID, LAC and RSSI keep their N/A placeholders and the bar stays
                // empty.
                networkTypeTv.setText("iDen");
            } else if (networkType == TelephonyManager.NETWORK_TYPE_UMTS) {
                // UMTS example: asu 31 gives -51 dBm and progress 62, a full bar, and -51 still
                // counts as below -50, so progressbarvhigh.
                networkTypeTv.setText("UMTS");
                bncellsinfo.setEnabled(true);
                int dbm;
                if (asu < 99 && asu >= 0) {
                    dbm = asu * 2 - 113;
                    dbmbar.setMax(62);
                    dbmbar.setProgress(dbm + 113);
                    tvdbm_info.setText(dbm + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.dbm) + " ( " + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                } else {
                    dbm = -140;
                    dbmbar.setMax(62);
                    dbmbar.setProgress(0);
                    tvdbm_info.setText(((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.na));
                }
                if (cell_id != -1 && cell_id != 0 && cell_id != Integer.MAX_VALUE) {
                    tvCellId_info.setText(String.valueOf(cell_id));
                } else {
                    tvCellId_info.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                if (cell_lac != -1 && cell_lac != 0 && cell_lac != Integer.MAX_VALUE) {
                    tvLAC.setText(String.valueOf(cell_lac));
                } else {
                    tvLAC.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                if (cell_psc != -1 && cell_psc != 0 && cell_psc != Integer.MAX_VALUE) {
                    tvPSC.setText(String.valueOf(cell_psc));
                } else {
                    tvPSC.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                if (dbm < -110) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -90) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -75) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -65) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -60) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -55) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -50) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh);
                    dbmbar.setProgressDrawable(pdtd);
                }
            } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                // LTE fills CID and TAC first, then RSRP from asu and RSRQ from the rsrq key, each
                // with its own bar and its own set of thresholds.
                networkTypeTv.setText("LTE");
                bncellsinfo.setEnabled(true);
                if (cell_id != -1 && cell_id != 0 && cell_id != Integer.MAX_VALUE) {
                    tvCellId_info.setText(String.valueOf(cell_id));
                } else {
                    tvCellId_info.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                // The "lac" key goes to the TAC view on LTE, because the LTE layout built tvTAC
                // and never created tvLAC.
                if (cell_lac != -1 && cell_lac != 0 && cell_lac != Integer.MAX_VALUE) {
                    tvTAC.setText(String.valueOf(cell_lac));
                } else {
                    tvTAC.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                int dbm;
                if (asu < 99 && asu >= 0) {
                    // LTE uses one dB per asu step starting at -140: e.g. asu 45 gives -95 dBm and
                    // progress 45 of 97.
                    dbm = asu - 140;
                    dbmbar.setMax(97);
                    dbmbar.setProgress(dbm + 140);
                    tvdbm_info.setText(dbm + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.dbm) + " ( " + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                } else {
                    dbm = -140;
                    dbmbar.setMax(97);
                    dbmbar.setProgress(0);
                    tvdbm_info.setText(((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.na));
                }
                // Accepts only -19 to -2; -20 (also the missing-key default) and -1 or above show
                // N/A with an empty bar.
                if (rsrq > -20 && rsrq < -1) {
                    pbCellQ.setMax(17);
                    // Progress shifts RSRQ up by 20 so the weakest accepted value starts at 1: -11
                    // dB gives 9 and -19 gives 1.
                    pbCellQ.setProgress(20 + rsrq);
                    tvRSRQ.setText(rsrq + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.dbm));
                } else {
                    tvRSRQ.setText(((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.na));
                    pbCellQ.setMax(17);
                    pbCellQ.setProgress(0);
                }
                // RSRP bands differ from the GSM ones. With the -95 example, -95 is not below -95
                // but is below -85, so progressbarmedium; here the final else gives
                // progressbarvhigh to every stronger value.
                if (dbm < -130) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -110) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -95) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -85) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -60) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -55) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh);
                    dbmbar.setProgressDrawable(pdtd);
                } else {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh);
                    dbmbar.setProgressDrawable(pdtd);
                }
                // RSRQ bands: e.g. -11 is below -10 but not below -13, so progressbarmedium, and
                // the default -20 is below -19 and gets progressbarvlow.
                if (rsrq < -19) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                    pbCellQ.setProgressDrawable(pdtd);
                } else if (rsrq < -16) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow);
                    pbCellQ.setProgressDrawable(pdtd);
                } else if (rsrq < -13) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm);
                    pbCellQ.setProgressDrawable(pdtd);
                } else if (rsrq < -10) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium);
                    pbCellQ.setProgressDrawable(pdtd);
                } else if (rsrq < -7) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh);
                    pbCellQ.setProgressDrawable(pdtd);
                } else if (rsrq < -5) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh);
                    pbCellQ.setProgressDrawable(pdtd);
                } else if (rsrq < -2) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh);
                    pbCellQ.setProgressDrawable(pdtd);
                }
            } else {
                // Any type not listed above: labelled unknown and treated as having no signal
                // level.
                networkTypeTv.setText(getActivity().getApplicationContext().getString(R.string.unknown));
                // Forcing asu to 99 makes the range check below fail, so dbm becomes -140, the
                // RSSI text N/A and the bar empty with progressbarvlow; the field keeps 99
                // afterwards.
                asu = 99;
                // Stores 0, which is NETWORK_TYPE_UNKNOWN, as the fragment's network type, so any
                // later reader of the field sees unknown.
                networkType = 0;
                int dbm;
                if (asu < 99 && asu >= 0) {
                    dbm = 2 * asu - 113;
                    dbmbar.setMax(62);
                    dbmbar.setProgress(dbm + 113);
                    tvdbm_info.setText(dbm + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.dbm) + " ( " + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                } else {
                    dbm = -140;
                    dbmbar.setMax(62);
                    dbmbar.setProgress(0);
                    tvdbm_info.setText(((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.na));
                }
                // CID and LAC are still filled here; types reaching this branch were given the
                // fallback layout, so tvLAC exists.
                if (cell_id != -1 && cell_id != 0 && cell_id != Integer.MAX_VALUE) {
                    tvCellId_info.setText(String.valueOf(cell_id));
                } else {
                    tvCellId_info.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                if (cell_lac != -1 && cell_lac != 0 && cell_lac != Integer.MAX_VALUE) {
                    tvLAC.setText(String.valueOf(cell_lac));
                } else {
                    tvLAC.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                if (dbm < -110) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -90) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -75) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -65) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -60) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -55) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh);
                    dbmbar.setProgressDrawable(pdtd);
                } else if (dbm < -50) {
                    Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh);
                    dbmbar.setProgressDrawable(pdtd);
                }
            }

            // Without an operator name no cell values are shown
            if (netopername.getText().toString().equals(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na))) {
                // Runs after the value chain, so it overrides whatever the chain just wrote. It
                // matches when onCreateView found no carrier name and set the name view to the
                // same na string.
                tvCellId_info.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                // tvLAC is assigned only by the non-LTE GSM layouts; the check avoids a
                // NullPointerException when it was never assigned.
                if (tvLAC != null) {
                    tvLAC.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }
                // Resets the main bar to max 62, empty and lowest drawable whatever layout built
                // it, including the 97-max LTE bar; on LTE tvdbm_info is the RSRP view because of
                // the earlier alias.
                dbmbar.setMax(62);
                dbmbar.setProgress(0);
                Drawable pdtd = getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                dbmbar.setProgressDrawable(pdtd);
                tvdbm_info.setText(((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.na));
            }
        }
        else if(phone_type == 1) {
            // CDMA path: reads its own keys, clears lcurrentcell, builds three fixed-shape rows,
            // then recovers the bars and value views by child index and fills them.
            ptype.setText("CDMA");

            // Identity keys default to -1, which the value checks below count as absent, just like
            // on the GSM path.
            int baseStationId = args.getInt("basestation_id",-1);
            args.getInt("basestation_lat",Integer.MAX_VALUE);
            args.getInt("basestation_lon",Integer.MAX_VALUE);
            // cdmanetwork_id feeds the NID view and cdmasystem_id the SID view in row 0.
            int cdmaNetworkId = args.getInt("cdmanetwork_id",-1);
            int cdmaSystemId = args.getInt("cdmasystem_id",-1);
            // Missing rsrq, dBm and Ec/Io keys default to -20, -120 and -160; each of those hits
            // its N/A branch below, so absent readings show N/A and empty bars.
            int rsrq = args.getInt("rsrq",-20);// -20 to -1
            int dBm = args.getInt("cdmaevdodbm",-120); // max 90
            int ecio = args.getInt("cdmaevdoecio",-160); // max 130

            // Clearing first makes the three rows added below exactly children 0, 1 and 2 of
            // lcurrentcell, which every index-based lookup after the layouts relies on.
            lcurrentcell.removeAllViews();

            // CDMA, EVDO, eHRPD, 1xRTT and unknown share one layout: an SID/NID/BID row, an RSSI
            // row with a 90-max bar and an Ec/Io row with a 130-max bar. The LTE and fallback
            // layouts keep the same tree shape, so the same child indices work for all three.
            if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN || networkType == TelephonyManager.NETWORK_TYPE_1xRTT || networkType == TelephonyManager.NETWORK_TYPE_EHRPD || networkType == TelephonyManager.NETWORK_TYPE_CDMA || networkType == TelephonyManager.NETWORK_TYPE_EVDO_0 || networkType == TelephonyManager.NETWORK_TYPE_EVDO_A || networkType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                // Horizontal Layout
                LinearLayout lhorizontalcdma = new LinearLayout(getActivity().getApplicationContext());
                lhorizontalcdma.setWeightSum(3);
                lhorizontalcdma.setOrientation(LinearLayout.HORIZONTAL);
                // weightSum 3 splits SID, NID and BID into equal thirds; the row weight of 3
                // against 3.5 for each bar row makes it the shortest row.
                lhorizontalcdma.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.0F));

                // Vertical Layout
                LinearLayout lverticall = new LinearLayout(getActivity().getApplicationContext());
                lverticall.setWeightSum(2);
                lverticall.setOrientation(LinearLayout.VERTICAL);
                lverticall.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvSystemIdTitle = new TextView(getActivity().getApplicationContext());
                tvSystemIdTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvSystemIdTitle.setTextColor(Color.parseColor("#1793FF"));
                tvSystemIdTitle.setGravity(Gravity.CENTER);
                tvSystemIdTitle.setText(getString(R.string.sid));

                // TextView Info
                TextView tvSystemId = new TextView(getActivity().getApplicationContext());
                tvSystemId.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvSystemId.setGravity(Gravity.CENTER);
                tvSystemId.setText(getString(R.string.na));
                tvSystemId.setTextColor(Color.parseColor("#FFFFFF"));

                lverticall.addView(tvSystemIdTitle);
                lverticall.addView(tvSystemId);

                lhorizontalcdma.addView(lverticall);

                // Vertical Layout
                LinearLayout lverticall2 = new LinearLayout(getActivity().getApplicationContext());
                // Same column pattern as the SID column: width from weight 1, title and value each
                // taking half the height.
                lverticall2.setWeightSum(2);
                lverticall2.setOrientation(LinearLayout.VERTICAL);
                lverticall2.setGravity(Gravity.CENTER);
                lverticall2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvNetworkIdTitle = new TextView(getActivity().getApplicationContext());
                tvNetworkIdTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvNetworkIdTitle.setTextColor(Color.parseColor("#1793FF"));
                tvNetworkIdTitle.setGravity(Gravity.CENTER);
                tvNetworkIdTitle.setText(getString(R.string.nid));

                // TextView Info
                TextView tvNetworkId = new TextView(getActivity().getApplicationContext());
                tvNetworkId.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvNetworkId.setGravity(Gravity.CENTER);
                tvNetworkId.setText(getString(R.string.na));
                tvNetworkId.setTextColor(Color.parseColor("#FFFFFF"));

                lverticall2.addView(tvNetworkIdTitle);
                lverticall2.addView(tvNetworkId);

                lhorizontalcdma.addView(lverticall2);

                // Vertical Layout
                LinearLayout lverticall3 = new LinearLayout(getActivity().getApplicationContext());
                lverticall3.setWeightSum(2);
                lverticall3.setOrientation(LinearLayout.VERTICAL);
                lverticall3.setGravity(Gravity.CENTER);
                lverticall3.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvBaseStationIdTitle = new TextView(getActivity().getApplicationContext());
                tvBaseStationIdTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvBaseStationIdTitle.setTextColor(Color.parseColor("#1793FF"));
                tvBaseStationIdTitle.setGravity(Gravity.CENTER);
                tvBaseStationIdTitle.setText(getString(R.string.bid));

                // TextView Info
                TextView tvBaseStationId = new TextView(getActivity().getApplicationContext());
                tvBaseStationId.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvBaseStationId.setGravity(Gravity.CENTER);
                tvBaseStationId.setText(getString(R.string.na));
                tvBaseStationId.setTextColor(Color.parseColor("#FFFFFF"));

                lverticall3.addView(tvBaseStationIdTitle);
                lverticall3.addView(tvBaseStationId);

                lhorizontalcdma.addView(lverticall3);

                lcurrentcell.addView(lhorizontalcdma);

                // Horizontal Layout
                LinearLayout lcdl4lv = new LinearLayout(getActivity().getApplicationContext());
                lcdl4lv.setWeightSum(2);
                lcdl4lv.setOrientation(LinearLayout.HORIZONTAL);
                // Row 1: column 0 holds the RSSI title and value, column 1 holds the bar; the
                // later lookups depend on that order.
                lcdl4lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5F));

                // Vertical Layout
                LinearLayout lcdl5lv = new LinearLayout(getActivity().getApplicationContext());
                lcdl5lv.setWeightSum(2);
                lcdl5lv.setGravity(Gravity.CENTER);
                lcdl5lv.setOrientation(LinearLayout.VERTICAL);
                lcdl5lv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvdbm = new TextView(getActivity().getApplicationContext());
                tvdbm.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvdbm.setTextColor(Color.parseColor("#1793FF"));
                tvdbm.setGravity(Gravity.CENTER);
                tvdbm.setText(getString(R.string.rssi));

                // TextView Info
                TextView tvdbm_info = new TextView(getActivity().getApplicationContext());
                // A local, not a field: it is found again later by position as row 1, column 0,
                // child 1.
                tvdbm_info.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvdbm_info.setGravity(Gravity.CENTER);
                tvdbm_info.setText(getString(R.string.na));
                tvdbm_info.setTextColor(Color.parseColor("#FFFFFF"));

                lcdl5lv.addView(tvdbm);
                lcdl5lv.addView(tvdbm_info);

                lcdl4lv.addView(lcdl5lv);

                // Vertical Layout
                LinearLayout lcdl6v = new LinearLayout(getActivity().getApplicationContext());
                lcdl6v.setOrientation(LinearLayout.VERTICAL);
                lcdl6v.setWeightSum(1);
                lcdl6v.setGravity(Gravity.CENTER);
                lcdl6v.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // ProgessBar
                ProgressBar bar = new ProgressBar(getActivity().getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                // Max 90 covers dBm from -120 to -30 with progress 120+dBm; the bar lives only in
                // the tree until it is fetched into dbmbar below.
                LinearLayout.LayoutParams wdbm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5F);
                wdbm.setMargins(((MainActivity) getActivity()).convertDPToPixels(2), 0, ((MainActivity) getActivity()).convertDPToPixels(2), 0);
                bar.setIndeterminate(false);
                bar.setLayoutParams(wdbm);
                bar.setProgress(0);
                bar.setMax(90);
                bar.setProgressDrawable(getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));

                lcdl6v.addView(bar);

                lcdl4lv.addView(lcdl6v);

                lcurrentcell.addView(lcdl4lv);

                // Horizontal Layout
                LinearLayout lcdl10 = new LinearLayout(getActivity().getApplicationContext());
                lcdl10.setWeightSum(2);
                lcdl10.setOrientation(LinearLayout.HORIZONTAL);
                // Row 2 mirrors row 1: the Ec/Io text column first, then the quality bar column.
                lcdl10.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5F));

                // Vertical Layout
                LinearLayout lcdl10v = new LinearLayout(getActivity().getApplicationContext());
                lcdl10v.setWeightSum(2);
                lcdl10v.setGravity(Gravity.CENTER);
                lcdl10v.setOrientation(LinearLayout.VERTICAL);
                lcdl10v.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvrQ = new TextView(getActivity().getApplicationContext());
                tvrQ.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvrQ.setTextColor(Color.parseColor("#1793FF"));
                tvrQ.setGravity(Gravity.CENTER);
                tvrQ.setText(getString(R.string.ecio));

                // TextView Info
                TextView tvrQ_info = new TextView(getActivity().getApplicationContext());
                tvrQ_info.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvrQ_info.setGravity(Gravity.CENTER);
                tvrQ_info.setText(getString(R.string.na));
                tvrQ_info.setTextColor(Color.parseColor("#FFFFFF"));

                lcdl10v.addView(tvrQ);
                lcdl10v.addView(tvrQ_info);

                lcdl10.addView(lcdl10v);

                // Vertical Layout
                LinearLayout lcdl11v = new LinearLayout(getActivity().getApplicationContext());
                lcdl11v.setOrientation(LinearLayout.VERTICAL);
                lcdl11v.setWeightSum(1);
                lcdl11v.setGravity(Gravity.CENTER);
                lcdl11v.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // ProgessBar
                ProgressBar barq = new ProgressBar(getActivity().getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                // The Ec/Io bar is a local too; it becomes pbCellQ through the row 2 lookup after
                // the layouts.
                LinearLayout.LayoutParams wbarq = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5F);
                wbarq.setMargins(((MainActivity) getActivity()).convertDPToPixels(2), 0, ((MainActivity) getActivity()).convertDPToPixels(2), 0);
                barq.setIndeterminate(false);
                barq.setLayoutParams(wbarq);
                barq.setProgress(0);
                // Max 130 covers Ec/Io from -160 to -30 with progress 160+ecio.
                barq.setMax(130);
                barq.setProgressDrawable(getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));

                lcdl11v.addView(barq);

                lcdl10.addView(lcdl11v);

                lcurrentcell.addView(lcdl10);
            }
            else if(networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                // Horizontal Layout
                LinearLayout lhorizontallte = new LinearLayout(getActivity().getApplicationContext());
                // LTE on the CDMA path still shows SID, NID and BID in row 0, but rows 1 and 2
                // hold RSRP (max 97) and RSRQ (max 17) bars, matching the GSM LTE scales.
                lhorizontallte.setWeightSum(3);
                lhorizontallte.setOrientation(LinearLayout.HORIZONTAL);
                lhorizontallte.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.0F));

                // Vertical Layout
                LinearLayout lcdl7v = new LinearLayout(getActivity().getApplicationContext());
                lcdl7v.setWeightSum(2);
                lcdl7v.setOrientation(LinearLayout.VERTICAL);
                lcdl7v.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvSystemIdTitle = new TextView(getActivity().getApplicationContext());
                tvSystemIdTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvSystemIdTitle.setTextColor(Color.parseColor("#1793FF"));
                tvSystemIdTitle.setGravity(Gravity.CENTER);
                tvSystemIdTitle.setText(getString(R.string.sid));

                // TextView Info
                TextView tvSystemId = new TextView(getActivity().getApplicationContext());
                tvSystemId.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvSystemId.setGravity(Gravity.CENTER);
                tvSystemId.setText(getString(R.string.na));
                tvSystemId.setTextColor(Color.parseColor("#FFFFFF"));

                lcdl7v.addView(tvSystemIdTitle);
                lcdl7v.addView(tvSystemId);

                lhorizontallte.addView(lcdl7v);

                // Vertical Layout
                LinearLayout lcdl8v = new LinearLayout(getActivity().getApplicationContext());
                lcdl8v.setWeightSum(2);
                lcdl8v.setOrientation(LinearLayout.VERTICAL);
                lcdl8v.setGravity(Gravity.CENTER);
                lcdl8v.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvNetworkIdTitle = new TextView(getActivity().getApplicationContext());
                tvNetworkIdTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvNetworkIdTitle.setTextColor(Color.parseColor("#1793FF"));
                tvNetworkIdTitle.setGravity(Gravity.CENTER);
                tvNetworkIdTitle.setText(getString(R.string.nid));

                // TextView Info
                TextView tvNetworkId = new TextView(getActivity().getApplicationContext());
                tvNetworkId.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvNetworkId.setGravity(Gravity.CENTER);
                tvNetworkId.setText(getString(R.string.na));
                tvNetworkId.setTextColor(Color.parseColor("#FFFFFF"));

                lcdl8v.addView(tvNetworkIdTitle);
                lcdl8v.addView(tvNetworkId);

                lhorizontallte.addView(lcdl8v);

                // Vertical Layout
                LinearLayout lcdl9v = new LinearLayout(getActivity().getApplicationContext());
                lcdl9v.setWeightSum(2);
                lcdl9v.setOrientation(LinearLayout.VERTICAL);
                lcdl9v.setGravity(Gravity.CENTER);
                lcdl9v.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvBaseStationIdTitle = new TextView(getActivity().getApplicationContext());
                tvBaseStationIdTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvBaseStationIdTitle.setTextColor(Color.parseColor("#1793FF"));
                tvBaseStationIdTitle.setGravity(Gravity.CENTER);
                tvBaseStationIdTitle.setText(getString(R.string.bid));

                // TextView Info
                TextView tvBaseStationId = new TextView(getActivity().getApplicationContext());
                tvBaseStationId.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvBaseStationId.setGravity(Gravity.CENTER);
                tvBaseStationId.setText(getString(R.string.na));
                tvBaseStationId.setTextColor(Color.parseColor("#FFFFFF"));

                lcdl9v.addView(tvBaseStationIdTitle);
                lcdl9v.addView(tvBaseStationId);

                lhorizontallte.addView(lcdl9v);

                lcurrentcell.addView(lhorizontallte);

                // Horizontal Layout
                LinearLayout lcdl12lv = new LinearLayout(getActivity().getApplicationContext());
                lcdl12lv.setWeightSum(2);
                lcdl12lv.setOrientation(LinearLayout.HORIZONTAL);
                // The RSRP row sits at index 1, the same place as the RSSI row in the CDMA layout,
                // so the shared dbmbar lookup finds this bar.
                lcdl12lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5F));

                // Vertical Layout
                LinearLayout lrsrp = new LinearLayout(getActivity().getApplicationContext());
                lrsrp.setWeightSum(2);
                lrsrp.setGravity(Gravity.CENTER);
                lrsrp.setOrientation(LinearLayout.VERTICAL);
                lrsrp.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvrpsp = new TextView(getActivity().getApplicationContext());
                tvrpsp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvrpsp.setTextColor(Color.parseColor("#1793FF"));
                tvrpsp.setGravity(Gravity.CENTER);
                tvrpsp.setText(getString(R.string.rsrp));

                // TextView Info
                TextView tvrpsp_info = new TextView(getActivity().getApplicationContext());
                tvrpsp_info.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvrpsp_info.setGravity(Gravity.CENTER);
                tvrpsp_info.setText(getString(R.string.na));
                tvrpsp_info.setTextColor(Color.parseColor("#FFFFFF"));

                lrsrp.addView(tvrpsp);
                lrsrp.addView(tvrpsp_info);

                lcdl12lv.addView(lrsrp);

                // Vertical Layout
                LinearLayout lrsrpv = new LinearLayout(getActivity().getApplicationContext());
                lrsrpv.setOrientation(LinearLayout.VERTICAL);
                lrsrpv.setWeightSum(1);
                lrsrpv.setGravity(Gravity.CENTER);
                lrsrpv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // ProgessBar asu
                ProgressBar pbgarasu = new ProgressBar(getActivity().getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams w_pbgasu = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5F);
                w_pbgasu.setMargins(((MainActivity) getActivity()).convertDPToPixels(2), 0, ((MainActivity) getActivity()).convertDPToPixels(2), 0);
                pbgarasu.setIndeterminate(false);
                pbgarasu.setLayoutParams(w_pbgasu);
                pbgarasu.setProgress(0);
                // The 97 maximum matches progress = asu for LTE levels, as on the GSM path.
                pbgarasu.setMax(97);
                pbgarasu.setProgressDrawable(getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));

                lrsrpv.addView(pbgarasu);

                lcdl12lv.addView(lrsrpv);

                lcurrentcell.addView(lcdl12lv);

                // Horizontal Layout
                LinearLayout lcdl10 = new LinearLayout(getActivity().getApplicationContext());
                lcdl10.setWeightSum(2);
                lcdl10.setOrientation(LinearLayout.HORIZONTAL);
                // The RSRQ row sits at index 2, where the Ec/Io row is in the CDMA layout, so the
                // pbCellQ lookup finds its bar.
                lcdl10.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5F));

                // Vertical Layout
                LinearLayout lcell_pci = new LinearLayout(getActivity().getApplicationContext());
                lcell_pci.setWeightSum(2);
                lcell_pci.setGravity(Gravity.CENTER);
                lcell_pci.setOrientation(LinearLayout.VERTICAL);
                lcell_pci.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvrQ = new TextView(getActivity().getApplicationContext());
                tvrQ.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvrQ.setTextColor(Color.parseColor("#1793FF"));
                tvrQ.setGravity(Gravity.CENTER);
                tvrQ.setText(getString(R.string.rsrq));

                // TextView Info
                TextView tvrQ_info = new TextView(getActivity().getApplicationContext());
                tvrQ_info.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvrQ_info.setGravity(Gravity.CENTER);
                tvrQ_info.setText(getString(R.string.na));
                tvrQ_info.setTextColor(Color.parseColor("#FFFFFF"));

                lcell_pci.addView(tvrQ);
                lcell_pci.addView(tvrQ_info);

                lcdl10.addView(lcell_pci);

                // Vertical Layout
                LinearLayout lcell_dbmv = new LinearLayout(getActivity().getApplicationContext());
                lcell_dbmv.setOrientation(LinearLayout.VERTICAL);
                lcell_dbmv.setWeightSum(1);
                lcell_dbmv.setGravity(Gravity.CENTER);
                lcell_dbmv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // ProgessBar
                ProgressBar barq = new ProgressBar(getActivity().getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams wlcellq = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5F);
                wlcellq.setMargins(((MainActivity) getActivity()).convertDPToPixels(2),0,((MainActivity) getActivity()).convertDPToPixels(2),0);
                barq.setIndeterminate(false);
                barq.setLayoutParams(wlcellq);
                barq.setProgress(0);
                // The 17 maximum matches the 20+rsrq progress used for accepted RSRQ values.
                barq.setMax(17);
                barq.setProgressDrawable(getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));

                lcell_dbmv.addView(barq);

                lcdl10.addView(lcell_dbmv);

                lcurrentcell.addView(lcdl10);
            }
            else
            {
                // Horizontal Layout
                LinearLayout lhorizontalcdma = new LinearLayout(getActivity().getApplicationContext());
                // Fallback layout, identical to the CDMA one, so the fallback value branch below
                // can use the same RSSI and Ec/Io indices and scales.
                lhorizontalcdma.setWeightSum(3);
                lhorizontalcdma.setOrientation(LinearLayout.HORIZONTAL);
                lhorizontalcdma.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.0F));

                // Vertical Layout
                LinearLayout lcdl7v = new LinearLayout(getActivity().getApplicationContext());
                lcdl7v.setWeightSum(2);
                lcdl7v.setOrientation(LinearLayout.VERTICAL);
                lcdl7v.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvSystemIdTitle = new TextView(getActivity().getApplicationContext());
                tvSystemIdTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvSystemIdTitle.setTextColor(Color.parseColor("#1793FF"));
                tvSystemIdTitle.setGravity(Gravity.CENTER);
                tvSystemIdTitle.setText(getString(R.string.sid));

                // TextView Info
                TextView tvSystemId = new TextView(getActivity().getApplicationContext());
                tvSystemId.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvSystemId.setGravity(Gravity.CENTER);
                tvSystemId.setText(getString(R.string.na));
                tvSystemId.setTextColor(Color.parseColor("#FFFFFF"));

                lcdl7v.addView(tvSystemIdTitle);
                lcdl7v.addView(tvSystemId);

                lhorizontalcdma.addView(lcdl7v);

                // Vertical Layout
                LinearLayout lcdl8v = new LinearLayout(getActivity().getApplicationContext());
                lcdl8v.setWeightSum(2);
                lcdl8v.setOrientation(LinearLayout.VERTICAL);
                lcdl8v.setGravity(Gravity.CENTER);
                lcdl8v.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvNetworkIdTitle = new TextView(getActivity().getApplicationContext());
                tvNetworkIdTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvNetworkIdTitle.setTextColor(Color.parseColor("#1793FF"));
                tvNetworkIdTitle.setGravity(Gravity.CENTER);
                tvNetworkIdTitle.setText(getString(R.string.nid));

                // TextView Info
                TextView tvNetworkId = new TextView(getActivity().getApplicationContext());
                tvNetworkId.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvNetworkId.setGravity(Gravity.CENTER);
                tvNetworkId.setText(getString(R.string.na));
                tvNetworkId.setTextColor(Color.parseColor("#FFFFFF"));

                lcdl8v.addView(tvNetworkIdTitle);
                lcdl8v.addView(tvNetworkId);

                lhorizontalcdma.addView(lcdl8v);

                // Vertical Layout
                LinearLayout lcdl9v = new LinearLayout(getActivity().getApplicationContext());
                lcdl9v.setWeightSum(2);
                lcdl9v.setOrientation(LinearLayout.VERTICAL);
                lcdl9v.setGravity(Gravity.CENTER);
                lcdl9v.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvBaseStationIdTitle = new TextView(getActivity().getApplicationContext());
                tvBaseStationIdTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvBaseStationIdTitle.setTextColor(Color.parseColor("#1793FF"));
                tvBaseStationIdTitle.setGravity(Gravity.CENTER);
                tvBaseStationIdTitle.setText(getString(R.string.bid));

                // TextView Info
                TextView tvBaseStationId = new TextView(getActivity().getApplicationContext());
                tvBaseStationId.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvBaseStationId.setGravity(Gravity.CENTER);
                tvBaseStationId.setText(getString(R.string.na));
                tvBaseStationId.setTextColor(Color.parseColor("#FFFFFF"));

                lcdl9v.addView(tvBaseStationIdTitle);
                lcdl9v.addView(tvBaseStationId);

                lhorizontalcdma.addView(lcdl9v);

                lcurrentcell.addView(lhorizontalcdma);

                // Horizontal Layout
                LinearLayout lcdl4lv = new LinearLayout(getActivity().getApplicationContext());
                lcdl4lv.setWeightSum(2);
                lcdl4lv.setOrientation(LinearLayout.HORIZONTAL);
                // Same RSSI row as the CDMA layout, again at index 1 of lcurrentcell.
                lcdl4lv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5F));

                // Vertical Layout
                LinearLayout lcdl5lv = new LinearLayout(getActivity().getApplicationContext());
                lcdl5lv.setWeightSum(2);
                lcdl5lv.setGravity(Gravity.CENTER);
                lcdl5lv.setOrientation(LinearLayout.VERTICAL);
                lcdl5lv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvdbm = new TextView(getActivity().getApplicationContext());
                tvdbm.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvdbm.setTextColor(Color.parseColor("#1793FF"));
                tvdbm.setGravity(Gravity.CENTER);
                tvdbm.setText(getString(R.string.rssi));

                // TextView Info
                TextView tvdbm_info = new TextView(getActivity().getApplicationContext());
                tvdbm_info.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvdbm_info.setGravity(Gravity.CENTER);
                tvdbm_info.setText(getString(R.string.na));
                tvdbm_info.setTextColor(Color.parseColor("#FFFFFF"));

                lcdl5lv.addView(tvdbm);
                lcdl5lv.addView(tvdbm_info);

                lcdl4lv.addView(lcdl5lv);

                // Vertical Layout
                LinearLayout lcdl6v = new LinearLayout(getActivity().getApplicationContext());
                lcdl6v.setOrientation(LinearLayout.VERTICAL);
                lcdl6v.setWeightSum(1);
                lcdl6v.setGravity(Gravity.CENTER);
                lcdl6v.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // ProgessBar asu
                ProgressBar bar = new ProgressBar(getActivity().getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams wdbm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5F);
                wdbm.setMargins(((MainActivity) getActivity()).convertDPToPixels(2),0,((MainActivity) getActivity()).convertDPToPixels(2),0);
                bar.setIndeterminate(false);
                bar.setLayoutParams(wdbm);
                bar.setProgress(0);
                // Same 90 maximum and 120+dBm scale as the CDMA RSSI bar.
                bar.setMax(90);
                bar.setProgressDrawable(getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));

                lcdl6v.addView(bar);

                lcdl4lv.addView(lcdl6v);

                lcurrentcell.addView(lcdl4lv);

                // Horizontal Layout
                LinearLayout lcdl10 = new LinearLayout(getActivity().getApplicationContext());
                lcdl10.setWeightSum(2);
                lcdl10.setOrientation(LinearLayout.HORIZONTAL);
                // Same Ec/Io row as the CDMA layout, at index 2.
                lcdl10.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5F));

                // Vertical Layout
                LinearLayout lcdl10v = new LinearLayout(getActivity().getApplicationContext());
                lcdl10v.setWeightSum(2);
                lcdl10v.setGravity(Gravity.CENTER);
                lcdl10v.setOrientation(LinearLayout.VERTICAL);
                lcdl10v.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // TextView Title
                TextView tvrQ = new TextView(getActivity().getApplicationContext());
                tvrQ.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvrQ.setTextColor(Color.parseColor("#1793FF"));
                tvrQ.setGravity(Gravity.CENTER);
                tvrQ.setText(getString(R.string.ecio));

                // TextView Info
                TextView tvrQ_info = new TextView(getActivity().getApplicationContext());
                tvrQ_info.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                tvrQ_info.setGravity(Gravity.CENTER);
                tvrQ_info.setText(getString(R.string.na));
                tvrQ_info.setTextColor(Color.parseColor("#FFFFFF"));

                lcdl10v.addView(tvrQ);
                lcdl10v.addView(tvrQ_info);

                lcdl10.addView(lcdl10v);

                // Vertical Layout
                LinearLayout lcdl11v = new LinearLayout(getActivity().getApplicationContext());
                lcdl11v.setOrientation(LinearLayout.VERTICAL);
                lcdl11v.setWeightSum(1);
                lcdl11v.setGravity(Gravity.CENTER);
                lcdl11v.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                // ProgessBar
                ProgressBar barq = new ProgressBar(getActivity().getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams wbarq = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5F);
                wbarq.setMargins(((MainActivity) getActivity()).convertDPToPixels(2),0,((MainActivity) getActivity()).convertDPToPixels(2),0);
                barq.setIndeterminate(false);
                barq.setLayoutParams(wbarq);
                barq.setProgress(0);
                // Same 130 maximum and 160+ecio scale as the CDMA Ec/Io bar.
                barq.setMax(130);
                barq.setProgressDrawable(getActivity().getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));

                lcdl11v.addView(barq);

                lcdl10.addView(lcdl11v);

                lcurrentcell.addView(lcdl10);
            }

            // Child 1 of lcurrentcell is the signal row, its child 1 the bar column, and that
            // column's child 0 the bar. All three layouts put a ProgressBar there, so the cast
            // holds; pbCellQ is found the same way in row 2.
            dbmbar = (ProgressBar) ((LinearLayout) ((LinearLayout) lcurrentcell.getChildAt(1)).getChildAt(1)).getChildAt(0);
            pbCellQ = (ProgressBar) ((LinearLayout) ((LinearLayout) lcurrentcell.getChildAt(2)).getChildAt(1)).getChildAt(0);


            // Value chain for the CDMA path; its type grouping matches the layout chain above, so
            // the views found by index carry the expected meaning.
            if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN || networkType == TelephonyManager.NETWORK_TYPE_1xRTT || networkType == TelephonyManager.NETWORK_TYPE_CDMA || networkType == TelephonyManager.NETWORK_TYPE_EHRPD || networkType == TelephonyManager.NETWORK_TYPE_EVDO_0 || networkType == TelephonyManager.NETWORK_TYPE_EVDO_A || networkType == TelephonyManager.NETWORK_TYPE_EVDO_B) {

                // One readable label per type; the list mirrors the outer condition, so exactly
                // one of these branches always matches.
                if(networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                    networkTypeTv.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.unknown));
                }
                else if(networkType == TelephonyManager.NETWORK_TYPE_1xRTT)
                {
                    networkTypeTv.setText("1xRTT");
                }
                else if(networkType == TelephonyManager.NETWORK_TYPE_CDMA)
                {
                    networkTypeTv.setText("CDMA");
                }
                else if(networkType == TelephonyManager.NETWORK_TYPE_EHRPD)
                {
                    networkTypeTv.setText("eHRPD");
                }
                else if(networkType == TelephonyManager.NETWORK_TYPE_EVDO_0)
                {
                    networkTypeTv.setText("EVDO 0");
                }
                else if(networkType == TelephonyManager.NETWORK_TYPE_EVDO_A)
                {
                    networkTypeTv.setText("EVDO A");
                }
                else if(networkType == TelephonyManager.NETWORK_TYPE_EVDO_B)
                {
                    networkTypeTv.setText("EVDO B");
                }


                // Value views are child 1 of each column, child 0 being the title: row 0 columns 0
                // to 2 are SID, NID and BID, row 1 column 0 is RSSI and row 2 column 0 is Ec/Io.
                TextView tvSystemId = (TextView) ((LinearLayout) ((LinearLayout) lcurrentcell.getChildAt(0)).getChildAt(0)).getChildAt(1);
                TextView tvNetworkId = (TextView) ((LinearLayout) ((LinearLayout) lcurrentcell.getChildAt(0)).getChildAt(1)).getChildAt(1);
                TextView tvBaseStationId = (TextView) ((LinearLayout) ((LinearLayout) lcurrentcell.getChildAt(0)).getChildAt(2)).getChildAt(1);
                TextView tvdbm = (TextView) ((LinearLayout) ((LinearLayout) lcurrentcell.getChildAt(1)).getChildAt(0)).getChildAt(1);
                TextView tvecio = (TextView) ((LinearLayout) ((LinearLayout) lcurrentcell.getChildAt(2)).getChildAt(0)).getChildAt(1);


                // -1, 0 and Integer.MAX_VALUE mean absent, as on the GSM path; NID and the
                // base-station id below follow the same rule.
                if (cdmaSystemId != -1 && cdmaSystemId != 0 && cdmaSystemId != Integer.MAX_VALUE) {
                    tvSystemId.setText(String.valueOf(cdmaSystemId));
                } else {
                    tvSystemId.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }

                if (cdmaNetworkId != -1 && cdmaNetworkId != 0 && cdmaNetworkId != Integer.MAX_VALUE) {
                    tvNetworkId.setText(String.valueOf(cdmaNetworkId));
                } else {
                    tvNetworkId.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }

                if (baseStationId != -1 && baseStationId != 0 && baseStationId != Integer.MAX_VALUE) {
                    tvBaseStationId.setText(String.valueOf(baseStationId));
                } else {
                    tvBaseStationId.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }


                // Three cases: at or below -120 N/A and an empty bar, at or above -30 a full bar,
                // otherwise progress 120+dBm; e.g. -75 dBm gives 45 of 90.
                if (dBm <= -120) {
                    dbmbar.setMax(90);
                    dbmbar.setProgress(0);
                    tvdbm.setText(((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.na));
                } else if (dBm >= -30) {
                    dbmbar.setMax(90);
                    dbmbar.setProgress(90);
                    tvdbm.setText(dBm + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.dbm));
                } else {
                    dbmbar.setMax(90);
                    dbmbar.setProgress(120 + dBm);
                    tvdbm.setText(dBm + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.dbm));
                }


                // Same shape for Ec/Io with a -160 floor: e.g. -95 gives progress 65 of 130. The
                // text appends the dbm and tentimes strings to the raw number.
                if (ecio <= -160) {
                    tvecio.setText(((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.na));
                    pbCellQ.setMax(130);
                    pbCellQ.setProgress(0);
                } else if (ecio >= -30) {
                    pbCellQ.setMax(130);
                    pbCellQ.setProgress(130);
                    tvecio.setText(ecio + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.dbm) + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.tentimes));
                } else {
                    pbCellQ.setMax(130);
                    pbCellQ.setProgress(160 + ecio);
                    tvecio.setText(ecio + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.dbm) + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.tentimes));
                }


                // With -75 dBm the chain stops at below -70 and chooses progressbarmedium; the N/A
                // floor of -120 falls in the below -100 band.
                if (dBm < -100) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                    dbmbar.setProgressDrawable(pdtd);
                }else if (dBm < -90) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow);
                    dbmbar.setProgressDrawable(pdtd);
                }else if (dBm < -80) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm);
                    dbmbar.setProgressDrawable(pdtd);
                }else if (dBm < -70) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium);
                    dbmbar.setProgressDrawable(pdtd);
                }else if (dBm < -60) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh);
                    dbmbar.setProgressDrawable(pdtd);
                }else if (dBm < -45) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh);
                    dbmbar.setProgressDrawable(pdtd);
                }else if (dBm < -40) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh);
                    dbmbar.setProgressDrawable(pdtd);
                }

                // With Ec/Io -95 the first match is below -80, so progressbarmedium; the -160
                // default gets progressbarvlow.
                if (ecio < -140) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                    pbCellQ.setProgressDrawable(pdtd);
                }else if (ecio < -120) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow);
                    pbCellQ.setProgressDrawable(pdtd);
                }else if (ecio < -100) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm);
                    pbCellQ.setProgressDrawable(pdtd);
                }else if (ecio < -80) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium);
                    pbCellQ.setProgressDrawable(pdtd);
                }else if (ecio < -65) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh);
                    pbCellQ.setProgressDrawable(pdtd);
                }else if (ecio < -55) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh);
                    pbCellQ.setProgressDrawable(pdtd);
                }else if (ecio < -40) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh);
                    pbCellQ.setProgressDrawable(pdtd);
                }
            }
            else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                // These are the same views as dbmbar and pbCellQ fetched above, held in locals
                // with LTE names; the RSRP bar is the 97-max one from the LTE layout.
                ProgressBar rsrpbar = (ProgressBar) ((LinearLayout) ((LinearLayout) lcurrentcell.getChildAt(1)).getChildAt(1)).getChildAt(0);
                ProgressBar barq = (ProgressBar) ((LinearLayout) ((LinearLayout) lcurrentcell.getChildAt(2)).getChildAt(1)).getChildAt(0);

                networkTypeTv.setText("LTE");

                // Same index paths as in the CDMA branch; the LTE layout keeps the title/value
                // order, so child 1 is always the value.
                TextView tvSystemId = (TextView) ((LinearLayout) ((LinearLayout) lcurrentcell.getChildAt(0)).getChildAt(0)).getChildAt(1);
                TextView tvNetworkId = (TextView) ((LinearLayout) ((LinearLayout) lcurrentcell.getChildAt(0)).getChildAt(1)).getChildAt(1);
                TextView tvBaseStationId = (TextView) ((LinearLayout) ((LinearLayout) lcurrentcell.getChildAt(0)).getChildAt(2)).getChildAt(1);
                TextView tvdbm = (TextView) ((LinearLayout) ((LinearLayout) lcurrentcell.getChildAt(1)).getChildAt(0)).getChildAt(1);
                TextView tvrsrq = (TextView) ((LinearLayout) ((LinearLayout) lcurrentcell.getChildAt(2)).getChildAt(0)).getChildAt(1);

                if (cdmaSystemId != -1 && cdmaSystemId != 0 && cdmaSystemId != Integer.MAX_VALUE) {
                    tvSystemId.setText(String.valueOf(cdmaSystemId));
                } else {
                    tvSystemId.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }

                if (cdmaNetworkId != -1 && cdmaNetworkId != 0 && cdmaNetworkId != Integer.MAX_VALUE) {
                    tvNetworkId.setText(String.valueOf(cdmaNetworkId));
                } else {
                    tvNetworkId.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }

                if (baseStationId != -1 && baseStationId != 0 && baseStationId != Integer.MAX_VALUE) {
                    tvBaseStationId.setText(String.valueOf(baseStationId));
                } else {
                    tvBaseStationId.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }

                int rsrp;
                // RSRP comes from asu exactly as on the GSM LTE path: e.g. asu 20 gives -120 dBm
                // and progress 20 of 97.
                if (asu < 99 && asu >= 0) {
                    rsrp = asu - 140;
                    rsrpbar.setMax(97);
                    rsrpbar.setProgress(rsrp + 140);
                    tvdbm.setText(rsrp + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.dbm) + " ( " + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.asu) + asu + " )");
                } else {
                    rsrp = -140;
                    rsrpbar.setMax(97);
                    rsrpbar.setProgress(0);
                    tvdbm.setText(((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.na));
                }

                // The inverse of the GSM LTE check: only -19 to -2 reach the else branch and are
                // drawn.
                if (rsrq <= -20 || rsrq >= -1) {
                    tvrsrq.setText(((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.na));
                    barq.setMax(17);
                    barq.setProgress(0);
                } else {
                    // e.g. -8 dB gives a base of 12, drawn as 12 of 17.
                    int rsr_base = 20 + rsrq;
                    barq.setMax(17);
                    barq.setProgress(rsr_base);
                    tvrsrq.setText(rsrq + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.dbm));
                }

                // With -120 the chain stops at below -110, so progressbarlow; an unknown level of
                // -140 gets progressbarvlow.
                if (rsrp < -130) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                    rsrpbar.setProgressDrawable(pdtd);
                }else if (rsrp < -110) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow);
                    rsrpbar.setProgressDrawable(pdtd);
                }else if (rsrp < -95) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm);
                    rsrpbar.setProgressDrawable(pdtd);
                }else if (rsrp < -85) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium);
                    rsrpbar.setProgressDrawable(pdtd);
                }else if (rsrp < -60) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh);
                    rsrpbar.setProgressDrawable(pdtd);
                }else if (rsrp < -55) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh);
                    rsrpbar.setProgressDrawable(pdtd);
                }else {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh);
                    rsrpbar.setProgressDrawable(pdtd);
                }

                // With -8 the first match is below -7, so progressbarmediumh.
                if (rsrq < -19) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                    barq.setProgressDrawable(pdtd);
                }else if (rsrq < -16) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow);
                    barq.setProgressDrawable(pdtd);
                }else if (rsrq < -13) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm);
                    barq.setProgressDrawable(pdtd);
                }else if (rsrq < -10) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium);
                    barq.setProgressDrawable(pdtd);
                }else if (rsrq < -7) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh);
                    barq.setProgressDrawable(pdtd);
                }else if (rsrq < -5) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh);
                    barq.setProgressDrawable(pdtd);
                }else if (rsrq < -2) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh);
                    barq.setProgressDrawable(pdtd);
                }

            }
            else
            {
                // Any other type: labelled unknown but filled exactly like the CDMA branch,
                // relying on the fallback layout having the same RSSI and Ec/Io rows.
                networkTypeTv.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.unknown));

                // The same index paths work here because the fallback layout copies the CDMA tree
                // shape column for column.
                TextView tvSystemId = (TextView) ((LinearLayout) ((LinearLayout) lcurrentcell.getChildAt(0)).getChildAt(0)).getChildAt(1);
                TextView tvNetworkId = (TextView) ((LinearLayout) ((LinearLayout) lcurrentcell.getChildAt(0)).getChildAt(1)).getChildAt(1);
                TextView tvBaseStationId = (TextView) ((LinearLayout) ((LinearLayout) lcurrentcell.getChildAt(0)).getChildAt(2)).getChildAt(1);
                TextView tvdbm = (TextView) ((LinearLayout) ((LinearLayout) lcurrentcell.getChildAt(1)).getChildAt(0)).getChildAt(1);
                TextView tvecio = (TextView) ((LinearLayout) ((LinearLayout) lcurrentcell.getChildAt(2)).getChildAt(0)).getChildAt(1);

                if (cdmaSystemId != -1 && cdmaSystemId != 0 && cdmaSystemId != Integer.MAX_VALUE) {
                    tvSystemId.setText(String.valueOf(cdmaSystemId));
                } else {
                    tvSystemId.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }

                if (cdmaNetworkId != -1 && cdmaNetworkId != 0 && cdmaNetworkId != Integer.MAX_VALUE) {
                    tvNetworkId.setText(String.valueOf(cdmaNetworkId));
                } else {
                    tvNetworkId.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }

                if (baseStationId != -1 && baseStationId != 0 && baseStationId != Integer.MAX_VALUE) {
                    tvBaseStationId.setText(String.valueOf(baseStationId));
                } else {
                    tvBaseStationId.setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.na));
                }


                // Same dBm rules as the CDMA branch; e.g. -110 dBm gives progress 10 of 90.
                if (dBm <= -120) {
                    dbmbar.setMax(90);
                    dbmbar.setProgress(0);
                    tvdbm.setText(((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.na));
                } else if (dBm >= -30) {
                    dbmbar.setMax(90);
                    dbmbar.setProgress(90);
                    tvdbm.setText(dBm + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.dbm));
                } else {
                    dbmbar.setMax(90);
                    dbmbar.setProgress(120 + dBm);
                    tvdbm.setText(dBm + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.dbm));
                }


                // Same Ec/Io rules; e.g. -150 gives progress 10 of 130.
                if (ecio <= -160) {
                    tvecio.setText(((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.na));
                    pbCellQ.setMax(130);
                    pbCellQ.setProgress(0);
                } else if (ecio >= -30) {
                    pbCellQ.setMax(130);
                    pbCellQ.setProgress(130);
                    tvecio.setText(ecio + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.dbm) + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.tentimes));
                } else {
                    pbCellQ.setMax(130);
                    pbCellQ.setProgress(160 + ecio);
                    tvecio.setText(ecio + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.dbm) + ((MainActivity) getActivity()).getApplicationContext().getResources().getString(R.string.tentimes));
                }


                // With -110 the chain stops at below -100, so progressbarvlow, the same band as
                // the N/A floor.
                if (dBm < -100) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                    dbmbar.setProgressDrawable(pdtd);
                }else if (dBm < -90) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow);
                    dbmbar.setProgressDrawable(pdtd);
                }else if (dBm < -80) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm);
                    dbmbar.setProgressDrawable(pdtd);
                }else if (dBm < -70) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium);
                    dbmbar.setProgressDrawable(pdtd);
                }else if (dBm < -60) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh);
                    dbmbar.setProgressDrawable(pdtd);
                }else if (dBm < -45) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh);
                    dbmbar.setProgressDrawable(pdtd);
                }else if (dBm < -40) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh);
                    dbmbar.setProgressDrawable(pdtd);
                }

                // With Ec/Io -150 the first match is below -140, so progressbarvlow.
                if (ecio < -140) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow);
                    pbCellQ.setProgressDrawable(pdtd);
                }else if (ecio < -120) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow);
                    pbCellQ.setProgressDrawable(pdtd);
                }else if (ecio < -100) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm);
                    pbCellQ.setProgressDrawable(pdtd);
                }else if (ecio < -80) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium);
                    pbCellQ.setProgressDrawable(pdtd);
                }else if (ecio < -65) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh);
                    pbCellQ.setProgressDrawable(pdtd);
                }else if (ecio < -55) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh);
                    pbCellQ.setProgressDrawable(pdtd);
                }else if (ecio < -40) {
                    Drawable pdtd = ((MainActivity) getActivity()).getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh);
                    pbCellQ.setProgressDrawable(pdtd);
                }
            }
        }
        else if(phone_type == -1)
        {
            // No cell data: any rows the layout holds are dropped and one message view takes their
            // place.
            lcurrentcell.removeAllViews();
            // This view uses the activity as its context, unlike the rows built above, which use
            // the application context.
            TextView tvcellinfona = new TextView(getActivity());
            tvcellinfona.setTextColor(Color.parseColor("#1793FF"));
            tvcellinfona.setGravity(Gravity.CENTER);
            // The second setTextColor call replaces the first, so the message is shown in white.
            tvcellinfona.setTextColor(Color.parseColor("#FFFFFF"));
            tvcellinfona.setText(getString(R.string.cellinfona));
            lcurrentcell.addView(tvcellinfona);
        }

        // Only codes 0 and 1 relabel the identity title, as IMEI or MEID; phone_type -1 reaches
        // the final else, so its type label becomes unknown.
        if(phone_type == 0){
            ((TextView) rootLayout.findViewById(R.id.IMEItitle)).setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.IMEI));
        }
        else if(phone_type == 1){
            ((TextView) rootLayout.findViewById(R.id.IMEItitle)).setText(((MainActivity) getActivity()).getApplicationContext().getString(R.string.MEID));
        }
        else if(phone_type == 2){
            // SIP only relabels the type; lcurrentcell keeps what the inflated layout holds, since
            // none of the earlier branches handled code 2.
            ptype.setText("SIP");
        }
        else{
            ptype.setText(getString(R.string.unknown));
        }

        final Button bsimdetails = (Button) rootLayout.findViewById(R.id.bsimdetails);
        bsimdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Replaces whatever fragment occupies root_frame in the activity's support
                // fragment manager with a new SimDetails, tagged "simdetails", with a fade
                // transition.
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                SimDetails sdfragment = new SimDetails();
                ft.replace(R.id.root_frame, sdfragment,"simdetails");
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ft.commit();
            }

        });

        // Returning true marks the long press as handled, so it does not also fire the click; the
        // toast names what the button opens.
        bsimdetails.setOnLongClickListener(new View.OnLongClickListener()
        {
            public boolean onLongClick(View view)
            {
               displayToastAboveButton(view,((MainActivity) getActivity()).getApplicationContext().getString(R.string.simdetails));
                return true;
            }
        });


        // Same id as in onCreateView, so this reassigns the field to the same button it already
        // held.
        bncellsinfo = (Button) rootLayout.findViewById(R.id.bncellsinfo);
        bncellsinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same pattern as the SIM button, swapping in a new NeighborCellsFragment tagged
                // "neighborcells".
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                NeighborCellsFragment sdfragment = new NeighborCellsFragment();
                ft.replace(R.id.root_frame, sdfragment,"neighborcells");
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ft.commit();
            }

        });

        bncellsinfo.setOnLongClickListener(new View.OnLongClickListener()
        {
            public boolean onLongClick(View view)
            {
               // Long press shows the neighbour-cells label near the button through the shared
               // toast helper.
               displayToastAboveButton(view,((MainActivity) getActivity()).getApplicationContext().getString(R.string.ncellsinfo));

                return true;
            }
        });


        // Signal-graph button, handled like the other two with a new SignalGraph tagged
        // "signalgraph".
        final Button bsignalgraph = (Button) rootLayout.findViewById(R.id.bsignalgraph);
        bsignalgraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                SignalGraph sgfragment = new SignalGraph();
                ft.replace(R.id.root_frame, sgfragment,"signalgraph");
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ft.commit();


            }

        });

        bsignalgraph.setOnLongClickListener(new View.OnLongClickListener()
        {
            public boolean onLongClick(View view)
            {
                // The three long-press handlers differ only in the string resource passed to
                // displayToastAboveButton.
                displayToastAboveButton(view,((MainActivity) getActivity()).getApplicationContext().getString(R.string.signalgraph));
                return true;
            }
        });

    }

    /**
     * Shows a short toast whose centre lands above the pressed view: offsets run from the screen
     * centre to the view centre and are then lifted by the height of the view's parent. Repeated
     * calls do not stack toasts, because a new one is made only after the previous one has left
     * the screen.
     */
    private void displayToastAboveButton(View view,String message) {
        Rect positionOfButton = new Rect();
        // The parent must be a View for this cast; its height is the vertical lift applied in both
        // y branches.
        View parentLayout = (View) view.getParent();
        int yAddition = parentLayout.getHeight();
        int xOffset = 0;
        int yOffset = 0;
        // getGlobalVisibleRect returns false when no part of the view is visible; the offsets then
        // stay 0 and the toast appears at the screen centre.
        if (view.getGlobalVisibleRect(positionOfButton)) {
            View root = view.getRootView();
            // Half of the root view's right and bottom edges gives the screen centre, e.g. (540,
            // 960) for a 1080x1920 root.
            int centerOfScreenX = root.getRight() / 2;
            int centerOfScreenY = root.getBottom() / 2;

            // Button centre as the midpoint of its visible rectangle, e.g. left 100, right 300,
            // top 1700, bottom 1800 gives (200, 1750).
            int centerOfButtonX = (positionOfButton.right - positionOfButton.left) / 2 + positionOfButton.left;
            int centerOfButtonY = (positionOfButton.bottom - positionOfButton.top) / 2 + positionOfButton.top;

            // Both branches reduce to (button centre Y - screen centre Y) - parent height. In the
            // example 1750-960 = 790, and with a 150-pixel parent the offset is 640, so the toast
            // centre sits 150 pixels above the button centre.
            if (centerOfButtonY <= centerOfScreenY) {
                yOffset = (centerOfScreenY - centerOfButtonY);
                yOffset = -(yOffset) - yAddition;
            } else {
                yOffset = (centerOfButtonY - centerOfScreenY);
                yOffset = yOffset - yAddition;
            }

            // Both x branches reduce to button centre X - screen centre X; in the example 200-540
            // gives -340, moving the toast left of centre.
            if (centerOfButtonX < centerOfScreenX) {
                xOffset = (centerOfScreenX - centerOfButtonX);
                xOffset = -(xOffset);
            }

            if (centerOfButtonX >= centerOfScreenX) {
                xOffset = (centerOfButtonX - centerOfScreenX);
            }
        }
        // On the first call toast is still null, so the else branch makes one. Afterwards the
        // previous toast is checked and a new one is shown only once it is no longer on screen, so
        // a burst of long presses shows one toast at a time.
        if (!toast_first) {
            if (!toast.getView().isShown()) {
                toast = Toast.makeText(((MainActivity) getActivity()).getApplicationContext(), message, Toast.LENGTH_SHORT);
                // CENTER_HORIZONTAL | CENTER_VERTICAL anchors the toast at the screen centre, and
                // the offsets move it onto the spot computed above.
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, xOffset, yOffset);
                toast.show();
            }
        } else {
            toast = Toast.makeText(((MainActivity) getActivity()).getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, xOffset, yOffset);
            toast.show();
            // Cleared only after toast holds a real object, so the isShown check above never runs
            // on null.
            toast_first = false;
        }
    }



    /**
     * Copies the same keys onCreateView reads into the fields, with the same defaults: a missing
     * network_type or asu reads as 0. No view and not args is touched, and onCreateView reassigns
     * all these fields from args when it runs, so values set here last only until the next
     * onCreateView.
     */
    public void setTab1Info(Bundle data)
    {
        imei = data.getString("imei");
        carrierName = data.getString("carrier_name");
        networkoper = data.getString("network_oper");
        mcc = data.getString("mcc");
        mnc = data.getString("mnc");
        networkType = data.getInt("network_type");
        networkciso = data.getString("network_c_iso");
        asu = data.getInt("asu");
        // As in onCreateView, the explicit false defaults keep the mobile-data and roaming flags
        // off when the keys are missing.
        mobileData = data.getBoolean("mobile_internet_connected",false);
        roaming = data.getBoolean("cell_roaming",false);
    }

}
