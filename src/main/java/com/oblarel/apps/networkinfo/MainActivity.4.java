/*
 * Builds the main screen's signal-report rows and supplies layout measurements to the tab
 * fragments. The two neighbour-cell builders, addGSM_NC and addWCDMA_NC, each create a
 * self-contained vertical block and append it to a caller-supplied parent. That block holds cell
 * identifiers, an RSSI readout with a coloured progress bar, a network-type line and a divider.
 * Both builders follow the same steps: sentinel values are shown as "not available", RSSI is
 * clamped into a fixed dBm window, and that window is mapped onto a 0–62 bar. Fragments register
 * themselves through the tab setters, read sizes and scale values through the getters, and share
 * the single-element RSSI array returned by getWifiRssi.
 */
package com.oblarel.apps.networkinfo;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds no layout inflation of its own in the code shown; every view added by the builder methods
 * is created programmatically with the application context.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Single-element array starting at -100; because getWifiRssi hands out this same array, any
     * holder that writes element 0 changes the value every other holder sees.
     */
    int[] valuesDD2 = {-100};

    /**
     * Both stay null until the matching setter runs, so getTab1 and getTab2 return null if called
     * earlier.
     */
    Tab1Fragment tb1 = null;
    Tab2Fragment tb2 = null;

    /**
     * tbHeight and pagerTabStripHeight are subtracted as plain numbers from the pixel height in
     * getScreenHeight, with no dp conversion applied to them.
     */
    int graphTextSize = 15,tbHeight=80,pagerTabStripHeight=30;
    float scaleTextX = 1.0f;
    int strokeSize = 1;

    /**
     * Ascending dBm band edges for the GSM bar colour. Each test uses strict less-than, so a
     * reading equal to an edge falls into the next band up: -90 is not below -90, so it lands in
     * the -75 band.
     */
    int GSM_VERYLOW_DBM=-110,GSM_LOW_DBM=-90,GSM_LOWMEDIUM_DBM=-75,GSM_MEDIUM_DBM=-65,GSM_MEDIUMHIGH_DBM=-60,
            GSM_HIGH_DBM=-55,GSM_VERYHIGH_DBM=-50;

    /**
     * Same values as the GSM set, read only by addWCDMA_NC, so changing these alters WCDMA
     * colouring without touching GSM rows.
     */
    int UMTS_VERYLOW_DBM=-110,UMTS_LOW_DBM=-90,UMTS_LOWMEDIUM_DBM=-75,UMTS_MEDIUM_DBM=-65,UMTS_MEDIUMHIGH_DBM=-60,
            UMTS_HIGH_DBM=-55,UMTS_VERYHIGH_DBM=-50;


    /**
     * Returns the field itself rather than a copy, which is what makes the shared-array behaviour
     * above work.
     */
    public int[] getWifiRssi() {
        return valuesDD2;
    }

    public void setTab1(Tab1Fragment f) {
        tb1 = f;
    }

    public void setTab2(Tab2Fragment f) {
        tb2 = f;
    }

    public Tab1Fragment getTab1() {
        return tb1;
    }

    public Tab2Fragment getTab2() {
        return tb2;
    }


    /**
     * Full width of the default display in pixels, with nothing subtracted.
     */
    public int getScreenWidth(){
        Display dis= this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        dis.getSize(size);
        return size.x;
    }

    /**
     * Pixel height minus the two bar heights, e.g. 1920 - 80 - 30 = 1810. There is no lower bound,
     * so a display shorter than 110 pixels yields a negative result.
     */
    public int getScreenHeight(){
        Display dis= this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        dis.getSize(size);
        return size.y - tbHeight - pagerTabStripHeight;
    }

    public int getGraphTextSize(){
        return graphTextSize;
    }

    /**
     * Scales by the display's horizontal dots-per-inch over the 160 baseline, so the result
     * follows the panel's reported xdpi rather than its density bucket. Example: dpsize 2 with
     * xdpi 320 gives round(2 * 2.0) = 4 pixels.
     */
    public int convertDPToPixels(int dpsize){
        float logicalDensity = getApplicationContext().getResources().getDisplayMetrics().xdpi;
        int px = Math.round(dpsize * (logicalDensity / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    public float getScaleTextX(){
        return scaleTextX;
    }

    public int getStrokeSize(){
        return strokeSize;
    }


    /**
     * Appends one GSM neighbour-cell block to Parentlayout. It contains a CID/LAC row, an RSSI
     * text plus bar row, a network-type line and a divider. rssi is expected in dBm and asu is
     * printed as given; flag true switches the type label from GSM to the unknown string.
     */
    public void addGSM_NC(LinearLayout Parentlayout,int cid,int lac,int asu,int rssi,boolean flag){

        LinearLayout layout = new LinearLayout(getApplicationContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        // Horizontal row with weightSum 2; each column below uses width 0 and weight 1, so CID and
        // LAC each take exactly half the width.
        LinearLayout layoutImp = new LinearLayout(getApplicationContext());
        layoutImp.setWeightSum(2.0f);
        layoutImp.setOrientation(LinearLayout.HORIZONTAL);
        layoutImp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        // Vertical column whose label and value each get height 0 and weight 1, splitting the
        // column's height evenly between them.
        LinearLayout layoutimp0 = new LinearLayout(getApplicationContext());
        layoutimp0.setWeightSum(2.0f);
        layoutimp0.setOrientation(LinearLayout.VERTICAL);
        layoutimp0.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1.0f));

        TextView CIDLabel = new TextView(getApplicationContext());
        CIDLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        CIDLabel.setTextColor(Color.parseColor("#1793FF"));
        CIDLabel.setGravity(Gravity.CENTER);
        CIDLabel.setText(getString(R.string.cid));
        TextView CIDText = new TextView(getApplicationContext());
        CIDText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0,1.0f));
        CIDText.setGravity(Gravity.CENTER);
        // -1, Integer.MAX_VALUE and 0 are all treated as "no value", so a genuine CID of 0 is also
        // shown as not available.
        if(cid==-1 || cid==Integer.MAX_VALUE || cid==0){
            CIDText.setText(getString(R.string.na));
        }
        else{
            CIDText.setText(String.valueOf(cid));
        }
        CIDText.setTextColor(Color.parseColor("#FFFFFF"));
        layoutimp0.addView(CIDLabel);
        layoutimp0.addView(CIDText);

        layoutImp.addView(layoutimp0);

        LinearLayout layoutimp1 = new LinearLayout(getApplicationContext());
        layoutimp1.setWeightSum(2.0f);
        layoutimp1.setOrientation(LinearLayout.VERTICAL);
        layoutimp1.setGravity(Gravity.CENTER);
        layoutimp1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1.0f));

        TextView LACLabel = new TextView(getApplicationContext());
        LACLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        LACLabel.setTextColor(Color.parseColor("#1793FF"));
        LACLabel.setGravity(Gravity.CENTER);
        LACLabel.setText(getString(R.string.lac));
        TextView LACText = new TextView(getApplicationContext());
        LACText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        LACText.setGravity(Gravity.CENTER);
        // Same three sentinels as CID; any of them shows the not-available string instead of the
        // number.
        if(lac==-1 || lac==Integer.MAX_VALUE || lac==0){
            LACText.setText(getString(R.string.na));
        }
        else{
            LACText.setText(String.valueOf(lac));
        }
        LACText.setTextColor(Color.parseColor("#FFFFFF"));
        layoutimp1.addView(LACLabel);
        layoutimp1.addView(LACText);

        layoutImp.addView(layoutimp1);

        layout.addView(layoutImp);

        //SIGNAL STRENGTH

        LinearLayout layoutSigImp = new LinearLayout(getApplicationContext());
        layoutSigImp.setWeightSum(2.0f);
        layoutSigImp.setOrientation(LinearLayout.HORIZONTAL);
        layoutSigImp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout layoutSigimp0 = new LinearLayout(getApplicationContext());
        layoutSigimp0.setWeightSum(2.0f);
        layoutSigimp0.setGravity(Gravity.CENTER);
        layoutSigimp0.setOrientation(LinearLayout.VERTICAL);
        layoutSigimp0.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1.0f));

        TextView RSSILabel = new TextView(getApplicationContext());
        RSSILabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        RSSILabel.setTextColor(Color.parseColor("#1793FF"));
        RSSILabel.setGravity(Gravity.CENTER);
        RSSILabel.setText(getString(R.string.rssi));
        TextView RSSIText = new TextView(getApplicationContext());
        RSSIText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        RSSIText.setGravity(Gravity.CENTER);
        RSSIText.setTextColor(Color.parseColor("#FFFFFF"));
        // validRssi records whether a usable reading exists; progress stays 0 when it does not.
        boolean validRssi=true;
        int progress = 0;

        // A sentinel reading shows only the not-available text, and the ASU value is then not
        // displayed at all.
        if(rssi==-1 || rssi==Integer.MAX_VALUE || rssi==0){
            RSSIText.setText(getString(R.string.na));
            validRssi=false;
        }
        else{
            // Clamps the reading into [-113, -51] before anything else uses it. Example: -40
            // becomes -51 and -120 becomes -113, so both the text and the bar show the clamped
            // value, not the raw one.
            if(rssi > -51){
                rssi = -51;
            }

            if(rssi < -113){
                rssi = -113;
            }

            // Maps the clamped window onto 0..62: -113 gives 0, -51 gives 62, -85 gives 28.
            progress = 113+rssi;

            RSSIText.setText(String.valueOf(rssi) + getString(R.string.dbm)+" ( " + getString(R.string.asu) + String.valueOf(asu) + " )");
        }

        layoutSigimp0.addView(RSSILabel);
        layoutSigimp0.addView(RSSIText);

        layoutSigImp.addView(layoutSigimp0);

        LinearLayout layoutSigimp1 = new LinearLayout(getApplicationContext());
        layoutSigimp1.setOrientation(LinearLayout.VERTICAL);
        layoutSigimp1.setWeightSum(1.0f);
        layoutSigimp1.setGravity(Gravity.CENTER);
        layoutSigimp1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1.0f));

        // The horizontal style attribute is what gives a determinate bar; the default ProgressBar
        // style would draw a spinner and ignore the progress value.
        ProgressBar progressbar = new ProgressBar(getApplicationContext(),null,android.R.attr.progressBarStyleHorizontal);
        // Weight 0.7 inside a parent with weightSum 1.0 gives the bar 70% of the column height,
        // leaving the rest empty so the bar sits as a thinner strip.
        LinearLayout.LayoutParams progreessbarparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0,0.7f);
        progreessbarparams.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
        progressbar.setIndeterminate(false);
        progressbar.setLayoutParams(progreessbarparams);

        // Invalid readings get an empty bar with the lowest-band drawable.
        if(!validRssi){
            progressbar.setProgress(0);
            progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
        }
        else{
            progressbar.setProgress(progress);

            // Picks the drawable from the clamped value by the first band it falls under. Example:
            // -85 is not below -110 or -90 but is below -75, so it gets progressbarlowm. Because
            // clamping caps rssi at -51, the last test (below -50) always matches, so a drawable
            // is always assigned.
            if(rssi<GSM_VERYLOW_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
            }
            else if(rssi<GSM_LOW_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
            }
            else if(rssi<GSM_LOWMEDIUM_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
            }
            else if(rssi<GSM_MEDIUM_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
            }
            else if(rssi<GSM_MEDIUMHIGH_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
            }
            else if(rssi<GSM_HIGH_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
            }
            else if(rssi<GSM_VERYHIGH_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
            }
        }

        // The max is applied after setProgress; progress never exceeds 62, which is within the
        // bar's default maximum, so the earlier value is not cut down before this line.
        progressbar.setMax(62);
        layoutSigimp1.addView(progressbar);

        layoutSigImp.addView(layoutSigimp1);

        layout.addView(layoutSigImp);

        //NETWORK TYPE
        TextView netTypeText = new TextView(getApplicationContext());
        netTypeText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        netTypeText.setTextColor(Color.parseColor("#1793FF"));
        netTypeText.setGravity(Gravity.CENTER);
        SpannableStringBuilder builder;
        // flag false labels the row GSM; true shows the unknown string instead.
        if(!flag) {
            builder = new SpannableStringBuilder(getString(R.string.nettype) + "GSM");
        }
        else{
            builder = new SpannableStringBuilder(getString(R.string.nettype) + getString(R.string.unknown));
        }
        ForegroundColorSpan Fspan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        // Bold covers the label from index 0 up to one before its length. White colouring starts
        // exactly at the label's end and runs to the end of the builder, so only the appended type
        // name turns white while the label keeps the blue text colour.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, getString(R.string.nettype).length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(Fspan, getString(R.string.nettype).length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        netTypeText.setText(builder);

        layout.addView(netTypeText);

        //Divider

        View divider = new View(getApplicationContext());
        // One-dp-high white line with 6 dp side margins and 1 dp above and below, all converted
        // through convertDPToPixels so it follows the same xdpi scaling as the bar margins.
        LinearLayout.LayoutParams divParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,convertDPToPixels(1));
        divParam.setMargins(convertDPToPixels(6),convertDPToPixels(1),convertDPToPixels(6),convertDPToPixels(1));
        divider.setLayoutParams(divParam);
        divider.setBackgroundColor(Color.parseColor("#ffffff"));

        // The divider is added last, so it ends up at the bottom of the block just before the
        // block goes into the parent.
        layout.addView(divider);

        //Add Layout to Parent
        Parentlayout.addView(layout);
    }

    /**
     * Appends one WCDMA neighbour-cell block to Parentlayout. It has the same structure as
     * addGSM_NC, but the identifier row holds only a PSC column and the type line always reads
     * WCDMA. rssi is clamped and banded the same way, using the UMTS thresholds.
     */
    public void addWCDMA_NC(LinearLayout Parentlayout,int asu,int rssi,int psc){

        LinearLayout layout = new LinearLayout(getApplicationContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        // Vertical here rather than horizontal, since it holds a single stacked label/value pair
        // instead of two side-by-side columns.
        LinearLayout layoutImp = new LinearLayout(getApplicationContext());
        layoutImp.setWeightSum(2.0f);
        layoutImp.setOrientation(LinearLayout.VERTICAL);
        layoutImp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));


        TextView PSCLabel = new TextView(getApplicationContext());
        PSCLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        PSCLabel.setTextColor(Color.parseColor("#1793FF"));
        PSCLabel.setGravity(Gravity.CENTER);
        PSCLabel.setText(getString(R.string.psc));
        TextView PSCText = new TextView(getApplicationContext());
        PSCText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0,1.0f));
        PSCText.setGravity(Gravity.CENTER);
        // Same three sentinels as the GSM identifiers; a PSC of 0 is therefore also shown as not
        // available.
        if(psc==-1 || psc==Integer.MAX_VALUE || psc==0){
            PSCText.setText(getString(R.string.na));
        }
        else{
            PSCText.setText(String.valueOf(psc));
        }
        PSCText.setTextColor(Color.parseColor("#FFFFFF"));
        layoutImp.addView(PSCLabel);
        layoutImp.addView(PSCText);

        layout.addView(layoutImp);

        //SIGNAL STRENGTH

        LinearLayout layoutSigImp = new LinearLayout(getApplicationContext());
        layoutSigImp.setWeightSum(2.0f);
        layoutSigImp.setOrientation(LinearLayout.HORIZONTAL);
        layoutSigImp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout layoutSigimp0 = new LinearLayout(getApplicationContext());
        layoutSigimp0.setWeightSum(2.0f);
        layoutSigimp0.setGravity(Gravity.CENTER);
        layoutSigimp0.setOrientation(LinearLayout.VERTICAL);
        layoutSigimp0.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1.0f));

        TextView RSSILabel = new TextView(getApplicationContext());
        RSSILabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        RSSILabel.setTextColor(Color.parseColor("#1793FF"));
        RSSILabel.setGravity(Gravity.CENTER);
        RSSILabel.setText(getString(R.string.rssi));
        TextView RSSIText = new TextView(getApplicationContext());
        RSSIText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        RSSIText.setGravity(Gravity.CENTER);
        RSSIText.setTextColor(Color.parseColor("#FFFFFF"));
        // Unlike the flag parameter of addGSM_NC, this local flag means "reading is valid" and is
        // cleared on a sentinel RSSI.
        boolean flag=true;
        int progress = 0;

        if(rssi==-1 || rssi==Integer.MAX_VALUE || rssi==0){
            RSSIText.setText(getString(R.string.na));
            flag=false;
        }
        else{
            // Same [-113, -51] clamp as the GSM row, so the bar scale and text match between the
            // two kinds of block.
            if(rssi > -51){
                rssi = -51;
            }

            if(rssi < -113){
                rssi = -113;
            }

            // Example: a clamped -70 gives progress 43 out of the max of 62 set below.
            progress = 113+rssi;

            RSSIText.setText(String.valueOf(rssi) + getString(R.string.dbm)+" ( " + getString(R.string.asu) + String.valueOf(asu) + " )");
        }

        layoutSigimp0.addView(RSSILabel);
        layoutSigimp0.addView(RSSIText);

        layoutSigImp.addView(layoutSigimp0);

        LinearLayout layoutSigimp1 = new LinearLayout(getApplicationContext());
        layoutSigimp1.setOrientation(LinearLayout.VERTICAL);
        layoutSigimp1.setWeightSum(1.0f);
        layoutSigimp1.setGravity(Gravity.CENTER);
        layoutSigimp1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1.0f));

        ProgressBar progressbar = new ProgressBar(getApplicationContext(),null,android.R.attr.progressBarStyleHorizontal);
        LinearLayout.LayoutParams progreessbarparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0,0.7f);
        progreessbarparams.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
        progressbar.setIndeterminate(false);
        progressbar.setLayoutParams(progreessbarparams);

        if(!flag){
            progressbar.setProgress(0);
            progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
        }
        else{
            progressbar.setProgress(progress);

            // Same band logic as the GSM row but reading the UMTS thresholds. Example: -62 is not
            // below -65 but is below -60, so it gets progressbarmediumh; the final below -50 test
            // always catches what remains.
            if(rssi<UMTS_VERYLOW_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
            }
            else if(rssi<UMTS_LOW_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));
            }
            else if(rssi<UMTS_LOWMEDIUM_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));
            }
            else if(rssi<UMTS_MEDIUM_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));
            }
            else if(rssi<UMTS_MEDIUMHIGH_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));
            }
            else if(rssi<UMTS_HIGH_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));
            }
            else if(rssi<UMTS_VERYHIGH_DBM){
                progressbar.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
            }
        }

        // Set after setProgress for the same reason as in addGSM_NC: progress is at most 62, so
        // nothing is clipped by the default maximum first.
        progressbar.setMax(62);
        layoutSigimp1.addView(progressbar);

        layoutSigImp.addView(layoutSigimp1);

        layout.addView(layoutSigImp);

        //NETWORK TYPE

        TextView netTypeText = new TextView(getApplicationContext());
        netTypeText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        netTypeText.setTextColor(Color.parseColor("#1793FF"));
        netTypeText.setGravity(Gravity.CENTER);
        // Always labelled WCDMA; this builder has no unknown-type option.
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.nettype) + "WCDMA");
        ForegroundColorSpan Fspan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        // Same span layout as the GSM row: bold label except its final character, white type name
        // after the label.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, getString(R.string.nettype).length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(Fspan, getString(R.string.nettype).length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        netTypeText.setText(builder);

        layout.addView(netTypeText);

        //Divider

        View divider = new View(getApplicationContext());
        LinearLayout.LayoutParams divParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,convertDPToPixels(1));
        divParam.setMargins(convertDPToPixels(6),convertDPToPixels(1),convertDPToPixels(6),convertDPToPixels(1));
        divider.setLayoutParams(divParam);
        divider.setBackgroundColor(Color.parseColor("#ffffff"));

        // Divider goes last so it separates this block from whatever the caller appends after it.
        layout.addView(divider);

        //Add Layout to Parent
        Parentlayout.addView(layout);


    }


}
