/*
 * Shows a grid of movie posters, filled with either now-playing or coming-soon movies from
 * MoviesController according to a type code set through newInstance. onCreateView loads the list
 * and inflates the layout. When the list is not empty, it wires a PosterMenuAdapter, a column
 * width and a click listener onto the grid through AQuery. The type code survives recreation
 * because it is written in onSaveInstanceState and read back at the start of onCreateView.
 */
package com.pelvano.movplex.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.androidquery.AQuery;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.adapters.PosterMenuAdapter;
import com.pelvano.movplex.controllers.MoviesController;
import com.pelvano.movplex.models.Movies;
import com.pelvano.movplex.tools.General;

import java.util.List;

import unnamed.PosterItemClickListener;

public class PosterMovieFragment extends Fragment
{
	//controls
	private AQuery query;
	private List<Movies> movies;
	/**
	 * Only 1 selects now-playing movies; every other value, including this default of -1, selects
	 * coming-soon ones.
	 */
	private int movieType = -1;
	
	public static int getMovieType(PosterMovieFragment fragment) { return fragment.movieType; }
	
	/**
	 * Although it is called on an instance, it leaves the receiver untouched and returns a
	 * separate new fragment carrying the type.
	 */
	public PosterMovieFragment newInstance(int movieType)
	{
		PosterMovieFragment fragment = new PosterMovieFragment();
		fragment.movieType = movieType;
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
		// A recreated fragment has none of the fields newInstance set, so the saved type replaces
		// the default here before the list is chosen.
		if(savedInstanceState != null)
		{
			movieType = savedInstanceState.getInt("movieType");
		}
		
		//get the movies by the movie type
		MoviesController moviesController = new MoviesController();
		if(movieType == 1) { movies = moviesController.getAllNowPlaying(); }
		else { movies = moviesController.getAllComingSoon(); }
		
		View view = inflater.inflate(R.layout.poster_movies, container, false);	

		// With no movies the grid gets no adapter, column width or click listener, and the bare
		// layout is returned.
		if(movies.size() > 0)
		{
			//assign query to view
			query = new AQuery(view);
			
			//assign adapter to gridview
			PosterMenuAdapter pma= new PosterMenuAdapter(MovPlex.getAppContext(), R.layout.poster_movies_row_item, movies, query, getActivity());		
			query.id(R.id.pm_grid).adapter(pma);
			
			GridView grid = query.id(R.id.pm_grid).getGridView();
			grid.setColumnWidth(General.getColumnWidthGridView(getActivity()));
			
			query.id(R.id.pm_grid).itemClicked(new PosterItemClickListener(this, grid));
		}
		
	    return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("movieType", movieType);
	}

	/**
	 * Returns an unconfigured dialog for the given activity; the caller sets it up and shows it.
	 */
	public static ProgressDialog createProgressDialog(Activity act) 
	{	
		return new ProgressDialog(act);
	}
}
