/*
 * Main tabbed screen. onCreate marks the user logged in when a stored profile with a non-null id
 * exists. It then binds MainPagerAdapter pages to a ViewPager and an underline indicator, opening
 * the page named by the defaultPage extra. Page changes go to MainPageChangeListener, a back press
 * asks for confirmation before ExitDialogListener runs, and static accessors let other classes
 * read or change this instance's private state.
 */
package com.pelvano.movplex.metro;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.UnderlinePageIndicator;
import com.pelvano.movplex.R;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.tools.MetroColor;

import unnamed.MainPageChangeListener;
import unnamed.ExitDialogListener;
import unnamed.MainPagerAdapter;

public class MainActivity extends FragmentActivity {
	/**
	 * Public and static, so these flags are shared by every instance and set from outside; nothing
	 * in this class reads them.
	 */
	public static boolean isChangeCity = false;
	public static boolean isRefresh = false;
	public static boolean isFromLogin = false;
	public static boolean isFromLogout = false;
	
	private MainPagerAdapter adapter;
	private ViewPager viewPager;
	private UnderlinePageIndicator indicator;
	
	private Profiles profile;
	private boolean loggedIn = false;
	/**
	 * Only ever set to true, through setTheatersPageBuilt; nothing here resets it.
	 */
	private boolean theatersPageBuilt = false;

	/**
	 * Some setter/getter
	 */
	
	public static void setLoggedIn(MainActivity owner, boolean loggedIn) {
		owner.loggedIn = loggedIn;
	}
	
	public static void setTheatersPageBuilt(MainActivity owner) {
		owner.theatersPageBuilt = true;
	}
	
	public static boolean isTheatersPageBuilt(MainActivity owner) {
		return owner.theatersPageBuilt;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movies_main);
        
        General.setCacheToExternalStorage();
        
        profile = General.loadProfile();
        // loggedIn stays false when the profile is missing or its id is null.
        if(profile == null) {
        	/** do nothing **/
        } else {
        	if(profile.getId() == null) {
        		/** do nothing **/
        	} else {
        		loggedIn = true;
        	}
        }
        
        adapter = new MainPagerAdapter(this, getSupportFragmentManager());
        
        // Without the extra, the pager opens on page 1, not page 0.
        int defaultPage = getIntent().getIntExtra("defaultPage", 1);
       
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(defaultPage);
        
        indicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
        indicator.setFades(false);
        indicator.setBackgroundColor(MetroColor.GRAY);
        indicator.setViewPager(viewPager);
        indicator.setCurrentItem(defaultPage);
        
        // Set on the indicator because, once bound by setViewPager, the indicator is the pager's
        // page listener and forwards events to this one.
        indicator.setOnPageChangeListener(new MainPageChangeListener(this));
    }
    
    public static void reloadPages(MainActivity owner) {
    	owner.viewPager.setAdapter(owner.adapter);
    	owner.adapter.notifyDataSetChanged();
    	
    	// Re-setting the adapter rebuilds the pages, and ViewPager clamps -1 to 0, so the view
    	// returns to the first page.
    	owner.viewPager.setCurrentItem(-1);
        owner.indicator.setCurrentItem(-1);
    }
    
    @Override
    public void onBackPressed() {
    	new AlertDialog.Builder(this)
    		.setIcon(android.R.drawable.ic_dialog_alert)
    		.setTitle(R.string.dialog_exit_title)
    		.setMessage(R.string.dialog_exit_message)
    		.setPositiveButton(R.string.action_ok, new ExitDialogListener(this))
    		.setNegativeButton(R.string.action_cancel, null).show();
    }
}
