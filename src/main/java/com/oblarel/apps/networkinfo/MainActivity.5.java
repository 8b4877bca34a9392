/*
 * Builds a card of views for one LTE cell from raw integer readings and appends it to a
 * caller-supplied LinearLayout. addLTE_NC stacks, top to bottom, a PCI label/value pair, an RSRP
 * row and an RSRQ row (each a label/value half beside a horizontal bar half), a network-type line
 * and a thin white divider. The RSRP and RSRQ values are clamped to fixed ranges, shifted so the
 * bar progress starts at zero, and matched against the threshold fields to pick a coloured bar
 * drawable. Nothing is kept between calls, so each call adds one independent card.
 */
package com.oblarel.apps.networkinfo;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {

	/**
	 * RSRP band edges in dBm. A reading below an edge, tested from the lowest edge upward, selects
	 * that band's drawable.
	 */
	int LTE_VERYLOW_DBM = -130;
	int LTE_LOW_DBM = -110;
	int LTE_LOWMEDIUM_DBM = -95;
	int LTE_MEDIUM_DBM = -85;
	int LTE_MEDIUMHIGH_DBM = -60;
	int LTE_HIGH_DBM = -55;
	int LTE_VERYHIGH_DBM = -48;

	/**
	 * RSRQ band edges in dB, used the same way as the RSRP edges on the second bar.
	 */
	int LTE_VERYLOW_DBMQ = -19;
	int LTE_LOW_DBMQ = -16;
	int LTE_LOWMEDIUM_DBMQ = -13;
	int LTE_MEDIUM_DBMQ = -10;
	int LTE_MEDIUMHIGH_DBMQ = -7;
	int LTE_HIGH_DBMQ = -5;
	int LTE_VERYHIGH_DBMQ = -2;

	/**
	 * Builds the view for an LTE cell, showing its PCI, RSRP and RSRQ values with signal bars,
	 * and adds it to the given layout.
	 */
	public void addLTE_NC(LinearLayout ln, int pci, int asu, int rsrp, int rsrq) {

		// Cleared when RSRP is missing so that its bar is drawn empty, and reset before the RSRQ
		// section reuses it.
		boolean signal_available = true;

		LinearLayout lnMain = new LinearLayout(getApplicationContext());
		lnMain.setOrientation(LinearLayout.VERTICAL);
		lnMain.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Label above value: a weight sum of 2 with two children of weight 1 and height 0 gives
		// each an equal half.
		LinearLayout ln101 = new LinearLayout(getApplicationContext());
		ln101.setWeightSum(2.0f);
		ln101.setOrientation(LinearLayout.VERTICAL);
		ln101.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView txv101 = new TextView(getApplicationContext());
		txv101.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		txv101.setTextColor(Color.parseColor("#1793FF"));
		txv101.setGravity(Gravity.CENTER);
		txv101.setText(getString(R.string.pci));

		TextView txv102 = new TextView(getApplicationContext());
		txv102.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		txv102.setGravity(Gravity.CENTER);

		// -1, Integer.MAX_VALUE and 0 are all treated as "no reading" and show the na string.
		if (pci == -1 || pci == Integer.MAX_VALUE || pci == 0) {
			txv102.setText(getString(R.string.na));

		} else {
			txv102.setText(String.valueOf(pci));
		}

		txv102.setTextColor(Color.parseColor("#FFFFFF"));

		ln101.addView(txv101);
		ln101.addView(txv102);

		lnMain.addView(ln101);

		LinearLayout ln102 = new LinearLayout(getApplicationContext());
		ln102.setWeightSum(2.0f);
		ln102.setOrientation(LinearLayout.HORIZONTAL);
		ln102.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Left half of the RSRP row (weight 1 of 2), holding the label above the value; ln100
		// below is the right half holding the bar.
		LinearLayout ln110 = new LinearLayout(getApplicationContext());
		ln110.setWeightSum(2.0f);
		ln110.setGravity(Gravity.CENTER);
		ln110.setOrientation(LinearLayout.VERTICAL);
		ln110.setLayoutParams(new LinearLayout.LayoutParams(
				0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

		TextView txv200 = new TextView(getApplicationContext());
		txv200.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		txv200.setTextColor(Color.parseColor("#1793FF"));
		txv200.setGravity(Gravity.CENTER);
		txv200.setText(getString(R.string.rsrp));

		TextView txv201 = new TextView(getApplicationContext());
		txv201.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		txv201.setGravity(Gravity.CENTER);

		txv201.setTextColor(Color.parseColor("#FFFFFF"));

		// Uses the same three markers for a missing value as PCI.
		if (rsrp == -1 || rsrp == Integer.MAX_VALUE || rsrp == 0) {
			txv201.setText(getString(R.string.na));
			signal_available = false;

		} else {

			// Clamps to [-140, -43] so that 140 + rsrp stays within 0..97, the bar's range.
			if (rsrp > -43) {
				rsrp = -43;
			}

			if (rsrp < -140) {
				rsrp = -140;
			}

			// asu is shown exactly as passed; it is not checked for a missing marker or clamped.
			txv201.setText(String.valueOf(rsrp) + getString(R.string.dbm) +" ( " + getString(R.string.asu) + String.valueOf(asu) + " )");
		}

		ln110.addView(txv200);
		ln110.addView(txv201);

		ln102.addView(ln110);

		LinearLayout ln100 = new LinearLayout(getApplicationContext());
		ln100.setOrientation(LinearLayout.VERTICAL);
		ln100.setWeightSum(1.0f);
		ln100.setGravity(Gravity.CENTER);
		ln100.setLayoutParams(new LinearLayout.LayoutParams(
				0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

		// A horizontal, determinate bar that takes 0.7 of ln100's weight sum of 1, with
		// convertDPToPixels(2) margins on the left and right.
		ProgressBar progress_max = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
		LinearLayout.LayoutParams params123 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.7f);
		params123.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
		progress_max.setIndeterminate(false);
		progress_max.setLayoutParams(params123);

		if (!signal_available) {
			progress_max.setProgress(0);
			progress_max.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
		} else {
			// Shifts the clamped range onto 0..97. Example: rsrp -100 gives progress 40. It is not
			// below -130 or -110 but is below -95, so progressbarlowm is chosen.
			progress_max.setProgress(140 + rsrp);

			if (rsrp < LTE_VERYLOW_DBM) {
				progress_max.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));

			} else if (rsrp < LTE_LOW_DBM) {
				progress_max.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));

			} else if (rsrp < LTE_LOWMEDIUM_DBM) {
				progress_max.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));

			} else if (rsrp < LTE_MEDIUM_DBM) {
				progress_max.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));

			} else if (rsrp < LTE_MEDIUMHIGH_DBM) {
				progress_max.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));

			} else if (rsrp < LTE_HIGH_DBM) {
				progress_max.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));

			} else if (rsrp < LTE_VERYHIGH_DBM) {
				progress_max.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
			}

		}

		// Runs after setProgress. The bar's default maximum is 100, which is above 97, so progress
		// values set earlier are not cut off.
		progress_max.setMax(97);

		ln100.addView(progress_max);

		ln102.addView(ln100);

		lnMain.addView(ln102);

		// Resets the shared flag so that a missing RSRP does not blank the RSRQ bar.
		signal_available = true;

		LinearLayout ln202 = new LinearLayout(getApplicationContext());
		ln202.setWeightSum(2.0f);
		ln202.setOrientation(LinearLayout.HORIZONTAL);
		ln202.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout ln210 = new LinearLayout(getApplicationContext());
		ln210.setWeightSum(2.0f);
		ln210.setGravity(Gravity.CENTER);
		ln210.setOrientation(LinearLayout.VERTICAL);
		ln210.setLayoutParams(new LinearLayout.LayoutParams(
				0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

		TextView txv300 = new TextView(getApplicationContext());
		txv300.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		txv300.setTextColor(Color.parseColor("#1793FF"));
		txv300.setGravity(Gravity.CENTER);
		txv300.setText(getString(R.string.rsrq));

		TextView txv301 = new TextView(getApplicationContext());
		txv301.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		txv301.setGravity(Gravity.CENTER);

		txv301.setTextColor(Color.parseColor("#FFFFFF"));

		// Same missing-value markers as RSRP; a hit marks the RSRQ bar as unavailable.
		if (rsrq == -1 || rsrq == Integer.MAX_VALUE || rsrq == 0) {
			txv301.setText(getString(R.string.na));
			signal_available = false;

		} else {

			// Clamps to [-20, -3] so that 20 + rsrq falls in 0..17, matching setMax(17) below.
			if (rsrq > -3) {
				rsrq = -3;
			}

			if (rsrq < -20) {
				rsrq = -20;
			}

			// RSRQ is labelled with the same unit string as RSRP and has no asu suffix.
			txv301.setText(String.valueOf(rsrq) + getString(R.string.dbm));
		}

		ln210.addView(txv300);
		ln210.addView(txv301);

		ln202.addView(ln210);

		LinearLayout ln200 = new LinearLayout(getApplicationContext());
		ln200.setOrientation(LinearLayout.VERTICAL);
		ln200.setWeightSum(1.0f);
		ln200.setGravity(Gravity.CENTER);
		ln200.setLayoutParams(new LinearLayout.LayoutParams(
				0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

		ProgressBar progress_max2 = new ProgressBar(getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
		LinearLayout.LayoutParams params124 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.7f);
		params124.setMargins(convertDPToPixels(2),0,convertDPToPixels(2),0);
		progress_max2.setIndeterminate(false);
		progress_max2.setLayoutParams(params124);

		if (!signal_available) {
			progress_max2.setProgress(0);
			progress_max2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));
		} else {
			// Example: rsrq -12 gives progress 8 of 17. It is not below -19, -16 or -13 but is
			// below -10, so progressbarmedium is chosen.
			progress_max2.setProgress(20 + rsrq);


			if (rsrq < LTE_VERYLOW_DBMQ) {
				progress_max2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvlow));

			} else if (rsrq < LTE_LOW_DBMQ) {
				progress_max2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlow));

			} else if (rsrq < LTE_LOWMEDIUM_DBMQ) {
				progress_max2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarlowm));

			} else if (rsrq < LTE_MEDIUM_DBMQ) {
				progress_max2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmedium));

			} else if (rsrq < LTE_MEDIUMHIGH_DBMQ) {
				progress_max2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarmediumh));

			} else if (rsrq < LTE_HIGH_DBMQ) {
				progress_max2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarhigh));

			} else if (rsrq < LTE_VERYHIGH_DBMQ) {
				progress_max2.setProgressDrawable(getApplicationContext().getResources().getDrawable(R.drawable.progressbarvhigh));
			}


		}

		// As with the RSRP bar, the default maximum of 100 covers progress values up to 17 set
		// before this call.
		progress_max2.setMax(17);

		ln200.addView(progress_max2);

		ln202.addView(ln200);

		lnMain.addView(ln202);

		TextView txv_nettype = new TextView(getApplicationContext());
		txv_nettype.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		txv_nettype.setTextColor(Color.parseColor("#1793FF"));
		txv_nettype.setGravity(Gravity.CENTER);

		// The text is the nettype prefix followed by the literal "LTE"; the two spans below style
		// the prefix and the suffix separately.
		SpannableStringBuilder str2 = new SpannableStringBuilder(getString(R.string.nettype) + "LTE");
		ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.parseColor("#ffffff"));
		StyleSpan bss2 = new StyleSpan(android.graphics.Typeface.BOLD);
		str2.setSpan(bss2, 0, getString(R.string.nettype).length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		// The white colour span starts right after the prefix, so only the "LTE" suffix turns
		// white and the prefix keeps the blue text colour set above.
		str2.setSpan(fcs2, getString(R.string.nettype).length(), str2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		txv_nettype.setText(str2);

		lnMain.addView(txv_nettype);

		// A one-unit-tall white divider with margins on all sides, separating this card from the
		// next one appended to ln.
		View ln101b = new View(getApplicationContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, convertDPToPixels(1));
		params.setMargins(convertDPToPixels(6),convertDPToPixels(1),convertDPToPixels(6),convertDPToPixels(1));

		ln101b.setLayoutParams(params);
		ln101b.setBackgroundColor(Color.parseColor("#ffffff"));

		lnMain.addView(ln101b);

		// The card is attached only here, after all its children are built. Repeated calls
		// therefore stack cards in call order.
		ln.addView(lnMain);
	}
}
