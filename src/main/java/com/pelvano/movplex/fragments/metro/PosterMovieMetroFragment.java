/*
 * Shows either now-playing or coming-soon movies as a poster grid or a list, topped by a flipper
 * that cycles banners of up to seven movies. movieType 1 selects now-playing data with the green
 * theme, and any other value selects coming soon with the orange theme. posterMode decides which
 * view is visible at creation. showListMode and showPosterMode switch views at runtime and update
 * the flag, so onSaveInstanceState keeps the current mode. Listener classes act on the fragment
 * through its public fields and static accessors.
 */
package com.pelvano.movplex.fragments.metro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.androidquery.AQuery;
import com.pelvano.movplex.R;
import com.pelvano.movplex.adapters.metro.ListMenuAdapter;
import com.pelvano.movplex.adapters.metro.PosterMenuAdapter;
import com.pelvano.movplex.controllers.MoviesController;
import com.pelvano.movplex.models.Movies;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.tools.MetroColor;

import java.util.List;

import unnamed.PosterMovieActionListener;
import unnamed.PosterMovieButtonListener;
import unnamed.PosterMovieFlipClickListener;
import unnamed.PosterMovieGridItemClickListener;
import unnamed.PosterMovieListItemClickListener;
import unnamed.PosterMovieToggleListener;

public class PosterMovieMetroFragment extends Fragment {
    private AQuery query;
    /**
     * Defaults to -1. If newInstance was never used and no state was saved, the else branches
     * treat the fragment as coming soon.
     */
    private int movieType = -1;
    private List<Movies> movies;    
    /**
     * True means the grid is shown; false means the list, its image frame and divider line are
     * shown.
     */
    private boolean posterMode = true;
            
    public ViewFlipper flip;
	
	public GridView gridView;
	public ListView listMovie;
	
    protected FrameLayout frameLayoutImage;
    protected View viewLine;
	
    protected Button buttonChangeModePoster;
    protected Button buttonChangeModeList;
    
