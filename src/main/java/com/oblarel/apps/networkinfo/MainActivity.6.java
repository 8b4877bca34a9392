/*
 * Rebuilds the current-cell panel from two int fields: phoneType picks a family of identifier
 * labels, and networkType, compared against TelephonyManager network-type constants, picks which
 * signal rows follow. changelCurrentCell first clears lCurrentCell, then appends rows built in
 * code from nested LinearLayouts. Each row holds label-over-value TextView cells and, for signal
 * rows, a horizontal ProgressBar cell. Every value starts as the na string and every bar at
 * progress 0, so the method sets up structure and scale only; none of the views it creates is kept
 * in a field. phoneType and networkType must be set before the call, lCurrentCell must already be
 * assigned, and the call must run on the UI thread because it changes the view hierarchy.
 */
package com.oblarel.apps.networkinfo;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

// This file is an excerpt of the MainActivity class. It holds the method that rebuilds the
// current cell display from the phone type and network type.
// Members used here but declared elsewhere in the class:
//   public int convertDPToPixels(int dp)
public class MainActivity extends AppCompatActivity {
    /**
     * Container that receives every row this method builds. It must be non-null before
     * changelCurrentCell runs, because the method's first step calls removeAllViews on it and
     * every branch appends only to it.
     */
    LinearLayout lCurrentCell;
    /**
     * Compared against TelephonyManager.NETWORK_TYPE_* constants. Its initial value 0 equals
     * NETWORK_TYPE_UNKNOWN, and both phoneType families list UNKNOWN in their first branch, so an
     * unassigned networkType always selects the first layout of whichever family is active.
     */
    int networkType = 0;
    /**
     * Chooses the layout family: -1 shows only a message, 0 and 1 select the two families of
     * tables, and any other value matches no branch, so the panel is left empty after clearing.
     * The initial -1 means a call made before this field is assigned shows the message instead of
     * a table.
     */
    int phoneType = -1;

