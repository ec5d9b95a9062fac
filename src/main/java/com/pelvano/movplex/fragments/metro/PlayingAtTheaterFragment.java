/*
 * Lists the showtimes at one theater for one category, chosen by an integer playing type.
 * onCreateView restores the identifiers, queries the theater's showtimes for types 0 to 5, and
 * sets the header from the theater name and the category. It attaches the adapter and the click
 * listeners only when there is at least one showtime. Listener classes use the static accessors to
 * read the fragment's state and to store the selected showtime. onSaveInstanceState writes the
 * same four keys that onCreateView reads back.
 */
package com.pelvano.movplex.fragments.metro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.selraro.android.lib.newpopupmenu.PopupMenu.OnItemSelectedListener;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.adapters.PlayingAtTheaterAdapter;
import com.pelvano.movplex.controllers.NewPlayingAtController;
import com.pelvano.movplex.controllers.TheatersController;
import com.pelvano.movplex.models.NewPlayingAt;
import com.pelvano.movplex.models.Theaters;
import com.pelvano.movplex.tools.MetroColor;

import java.util.List;

import unnamed.PlayingAtTheaterItemClickListener2;
import unnamed.PlayingAtTheaterItemLongClickListener2;
import unnamed.PlayingAtTheaterMenuListener2;

public class PlayingAtTheaterFragment extends Fragment {
    private AQuery query;
    private String theaterId;
    private String startFrom;
    private List<NewPlayingAt> showtimes;
    private int playingType;
    private int tabPosition;
    private NewPlayingAt selectedShowtime;
    private OnItemSelectedListener popupListener = new PlayingAtTheaterMenuListener2(this);
    
    /**
     * Instance method that builds and returns a separate fragment. The values live only in fields,
     * so after recreation they return only through the saved-state keys.
     */
    public PlayingAtTheaterFragment newInstance(String theaterId, int playingType, String startFrom, int tabPosition) {
    	PlayingAtTheaterFragment f = new PlayingAtTheaterFragment();
        f.theaterId = theaterId;
        f.playingType = playingType;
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
    	// When saved state exists it overrides the values set by newInstance. The keys must match
    	// those written in onSaveInstanceState.
    	if (savedInstanceState != null) {
    		this.theaterId = savedInstanceState.getString("theaterId");
    		this.startFrom = savedInstanceState.getString("startFrom");
    		this.playingType = savedInstanceState.getInt("playingType");
    		this.tabPosition = savedInstanceState.getInt("tabPosition");
    	}
    	
    	//QUERY
    	NewPlayingAtController controller = new NewPlayingAtController();
    	// Types 0 to 5 each map to one theater query. For example, type 3 loads
    	// getSpecialByTheater(theaterId), and the second switch below gives it the special
    	// subtitle. The two switches must be kept in the same order.
    	switch (this.playingType) {
			case 0:
				this.showtimes = controller.getRegularByTheater(this.theaterId);
				break;
			case 1:
				this.showtimes = controller.getRegular2DByTheater(this.theaterId);
				break;
			case 2:
				this.showtimes = controller.getRegular3DByTheater(this.theaterId);
				break;
			case 3:
				this.showtimes = controller.getSpecialByTheater(this.theaterId);
				break;
			case 4:
				this.showtimes = controller.getMidnightByTheater(this.theaterId);
				break;
			case 5:
				this.showtimes = controller.getSpecialMidnightByTheater(this.theaterId);
				break;
		}
    	    	
    	View view = inflater.inflate(R.layout.fragment_playingattheater, container, false);
    	    
    	query = new AQuery(view);
    	    	
    	//THEATERS
    	Theaters theater = new TheatersController().getById(this.theaterId);
    	
    	query.id(R.id.textViewTitle).getTextView().setTextColor(MetroColor.MAINMENU_REFRESH);
    	query.id(R.id.image_menumetro).getImageView().setBackgroundColor(MetroColor.MAINMENU_REFRESH);
    	
    	// If no theater is found for the id, the title is left blank instead of reading a name.
    	String tmpTitle = (theater != null) ? theater.getTheaterName().toUpperCase() : "";
    	// Stays empty when the type matches no case in the switch below.
    	String tmpSubTitle = "";
    	    	
		switch (this.playingType) {
			case 0:
				tmpSubTitle = this.getString(R.string.menu_nowplaying_allregular);
				break;
			case 1:
				tmpSubTitle = this.getString(R.string.menu_nowplaying_regular2d);
				break;
			case 2:
				tmpSubTitle = this.getString(R.string.menu_nowplaying_allregular3d);
				break;
			case 3:
				tmpSubTitle = this.getString(R.string.menu_nowplaying_special);
				break;
			case 4:
				tmpSubTitle = this.getString(R.string.menu_nowplaying_allmidnight);
				break;
			case 5:
				tmpSubTitle = this.getString(R.string.menu_nowplaying_specialmidnight);
				break;
		}
		
    	query.id(R.id.textViewTitle).text(tmpTitle);
    	query.id(R.id.textViewTitle2).text(tmpSubTitle);
    	    	
    	// With an empty list no adapter or listeners are attached, so the list view stays as the
    	// layout inflated it. The adapter is given the application context from MovPlex rather
    	// than the activity.
    	if (this.showtimes.size() > 0) {
    		PlayingAtTheaterAdapter adapter = new PlayingAtTheaterAdapter(MovPlex.getAppContext(), R.layout.item_playingattheater, this.showtimes, query);    	    	    		    	
        	ListView listView = query.id(R.id.listPlayingTheater).getListView();
        	query.id(R.id.listPlayingTheater).adapter(adapter);
        	// Both listeners receive the ListView together with the fragment, so they can look up
        	// the clicked row.
        	query.id(R.id.listPlayingTheater).itemClicked(new PlayingAtTheaterItemClickListener2(this, listView));   
        	listView.setOnItemLongClickListener(new PlayingAtTheaterItemLongClickListener2(this, listView));
	    }
        
    	return view;
    }
    
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
       super.onSaveInstanceState(savedInstanceState);
       savedInstanceState.putString("theaterId", theaterId);
       savedInstanceState.putString("startFrom", startFrom);
       savedInstanceState.putInt("playingType", playingType);
       savedInstanceState.putInt("tabPosition", tabPosition);       
    }
    
    public static String getTheaterId(PlayingAtTheaterFragment fragment) {
    	return fragment.theaterId;
    }
    
    public static NewPlayingAt getSelectedShowtime(PlayingAtTheaterFragment fragment) {
    	return fragment.selectedShowtime;
    }
    
    public static void setSelectedShowtime(PlayingAtTheaterFragment fragment, NewPlayingAt selectedShowtime) {
    	fragment.selectedShowtime = selectedShowtime;    	
	}
    
    public static String getStartFrom(PlayingAtTheaterFragment fragment) {
    	return fragment.startFrom;
    }
    
    public static int getTabPosition(PlayingAtTheaterFragment fragment) {
    	return fragment.tabPosition;        
    }
    
    public static OnItemSelectedListener getPopupListener(PlayingAtTheaterFragment fragment) {
    	return fragment.popupListener;
    }    
    
    /**
     * Builds a progress dialog tied to the given activity for callers that need one.
     */
    public static ProgressDialog createProgressDialog(Activity activity) {
    	return new ProgressDialog(activity);
    }        
}
