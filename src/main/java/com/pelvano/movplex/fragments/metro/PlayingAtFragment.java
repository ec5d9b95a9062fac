/*
 * Shows the showtimes of one movie in one city as a list, with the showtime category chosen by an
 * integer type. onCreateView restores the identifiers from saved state and loads the movie and
 * that category's showtimes through the controllers. It then fills the header and passes the list
 * to showShowtimes, which rebuilds the adapter and switches between the list and a no-results
 * panel. Listener classes built with this fragment reach its private state through the static
 * accessors. filterShowtimesByTheater and updateShowtimes go back through showShowtimes to replace
 * what is displayed. onSaveInstanceState writes the same five keys that onCreateView reads, so the
 * two must stay in step.
 */
package com.pelvano.movplex.fragments.metro;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.androidquery.AQuery;
import com.selraro.android.lib.newpopupmenu.PopupMenu.OnItemSelectedListener;
import com.pelvano.movplex.R;
import com.pelvano.movplex.adapters.metro.PlayingAtAdapter;
import com.pelvano.movplex.controllers.MoviesController;
import com.pelvano.movplex.controllers.NewPlayingAtController;
import com.pelvano.movplex.models.Movies;
import com.pelvano.movplex.models.NewPlayingAt;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.tools.MetroColor;
import com.pelvano.movplex.widget.metro.IndexableListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PlayingAtActionListener;
import unnamed.PlayingAtDialogListener;
import unnamed.PlayingAtItemClickListener2;
import unnamed.PlayingAtItemLongClickListener2;
import unnamed.PlayingAtMenuListener2;
import unnamed.PlayingAtSearchWatcher2;

public class PlayingAtFragment extends Fragment {
    private AQuery query;
    private String movieId;
    private String cityId;
    private String startFrom;
    private int showtimeType;
    private Movies movie;
    /**
     * Starts as an empty list rather than null. If the type matches no case in onCreateView, this
     * empty list is what showShowtimes receives on first creation, so the no-results panel is
     * shown.
     */
    private List<NewPlayingAt> showtimes = new ArrayList<NewPlayingAt>();
    private IndexableListView showtimeList;    
    private int tabPosition;    
    private PlayingAtAdapter adapter;    
    private NewPlayingAt selectedShowtime;
    /**
     * Built once with this fragment. getPopupListener hands out this same instance on every call.
     */
    private OnItemSelectedListener popupListener = new PlayingAtMenuListener2(this);
    
