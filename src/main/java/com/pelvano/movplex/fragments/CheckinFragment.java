/*
 * Lists the timeline entries stored for one theater, newest first, or shows the noCheckins view
 * when there are none. theaterId comes from newInstance and is carried through the saved instance
 * state, so a recreated fragment loads the same theater.
 */
package com.pelvano.movplex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.adapters.CheckInAdapter;
import com.pelvano.movplex.controllers.TimeLinesController;
import com.pelvano.movplex.models.TimeLines;

import java.util.List;

public class CheckinFragment extends Fragment {
	
	private String theaterId;

	private List<TimeLines> checkins;
	private AQuery query;
	
	public CheckinFragment newInstance(String theaterId) {
		CheckinFragment fragment = new CheckinFragment();
		fragment.theaterId = theaterId;		
		return fragment;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Restoring here covers recreation, where the field set by newInstance would otherwise be
		// null.
		if (savedInstanceState != null) {
			theaterId = savedInstanceState.getString("theaterId");
		}
		
		//Get Data
		TimeLinesController timeLinesController = new TimeLinesController();
		// Reads only the local table; nothing is downloaded here. The list reflects whatever rows
		// the timeline controller last stored for this theater.
		checkins = timeLinesController.getAllByTheaterId(theaterId);
		
        View view = inflater.inflate(R.layout.list_layout, container, false);
        query = new AQuery(view);
        
        if(checkins.size() > 0) {
        	CheckInAdapter adapter = new CheckInAdapter(MovPlex.getAppContext(), R.layout.check_in_item, checkins, query);
            query.id(R.id.listActions).getListView();
	        query.id(R.id.listActions).adapter(adapter);
        } else {
        	// Empty case: the noCheckins view is made visible and the list keeps no adapter.
        	query.id(R.id.noCheckins).getView().setVisibility(View.VISIBLE);
        }
	    
        return view;
    }
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("theaterId", theaterId);
	}

}
