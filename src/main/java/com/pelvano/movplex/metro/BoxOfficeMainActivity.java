/*
 * Hosts the box-office list pages from BoxOfficePagerAdapter in a ViewPager with a gray underline
 * indicator, both starting on page 0.
 */
package com.pelvano.movplex.metro;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.UnderlinePageIndicator;
import com.pelvano.movplex.R;
import com.pelvano.movplex.tools.MetroColor;

import unnamed.BoxOfficePagerAdapter;

public class BoxOfficeMainActivity extends FragmentActivity {
	private BoxOfficePagerAdapter adapter;
	private ViewPager viewPager;
	private UnderlinePageIndicator indicator;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movielists_main);
		
		adapter = new BoxOfficePagerAdapter(this, getSupportFragmentManager());
		
		viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, instead of the default of
        // one.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        
        indicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
        indicator.setFades(false);
        indicator.setBackgroundColor(MetroColor.GRAY);
        // Bound only after setAdapter, since the indicator reads the pager's adapter when it is
        // attached.
        indicator.setViewPager(viewPager);
        indicator.setCurrentItem(0);
	}
}
