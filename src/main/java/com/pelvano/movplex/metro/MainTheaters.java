/*
 * Shows one theater's schedule as swipeable tabs. onCreate reads the theater ID, the calling
 * screen and the starting tab from the intent, loads the theater, and counts its entries in each
 * showtime category. Only non-empty categories become tabs, placed between a fixed overview tab
 * first and a watching tab last. The tab titles go to TheaterPagerAdapter, and the underline
 * indicator is shown only when at least one category tab exists. Back returns to the movie screen
 * when this screen was opened from PlayingAt.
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
import com.pelvano.movplex.controllers.NewPlayingAtController;
import com.pelvano.movplex.controllers.TheatersController;
import com.pelvano.movplex.models.Theaters;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.tools.MetroColor;

import java.util.ArrayList;
import java.util.List;

import unnamed.TheaterPagerAdapter;

public class MainTheaters extends FragmentActivity
{
	private AQuery query;
	private TheaterPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	private UnderlinePageIndicator pageIndicator;
	
	private TheatersController theatersController;
	private Theaters theater;
	
	private String theaterId, startFrom, movieId;
	
	private int tabPosition;
	
	/**
	 * Static, so it is shared by every instance and can be read by other classes; onCreate resets
	 * it to true each time the screen is created.
	 */
	public static boolean isFirstLoadWatching = true;
	private boolean hasShowtimes = false;
	
	public static Theaters getTheater( MainTheaters context )
	{
		return context.theater;
	}
	
	public static String getStartFrom( MainTheaters context )
	{
		return context.startFrom;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintheaters);
		
		query = new AQuery(MainTheaters.this);
		
		isFirstLoadWatching = true;
		hasShowtimes = false;
		
		General.setCacheToExternalStorage();
		
		// GET EXTRAS
		theaterId = getIntent().getStringExtra("TheaterId");
		// StartFrom is compared with equals here and in onBackPressed, so the intent must carry
		// it. movieId is only read for PlayingAt and stays null otherwise.
		startFrom = getIntent().getStringExtra("StartFrom");
		tabPosition = getIntent().getIntExtra("tabPosition", 0);
		
		if( startFrom.equals("PlayingAt") )
		{
			movieId = getIntent().getStringExtra("movieId");
		}
		
		// GET DATA
		theatersController = new TheatersController();
		// A theater must exist for this ID, because its getID is called for every category count
		// below.
		theater = theatersController.getById(theaterId);
		
		// ADAPTERS
		List<String> tabs = new ArrayList<String>();
		
		// Tab order is fixed: overview, then each category that has at least one entry, then
		// watching. This gives between two and eight tabs; for example, a theater with only 2D
		// showtimes gets overview, 2D and watching.
		tabs.add( getString( R.string.theater_screentime_overview ) );
		
		NewPlayingAtController ctrl = new NewPlayingAtController();
		
		if( ctrl.getRegularByTheaterCount( theater.getID() ) > 0 )
		{
			tabs.add(getString(R.string.theater_screentime_regular));
			hasShowtimes = true;
		}
		
		if( ctrl.getRegular2DByTheaterCount( theater.getID() ) > 0 )
		{
			tabs.add(getString(R.string.theater_screentime_regular_2d));
			hasShowtimes = true;
		}
		
		if( ctrl.getRegular3DByTheaterCount( theater.getID() ) > 0 )
		{
			tabs.add(getString(R.string.theater_screentime_regular_3d));
			hasShowtimes = true;
		}
		
		if( ctrl.getSpecialByTheaterCount( theater.getID() ) > 0 )
		{
			tabs.add(getString(R.string.theater_screentime_special));
			hasShowtimes = true;
		}
		
		if( ctrl.getMidnightByTheaterCount( theater.getID() ) > 0 )
		{
			tabs.add(getString(R.string.theater_screentime_midnight));
			hasShowtimes = true;
		}
		
		if( ctrl.getSpecialMidnightByTheaterCount( theater.getID() ) > 0 )
		{
			tabs.add(getString(R.string.theater_screentime_special_midnight));
			hasShowtimes = true;
		}
		
		tabs.add(getString(R.string.theater_screentime_watching));
		
		
		pagerAdapter = new TheaterPagerAdapter( this, getSupportFragmentManager(), tabs );
		
	    viewPager = (ViewPager) findViewById(R.id.viewpager);
	    viewPager.setAdapter(pagerAdapter);
	    // Keeps two pages on each side of the current one alive, so nearby tabs are not rebuilt
	    // when the user swipes.
	    viewPager.setOffscreenPageLimit(2);
	    viewPager.setCurrentItem(tabPosition);
	    
	    pageIndicator = (UnderlinePageIndicator)findViewById(R.id.indicator);
	    pageIndicator.setFades(false);
	    pageIndicator.setBackgroundColor(MetroColor.GRAY);
	    if( hasShowtimes )
	    {
	    	pageIndicator.setSelectedColor(MetroColor.MAINMENU_REFRESH);
	    	pageIndicator.setVisibility(View.VISIBLE);
	    }
	    else
	    {
	    	pageIndicator.setVisibility(View.GONE);
	    }
	    
	    pageIndicator.setViewPager(viewPager);
	    pageIndicator.setCurrentItem(tabPosition);
		
	}
	
	@Override
	public void onBackPressed()
	{
		if( startFrom.equals("PlayingAt") )
		{
			// Reopens the movie screen on the tab it came from, read from tabPositionBack with a
			// default of 0. finish runs whichever screen started this one.
			int tabposBack = getIntent().getIntExtra("tabPositionBack", 0);
			
			Intent i = new Intent(MovPlex.getAppContext(), MainMovie.class);
			i.putExtra("MovieId", movieId);
			i.putExtra("StartFrom", "PlayingAt");
			i.putExtra("MovieType", 1);
			i.putExtra("tabPosition", tabposBack);
			startActivity(i);

		}
		
		finish();
	}
	
}//END CLASS
