/*
 * Lists the showtimes at one theater, picking one of six NewPlayingAtController queries by
 * playingType. The theater id, type and startFrom value are kept across recreation through the
 * saved-state bundle. The click and long-click listeners receive the fragment and its ListView,
 * and selectedPlaying, startFrom and the popup listener are reached through static accessors.
 * Unlike PlayingAtFragment, it has no search filter and shows no empty-state text.
 */
package com.pelvano.movplex.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.adapters.PlayingAtTheaterAdapter;
import com.pelvano.movplex.controllers.NewPlayingAtController;
import com.pelvano.movplex.models.NewPlayingAt;

import java.util.List;

import unnamed.PlayingAtTheaterItemClickListener;
import unnamed.PlayingAtTheaterItemLongClickListener;
import unnamed.PlayingAtTheaterMenuListener;

public class PlayingAtTheaterFragment extends Fragment {
	private String theaterId;
	private int playingType;
	/**
	 * This class only saves, restores and returns this value; it does not use it otherwise.
	 */
	private String startFrom;
	private List<NewPlayingAt> playingList;
	private AQuery query;
	private NewPlayingAt selectedPlaying;
	/**
	 * Created with the fragment and returned by getPopupListener, so every popup shown for this
	 * fragment shares one listener.
	 */
	private PopupMenu.OnItemSelectedListener popupListener = new PlayingAtTheaterMenuListener(this);
		
	public static NewPlayingAt getSelectedPlaying(PlayingAtTheaterFragment fragment) {
		return fragment.selectedPlaying;
	}

	public static void setSelectedPlaying(PlayingAtTheaterFragment fragment, NewPlayingAt playing) {
		fragment.selectedPlaying = playing;
	}
	
	public static String getStartFrom(PlayingAtTheaterFragment fragment) {
		return fragment.startFrom;
	}

	/**
	 * An instance method that sets plain fields, not fragment arguments. onSaveInstanceState keeps
	 * those fields across recreation.
	 */
	public PlayingAtTheaterFragment newInstance(String theaterIdParam, int playingTypeParam, String startFromParam) {
		PlayingAtTheaterFragment fragment = new PlayingAtTheaterFragment();
		fragment.theaterId = theaterIdParam;
		fragment.playingType = playingTypeParam;
		fragment.startFrom = startFromParam;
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
		// The keys match those written in onSaveInstanceState.
		if(savedInstanceState != null) {
			theaterId = savedInstanceState.getString("theaterId");
			startFrom = savedInstanceState.getString("startFrom");
			playingType = savedInstanceState.getInt("playingType");
		}
		NewPlayingAtController controller = new NewPlayingAtController();
		
		// Values 1 to 6 each map to one query by theater id. Any other value leaves playingList
		// unassigned.
		switch (playingType) {
		case 1: // Get Regular
			playingList = controller.getRegularByTheater(theaterId);
			break;
		case 2: // Get Regular 2D
			playingList = controller.getRegular2DByTheater(theaterId);
			break;
		case 3: // Get Regular 3D
			playingList = controller.getRegular3DByTheater(theaterId);
			break;
		case 4: // Get Midnight
			playingList = controller.getMidnightByTheater(theaterId);
			break;
		case 5: // Get Special
			playingList = controller.getSpecialByTheater(theaterId);
			break;
		case 6: // Get Special Midnight
			playingList = controller.getSpecialMidnightByTheater(theaterId);
			break;
		}
		
		final View view = inflater.inflate(R.layout.fragment_playing_at_theater, container, false);
		// query, the adapter and the listeners are set up only when rows exist; an empty result
		// shows the bare layout.
		if (playingList.size()>0) {
			query = new AQuery(view);
			PlayingAtTheaterAdapter adapter = new PlayingAtTheaterAdapter(MovPlex.getAppContext(), R.layout.rowlayout_playing_theater, playingList, query);
			
			ListView listView = query.id(R.id.list).getListView();
			query.id(R.id.list).adapter(adapter);
			
			// Both listeners also receive the ListView, along with the fragment.
			query.id(R.id.list).itemClicked(new PlayingAtTheaterItemClickListener(this, listView));
			
			listView.setOnItemLongClickListener(new PlayingAtTheaterItemLongClickListener(this, listView));
		}
		return view;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("theaterId", theaterId);
		outState.putString("startFrom", startFrom);
		outState.putInt("playingType", playingType);
	}
	
	public static PopupMenu.OnItemSelectedListener getPopupListener(PlayingAtTheaterFragment that) {
		return that.popupListener;
	}
	
/**
 * A static factory that uses no fragment state, only the activity passed in.
 */
public static ProgressDialog createProgressDialog(Activity activity) {
		return new ProgressDialog(activity);
	}
}
