/*
 * Shows one of three box office movie lists, chosen by movieType, in a list view whose item clicks
 * go to BoxOfficeItemClickListener. newInstance sets movieType directly on the field rather than
 * through arguments. The value is therefore saved to and restored from the instance state bundle;
 * otherwise a recreated fragment would fall back to -1.
 */
package com.pelvano.movplex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.adapters.BoxOfficeAdapter;
import com.pelvano.movplex.controllers.ClientMoviesController;
import com.pelvano.movplex.models.ClientMovies;

import java.util.List;

import unnamed.BoxOfficeItemClickListener;

public class BoxOfficeMovieFragment extends Fragment {
	
	private int movieType = -1; //For Get Movie Type; 0 = Up Coming; 1 = Top; other = Opening This Week;

	private List<ClientMovies> movies;
	private AQuery query;
	
	public BoxOfficeMovieFragment newInstance(int movieType) {
		BoxOfficeMovieFragment fragment = new BoxOfficeMovieFragment();
		fragment.movieType = movieType;		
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
		// A saved value replaces the field, so the same list is shown again after recreation.
		if (savedInstanceState != null) {
			movieType = savedInstanceState.getInt("movieType");
		}
		
		//Get Data
		ClientMoviesController clientMoviesController = new ClientMoviesController();
		// Example: movieType 1 loads the top box office list, while -1 or 5 fall through to
		// opening this week.
		switch(movieType) {
		case 0 :
			movies = clientMoviesController.getUpComing();
			break;
		case 1 :
			movies = clientMoviesController.getTopBoxOffice();
			break;
		default:
			movies = clientMoviesController.getOpeningThisWeek();
			break;
		}
		
        View view = inflater.inflate(R.layout.list_menu_layout, container, false);
        // With no movies, the layout is returned without an adapter, leaving the list empty and
        // query unset.
        if(movies.size() > 0) {
        	query = new AQuery(view);
            BoxOfficeAdapter adapter = new BoxOfficeAdapter(MovPlex.getAppContext(), R.layout.box_office_item, movies, query);
            ListView listViewMenu = query.id(R.id.listViewMenu).getListView();
	        query.id(R.id.listViewMenu).adapter(adapter);
	        // The listener receives the ListView looked up before the adapter was attached.
	        query.id(R.id.listViewMenu).itemClicked(new BoxOfficeItemClickListener(this, listViewMenu));
        }
        
        return view;
    }
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("movieType", movieType);
	}

}
