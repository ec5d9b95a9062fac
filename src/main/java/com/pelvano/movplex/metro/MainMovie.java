/*
 * Movie screen with a pager of tabs. onCreate reads the StartFrom, MovieType, tabPosition and
 * MovieId extras, loads the movie and the city option, and builds the tab title list passed to
 * MoviePagerAdapter. Tabs after the first depend on the movie type and on how many showtimes of
 * each kind NewPlayingAtController counts for that city and movie. Static getters expose the start
 * source, movie, type and city to other classes, and leaving after a visit from a theater reopens
 * MainTheaters.
 */
package com.pelvano.movplex.metro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidquery.AQuery;
import com.viewpagerindicator.UnderlinePageIndicator;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.controllers.MoviesController;
import com.pelvano.movplex.controllers.NewPlayingAtController;
import com.pelvano.movplex.controllers.OptionsController;
import com.pelvano.movplex.models.Movies;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.tools.MetroColor;

import java.util.ArrayList;
import java.util.List;

import unnamed.MoviePagerAdapter;

public class MainMovie extends FragmentActivity {
	/**
	 * Reset to true on every onCreate; nothing in this class reads them.
	 */
	public static boolean isFirstLoadMovieReview = true;
	public static boolean isFirstLoadWatching = true;
	
	private AQuery aQuery;
	/**
	 * Must be present in the intent, because equals is called on it in onCreate and onBackPressed
	 * and throws if it is null.
	 */
	private String startFrom;
	private String theaterId;
	private Movies movie;
	private int movieType;
	private String city;
	private int tabPosition;
	private MoviesController moviesController;
	private MoviePagerAdapter adapter;
	private ViewPager viewPager;
	private UnderlinePageIndicator indicator;
	
	/**
	 * Some setter/getter
	 */
	
	public static String getStartFrom(MainMovie owner) {
		return owner.startFrom;
	}
	
	public static Movies getMovie(MainMovie owner) {
		return owner.movie;
	}
	
	public static int getMovieType(MainMovie owner) {
		return owner.movieType;
	}
	
	public static String getCity(MainMovie owner) {
		return owner.city;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movies_main);
		
		aQuery = new AQuery(this);
		
		isFirstLoadMovieReview = true;
		isFirstLoadWatching = true;
		
		General.setCacheToExternalStorage();
		
		startFrom = getIntent().getStringExtra("StartFrom");
		movieType = getIntent().getIntExtra("MovieType", 0);
		tabPosition = getIntent().getIntExtra("tabPosition", 0);
		
		String movieId = getIntent().getStringExtra("MovieId");
        moviesController = new MoviesController();
        movie = moviesController.getMovie(movieId);
		
		// theaterId is filled only when the screen came from a theater, which is the same case
		// onBackPressed checks before using it.
		if(startFrom.equals("fromTheaters")) {
			theaterId = getIntent().getStringExtra("TheaterId");
		}
		
		// For example, movieType 1 with 3 regular and 2 3D showings and every other count 0 gives
		// tab_1, tab_2, tab_4, tab_9 and tab_10, five pages. A movieType of 0 leaves only tab_1.
		List<String> showTimes = new ArrayList<String>();
		showTimes.add(getString(R.string.tab_1));
		
		OptionsController optionsController = new OptionsController();
		city = optionsController.getCity();
		
		NewPlayingAtController npac = new NewPlayingAtController();
		
		// movie must be non-null here, since getID is called on it for every count query.
		if (movieType > 0) {
            if(npac.getRegularCount(city, movie.getID()) > 0) showTimes.add(getString(R.string.tab_2));
            if(npac.getRegular2DCount(city, movie.getID()) > 0) showTimes.add(getString(R.string.tab_3));
            if(npac.getRegular3DCount(city, movie.getID()) > 0) showTimes.add(getString(R.string.tab_4));
            if(npac.getSpecialCount(city, movie.getID()) > 0) showTimes.add(getString(R.string.tab_5));
            if(npac.getMidnightCount(city, movie.getID()) > 0) showTimes.add(getString(R.string.tab_6));
            if(npac.getSpecialMidnightCount(city, movie.getID()) > 0) showTimes.add(getString(R.string.tab_7));

            showTimes.add(getString(R.string.tab_9));
            showTimes.add(getString(R.string.tab_10));
        }
        
        adapter = new MoviePagerAdapter(this, getSupportFragmentManager(), showTimes);
        
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(tabPosition);
        
        indicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
        indicator.setFades(false);
        indicator.setBackgroundColor(MetroColor.GRAY);
        
        // Only type 1 gets a green selection color; other types hide the indicator, although it is
        // still bound to the pager below.
        if(movieType == 1) {
        	indicator.setSelectedColor(MetroColor.GREEN);
        } else {
        	indicator.setVisibility(View.GONE);
        }
        
        indicator.setViewPager(viewPager);
        indicator.setCurrentItem(tabPosition);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
		
	}
	
	@Override
	public void onBackPressed() {
		// Coming from a theater, MainTheaters is started again with the same theater id and with
		// the tabPositionBack extra as its tab; finish runs in every case.
		if(startFrom.equals("fromTheaters")) {
			int tabPositionBack = getIntent().getIntExtra("tabPositionBack", 0);
			
			Intent i = new Intent(MovPlex.getAppContext(), MainTheaters.class);
			i.putExtra("TheaterId", theaterId);
			i.putExtra("StartFrom", "fromTheaters");
			i.putExtra("tabPosition", tabPositionBack);
			startActivity(i);
		}
		finish();
		return;
	}
}