    public PosterMovieMetroFragment newInstance(int movieType) {
    	PosterMovieMetroFragment f = new PosterMovieMetroFragment();        
        f.movieType = movieType;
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
    	if (savedInstanceState != null) {    				
    		this.movieType = savedInstanceState.getInt("movieType");    
    		this.posterMode = savedInstanceState.getBoolean("isPosterMode");
    	}
    	    	    	
		// Only 1 means now playing; every other value, including the default -1, loads coming-soon
		// movies.
		if (this.movieType == 1) {
			movies = new MoviesController().getAllNowPlaying();
		} else {
			movies = new MoviesController().getAllComingSoon();
		}
		
    	View view = inflater.inflate(R.layout.fragment_posterlistmetro, container, false);
    	
    	// The mode buttons, image frame and line are looked up before the movie-count check. This
    	// lets showListMode and showPosterMode work even when the list is empty.
    	buttonChangeModePoster = (Button) view.findViewById(R.id.buttonPoster);
    	buttonChangeModePoster.setOnClickListener(new PosterMovieActionListener(this));
    	
    	buttonChangeModeList = (Button) view.findViewById(R.id.buttonList);
    	buttonChangeModeList.setOnClickListener(new PosterMovieButtonListener(this));
    	
    	frameLayoutImage = (FrameLayout) view.findViewById(R.id.frameLayoutImage);
    	
    	viewLine = view.findViewById(R.id.view_line);
    	    	
		listMovie = (ListView) view.findViewById(R.id.listViewMovie);
		gridView = (GridView) view.findViewById(R.id.gridView);
		
		// Everything below runs only when there are movies. With none, query and flip stay null
		// and the adapters and flipper pages are never set up.
		if (movies.size() > 0) {			
			query = new AQuery(view);
			flip = (ViewFlipper) view.findViewById(R.id.foothbancop);
	        // Each banner stays for 10000 ms, that is 10 seconds, before the flipper advances.
	        flip.setFlipInterval(10000);
	        flip.setInAnimation(this.getActivity(), R.anim.push_left_in);
	        flip.setOutAnimation(this.getActivity(), R.anim.push_left_out);
	        flip.setAutoStart(true);
	        
	        Button btnLeft = (Button) view.findViewById(R.id.btnLeft);
	        ToggleButton toggleButton = (ToggleButton) view.findViewById(R.id.toggleButton);
	        
	        // A fixed 39-unit height passed through General.getPixelRation, paired with a
	        // wrap-content alternative. Both are handed to the toggle listener below.
	        final FrameLayout.LayoutParams fixedHeightParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, General.getPixelRation(39));
	        final FrameLayout.LayoutParams wrapContentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	        
	        // The toggle listener switches between the fixed-height and the wrap-content params.
	        toggleButton.setOnClickListener(new PosterMovieToggleListener(this, toggleButton, fixedHeightParams, wrapContentParams));
	        		        
		    if (this.movieType == 1) {
		    	toggleButton.setBackgroundResource(R.drawable.ng_btn_toggle_green_start);
		    	btnLeft.setBackgroundResource(R.drawable.bg_btn_green_left);
		    	query.id(R.id.textViewTitle).text(this.getActivity().getString(R.string.btn_nowplaying));
		    	query.id(R.id.image_menumetro).getImageView().setBackgroundColor(MetroColor.GREEN);
		    	query.id(R.id.textViewTitle).getTextView().setTextColor(MetroColor.GREEN);    	
		    	frameLayoutImage.setBackgroundColor(MetroColor.GREEN);
		    	buttonChangeModePoster.setBackgroundResource(R.drawable.bg_btn_green_h_start);
		    	buttonChangeModeList.setBackgroundResource(R.drawable.bg_btn_green_start);		    	
				// The visible button is the one that switches to the other mode. In poster mode
				// the list button shows, and in list mode the poster button shows. The same rule
				// is repeated in the else branch and in showListMode and showPosterMode.
				if (this.posterMode) {
					buttonChangeModeList.setVisibility(Button.VISIBLE);
					buttonChangeModePoster.setVisibility(Button.GONE);
				} else {
					buttonChangeModeList.setVisibility(Button.GONE);
					buttonChangeModePoster.setVisibility(Button.VISIBLE);
				}
		    } else {
		    	toggleButton.setBackgroundResource(R.drawable.ng_btn_toggle_orange_start);
		    	btnLeft.setBackgroundResource(R.drawable.bg_btn_orange_left);
		    	query.id(R.id.textViewTitle).text(this.getActivity().getString(R.string.btn_comingsoon));
		    	query.id(R.id.image_menumetro).getImageView().setBackgroundColor(MetroColor.ORANGE);
		    	query.id(R.id.textViewTitle).getTextView().setTextColor(MetroColor.ORANGE);
		    	frameLayoutImage.setBackgroundColor(MetroColor.ORANGE);
		    	buttonChangeModeList.setBackgroundResource(R.drawable.bg_btn_orange_start);
		    	buttonChangeModePoster.setBackgroundResource(R.drawable.bg_btn_orange_h_start);		    	
				if (this.posterMode) {
					buttonChangeModeList.setVisibility(Button.VISIBLE);
					buttonChangeModePoster.setVisibility(Button.GONE);
				} else {
					buttonChangeModeList.setVisibility(Button.GONE);
					buttonChangeModePoster.setVisibility(Button.VISIBLE);
				}
		    }		    
	        query.id(R.id.textViewTitle2).text("LAST UPDATE: " + General.getLastUpdatePlayingAt().toUpperCase());
	        	        
		    // The list and grid adapters share the same movies list and the same AQuery, so both
		    // views show the same movies.
		    ListMenuAdapter adapter = new ListMenuAdapter(getActivity(), R.layout.sub_items_lists_movie, movies, query, movieType);
	        listMovie.setAdapter(adapter);
			listMovie.setOnItemClickListener(new PosterMovieListItemClickListener(this));
			
	        PosterMenuAdapter gridviewadapter=new PosterMenuAdapter(getActivity(), R.layout.adapter_gridview, movies, query, getActivity(), movieType);
	        gridView.setAdapter(gridviewadapter);
	        gridView.setColumnWidth(General.getColumnWidthGridView(getActivity()));
	        gridView.setOnItemClickListener(new PosterMovieGridItemClickListener(this));
	        
	        // Applies the saved or default mode. The poster branch matches showPosterMode and the
	        // list branch matches showListMode.
	        if (this.posterMode) {
	        	gridView.setVisibility(View.VISIBLE);
	        	frameLayoutImage.setVisibility(View.GONE);
	    		listMovie.setVisibility(View.GONE);
				viewLine.setVisibility(View.GONE);
	        } else {
	        	gridView.setVisibility(View.GONE);
	        	frameLayoutImage.setVisibility(View.VISIBLE);
	    		listMovie.setVisibility(View.VISIBLE);
				viewLine.setVisibility(View.VISIBLE);
	        }
	        
	        int totalMovies = movies.size();
	        // Caps the banners at seven. For example, 10 movies give 7 pages and 3 movies give 3
	        // pages.
	        totalMovies = (totalMovies < 7) ? totalMovies : 7;
	        
	        for (int i = 0; i < totalMovies; i++) {
	        	Movies tmpMovie = movies.get(i);
	        	
	        	ViewFlipper tmpFlip = this.flip;
	        	View tmpView;        	
	        	            	        	        	
	        	// Every ".jpg" in the cover URL is removed before the suffix is appended. For
	        	// example, "cover.jpg" becomes "cover" and then "coverThumb2.jpg".
	        	String tmpImageUrl = tmpMovie.getCoverBig().replace(".jpg", "");
	        	tmpImageUrl += "Thumb2.jpg";
	        	
	        	tmpView = LayoutInflater.from(this.getActivity()).inflate(R.layout.item_footbar, null);
	        	
	        	AQuery tmpQuery = new AQuery(tmpView);
	        	
	        	// The screen width sets both the banner's layout width and the flipper height
	        	// derived from it by General.getFlipperHeight.
	        	int screenWidth = General.getScreenWidth(this.getActivity());
        		int flipperHeight = General.getFlipperHeight(screenWidth);
	        	
	            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, flipperHeight);
	            
	            tmpQuery.id(R.id.linearLayoutFlipper).getView().setLayoutParams(params);                                
	            
	            // Loads the thumbnail with memory and file caching, scaled to the screen width,
	            // fading in when it comes from the network.
	            tmpQuery.id(R.id.imageViewFlip).image(tmpImageUrl, true, true, screenWidth, 0, null, AQuery.FADE_IN_NETWORK);	            
	        	tmpQuery.id(R.id.textViewFlipper).text(tmpMovie.getTitle().toUpperCase());
	        	
	        	// Pages are added in list order, so the flipper starts with the first movie.
	        	tmpFlip.addView(tmpView);        
			}
	        
