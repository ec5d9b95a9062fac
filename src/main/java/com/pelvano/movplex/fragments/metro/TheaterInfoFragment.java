/*
 * Shows one theater's details. onCreateView looks the theater up by id through TheatersController,
 * fills a ViewFlipper with three image pages and writes the theater's text fields into the layout.
 * The id comes from newInstance or, after recreation, from the bundle written by
 * onSaveInstanceState under "theaterId". It must be set before onCreateView runs, because the
 * lookup and every flipper page depend on it.
 */
package com.pelvano.movplex.fragments.metro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.androidquery.AQuery;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.controllers.TheatersController;
import com.pelvano.movplex.models.Theaters;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.tools.MetroColor;

public class TheaterInfoFragment extends Fragment {

	private AQuery query;
	private String theaterId;
	private Theaters theater;
	private ViewFlipper flipper;

	/**
	 * The id is kept only in the field and not in fragment arguments, so after recreation it comes
	 * back solely through the "theaterId" bundle entry.
	 */
	public TheaterInfoFragment newInstance(String theaterId) {
		TheaterInfoFragment fragment = new TheaterInfoFragment();
		fragment.theaterId = theaterId;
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

		if(savedInstanceState != null) {
			theaterId = savedInstanceState.getString("theaterId");
		}

		// The theater must be loaded before addFlipperPage is called, since each page reads the
		// theater name.
		theater = new TheatersController().getById(theaterId);

		View view = inflater.inflate(R.layout.layout_theater_info, container, false);
        query = new AQuery(view);

        flipper = (ViewFlipper) view.findViewById(R.id.flipperMovies);
		// 10000 ms gives ten seconds per page, and auto start makes the flipper begin cycling on
		// its own once attached.
		flipper.setFlipInterval(10000);
		flipper.setInAnimation(MovPlex.getAppContext(), R.anim.b_slide_in_left);
		flipper.setOutAnimation(MovPlex.getAppContext(), R.anim.b_slide_out_left);
		flipper.setAutoStart(true);
		
		String strImage = theater.getImageUrl();
		// Every ".jpg" is removed to get a base, then three names are built: for "x/a.jpg" the
		// pages load "x/a.jpg", "x/a2.jpg" and "x/a3.jpg".
		String imageBase = strImage.replace(".jpg", "");

		String strImage1 = imageBase+".jpg";
		String strImage2 = imageBase+"2.jpg";
		String strImage3 = imageBase+"3.jpg";

		this.addFlipperPage(flipper,strImage1);
		this.addFlipperPage(flipper,strImage2);
		this.addFlipperPage(flipper,strImage3);
		
        // The address appears twice, upper-cased as the subtitle and as typed in the address
        // field.
        query.id(R.id.textTitle).text(theater.getTheaterName().toUpperCase());
        query.id(R.id.textSubTitle).text(theater.getAddress().toUpperCase());
        query.id(R.id.textTheaterAddress).text(theater.getAddress());
        query.id(R.id.txtTheaterPhone).text(theater.getPhone());
        query.id(R.id.textCityName).text(theater.getCityName());
        query.id(R.id.txtHTM).text(theater.getHTM());
        query.id(R.id.txtNoMat).text(theater.getNomat());

        return view;
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("theaterId", theaterId);
	}

	/**
	 * Adds one flipper page showing an image sized to the screen width, with the theater name in
	 * upper case over it.
	 */
	private void addFlipperPage(ViewFlipper flipper, String strImage) {
		// The page is inflated with no parent, so its layout params are set by hand below.
		View view = LayoutInflater.from(
    			MovPlex.getAppContext()).inflate(
    				R.layout.layout_text_flipper, null);
       	AQuery tmpQuery = new AQuery(view);
       	int screen_width = General.getScreenWidth(getActivity());
       	// The page height is derived from the screen width, so the pages keep the same shape on
       	// every device.
       	int screen_height = General.getFlipperHeight(screen_width);
       	LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(screen_width, screen_height);
   		tmpQuery.id(R.id.smFlipper).getView().setLayoutParams(layoutParams);
   		tmpQuery.id(R.id.smFlipper).getView().setBackgroundColor(MetroColor.MAINMENU_REFRESH);
   		// Memory and file caching are on, the image is sized to the screen width with no fallback
   		// image or preset, and it fades in once loaded.
   		tmpQuery.id(R.id.imgFlipperImage).image(strImage,true,true, screen_width, 0, null, AQuery.FADE_IN);
   		tmpQuery.id(R.id.txtFlipperTitle).text(theater.getTheaterName().toUpperCase());
		flipper.addView(view);
	}
}
