/*
 * Lists the showtimes of one movie in one city. The NewPlayingAtController query is chosen by
 * playingType and, for some types, by cinemaType, and the rows are filtered as the user types in
 * MainMovie's shared search box. The search watcher, item listeners and popup-menu listener are
 * built with this fragment and reach filteredList, selectedIndex, selectedPlaying and the list
 * view through static accessors. refreshList redraws from filteredList, so that list must be set
 * before it is called. The creation values survive recreation through the saved-state bundle.
 */
package com.pelvano.movplex.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.pelvano.movplex.MainMovie;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.adapters.PlayingAtAdapter;
import com.pelvano.movplex.controllers.NewPlayingAtController;
import com.pelvano.movplex.models.NewPlayingAt;
import com.pelvano.movplex.widget.IndexableListView;

import java.util.List;

import unnamed.PlayingAtItemClickListener;
import unnamed.PlayingAtItemLongClickListener;
import unnamed.PlayingAtMenuListener;
import unnamed.PlayingAtSearchWatcher;

public class PlayingAtFragment extends Fragment {
	
	private String cityId;
	private String movieId;
	/**
	 * Values 1 to 6 select one of the controller queries in onCreateView.
	 */
	private int playingType;
	private String startFrom;
	/**
	 * For playing types 1, 3 and 4, values 0, 1 and 2 select the Xxi, 21 and Blitz queries, and
	 * any other value selects the All query. Types 2, 5 and 6 ignore it.
	 */
	private int cinemaType;
	/**
	 * The full, unfiltered result of the query; refreshList shows filteredList instead.
	 */
	private List<NewPlayingAt> playingList;
	private PlayingAtAdapter adapter;
	private IndexableListView listView;
	/**
	 * Stays null until setFilteredList is called; refreshList reads its size and needs it set
	 * first.
	 */
	private List<NewPlayingAt> filteredList = null;
	private int selectedIndex = 0;
	private AQuery query;
	private NewPlayingAt selectedPlaying;
	private PlayingAtSearchWatcher searchWatcher;
	private PopupMenu.OnItemSelectedListener popupListener = new PlayingAtMenuListener(this);
	
	public static List getPlayingList(PlayingAtFragment fragment) {
		return fragment.playingList;
	}
	
	public static void setFilteredList(PlayingAtFragment fragment, List filteredList) {
		fragment.filteredList  = filteredList;
	}
	
	public static List getFilteredList(PlayingAtFragment fragment) {
		return fragment.filteredList;
	}
	
	public static void setSelectedIndex(PlayingAtFragment fragment, int index) {
		fragment.selectedIndex = index;
	}
	
	/**
	 * A static factory that uses no fragment state, only the activity passed in.
	 */
	public static ProgressDialog createProgressDialog(Activity activity) {
		return new ProgressDialog(activity);
	}
	
	public static int getSelectedIndex(PlayingAtFragment fragment) {
		return fragment.selectedIndex;
	}
	
	public static IndexableListView getListView(PlayingAtFragment fragment) {
		return fragment.listView;
	}

	public static NewPlayingAt getSelectedPlaying(PlayingAtFragment fragment) {
		return fragment.selectedPlaying;
	}

	public static void setSelectedPlaying(PlayingAtFragment fragment, NewPlayingAt playing) {
		fragment.selectedPlaying = playing;
	}
	
	public static String getStartFrom(PlayingAtFragment fragment) {
		return fragment.startFrom;
	}
	