    /**
     * Instance method that returns a fresh fragment instead of configuring this one. The values
     * sit only in fields, not in an arguments bundle. After the fragment is recreated they come
     * back only through the keys written in onSaveInstanceState.
     */
    public PlayingAtFragment newInstance(String movieId, int showtimeType, String cityId, String startFrom, int tabPosition) {
        PlayingAtFragment f = new PlayingAtFragment();
        f.movieId = movieId;
        f.showtimeType = showtimeType;
        f.cityId = cityId;
        f.startFrom = startFrom;
        f.tabPosition = tabPosition;
        return f;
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
    	// When saved state exists it overrides whatever newInstance set. These keys must match the
    	// ones written in onSaveInstanceState.
    	if (savedInstanceState != null) {
    		this.movieId = savedInstanceState.getString("movieId");
    		this.cityId = savedInstanceState.getString("cityId");
    		this.startFrom = savedInstanceState.getString("startFrom");
    		this.showtimeType = savedInstanceState.getInt("showtimeType");
    		this.tabPosition = savedInstanceState.getInt("tabPosition");
    	}
    	
    	// The movie's title fills the header below, and its genre is used as the subtitle when the
    	// type matches no case.
    	movie = new MoviesController().getMovie(movieId);
    	    	
    	View view = inflater.inflate(R.layout.fragment_playingat, container, false);
    	    	
    	query = new AQuery(view);
    	    	
    	showtimeList = (IndexableListView) view.findViewById(R.id.listPlayingAt);
    	showtimeList.setFastScrollEnabled(true);
    	
    	query.id(R.id.image_menumetro).getImageView().setBackgroundColor(MetroColor.GREEN);
    	query.id(R.id.textViewTitle).getTextView().setTextColor(MetroColor.GREEN);
    	
    	query.id(R.id.textViewTitle).text(movie.getTitle().toUpperCase());    	    			    				
    	    	
    	NewPlayingAtController controller = new NewPlayingAtController();
    	
    	// The type selects the subtitle and the controller query. For example, type 2 shows the
    	// theaters button, sets the all-regular-3D subtitle and loads getAllRegular3D(cityId,
    	// movieId). The theaters button is made visible only for types 0, 2 and 4, the same three
    	// types filterShowtimesByTheater handles. The default case leaves showtimes unchanged.
    	switch (this.showtimeType) {
    		//ALL REGULAR
    		case 0:
    			query.id(R.id.btnTheaters).getButton().setVisibility(View.VISIBLE);
    			query.id(R.id.textViewTitle2).text(getString(R.string.menu_nowplaying_allregular));
    			this.showtimes = controller.getAllRegular(this.cityId, this.movieId);
    			break;
    		//REGULAR - 2D
    		case 1:
    			query.id(R.id.textViewTitle2).text(getString(R.string.menu_nowplaying_regular2d));
    			this.showtimes = controller.getRegular2D(this.cityId, this.movieId);
    			break;
    		//ALL REGULAR - 3D
    		case 2:
    			query.id(R.id.btnTheaters).getButton().setVisibility(View.VISIBLE);
    			query.id(R.id.textViewTitle2).text(getString(R.string.menu_nowplaying_allregular3d));
    			this.showtimes = controller.getAllRegular3D(this.cityId, this.movieId);
    			break;
    		//SPECIAL
    		case 3:
    			query.id(R.id.textViewTitle2).text(getString(R.string.menu_nowplaying_special));
    			this.showtimes = controller.getSpecial(this.cityId, this.movieId);
    			break;
    		//ALL MIDNIGHT
    		case 4:
    			query.id(R.id.btnTheaters).getButton().setVisibility(View.VISIBLE);
    			query.id(R.id.textViewTitle2).text(getString(R.string.menu_nowplaying_allmidnight));
    			this.showtimes = controller.getAllMidnight(this.cityId, this.movieId);
    			break;
    		//SPECIAL MIDNIGHT
    		case 5:
    			query.id(R.id.textViewTitle2).text(getString(R.string.menu_nowplaying_specialmidnight));
    			this.showtimes = controller.getSpecialMidnight(this.cityId, this.movieId);
    			break;
    		default:
    			query.id(R.id.textViewTitle2).text(movie.getGenre());
    			break;
    	}
    	            	
    	// Must run after query and showtimeList are assigned above, because showShowtimes uses
    	// both.
    	showShowtimes(this.showtimes);
        			
    	// The click listener is attached for every type, but the button is only made visible in
    	// cases 0, 2 and 4.
    	query.id(R.id.btnTheaters).clicked(new PlayingAtActionListener(this));

    	//FILTRO
    	query.id(R.id.editTextFilterMovie).getEditText().addTextChangedListener(new PlayingAtSearchWatcher2(this));
    	// Both list listeners get the fragment itself and work through the static accessors below.
    	showtimeList.setOnItemClickListener(new PlayingAtItemClickListener2(this));    			
    	showtimeList.setOnItemLongClickListener(new PlayingAtItemLongClickListener2(this));    			
    	
    	return view;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
       // These keys are the ones onCreateView reads back. Renaming one here without changing it
       // there loses that value on recreation.
       super.onSaveInstanceState(savedInstanceState);
       savedInstanceState.putString("movieId", movieId);
       savedInstanceState.putString("cityId", cityId);
       savedInstanceState.putString("startFrom", startFrom);
       savedInstanceState.putInt("showtimeType", showtimeType);
       savedInstanceState.putInt("tabPosition", tabPosition);
    }
        
    /**
     * The static accessors take the fragment as a parameter, which lets the listener classes read
     * and change its private fields.
     */
    public static OnItemSelectedListener getPopupListener(PlayingAtFragment fragment) {
    	return fragment.popupListener;
    }
    
    /**
     * Any exception from hiding the keyboard is swallowed so the dialog still appears. The options
     * come from R.array.theaters_available, and the chosen index goes to PlayingAtDialogListener.
     */
    public static void showTheaterDialog(final PlayingAtFragment fragment) {
    	try {
    		General.HideKeyboard(fragment.getActivity());
    	} catch (Exception ex) {}
    	
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(fragment.getActivity() , R.array.theaters_available, android.R.layout.select_dialog_item);
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		builder.setTitle("Select Theater");
		builder.setAdapter(adapter, new PlayingAtDialogListener(fragment));
		AlertDialog dialog = builder.create();
		dialog.show();
    }
    