	        // The left button is wired only inside the non-empty branch, together with the flipper
	        // it acts on.
	        btnLeft.setOnClickListener(new PosterMovieFlipClickListener(this));
	    }	
		
    	return view;
	}

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
       	super.onSaveInstanceState(savedInstanceState);
       	// These keys match what onCreateView reads. Because posterMode is saved, the user's
       	// current view mode survives recreation.
       	savedInstanceState.putInt("movieType", this.movieType);
       	savedInstanceState.putBoolean("isPosterMode", this.posterMode);
    }
   
    public static int getMovieType(PosterMovieMetroFragment fragment) {
    	return fragment.movieType;
    }
    
    public static List getMovies(PosterMovieMetroFragment fragment) {
    	return fragment.movies;
    }
    
    /**
     * Sets posterMode to false before changing visibility, so a later save records list mode. It
     * relies on the views looked up in onCreateView.
     */
    public static void showListMode(PosterMovieMetroFragment fragment) {
    	fragment.posterMode = false;
    	fragment.buttonChangeModeList.setVisibility(Button.GONE);
		fragment.buttonChangeModePoster.setVisibility(Button.VISIBLE);
		fragment.gridView.setVisibility(View.GONE);
		fragment.frameLayoutImage.setVisibility(View.VISIBLE);
		fragment.listMovie.setVisibility(View.VISIBLE);
		fragment.viewLine.setVisibility(View.VISIBLE);
    }
    
    /**
     * The mirror of showListMode. It restores the grid and hides the list, image frame and line.
     */
    public static void showPosterMode(PosterMovieMetroFragment fragment) {
    	fragment.posterMode = true;
    	fragment.buttonChangeModeList.setVisibility(Button.VISIBLE);
		fragment.buttonChangeModePoster.setVisibility(Button.GONE);
		fragment.gridView.setVisibility(View.VISIBLE);
		fragment.frameLayoutImage.setVisibility(View.GONE);
		fragment.listMovie.setVisibility(View.GONE);
		fragment.viewLine.setVisibility(View.GONE);
    }
    
    /**
     * Builds a progress dialog tied to the given activity for the listener classes that need one.
     */
    public static ProgressDialog createProgressDialog(Activity activity) {
    	return new ProgressDialog(activity);
    }
    
}
