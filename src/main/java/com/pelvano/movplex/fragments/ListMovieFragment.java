/*
 * Shows now-playing or coming-soon movies as a list, topped by an auto-advancing carousel of up to
 * seven of those movies with their titles. The adapter, carousel, toggle and button are wired only
 * when the list is not empty. movieType comes from newInstance and survives recreation through the
 * instance state bundle. Static helpers take the fragment as an argument to expose movieType and
 * the flipper, restore the flipper's animations, or build a progress dialog.
 */
package com.pelvano.movplex.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.androidquery.AQuery;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.adapters.ListMenuAdapter;
import com.pelvano.movplex.controllers.MoviesController;
import com.pelvano.movplex.models.Movies;
import com.pelvano.movplex.tools.General;

import java.util.List;

import unnamed.ListMovieItemClickListener;
import unnamed.ListMovieToggleListener;
import unnamed.ListMovieTouchListener;
import unnamed.ListMovieButtonClickListener;
import unnamed.ListMovieGestureListener;

public class ListMovieFragment extends Fragment {
	
	private int movieType = -1; //For Get Movie Type; 1 = Now Playing; other = Coming Soon;

	private List<Movies> movies;
	private AQuery query;
	/**
	 * Stays null when there are no movies, because it is looked up only inside the non-empty
	 * branch. getFlipper then returns null.
	 */
	private ViewFlipper flipper;
	
	public static int getMovieType(ListMovieFragment instance) {
		return instance.movieType;
	}
	
	public static ViewFlipper getFlipper(ListMovieFragment instance) {
		return instance.flipper;
	}
	
	/**
	 * Creates a new fragment with movieType set. The receiver's own fields are untouched.
	 */
	public ListMovieFragment newInstance(int movieType) {
		ListMovieFragment fragment = new ListMovieFragment();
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
		if (savedInstanceState != null) {
			movieType = savedInstanceState.getInt("movieType");
		}
		
		//Get Data
		MoviesController moviesController = new MoviesController();
		// Only 1 selects now playing. -1 and every other value load coming soon.
		if(movieType == 1) {
			movies = moviesController.getAllNowPlaying();
		} else {
			movies = moviesController.getAllComingSoon();
		}
		
        View view = inflater.inflate(R.layout.list_menu_movie_layout, container, false);
        if(movies.size() > 0) {
        	query = new AQuery(view);
            // Uses the box_office_item row layout, the same one the box office list uses.
            ListMenuAdapter adapter = new ListMenuAdapter(MovPlex.getAppContext(), R.layout.box_office_item, movies, query);
	        query.id(R.id.listViewMenuMovie).adapter(adapter);
	        // This ListView is also passed to the item listener here and to the plus button's
	        // listener below.
	        ListView listViewMenu = query.id(R.id.listViewMenuMovie).getListView();
	        query.id(R.id.listViewMenuMovie).itemClicked(new ListMovieItemClickListener(this, listViewMenu));
	        
	        //Set Flipper
	        flipper = (ViewFlipper) view.findViewById(R.id.navigationFlipper);
	        // Pages advance every 10000 ms once auto-start begins on attach.
	        flipper.setFlipInterval(10000);
	        setFlipperAnimations();
	        flipper.setAutoStart(true);
	        
	        //Set Toggler Button
	        ToggleButton slide = (ToggleButton) view.findViewById(R.id.toggleShowHide);
	        // The collapsed size is 39 through General.getPixelRation, and the expanded size wraps
	        // its content. The toggle listener receives both.
	        final FrameLayout.LayoutParams lpHide = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, General.getPixelRation(39));
	        final FrameLayout.LayoutParams lpShow = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	        slide.setOnClickListener(new ListMovieToggleListener(this, slide, lpHide, lpShow));
	        
	        // Set Gesture Listener
	        final GestureDetector gestureFlipper = new GestureDetector(MovPlex.getAppContext(), new ListMovieGestureListener(this));
	        // Touches on the flipper go to ListMovieTouchListener together with a detector whose
	        // callbacks go to ListMovieGestureListener.
	        flipper.setOnTouchListener(new ListMovieTouchListener(this, gestureFlipper));
	        
	        //Flipper Action
	        int maxData = 7;
	        int lenData = movies.size();
	        // Caps the carousel at seven pages. With 4 movies, 4 pages are added; with 10, only
	        // the first 7 in list order.
	        if(lenData < 7) maxData = lenData;
	        for(int i = 0; i < maxData; i++) {
	        	Movies movie = movies.get(i);
	        	String flipperImage = movie.getCoverBig();
	        	// Derives the thumbnail name: "Cover.jpg" becomes "CoverThumb2.jpg". replace
	        	// removes every ".jpg" in the string, and a name without one simply gets the
	        	// suffix appended.
	        	flipperImage = flipperImage.replace(".jpg", "") + "Thumb2.jpg";
	        	// The caption is the title upper-cased with the default locale.
	        	addFlipperPage(flipper, flipperImage, movie.getTitle().toUpperCase());
	        }
	        
	        //Button Click Event
	        Button buttonMoviePlus = (Button) view.findViewById(R.id.buttonMoviePlus);
	        // The plus button's listener also receives the ListView.
	        buttonMoviePlus.setOnClickListener(new ListMovieButtonClickListener(this, listViewMenu));
        }
        return view;
    }
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("movieType", movieType);
	}
	
	//Restore Flipper Animations
	public static void refreshFlipper(ListMovieFragment instance) {
		// Works only after a non-empty list has set the flipper.
		instance.setFlipperAnimations();
	}
	
	//Private Method
	private void addFlipperPage(ViewFlipper flipper, String imageUrl, String title) {
		// Inflated with no parent, so the core view below gets an explicit size: the screen width,
		// and General.getFlipperHeight of that width.
		View flipperView = LayoutInflater.from(MovPlex.getAppContext()).inflate(R.layout.activity_custom_gallery, null);
    	final AQuery queryFlipper = new AQuery(flipperView);
		int screenWidth = General.getScreenWidth(this.getActivity());
		int flipperHeight = General.getFlipperHeight(screenWidth);
		LinearLayout.LayoutParams linear = new LinearLayout.LayoutParams(screenWidth, flipperHeight);
		queryFlipper.id(R.id.flipperCore).getView().setLayoutParams(linear);
    	// The image is cached in memory and on file and scaled to the screen width, with no
    	// fallback. It fades in only when loaded from the network.
    	queryFlipper.id(R.id.flipperImage).image(imageUrl, true, true, screenWidth, 0, null, AQuery.FADE_IN_NETWORK);
    	// Unlike the About carousel, each page shows the movie title as its caption.
    	queryFlipper.id(R.id.flipperText).text(title);
    	flipper.addView(flipperView);
    }
	
	private void setFlipperAnimations() {
		flipper.setInAnimation(MovPlex.getAppContext(), R.anim.left_in);
		flipper.setOutAnimation(MovPlex.getAppContext(), R.anim.left_out);
	}
	
	public static ProgressDialog createProgressDialog(Activity activity) {
		// Returns a dialog bound to the activity. Nothing is configured or shown here.
		return new ProgressDialog(activity);
	}

}