    /**
     * Within types 0, 2 and 4, which values 1, 2 and 3 pick a per-theater query, and any other
     * value, 0 included, falls back to the all-theaters query for that type. For example, type 4
     * with which 2 loads get21Midnight. For any other type showtimes is not replaced, but the list
     * is still rebuilt and the filter text cleared.
     */
    public static void filterShowtimesByTheater(final PlayingAtFragment fragment, int which) {
		NewPlayingAtController controller = new NewPlayingAtController();
		switch (fragment.showtimeType) {
			case 0:
				switch(which) {
					case 1:
						fragment.showtimes = controller.getXxiRegular(fragment.cityId, fragment.movieId);
						break;
					case 2:
						fragment.showtimes = controller.get21Regular(fragment.cityId, fragment.movieId);
						break;
					case 3:
						fragment.showtimes = controller.getBlitzRegular(fragment.cityId, fragment.movieId);
						break;
					default:
						fragment.showtimes = controller.getAllRegular(fragment.cityId, fragment.movieId);
						break;
				}
				break;
			case 2:
				switch(which) {
					case 1:
						fragment.showtimes = controller.getXxiRegular3D(fragment.cityId, fragment.movieId);
						break;
					case 2:
						fragment.showtimes = controller.get21Regular3D(fragment.cityId, fragment.movieId);
						break;
					case 3:
						fragment.showtimes = controller.getBlitzRegular3D(fragment.cityId, fragment.movieId);
						break;
					default:
						fragment.showtimes = controller.getAllRegular3D(fragment.cityId, fragment.movieId);
						break;
				}
				break;
			case 4:
				switch(which) {
					case 1:
						fragment.showtimes = controller.getXxiMidnight(fragment.cityId, fragment.movieId);
						break;
					case 2:
						fragment.showtimes = controller.get21Midnight(fragment.cityId, fragment.movieId);
						break;
					case 3:
						fragment.showtimes = controller.getBlitzMidnight(fragment.cityId, fragment.movieId);
						break;
					default:
						fragment.showtimes = controller.getAllMidnight(fragment.cityId, fragment.movieId);
						break;
				}
				break;
		}
		fragment.showShowtimes(fragment.showtimes);
		// Clears the filter box after the list is replaced. Setting the text also invokes the text
		// watcher attached to this box in onCreateView.
		fragment.query.id(R.id.editTextFilterMovie).text("");
    }
    
    /**
     * Displays the given list without storing it in showtimes, so getShowtimes keeps returning the
     * last list loaded from the controller. The raw List is passed on where a List<NewPlayingAt>
     * is expected.
     */
    public static void updateShowtimes(PlayingAtFragment fragment, List showtimes) {
    	fragment.showShowtimes(showtimes);
    }
    
    public static AQuery getQuery(PlayingAtFragment fragment) {
    	return fragment.query;
    }
    
    public static String getMovieId(PlayingAtFragment fragment) {
    	return fragment.movieId;
    }
    
    public static String getStartFrom(PlayingAtFragment fragment) {
    	return fragment.startFrom;    
    }
                	
    public static NewPlayingAt getSelectedShowtime(PlayingAtFragment fragment) {
    	return fragment.selectedShowtime;
    }
    
    /**
     * Nothing in this class sets or reads selectedShowtime except this setter and its getter. It
     * only carries a value between callers.
     */
    public static void setSelectedShowtime(PlayingAtFragment fragment, NewPlayingAt selectedShowtime) {
    	fragment.selectedShowtime = selectedShowtime;    	
	}

    public static List getShowtimes(PlayingAtFragment fragment) {
    	return fragment.showtimes;
    } 
    
    public static IndexableListView getListView(PlayingAtFragment fragment) {
    	return fragment.showtimeList;    	
    }    
    
    public static int getTabPosition(PlayingAtFragment fragment) {
    	return fragment.tabPosition;
    }        
    
    /**
     * A new adapter is created on every call, so each call replaces the previous list contents
     * entirely. An empty list hides the list view and shows the no-results panel; any other size
     * does the reverse.
     */
    private void showShowtimes(List<NewPlayingAt> showtimes) {
    	adapter = new PlayingAtAdapter(getActivity(), R.layout.item_playingat, showtimes, query);
		adapter.notifyDataSetChanged();
		showtimeList.setAdapter(adapter);
		
		if (showtimes.size() > 0) {
			query.id(R.id.linearLayoutNoResults).getView().setVisibility(View.GONE);
			showtimeList.setVisibility(View.VISIBLE);
		} else {
			query.id(R.id.linearLayoutNoResults).getView().setVisibility(View.VISIBLE);
			showtimeList.setVisibility(View.GONE);
		}
    }
        
}