	/**
	 * Instance method. The values go into plain fields rather than arguments. playingType, cityId,
	 * movieId, startFrom and cinemaType are carried across recreation through onSaveInstanceState
	 * and onCreateView.
	 */
	public PlayingAtFragment newInstance(String cityId, String movieId, int playingType, String startFrom, int cinemaType) {
		PlayingAtFragment fragment = new PlayingAtFragment();
		fragment.cityId = cityId;
		fragment.movieId = movieId;
		fragment.playingType = playingType;
		fragment.startFrom = startFrom;
		fragment.cinemaType = cinemaType;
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
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The bundle keys match those written in onSaveInstanceState, so a recreated fragment runs
		// the same query.
		if(savedInstanceState != null) {
			playingType = savedInstanceState.getInt("playingType");
			cityId = savedInstanceState.getString("cityId");
			movieId = savedInstanceState.getString("movieId");
			startFrom = savedInstanceState.getString("startFrom");
			cinemaType = savedInstanceState.getInt("cinemaType");
		}
		
		// The box is cleared before the watcher is added, so the list starts unfiltered and this
		// fragment's watcher does not react to the reset.
		MainMovie.editTextSearch.setText("");
		
		NewPlayingAtController controller = new NewPlayingAtController();
		
		switch (playingType) {
		case 1: // Get Regular
			switch (cinemaType) {
			case 0:
				// For example, playingType 1 with cinemaType 1 calls get21Regular, while
				// cinemaType 7 falls to getAllRegular.
				playingList = controller.getXxiRegular(cityId, movieId);
				break;
			case 1:
				playingList = controller.get21Regular(cityId, movieId);
				break;
			case 2:
				playingList = controller.getBlitzRegular(cityId, movieId);
				break;
			default:
				playingList = controller.getAllRegular(cityId, movieId);
				break;
			}
			break;
		case 2: // Get Regular 2D
			playingList = controller.getRegular2D(cityId, movieId);
			break;
		case 3: // Get Regular 3D
			switch (cinemaType) {
			case 0:
				playingList = controller.getXxiRegular3D(cityId, movieId);
				break;
			case 1:
				playingList = controller.get21Regular3D(cityId, movieId);
				break;
			case 2:
				playingList = controller.getBlitzRegular3D(cityId, movieId);
				break;
			default:
				playingList = controller.getAllRegular3D(cityId, movieId);
				break;
			}
			break;
		case 4: // Get Midnight
			switch (cinemaType) {
			case 0:
				playingList = controller.getXxiMidnight(cityId, movieId);
				break;
			case 1:
				playingList = controller.get21Midnight(cityId, movieId);
				break;
			case 2:
				playingList = controller.getBlitzMidnight(cityId, movieId);
				break;
			default:
				playingList = controller.getAllMidnight(cityId, movieId);
				break;
			}
			break;
		case 5: // Get Special
			playingList = controller.getSpecial(cityId, movieId);
			break;
		case 6: // Get Special Midnight
			playingList = controller.getSpecialMidnight(cityId, movieId);
			break;
		}
		
		final View view = inflater.inflate(R.layout.fragment_playing_at, container, false);
		// query is created in both branches because the empty-state branch also uses it to show
		// the empty text.
		query = new AQuery(view);
		// The list, adapter, search watcher and click listeners are set up only when rows exist.
		// Otherwise they stay null and only the empty text appears.
		if (playingList.size()>0) {
			adapter = new PlayingAtAdapter(MovPlex.getAppContext(), R.layout.rowlayout_playing, playingList, query);
			
			listView = (IndexableListView) view.findViewById(R.id.fs_games_list);
			listView.setAdapter(adapter);
			// Fast scrolling on the IndexableListView lets the user jump through a long list of
			// showtimes.
			listView.setFastScrollEnabled(true);
		
			// The listener is added to the shared EditText, and onDestroyView removes it again.
			searchWatcher = new PlayingAtSearchWatcher(this);
			MainMovie.editTextSearch.addTextChangedListener(searchWatcher);
			
			listView.setOnItemClickListener(new PlayingAtItemClickListener(this));
			
			listView.setOnItemLongClickListener(new PlayingAtItemLongClickListener(this));		
		} else {
			query.id(R.id.empty_textview).getView().setVisibility(View.VISIBLE);
		}
		return view;
	}

	/**
	 * Builds a new adapter over filteredList each time instead of updating the old one. The empty
	 * text is hidden when filteredList has rows and shown when it has none.
	 */
	public static void refreshList(PlayingAtFragment fragment) {
		fragment.adapter = new PlayingAtAdapter(MovPlex.getAppContext(), R.layout.rowlayout_playing, fragment.filteredList, fragment.query);
		fragment.adapter.notifyDataSetChanged();
		
		fragment.listView.setAdapter(fragment.adapter);
		
		if (fragment.filteredList.size()>0) {
			fragment.query.id(R.id.empty_textview).getView().setVisibility(View.GONE);
		} else {
			fragment.query.id(R.id.empty_textview).getView().setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The search box outlives this view, so the watcher added with the view leaves with it.
		MainMovie.editTextSearch.removeTextChangedListener(searchWatcher);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These five values are the ones onCreateView restores, under the same keys.
		outState.putInt("playingType", playingType);
		outState.putString("cityId", cityId);
		outState.putString("movieId", movieId);
		outState.putString("startFrom", startFrom);
		outState.putInt("cinemaType", cinemaType);
	}
	
	public static PopupMenu.OnItemSelectedListener getPopupListener(PlayingAtFragment that) {
		return that.popupListener;
	}
}
