/*
 * Shows one theater's details: a ViewFlipper of three photos above text fields for the address,
 * phone, city and other values of a Theaters record loaded by id. onCreateView restores the id,
 * loads the record, configures the flipper and attaches toggle, gesture and touch listeners. It
 * then adds one page per photo. The static accessors give those listeners the flipper and a way to
 * re-apply its slide animations. The theater must be loaded before addFlipperPage runs, since
 * every page reads its name.
 */
package com.pelvano.movplex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.androidquery.AQuery;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.controllers.TheatersController;
import com.pelvano.movplex.models.Theaters;
import com.pelvano.movplex.tools.General;

import unnamed.TheaterInfoGestureListener;
import unnamed.TheaterInfoToggleListener;
import unnamed.TheaterInfoTouchListener;

public class TheaterInfoFragment extends Fragment 
{
	private AQuery query;
	private Theaters theater;	
	private ViewFlipper flipper;
	/**
	 * Set by newInstance and saved in onSaveInstanceState; read back in onCreateView after
	 * recreation.
	 */
	private String theaterId;
	
	public TheaterInfoFragment newInstance(String theaterId)
	{
		TheaterInfoFragment fragment = new TheaterInfoFragment();
		fragment.theaterId = theaterId;
	    return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		if(savedInstanceState != null)
		{
			theaterId = savedInstanceState.getString("theaterId");
		}
		
		TheatersController theaterController = new TheatersController();
		theater = theaterController.getById(theaterId);
		
		View view = inflater.inflate(R.layout.theater_info, container, false);	

		query = new AQuery(view);		
		flipper = (ViewFlipper)view.findViewById(R.id.ti_flipper);
		// The interval is in milliseconds, so each photo stays 10 seconds; auto start begins
		// cycling once the flipper is attached to the window.
		flipper.setFlipInterval(10000);
		setFlipAnimations();
		flipper.setAutoStart(true);
		
		//hide show button
		final ToggleButton hideButton = (ToggleButton)view.findViewById(R.id.ti_hide_pb);
		// The collapsed height is the helper's pixel value for 39, and the expanded height wraps
		// the content; the toggle listener switches between these two layout params.
		final FrameLayout.LayoutParams lpHide = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, General.getPixelRation(39));
		final FrameLayout.LayoutParams lpShow = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		hideButton.setOnClickListener(new TheaterInfoToggleListener(this, hideButton, lpHide, lpShow));
		
		//on touch listener for flipper
		final GestureDetector detector = new GestureDetector(MovPlex.getAppContext(), new TheaterInfoGestureListener(this));	
		flipper.setOnTouchListener(new TheaterInfoTouchListener(this, detector));
		
		//get images for gallery
		String imgUrlBase = theater.getImageUrl();
		// Every ".jpg" is stripped to get a base, then suffixes build three names: a base of
		// img/plaza yields img/plaza.jpg, img/plaza2.jpg and img/plaza3.jpg, added in that order.
		imgUrlBase = imgUrlBase.replace(".jpg", "");
		
		//composition url for gallery
		String imgUrl1 = imgUrlBase + ".jpg";
		String imgUrl2 = imgUrlBase + "2.jpg";
		String imgUrl3 = imgUrlBase + "3.jpg";
		
		//add in flipper every image
		addFlipperPage(flipper, imgUrl1);
		addFlipperPage(flipper, imgUrl2);
		addFlipperPage(flipper, imgUrl3);
		
		//theater info detail
		query.id(R.id.ti_theater_address).text(theater.getAddress());
		query.id(R.id.ti_theater_phone).text(theater.getPhone());
		query.id(R.id.ti_city).text(theater.getCityName());
		query.id(R.id.ti_htm).text(theater.getHTM());
		query.id(R.id.ti_nomat).text(theater.getNomat());
		
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("theaterId", theaterId);
	}
	
	private void addFlipperPage(ViewFlipper flipper, String imageUrl)
	{
		View flipperView = null;
		// Inflated with no parent, so the container size is set explicitly below rather than
		// coming from the item layout.
		flipperView = LayoutInflater.from(MovPlex.getAppContext()).inflate(R.layout.iv_flipper_item, null);
		
		AQuery flipperQuery = new AQuery(flipperView);
		
		int screenWidth = General.getScreenWidth(getActivity());
		// The height is derived from the screen width by General, so each page spans the full
		// width at a matching height.
		int flipperHeight = General.getFlipperHeight(screenWidth);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, flipperHeight);
		flipperQuery.id(R.id.ifi_ll).getView().setLayoutParams(lp);
		// Loads the photo with memory and file caching, scaled to the screen width, with no
		// fallback image or preset, and fades it in when it is fetched from the network.
		flipperQuery.id(R.id.ifi_image).image(imageUrl, true, true, screenWidth, 0, null, AQuery.FADE_IN_NETWORK);
		flipperQuery.id(R.id.ifi_theater_name).text(theater.getTheaterName().toUpperCase());
		
		flipper.addView(flipperView);
	}
	
	/**
	 * Lets other classes restore the left-slide in and out animations that were set when the view
	 * was created.
	 */
	public static void refreshFlipAnimations(TheaterInfoFragment fragment) { fragment.setFlipAnimations(); }
	private void setFlipAnimations() 
	{
		flipper.setInAnimation(MovPlex.getAppContext(), R.anim.slide_left_in);
		flipper.setOutAnimation(MovPlex.getAppContext(), R.anim.slide_left_out);
	}
	
	public static ViewFlipper getFlipper(TheaterInfoFragment fragment) { return fragment.flipper; }
}