    /**
     * Runs a two-level choice, first on phoneType and then on networkType, that picks one of eight
     * fixed layouts: one message, four tables for phoneType 0 and three for phoneType 1. Each
     * family ends in an else branch, so an unlisted network type still gets a full table. That
     * table is identical to the one for the family's first list. The method takes no arguments and
     * returns nothing, and its result is the contents of lCurrentCell.
     */
    private void changelCurrentCell() {
        // Row and cell containers are plain locals reused for each row. Once a view is added to
        // its parent, the parent holds the reference, so assigning a new view to the variable for
        // the next row leaves earlier rows in place.
        LinearLayout lNetwork, lParam1, lParam2, lParam3, lParam4;
        // txtParamN are the label views and txtValParamN the value views under them. The number is
        // only a slot name: not every branch uses every slot, and on-screen position comes from
        // the order of the addView calls, not from the number.
        TextView txtnType, txtParam1, txtValParam1, txtParam2, txtValParam2, txtParam3, txtValParam3, txtParam4, txtValParam4;
        // A layout builds at most two bars. progbParam1 serves the first signal row and
        // progbParam2 a second signal row where the layout has one.
        ProgressBar progbParam1, progbParam2;
        // Every branch only appends rows, so this clearing step is what makes repeated calls
        // replace the panel. Without it, a second call would stack a new table under the old one.
        lCurrentCell.removeAllViews();
        // -1 is the field's initial value, so this branch also covers a call made before any phone
        // type has been recorded.
        if (phoneType==-1){
            txtnType = new TextView(getApplicationContext());
            // Message text uses the same label color as the headers of the tables below, so the
            // panel looks alike in every state.
            txtnType.setTextColor(Color.parseColor("#1793FF"));
            // Centering the text is all the layout this case needs: it adds one view with no
            // LayoutParams of its own, so lCurrentCell applies its defaults for added children.
            txtnType.setGravity(Gravity.CENTER);
            // The string resource is resolved through the activity, so the message follows the
            // current configuration, such as the locale.
            txtnType.setText(getString(R.string.cellinfona));
            lCurrentCell.addView(txtnType);
        } else if (phoneType==0) {
            // First list for phoneType 0. NETWORK_TYPE_UNKNOWN is included here, so the default
            // networkType lands in this branch rather than in the fallback at the end of the
            // chain, although both build the same rows.
            if (networkType == TelephonyManager.NETWORK_TYPE_GPRS || networkType == TelephonyManager.NETWORK_TYPE_EDGE || networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                //---------------------------1st ROW: CID / LAC-----------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // Weight sum 2 with two cells of weight 1 gives the CID and LAC cells half of the
                // row width each.
                lNetwork.setWeightSum(2);
                // Horizontal, so the cells added below sit side by side from left to right in the
                // order they are added.
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                // Width fills the container, and height 0 with weight 5 lets the row's height come
                // from its weight share in lCurrentCell. Both rows of this layout use 5, so they
                // get equal heights relative to each other.
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 5));
                //---------------------------CID-----------------------------------------
                lParam1 = new LinearLayout(getApplicationContext());
                // Each cell is a vertical stack with weight sum 2. Its label and value children
                // each have weight 1, so each takes half of the cell's height.
                lParam1.setWeightSum(2);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                // Width 0 with weight 1 is what lets the row's weight sum divide the width
                // exactly. A non-zero width here would be added before the weights share out the
                // leftover space.
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                // Header view for the cell. It is created fresh on every call, so no state from an
                // earlier panel carries over.
                txtParam1 = new TextView(getApplicationContext());
                // Fills the cell's width. Height 0 with weight 1 gives the label exactly half the
                // cell, and the value view below gets the other half.
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                // Labels take the label color and values take white (#FFFFFF). This pairing is
                // repeated in every cell of every branch.
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                // Text gravity centers the string both horizontally and vertically within the
                // label's half of the cell.
                txtParam1.setGravity(Gravity.CENTER);
                txtParam1.setText(getString(R.string.cid));
                // Value view under the label, built with the same size rules so the two halves
                // match.
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                // Every value starts as the na string, and this method writes no measured data.
                // The view is a local, so after the method returns it is reachable only by walking
                // lCurrentCell's child views.
                txtValParam1.setText(getString(R.string.na));
                // addView order sets the vertical order inside the cell: the label is added first,
                // so it is on top.
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                // The cell is attached to the row before the row joins lCurrentCell. The whole row
                // is still detached while it is being filled, so it appears complete once it is
                // added.
                lNetwork.addView(lParam1);
                //---------------------------LAC------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The LAC cell has the same weight sum 2 and the same half-and-half split of label
                // and value as the CID cell to its left.
                lParam2.setWeightSum(2);
                lParam2.setOrientation(LinearLayout.VERTICAL);
                // Both children fill the width and their weights use up the full weight sum, so
                // this gravity leaves no spare space to place; the cell looks the same as the CID
                // cell.
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam2 = new TextView(getApplicationContext());
                txtParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam2.setTextColor(Color.parseColor("#1793FF"));
                txtParam2.setGravity(Gravity.CENTER);
                // Second identifier header. The LTE branch uses the tac string in this slot
                // instead.
                txtParam2.setText(getString(R.string.lac));
                txtValParam2 = new TextView(getApplicationContext());
                txtValParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam2.setGravity(Gravity.CENTER);
                txtValParam2.setText(getString(R.string.na));
                txtValParam2.setTextColor(Color.parseColor("#FFFFFF"));
                lParam2.addView(txtParam2);
                lParam2.addView(txtValParam2);
                lNetwork.addView(lParam2);
                // The identifier row is attached before the signal row is built, which puts the
                // identifiers on top and the signal row below.
                lCurrentCell.addView(lNetwork);
                //---------------------------2nd ROW: RSSI-----------------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // A new row object is assigned to lNetwork. The first row stays attached because
                // lCurrentCell keeps its own reference to it.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                // Uses the same weight 5 as the identifier row, so the two rows split the height
                // evenly.
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 5));
                lParam1 = new LinearLayout(getApplicationContext());
                // The left half of the signal row holds the RSSI label and value, stacked like the
                // identifier cells.
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                // Label for the reading whose bar sits in the right half of this row.
                txtParam1.setText(getString(R.string.rssi));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------RSSI bar----------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The right half of the row holds only the bar. Vertical orientation lets the
                // bar's weight set its height.
                lParam2.setOrientation(LinearLayout.VERTICAL);
                // Weight sum 1 with the bar at weight 0.5 gives the bar half of the cell's height.
                // Centered gravity splits the other half above and below it. For example, an 80 px
                // tall cell gives a 40 px bar with 20 px free on each side.
                lParam2.setWeightSum(1);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                // Passing progressBarStyleHorizontal as the default-style attribute makes this a
                // horizontal bar. The two-argument constructor would give the default spinner
                // style instead.
                progbParam1 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                // Width fills the cell, and height 0 with weight 0.5 makes the height come from
                // the weight share of the bar cell.
                LinearLayout.LayoutParams prbParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                // Margins only on the left and right, both from convertDPToPixels(2), keep the bar
                // off the cell's side edges. Vertical placement is left to the weight and gravity.
                prbParam.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                // Determinate mode makes the bar fill in proportion to progress over max instead
                // of animating without end.
                progbParam1.setIndeterminate(false);
                progbParam1.setLayoutParams(prbParam);
                // Setting progress 0 before max keeps the value in range whatever max is, and the
                // bar is empty when first shown. If a nonzero progress came first, setMax would
                // clamp it: progress 80 followed by setMax(62) leaves 62.
                progbParam1.setProgress(0);
                // The bar's range is 0 to 62. ProgressBar clamps progress to its range, so any
                // value written later must already be mapped onto this scale or it pins at an end.
                progbParam1.setMax(62);
                // Every bar in this method gets the same progressbarvlow resource, whatever the
                // phone or network type.
                progbParam1.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam2.addView(progbParam1);
                lNetwork.addView(lParam2);
                // Attaching the signal row last places it under the identifier row and completes
                // this two-row layout.
                lCurrentCell.addView(lNetwork);
            } else if (networkType == TelephonyManager.NETWORK_TYPE_UMTS || networkType == TelephonyManager.NETWORK_TYPE_HSDPA || networkType == TelephonyManager.NETWORK_TYPE_HSPA || networkType == TelephonyManager.NETWORK_TYPE_HSPAP || networkType == TelephonyManager.NETWORK_TYPE_HSUPA) {
                //---------------------------1st ROW: CID / LAC / PSC-----------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // This row has three identifier cells, so its weight sum is 3 and each cell at
                // weight 1 takes a third of the width. For example, a 300 px row gives 100 px per
                // cell.
                lNetwork.setWeightSum(3);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                // Weight 5 again. This layout has the same two-row height split as the first list;
                // only the top row gains a cell.
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 5));
                //---------------------------CID-----------------------------------------
                lParam1 = new LinearLayout(getApplicationContext());
                // The CID cell is built exactly as in the first list, with its label over its
                // value, each half of the cell.
                lParam1.setWeightSum(2);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                txtParam1.setText(getString(R.string.cid));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //---------------------------LAC------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The LAC cell matches the first list; only the row it sits in is divided three
                // ways here.
                lParam2.setWeightSum(2);
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam2 = new TextView(getApplicationContext());
                txtParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam2.setTextColor(Color.parseColor("#1793FF"));
                txtParam2.setGravity(Gravity.CENTER);
                txtParam2.setText(getString(R.string.lac));
                txtValParam2 = new TextView(getApplicationContext());
                txtValParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam2.setGravity(Gravity.CENTER);
                txtValParam2.setText(getString(R.string.na));
                txtValParam2.setTextColor(Color.parseColor("#FFFFFF"));
                lParam2.addView(txtParam2);
                lParam2.addView(txtValParam2);
                lNetwork.addView(lParam2);
                //---------------------------PSC------------------------------------------
                lParam3 = new LinearLayout(getApplicationContext());
                // The PSC cell uses the third slot variables and the same label-over-value stack
                // with weight sum 2.
                lParam3.setWeightSum(2);
                lParam3.setOrientation(LinearLayout.VERTICAL);
                lParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam3 = new TextView(getApplicationContext());
                txtParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam3.setTextColor(Color.parseColor("#1793FF"));
                txtParam3.setGravity(Gravity.CENTER);
                // PSC is the header of the third cell and appears only in this UMTS-family layout.
                txtParam3.setText(getString(R.string.psc));
                txtValParam3 = new TextView(getApplicationContext());
                txtValParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam3.setGravity(Gravity.CENTER);
                txtValParam3.setText(getString(R.string.na));
                txtValParam3.setTextColor(Color.parseColor("#FFFFFF"));
                lParam3.addView(txtParam3);
                lParam3.addView(txtValParam3);
                lNetwork.addView(lParam3);
                // The row is attached after all three cells are in, so CID, LAC and PSC appear
                // left to right in the order they were added.
                lCurrentCell.addView(lNetwork);
                //---------------------------2nd ROW: RSSI-----------------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The signal row has its own weight sum of 2, so its text cell and bar cell each
                // take half the width, whatever the three-cell row above does.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 5));
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                txtParam1.setText(getString(R.string.rssi));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------RSSI bar----------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The bar cell follows the same weight rule as in the first list: the bar gets
                // half the height, with centered spare space.
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(1);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                progbParam1 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                // prbParam is declared inside each else-if block, so every branch has its own
                // variable and the name can repeat without conflict.
                LinearLayout.LayoutParams prbParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                prbParam.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                progbParam1.setIndeterminate(false);
                progbParam1.setLayoutParams(prbParam);
                progbParam1.setProgress(0);
                // Same 0 to 62 range as the RSSI bar of the first list, so a reading maps to the
                // same fill in both layouts.
                progbParam1.setMax(62);
                progbParam1.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam2.addView(progbParam1);
                lNetwork.addView(lParam2);
                lCurrentCell.addView(lNetwork);
            } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                //---------------------------1st ROW: CID / TAC-----------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The LTE layout for phoneType 0 has three rows: identifiers, then two signal
                // rows, each with a bar.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                // The rows here have weights 3, 3.5 and 3.5, a total of 10. Relative to each
                // other, the identifier row takes 30 percent of the shared height and each signal
                // row 35 percent.
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3));
                //---------------------------CID-----------------------------------------
                lParam1 = new LinearLayout(getApplicationContext());
                // The CID cell is unchanged from the other layouts of this family.
                lParam1.setWeightSum(2);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                txtParam1.setText(getString(R.string.cid));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //---------------------------TAC------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The second identifier cell keeps the LAC cell's construction but shows the tac
                // header.
                lParam2.setWeightSum(2);
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam2 = new TextView(getApplicationContext());
                txtParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam2.setTextColor(Color.parseColor("#1793FF"));
                txtParam2.setGravity(Gravity.CENTER);
                txtParam2.setText(getString(R.string.tac));
                txtValParam2 = new TextView(getApplicationContext());
                txtValParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam2.setGravity(Gravity.CENTER);
                txtValParam2.setText(getString(R.string.na));
                txtValParam2.setTextColor(Color.parseColor("#FFFFFF"));
                lParam2.addView(txtParam2);
                lParam2.addView(txtValParam2);
                lNetwork.addView(lParam2);
                lCurrentCell.addView(lNetwork);
                //---------------------------2nd ROW: RSRP-----------------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // First of two signal rows. It is split into a text half and a bar half, like the
                // single signal row of the other layouts.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                // Weight 3.5, the same as the third row, so the two signal rows are equal in
                // height and each is a little taller than the identifier row.
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5f));
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                //-------------------------RSRP label------------------------------------------------
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                // The RSRP label replaces RSSI in this layout.
                txtParam1.setText(getString(R.string.rsrp));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------rsrpbar----------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The bar cell for RSRP has the same half-height, centered bar as the RSSI bar
                // cells.
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(1);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                progbParam1 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams prbParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                prbParam.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                progbParam1.setIndeterminate(false);
                progbParam1.setLayoutParams(prbParam);
                progbParam1.setProgress(0);
                // The range here is 0 to 97, wider than the 62 of the RSSI bars, so the same
                // progress fills less. Progress 31 fills half of a 62 bar but only about a third
                // of this one.
                progbParam1.setMax(97);
                progbParam1.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam2.addView(progbParam1);
                lNetwork.addView(lParam2);
                lCurrentCell.addView(lNetwork);
                //----------------------3rd ROW: RSRQ---------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The third row mirrors the second: the label and value on the left, a bar on the
                // right.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5f));
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                //-------------------------RSRQ label------------------------------------------------
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                // Header for the second LTE reading, shown only in the LTE layouts.
                txtParam1.setText(getString(R.string.rsrq));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------rsrqbar----------------------------------------------
                lParam4 = new LinearLayout(getApplicationContext());
                // This bar cell is held in lParam4, and its bar in progbParam2 and prbParam2,
                // rather than in the variables the previous row used. The views it builds match
                // the RSRP bar cell.
                lParam4.setOrientation(LinearLayout.VERTICAL);
                lParam4.setWeightSum(1);
                lParam4.setGravity(Gravity.CENTER);
                lParam4.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                progbParam2 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams prbParam2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                prbParam2.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                progbParam2.setIndeterminate(false);
                progbParam2.setLayoutParams(prbParam2);
                progbParam2.setProgress(0);
                // The range here is only 0 to 17, so each step of progress moves the bar about 6
                // percent of its length. That is far coarser than the 97-step bar in the row
                // above.
                progbParam2.setMax(17);
                progbParam2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam4.addView(progbParam2);
                lNetwork.addView(lParam4);
                // The LTE layout is complete with three rows attached, and no branch appends
                // anything after this.
                lCurrentCell.addView(lNetwork);
            } else {
                //---------------------------1st ROW: CID / LAC-----------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The fallback for phoneType 0 handles any network type outside the three lists
                // above. It builds the same identifier row and RSSI row, with the 0 to 62 bar, as
                // the first list.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                // Both fallback rows use weight 5, the same even split as the first list.
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 5));
                //---------------------------CID-----------------------------------------
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                // CID header, built exactly as in the first list, so the two layouts look
                // identical.
                txtParam1.setText(getString(R.string.cid));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //---------------------------LAC------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                lParam2.setWeightSum(2);
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam2 = new TextView(getApplicationContext());
                txtParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam2.setTextColor(Color.parseColor("#1793FF"));
                txtParam2.setGravity(Gravity.CENTER);
                txtParam2.setText(getString(R.string.lac));
                txtValParam2 = new TextView(getApplicationContext());
                txtValParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam2.setGravity(Gravity.CENTER);
                txtValParam2.setText(getString(R.string.na));
                txtValParam2.setTextColor(Color.parseColor("#FFFFFF"));
                lParam2.addView(txtParam2);
                lParam2.addView(txtValParam2);
                lNetwork.addView(lParam2);
                lCurrentCell.addView(lNetwork);
                //---------------------------2nd ROW: RSSI-----------------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The signal row of the fallback repeats the first list's signal row cell for
                // cell.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 5));
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                txtParam1.setText(getString(R.string.rssi));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------RSSI bar----------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(1);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                progbParam1 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams prbParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                prbParam.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                progbParam1.setIndeterminate(false);
                progbParam1.setLayoutParams(prbParam);
                progbParam1.setProgress(0);
                // The 0 to 62 range matches the first list, so a reading fills the bar the same
                // whichever of the two branches built it.
                progbParam1.setMax(62);
                progbParam1.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam2.addView(progbParam1);
                lNetwork.addView(lParam2);
                // Last row of the fallback. This ends the phoneType 0 family.
                lCurrentCell.addView(lNetwork);
            }
        } else if (phoneType==1){
            // First list for phoneType 1. It also includes NETWORK_TYPE_UNKNOWN, so with phoneType
            // 1 and the default networkType this three-row layout is the one built.
            if (networkType==TelephonyManager.NETWORK_TYPE_UNKNOWN || networkType==TelephonyManager.NETWORK_TYPE_1xRTT || networkType==TelephonyManager.NETWORK_TYPE_EHRPD || networkType==TelephonyManager.NETWORK_TYPE_CDMA || networkType==TelephonyManager.NETWORK_TYPE_EVDO_0 || networkType==TelephonyManager.NETWORK_TYPE_EVDO_A || networkType==TelephonyManager.NETWORK_TYPE_EVDO_B){
                //---------------------------1st ROW: SID / NID / BID-----------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                // Weight 3 for the identifier row. The two signal rows below use 3.5 each, the
                // same 30/35/35 height split as the LTE layout of phoneType 0.
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3));
                //---------------------------SID-------------------------------------
                lParam3 = new LinearLayout(getApplicationContext());
                lParam3.setWeightSum(3);
                lParam3.setOrientation(LinearLayout.VERTICAL);
                lParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                // The first identifier cell uses the third slot variables. Which variable holds a
                // cell does not change its position; only the order of the addView calls does.
                txtParam3 = new TextView(getApplicationContext());
                txtParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam3.setTextColor(Color.parseColor("#1793FF"));
                txtParam3.setGravity(Gravity.CENTER);
                txtParam3.setText(getString(R.string.sid));
                txtValParam3 = new TextView(getApplicationContext());
                txtValParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam3.setGravity(Gravity.CENTER);
                txtValParam3.setText(getString(R.string.na));
                txtValParam3.setTextColor(Color.parseColor("#FFFFFF"));
                lParam3.addView(txtParam3);
                lParam3.addView(txtValParam3);
                // The SID cell is added first, so it is leftmost, followed by NID and then BID.
                lNetwork.addView(lParam3);
                //---------------------------NID--------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The NID cell is a vertical stack with weight sum 2, its label and value each
                // taking half of the cell's height.
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(2);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam2 = new TextView(getApplicationContext());
                txtParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam2.setTextColor(Color.parseColor("#1793FF"));
                txtParam2.setGravity(Gravity.CENTER);
                txtParam2.setText(getString(R.string.nid));
                txtValParam2 = new TextView(getApplicationContext());
                txtValParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam2.setGravity(Gravity.CENTER);
                txtValParam2.setText(getString(R.string.na));
                txtValParam2.setTextColor(Color.parseColor("#FFFFFF"));
                lParam2.addView(txtParam2);
                lParam2.addView(txtValParam2);
                lNetwork.addView(lParam2);
                //---------------------------bid----------------------------
                lParam4 = new LinearLayout(getApplicationContext());
                // The BID cell is held in lParam4 and built like the NID cell, with its label
                // above its value.
                lParam4.setOrientation(LinearLayout.VERTICAL);
                lParam4.setWeightSum(2);
                lParam4.setGravity(Gravity.CENTER);
                lParam4.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam4 = new TextView(getApplicationContext());
                txtParam4.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam4.setTextColor(Color.parseColor("#1793FF"));
                txtParam4.setGravity(Gravity.CENTER);
                txtParam4.setText(getString(R.string.bid));
                txtValParam4 = new TextView(getApplicationContext());
                txtValParam4.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam4.setGravity(Gravity.CENTER);
                txtValParam4.setText(getString(R.string.na));
                txtValParam4.setTextColor(Color.parseColor("#FFFFFF"));
                lParam4.addView(txtParam4);
                lParam4.addView(txtValParam4);
                // Third cell added, so BID sits at the right end of the identifier row.
                lNetwork.addView(lParam4);
                //-----------------first row end------------------------------------------
                lCurrentCell.addView(lNetwork);
                //---------------------------2nd ROW: RSSI-----------------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The signal rows keep weight sum 2 with one text cell and one bar cell each, so
                // the three-cell row above does not change their split.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                // Weight 3.5, matching the third row, while the identifier row's 3 makes it
                // slightly shorter than each signal row.
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5f));
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                //-------------------------RSSI label------------------------------------------------
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                // RSSI header for this family; its bar below uses a different range from the RSSI
                // bars of phoneType 0.
                txtParam1.setText(getString(R.string.rssi));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------RSSI bar----------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The bar cell has the usual half-height bar, centered, with 2 dp-style side
                // margins from convertDPToPixels.
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(1);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                progbParam1 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams prbParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                prbParam.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                progbParam1.setIndeterminate(false);
                progbParam1.setLayoutParams(prbParam);
                progbParam1.setProgress(0);
                // The range here is 0 to 90, not the 62 used for the RSSI bars of phoneType 0, so
                // the same progress fills a little less here.
                progbParam1.setMax(90);
                progbParam1.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam2.addView(progbParam1);
                lNetwork.addView(lParam2);
                lCurrentCell.addView(lNetwork);
                //----------------------3rd ROW: EC/IO---------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The third row pairs the EC/IO text with a second bar, again a text half and a
                // bar half.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5f));
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                //-------------------------EC/IO label------------------------------------------------
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                // The EC/IO header appears only in phoneType 1 layouts that are not LTE.
                txtParam1.setText(getString(R.string.ecio));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------EC/IO bar----------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The bar cell reuses lParam2, which already belongs to the previous row. The
                // variable is reassigned, and the earlier cell stays attached there.
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(1);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                progbParam2 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams prbParam2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                prbParam2.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                progbParam2.setIndeterminate(false);
                progbParam2.setLayoutParams(prbParam2);
                progbParam2.setProgress(0);
                // The range here is 0 to 130, the widest of any bar in this method. Progress 65
                // fills it halfway, where the same 65 would already fill a 62 bar completely after
                // clamping.
                progbParam2.setMax(130);
                progbParam2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam2.addView(progbParam2);
                lNetwork.addView(lParam2);
                // Third row attached, which completes the first phoneType 1 layout.
                lCurrentCell.addView(lNetwork);
            } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                //---------------------------1st ROW: SID / NID / BID-----------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // With phoneType 1 and LTE, the identifier row keeps the SID, NID and BID cells of
                // this family. The signal rows switch to the RSRP and RSRQ pair.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3));
                //---------------------------SID-------------------------------------
                lParam3 = new LinearLayout(getApplicationContext());
                // The SID cell is built the same way as in the first list of this family.
                lParam3.setWeightSum(3);
                lParam3.setOrientation(LinearLayout.VERTICAL);
                lParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam3 = new TextView(getApplicationContext());
                txtParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam3.setTextColor(Color.parseColor("#1793FF"));
                txtParam3.setGravity(Gravity.CENTER);
                txtParam3.setText(getString(R.string.sid));
                txtValParam3 = new TextView(getApplicationContext());
                txtValParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam3.setGravity(Gravity.CENTER);
                txtValParam3.setText(getString(R.string.na));
                txtValParam3.setTextColor(Color.parseColor("#FFFFFF"));
                lParam3.addView(txtParam3);
                lParam3.addView(txtValParam3);
                lNetwork.addView(lParam3);
                //---------------------------NID--------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The NID cell matches the first list of this family.
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(2);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam2 = new TextView(getApplicationContext());
                txtParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam2.setTextColor(Color.parseColor("#1793FF"));
                txtParam2.setGravity(Gravity.CENTER);
                txtParam2.setText(getString(R.string.nid));
                txtValParam2 = new TextView(getApplicationContext());
                txtValParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam2.setGravity(Gravity.CENTER);
                txtValParam2.setText(getString(R.string.na));
                txtValParam2.setTextColor(Color.parseColor("#FFFFFF"));
                lParam2.addView(txtParam2);
                lParam2.addView(txtValParam2);
                lNetwork.addView(lParam2);
                //---------------------------bid----------------------------
                lParam4 = new LinearLayout(getApplicationContext());
                // The BID cell matches the first list, so the top row looks the same for every
                // phoneType 1 network type.
                lParam4.setOrientation(LinearLayout.VERTICAL);
                lParam4.setWeightSum(2);
                lParam4.setGravity(Gravity.CENTER);
                lParam4.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam4 = new TextView(getApplicationContext());
                txtParam4.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam4.setTextColor(Color.parseColor("#1793FF"));
                txtParam4.setGravity(Gravity.CENTER);
                txtParam4.setText(getString(R.string.bid));
                txtValParam4 = new TextView(getApplicationContext());
                txtValParam4.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam4.setGravity(Gravity.CENTER);
                txtValParam4.setText(getString(R.string.na));
                txtValParam4.setTextColor(Color.parseColor("#FFFFFF"));
                lParam4.addView(txtParam4);
                lParam4.addView(txtValParam4);
                lNetwork.addView(lParam4);
                //-----------------first row end------------------------------------------
                lCurrentCell.addView(lNetwork);
                //---------------------------2nd ROW: RSRP-----------------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The first signal row of this layout uses weight 3.5, as in every three-row
                // layout.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5f));
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                //-------------------------RSRP label------------------------------------------------
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                // The RSRP header replaces RSSI for LTE, as it does in the phoneType 0 LTE layout.
                txtParam1.setText(getString(R.string.rsrp));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------rsrpbar----------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // The bar cell uses the same half-height bar and side margins as every other bar
                // cell.
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(1);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                progbParam1 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams prbParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                prbParam.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                progbParam1.setIndeterminate(false);
                progbParam1.setLayoutParams(prbParam);
                progbParam1.setProgress(0);
                // Range 0 to 97, the same as the RSRP bar of the phoneType 0 LTE layout, so both
                // LTE layouts scale this row alike.
                progbParam1.setMax(97);
                progbParam1.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam2.addView(progbParam1);
                lNetwork.addView(lParam2);
                lCurrentCell.addView(lNetwork);
                //----------------------3rd ROW: RSRQ---------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The third row holds the RSRQ text and its bar.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5f));
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                //-------------------------RSRQ label------------------------------------------------
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                // The RSRQ header appears only in the two LTE layouts.
                txtParam1.setText(getString(R.string.rsrq));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------rsrqbar----------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                // Unlike the phoneType 0 LTE layout, this RSRQ bar cell reuses lParam2 rather than
                // lParam4. The views it produces are the same.
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(1);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                progbParam2 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams prbParam2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                prbParam2.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                progbParam2.setIndeterminate(false);
                progbParam2.setLayoutParams(prbParam2);
                progbParam2.setProgress(0);
                // Range 0 to 17, matching the RSRQ bar of the other LTE layout, so each step again
                // moves the bar about 6 percent.
                progbParam2.setMax(17);
                progbParam2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam2.addView(progbParam2);
                lNetwork.addView(lParam2);
                // Final row for phoneType 1 LTE. The panel now holds exactly three rows.
                lCurrentCell.addView(lNetwork);
            } else {
                //---------------------------1st ROW: SID / NID / BID-----------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The fallback for phoneType 1 handles any network type outside the first list and
                // LTE. It builds the same three rows as the first list, with bar ranges 90 and
                // 130.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                // Weight 3 here and 3.5 for the two signal rows keeps the fallback's proportions
                // identical to the first list's.
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3));
                //---------------------------SID-------------------------------------
                lParam3 = new LinearLayout(getApplicationContext());
                lParam3.setWeightSum(3);
                lParam3.setOrientation(LinearLayout.VERTICAL);
                lParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam3 = new TextView(getApplicationContext());
                txtParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam3.setTextColor(Color.parseColor("#1793FF"));
                txtParam3.setGravity(Gravity.CENTER);
                // SID header, built exactly as in the first list of this family.
                txtParam3.setText(getString(R.string.sid));
                txtValParam3 = new TextView(getApplicationContext());
                txtValParam3.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam3.setGravity(Gravity.CENTER);
                txtValParam3.setText(getString(R.string.na));
                txtValParam3.setTextColor(Color.parseColor("#FFFFFF"));
                lParam3.addView(txtParam3);
                lParam3.addView(txtValParam3);
                lNetwork.addView(lParam3);
                //---------------------------NID--------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(2);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam2 = new TextView(getApplicationContext());
                txtParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam2.setTextColor(Color.parseColor("#1793FF"));
                txtParam2.setGravity(Gravity.CENTER);
                txtParam2.setText(getString(R.string.nid));
                txtValParam2 = new TextView(getApplicationContext());
                txtValParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam2.setGravity(Gravity.CENTER);
                txtValParam2.setText(getString(R.string.na));
                txtValParam2.setTextColor(Color.parseColor("#FFFFFF"));
                lParam2.addView(txtParam2);
                lParam2.addView(txtValParam2);
                lNetwork.addView(lParam2);
                //---------------------------bid----------------------------
                lParam4 = new LinearLayout(getApplicationContext());
                // The BID cell closes the identifier row, the same as in the other phoneType 1
                // layouts.
                lParam4.setOrientation(LinearLayout.VERTICAL);
                lParam4.setWeightSum(2);
                lParam4.setGravity(Gravity.CENTER);
                lParam4.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                txtParam4 = new TextView(getApplicationContext());
                txtParam4.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam4.setTextColor(Color.parseColor("#1793FF"));
                txtParam4.setGravity(Gravity.CENTER);
                txtParam4.setText(getString(R.string.bid));
                txtValParam4 = new TextView(getApplicationContext());
                txtValParam4.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam4.setGravity(Gravity.CENTER);
                txtValParam4.setText(getString(R.string.na));
                txtValParam4.setTextColor(Color.parseColor("#FFFFFF"));
                lParam4.addView(txtParam4);
                lParam4.addView(txtValParam4);
                lNetwork.addView(lParam4);
                //-----------------first row end------------------------------------------
                lCurrentCell.addView(lNetwork);
                //---------------------------2nd ROW: RSSI-----------------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The signal row of the fallback matches the first list's RSSI row.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5f));
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                //-------------------------RSSI label------------------------------------------------
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                txtParam1.setText(getString(R.string.rssi));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------RSSI bar----------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(1);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                progbParam1 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams prbParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                prbParam.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                progbParam1.setIndeterminate(false);
                progbParam1.setLayoutParams(prbParam);
                progbParam1.setProgress(0);
                // Range 0 to 90, the same as the first list, so the fallback's RSSI bar reads
                // identically.
                progbParam1.setMax(90);
                progbParam1.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam2.addView(progbParam1);
                lNetwork.addView(lParam2);
                lCurrentCell.addView(lNetwork);
                //----------------------3rd ROW: EC/IO---------------------------------
                lNetwork = new LinearLayout(getApplicationContext());
                // The third row repeats the EC/IO text and bar of the first list.
                lNetwork.setWeightSum(2);
                lNetwork.setOrientation(LinearLayout.HORIZONTAL);
                lNetwork.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.5f));
                lParam1 = new LinearLayout(getApplicationContext());
                lParam1.setWeightSum(2);
                lParam1.setGravity(Gravity.CENTER);
                lParam1.setOrientation(LinearLayout.VERTICAL);
                lParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                //-------------------------EC/IO label------------------------------------------------
                txtParam1 = new TextView(getApplicationContext());
                txtParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtParam1.setTextColor(Color.parseColor("#1793FF"));
                txtParam1.setGravity(Gravity.CENTER);
                txtParam1.setText(getString(R.string.ecio));
                txtValParam1 = new TextView(getApplicationContext());
                txtValParam1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                txtValParam1.setGravity(Gravity.CENTER);
                txtValParam1.setText(getString(R.string.na));
                txtValParam1.setTextColor(Color.parseColor("#FFFFFF"));
                lParam1.addView(txtParam1);
                lParam1.addView(txtValParam1);
                lNetwork.addView(lParam1);
                //--------------------------EC/IO bar----------------------------------------------
                lParam2 = new LinearLayout(getApplicationContext());
                lParam2.setOrientation(LinearLayout.VERTICAL);
                lParam2.setWeightSum(1);
                lParam2.setGravity(Gravity.CENTER);
                lParam2.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                progbParam2 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
                LinearLayout.LayoutParams prbParam2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f);
                prbParam2.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
                progbParam2.setIndeterminate(false);
                progbParam2.setLayoutParams(prbParam2);
                progbParam2.setProgress(0);
                // Range 0 to 130, matching the first list's EC/IO bar.
                progbParam2.setMax(130);
                progbParam2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
                lParam2.addView(progbParam2);
                lNetwork.addView(lParam2);
                // Last row appended. Every branch ends with lCurrentCell holding exactly the rows
                // of the chosen layout and nothing left from earlier calls.
                lCurrentCell.addView(lNetwork);
            }
        }
    }
}
