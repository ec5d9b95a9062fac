/*
 * Lists the time lines recorded for one movie, loaded by movie id from TimeLinesController, in a
 * list bound through AQuery to a MovieWatchAdapter. The movie id is set by newInstance, saved in
 * onSaveInstanceState and read back in onCreateView. An empty result shows the no-data view
 * instead of an adapter.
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
import com.pelvano.movplex.adapters.MovieWatchAdapter;
import com.pelvano.movplex.controllers.TimeLinesController;
import com.pelvano.movplex.models.TimeLines;

import java.util.List;

public class WatchingThisMovieFragment extends Fragment
{
	//controls
	private AQuery query;
	private String movieId;
	private List<TimeLines> timeLines;
	
	/**
	 * Returns a separate new fragment; the instance it is called on keeps its own id.
	 */
	public WatchingThisMovieFragment newInstance(String movieId)
	{
		WatchingThisMovieFragment fragment = new WatchingThisMovieFragment();
		fragment.movieId = movieId;
	    return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		if(savedInstanceState != null)
		{
			// The field set by newInstance is lost on recreation, so the saved id is restored
			// before the lookup below.
			movieId = savedInstanceState.getString("movieId");
		}
		
		//get the time lines by the movie id
		TimeLinesController timeLinesController = new TimeLinesController();
		timeLines = timeLinesController.getAllByMovieId(movieId);
		
		View view = inflater.inflate(R.layout.watch_movie, container, false);

		//assign query to view
		query = new AQuery(view);
				
		//check if data is available
		if(timeLines.size() > 0)
		{
			//set adapter to fill the list with some information
			MovieWatchAdapter adapter = new MovieWatchAdapter(MovPlex.getAppContext(), R.layout.watch_movie_row_item, timeLines, query);
			
			query.id(R.id.wm_list).getListView();
			query.id(R.id.wm_list).adapter(adapter);
		}
		else { query.id(R.id.no).getView().setVisibility(View.VISIBLE); }
	    
	    return view;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Uses the same key that onCreateView reads, so renaming one side breaks restoring.
		outState.putString("movieId", movieId);
	}
}
