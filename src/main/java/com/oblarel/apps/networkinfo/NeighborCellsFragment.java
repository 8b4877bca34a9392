/*
 * Shows the neighbouring cells that the hosting MainActivity has collected, one row per cell, or a
 * centred message when the list is empty. Rows are built by MainActivity's addGSM_NC, addWCDMA_NC
 * and addLTE_NC helpers. Each helper is given the container to add to, so this fragment only picks
 * a helper for each entry and passes it that entry's values. The list is read once, when the view
 * is created.
 */
package com.oblarel.apps.networkinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NeighborCellsFragment extends Fragment
{
	
	public NeighborCellsFragment()
	{}
	
	public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated without attaching; the fragment manager adds the returned view to the
		// container.
		LinearLayout v = (LinearLayout) inflator.inflate(R.layout.neighborcells, container, false);
		List<NeighborCellPack> ncp = new ArrayList<NeighborCellPack>();
		// Only phone type 0 fills the list; for any other type the layout is returned as inflated.
		if(((MainActivity) getActivity()).getPhoneType() == 0)
		{
			ncp = ((MainActivity) getActivity()).getNCPList();
	        
	        if(ncp != null)
	        {
	        	LinearLayout ll = (LinearLayout) v.findViewById(R.id.lrootnc);
	        	// Clears whatever the layout file placed in the container, so only the rows built
	        	// below remain.
	        	ll.removeAllViews();
	        	// With an empty list the loop below adds nothing, so this text is the only child.
	        	if(ncp.size() == 0)
	        	{
	        		LinearLayout.LayoutParams ll_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					ll_param.gravity = Gravity.CENTER;
					TextView textview = new TextView(((MainActivity) getActivity()).getApplicationContext());
					textview.setLayoutParams(ll_param);
					textview.setTextColor(Color.parseColor("#FFFFFF"));
					textview.setGravity(Gravity.CENTER);
					textview.setTextSize((float) 25.0);
					textview.setText(getString(R.string.noneighboringcells));
					ll.addView(textview);
	        	}
	        	for(int i=0; i < ncp.size(); i++)
	        	{
	        		NeighborCellPack ncp_child = (NeighborCellPack) ncp.get(i);
	        		// Type matching is exact and case-sensitive. An entry whose type is none of
	        		// the three is drawn as a GSM row with the last flag set to true, and a null
	        		// type throws here.
	        		if(ncp_child.getType().equals("GSM"))
	        		{
	        			((MainActivity) getActivity()).addGSM_NC(ll, ncp_child.getCid(), ncp_child.getLac(), ncp_child.getASU(), ncp_child.getRssi(), false);
	        		}
	        		else if(ncp_child.getType().equals("WCDMA"))
	        		{
	        			((MainActivity) getActivity()).addWCDMA_NC(ll, ncp_child.getASU(), ncp_child.getRssi(), ncp_child.getPsc());
	        		}
	        		else if(ncp_child.getType().equals("LTE"))
	        		{
	        			((MainActivity) getActivity()).addLTE_NC(ll, ncp_child.getPci(), ncp_child.getASU(), ncp_child.getRsrp(), ncp_child.getRsrq());
	        		}
	        		else
	        		{
	        			((MainActivity) getActivity()).addGSM_NC(ll, ncp_child.getCid(), ncp_child.getLac(), ncp_child.getASU(), ncp_child.getRssi(), true);
	        		}
	        	}
	        }
		}
        
        return v;
	}
	
	public void onResume()
	{
		super.onResume();
	}
	
	public void onPause()
	{
		super.onPause();
	}
	
	public void onActivityCreated(Bundle savedInstanceState)
    {
       super.onActivityCreated(savedInstanceState);
    }
}
