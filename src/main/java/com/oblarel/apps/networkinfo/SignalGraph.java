/*
 * Fragment that draws the recorded signal history as a single custom DrawView. When the view is
 * created, the DrawView is built from MainActivity's screen size, stored readings, timestamps,
 * network types, text size and stroke size. Its first float argument is chosen from the
 * orientation and the screen size class. After that, the owner pushes new arrays through
 * updateGraph, which forwards them to the view once it exists.
 */
package com.oblarel.apps.networkinfo;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SignalGraph extends Fragment
{
	/**
	 * Null until onCreateView runs; updateGraph checks for this, so calls made before then do
	 * nothing.
	 */
	DrawView mDrawView;
	
	/**
	 * Static factory that returns a fresh instance with no arguments; RootTab creates this class
	 * directly with new instead.
	 */
	public static SignalGraph getInstance()
	{
		return new SignalGraph();
	}

	public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState)
    {
        LinearLayout layout = (LinearLayout) inflator.inflate(R.layout.drawcelldbm, container, false);
		
        // Portrait always uses 0.67 regardless of screen size; only the other orientations look at
        // the size class.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
        	// The second float is 0.75 in every branch, so only the first one varies.
        	// getGraphTextSize is converted from dp to pixels before it is passed.
        	mDrawView = new DrawView(((MainActivity) getActivity()).getApplicationContext(), (float) 0.67, (float) 0.75, ((MainActivity) getActivity()).getScreenWidth(), ((MainActivity) getActivity()).getScreenHeight(), ((MainActivity) getActivity()).getRssiRsrp(), ((MainActivity) getActivity()).getTimes(), ((MainActivity) getActivity()).getNettypes(), ((MainActivity) getActivity()).convertDPToPixels(((MainActivity) getActivity()).getGraphTextSize()), ((MainActivity) getActivity()).getScaleTextX(), ((MainActivity) getActivity()).getStrokeSize());
        }
        else if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            // Small screens get 0.58, normal ones 0.59 and larger ones 0.60.
            if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
            {
                // The size is the screenLayout bits under SCREENLAYOUT_SIZE_MASK. Large, extra
                // large and undefined sizes all take the final else.
                mDrawView = new DrawView(((MainActivity) getActivity()).getApplicationContext(), (float) 0.58, (float) 0.75, ((MainActivity) getActivity()).getScreenWidth(), ((MainActivity) getActivity()).getScreenHeight(), ((MainActivity) getActivity()).getRssiRsrp(), ((MainActivity) getActivity()).getTimes(), ((MainActivity) getActivity()).getNettypes(), ((MainActivity) getActivity()).convertDPToPixels(((MainActivity) getActivity()).getGraphTextSize()), ((MainActivity) getActivity()).getScaleTextX(), ((MainActivity) getActivity()).getStrokeSize());
            }
            else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
            {
                mDrawView = new DrawView(((MainActivity) getActivity()).getApplicationContext(), (float) 0.59, (float) 0.75, ((MainActivity) getActivity()).getScreenWidth(), ((MainActivity) getActivity()).getScreenHeight(), ((MainActivity) getActivity()).getRssiRsrp(), ((MainActivity) getActivity()).getTimes(), ((MainActivity) getActivity()).getNettypes(), ((MainActivity) getActivity()).convertDPToPixels(((MainActivity) getActivity()).getGraphTextSize()), ((MainActivity) getActivity()).getScaleTextX(), ((MainActivity) getActivity()).getStrokeSize());
            }
            else
                mDrawView = new DrawView(((MainActivity) getActivity()).getApplicationContext(), (float) 0.60, (float) 0.75, ((MainActivity) getActivity()).getScreenWidth(), ((MainActivity) getActivity()).getScreenHeight(), ((MainActivity) getActivity()).getRssiRsrp(), ((MainActivity) getActivity()).getTimes(), ((MainActivity) getActivity()).getNettypes(), ((MainActivity) getActivity()).convertDPToPixels(((MainActivity) getActivity()).getGraphTextSize()), ((MainActivity) getActivity()).getScaleTextX(), ((MainActivity) getActivity()).getStrokeSize());
        }
        else
        {
            // Reached when the orientation is neither portrait nor landscape, for example
            // undefined. Each value here is 0.005 above its landscape counterpart: a small screen
            // gets 0.585 here against 0.58 in landscape.
            if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
            {
                mDrawView = new DrawView(((MainActivity) getActivity()).getApplicationContext(), (float) 0.585, (float) 0.75, ((MainActivity) getActivity()).getScreenWidth(), ((MainActivity) getActivity()).getScreenHeight(), ((MainActivity) getActivity()).getRssiRsrp(), ((MainActivity) getActivity()).getTimes(), ((MainActivity) getActivity()).getNettypes(), ((MainActivity) getActivity()).convertDPToPixels(((MainActivity) getActivity()).getGraphTextSize()), ((MainActivity) getActivity()).getScaleTextX(), ((MainActivity) getActivity()).getStrokeSize());
            }
            else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
            {
                mDrawView = new DrawView(((MainActivity) getActivity()).getApplicationContext(), (float) 0.595, (float) 0.75, ((MainActivity) getActivity()).getScreenWidth(), ((MainActivity) getActivity()).getScreenHeight(), ((MainActivity) getActivity()).getRssiRsrp(), ((MainActivity) getActivity()).getTimes(), ((MainActivity) getActivity()).getNettypes(), ((MainActivity) getActivity()).convertDPToPixels(((MainActivity) getActivity()).getGraphTextSize()), ((MainActivity) getActivity()).getScaleTextX(), ((MainActivity) getActivity()).getStrokeSize());
            }
            else
                mDrawView = new DrawView(((MainActivity) getActivity()).getApplicationContext(), (float) 0.605, (float) 0.75, ((MainActivity) getActivity()).getScreenWidth(), ((MainActivity) getActivity()).getScreenHeight(), ((MainActivity) getActivity()).getRssiRsrp(), ((MainActivity) getActivity()).getTimes(), ((MainActivity) getActivity()).getNettypes(), ((MainActivity) getActivity()).convertDPToPixels(((MainActivity) getActivity()).getGraphTextSize()), ((MainActivity) getActivity()).getScaleTextX(), ((MainActivity) getActivity()).getStrokeSize());
        }
        // Exactly one branch above builds mDrawView, so it is set before being added as a child of
        // the inflated layout.
        layout.addView(mDrawView);
        
        return layout;
    }
	
	public void onDestroyView()
	{
		super.onDestroyView();
	}
	
	public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }
	
	/**
	 * Passes the new history arrays through unchanged, and does nothing while no view has been
	 * built.
	 */
	public void updateGraph(int rssirsrp[], String times[], short nettypes [])
	{
		if(mDrawView != null)
		{
			mDrawView.updateValues(rssirsrp, times, nettypes);
		}
	}
}
