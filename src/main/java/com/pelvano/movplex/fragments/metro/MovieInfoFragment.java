/*
 * Shows the detail screen for one movie. onCreateView looks the movie up by id through
 * MoviesController and inflates the layout. It colours the headings green when movieType is 1 and
 * orange otherwise, and fills a ViewFlipper with three thumbnail slides that advance every 10
 * seconds. The id and type must be set before the view is built, either by newInstance or from the
 * saved bundle that onSaveInstanceState writes under the same keys. The static startTrailer,
 * openImdb and shareMovie helpers each check connectivity first and then read the movie field
 * loaded in onCreateView.
 */
package com.pelvano.movplex.fragments.metro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.androidquery.AQuery;
import com.pelvano.movplex.R;
import com.pelvano.movplex.controllers.MoviesController;
import com.pelvano.movplex.models.Movies;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.tools.MetroColor;
import com.pelvano.movplex.tools.ShareSocial;

import unnamed.CoverPreviewClickListener2;
import unnamed.MovieInfoFirstClickListener;
import unnamed.MovieInfoSecondClickListener;
import unnamed.MovieInfoThirdClickListener;

public class MovieInfoFragment extends Fragment {

	/**
	 * Key passed to MoviesController.getMovie. It is restored from the saved bundle when the
	 * fragment is recreated.
	 */
	private String movieId;
	private Movies movie;
	private AQuery query;
	private ViewFlipper flipper;
	/**
	 * A value of 1 selects the green colours and the green-themed button drawables, and any other
	 * value selects orange. shareMovie uses its own test, treating 0 as coming soon.
	 */
	private int movieType;
	
	public MovieInfoFragment() {
		
	}
	
	/**
	 * Static accessors give code holding a fragment reference access to private state. Both return
	 * null until onCreateView has run.
	 */
	public static Movies getMovie(MovieInfoFragment fragment) {
		return fragment.movie;
	}
	
	public static ViewFlipper getFlipper(MovieInfoFragment fragment) {
		return fragment.flipper;
	}
	
	/**
	 * Instance method that builds and returns a separate fragment and leaves the receiver
	 * unchanged. The fields are assigned directly, so after recreation they come back only through
	 * onSaveInstanceState.
	 */
	public MovieInfoFragment newInstance(String movieId, int movieType) {
		MovieInfoFragment fragment = new MovieInfoFragment();
		fragment.movieId = movieId;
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
		// A recreated fragment has none of the fields set by newInstance, so the id and type are
		// read back from the keys written in onSaveInstanceState.
		if(savedInstanceState != null) {
			movieId = savedInstanceState.getString("movieId");
			movieType = savedInstanceState.getInt("movieType");
		}
		
		final MoviesController movCtr = new MoviesController();
		// The movie is looked up again on every view creation, and the lines below dereference it
		// directly, so the id must resolve to a movie.
		movie = movCtr.getMovie(movieId);
		
		View v = inflater.inflate(R.layout.movie_info, container, false);
		
		query = new AQuery(v);
		flipper = (ViewFlipper) v.findViewById(R.id.view_flipper);
		// Waits 10000 ms between slides. With autoStart set, flipping begins once the flipper is
		// attached to the window.
		flipper.setFlipInterval(10000);
		flipper.setInAnimation(getActivity(), R.anim.slide_left_in);
		flipper.setOutAnimation(getActivity(), R.anim.slide_left_out);
		flipper.setAutoStart(true);
		
		query.id(R.id.txtTitleMetro).text(movie.getTitle().toUpperCase());
		query.id(R.id.txtGenreMetro).text(movie.getGenre().toUpperCase());
		if(movieType == 1) {
			query.id(R.id.imgAction).getImageView().setBackgroundColor(MetroColor.GREEN);
			query.id(R.id.txtTitleMetro).getTextView().setTextColor(MetroColor.GREEN);
			query.id(R.id.txtSynopsisTitle).getTextView().setTextColor(MetroColor.GREEN);
			query.id(R.id.txtInfoTitle).getTextView().setTextColor(MetroColor.GREEN);
			query.id(R.id.txtInfoTitleDIR).getTextView().setTextColor(MetroColor.GREEN);
			query.id(R.id.txtProdTitle).getTextView().setTextColor(MetroColor.GREEN);
			query.id(R.id.txtDurTitle).getTextView().setTextColor(MetroColor.GREEN);
			query.id(R.id.txtCastTitle).getTextView().setTextColor(MetroColor.GREEN);
			query.id(R.id.rlLine).getView().setBackgroundColor(MetroColor.GREEN);
		} else {
			query.id(R.id.imgAction).getImageView().setBackgroundColor(MetroColor.ORANGE);
			query.id(R.id.txtTitleMetro).getTextView().setTextColor(MetroColor.ORANGE);
			query.id(R.id.txtSynopsisTitle).getTextView().setTextColor(MetroColor.ORANGE);
			query.id(R.id.txtInfoTitle).getTextView().setTextColor(MetroColor.ORANGE);
			query.id(R.id.txtInfoTitleDIR).getTextView().setTextColor(MetroColor.ORANGE);
			query.id(R.id.txtProdTitle).getTextView().setTextColor(MetroColor.ORANGE);
			query.id(R.id.txtDurTitle).getTextView().setTextColor(MetroColor.ORANGE);
			query.id(R.id.txtCastTitle).getTextView().setTextColor(MetroColor.ORANGE);
			query.id(R.id.rlLine).getView().setBackgroundColor(MetroColor.ORANGE);
		}
		
		Button button = (Button) v.findViewById(R.id.btn_cover);
		if(movieType == 1) 
			button.setBackgroundResource(R.drawable.tm_btn_movies);
		else 
			button.setBackgroundResource(R.drawable.metro_btn_comingsoon);
		
		// Thumbnail URLs come from the big cover URL by removing ".jpg" and appending a suffix, so
		// ".../cover.jpg" becomes ".../coverThumb1.jpg". replace removes every ".jpg" occurrence,
		// not only the trailing one.
		String coverUrl = movie.getCoverBig().replace(".jpg", "");
		String Thumbnail1 = coverUrl + "Thumb1.jpg";
		String Thumbnail2 = coverUrl + "Thumb2.jpg";
		String Thumbnail3 = coverUrl + "Thumb3.jpg";
		// Each call appends one slide, so the flipper cycles through the thumbnails in this order.
		addThumbnail(flipper, Thumbnail1);
		addThumbnail(flipper, Thumbnail2);
		addThumbnail(flipper, Thumbnail3);
		
		query.id(R.id.txtSynopsis).text(movie.getSynopsis());
		query.id(R.id.txtGenre).text(movie.getGenre());
		query.id(R.id.txtDir).text(movie.getDirector());
		query.id(R.id.txtProd).text(movie.getProduction());
		query.id(R.id.txtDur).text(movie.getDuration());
		query.id(R.id.txtCast).text(movie.getMovieCast());
		
		button.setOnClickListener(new CoverPreviewClickListener2(this));
		
		// "-" marks a missing trailer. In that case the button is set to GONE so it takes no
		// layout space.
		if(!movie.getTrailer().contentEquals("-")) {
			if(movieType == 1)
				query.id(R.id.btnAction1).getButton().setBackgroundResource(R.drawable.tm_btn_trailer);
			else
				query.id(R.id.btnAction1).getButton().setBackgroundResource(R.drawable.metro_btn_trailer_orange);
	
			query.id(R.id.btnAction1).getButton().setVisibility(View.VISIBLE);
			query.id(R.id.btnAction1).clicked(new MovieInfoFirstClickListener(this));
		} else {
			query.id(R.id.btnAction1).getButton().setVisibility(View.GONE);
		}
		
		if(!movie.getImdbUrl().contentEquals("-")) {
			if(movieType == 1)
				query.id(R.id.btnAction2).getButton().setBackgroundResource(R.drawable.tm_btn_imdb);
			else
				query.id(R.id.btnAction2).getButton().setBackgroundResource(R.drawable.metro_btn_imdb_orange);
	
			query.id(R.id.btnAction2).getButton().setVisibility(View.VISIBLE);
			query.id(R.id.btnAction2).clicked(new MovieInfoSecondClickListener(this));
		} else {
			query.id(R.id.btnAction2).getButton().setVisibility(View.GONE);
		}
		
		
		// The share button is always visible, and only its drawable depends on movieType.
		if(movieType == 1)
			query.id(R.id.btnAction3).getButton().setBackgroundResource(R.drawable.tm_btn_share);
		else
			query.id(R.id.btnAction3).getButton().setBackgroundResource(R.drawable.metro_btn_share_orange);
		
		query.id(R.id.btnAction3).clicked(new MovieInfoThirdClickListener(this));
		
		return v;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// These keys must match the ones read at the top of onCreateView.
		outState.putString("movieId", movieId);
		outState.putInt("movieType", movieType);
	}
	
	public static void startTrailer(MovieInfoFragment fragment) {
		// Without a connection a dialog is shown and nothing else happens.
		if(!Connection.CekConn(fragment.getActivity())) {
			Connection.showNeedConnDialog(fragment.getActivity());
			return;
		}
		
		String url = fragment.movie.getTrailer();
		// The "-" check is repeated here because this public helper does not depend on the button
		// visibility set in onCreateView. ACTION_VIEW lets the system choose an app for the URL.
		if(!url.contentEquals("-")) {
			fragment.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
	
	public static void openImdb(MovieInfoFragment fragment) {
		if(!Connection.CekConn(fragment.getActivity())) {
			Connection.showNeedConnDialog(fragment.getActivity());
			return;
		}
		
		String url = fragment.movie.getImdbUrl();
		if(!url.contentEquals("-")) {
			fragment.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
	
	public static void shareMovie(MovieInfoFragment fragment) {
		if(!Connection.CekConn(fragment.getActivity())) {
			Connection.showNeedConnDialog(fragment.getActivity());
			return;
		}
		
		String movieTitle = fragment.movie.getTitle();
		// Type 0 gets the coming-soon suffix, and every other value, including 1, gets the
		// now-playing one. For example, title "X" with type 1 becomes "X [Now Playing]".
		if(fragment.movieType == 0)
			movieTitle += " [Coming Soon]";
		else
			movieTitle += " [Now Playing]";
		
		// The message is the suffixed title, a dash, the synopsis, a fixed footer, and then the
		// share URL unless it is "-". The suffixed title is also passed to ShareSocial.postText as
		// its own argument.
		String message = movieTitle;
		message += " - " + fragment.movie.getSynopsis();
		message += "\n\nShared via MovPlex 3\n\n";
		
		if(!fragment.movie.getShareUrl().contentEquals("-")) {
			message += fragment.movie.getShareUrl();
		}
		
		ShareSocial.postText(fragment.getActivity(), movieTitle, message);
	}
	
	/**
	 * Builds one slide: it inflates the thumbnail layout without a parent and sizes its container
	 * to the screen width by the height General derives from that width. It then colours the
	 * container by movieType and starts the image load before adding the slide.
	 */
	private void addThumbnail(ViewFlipper flipper, String thumbUrl) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View thumb = inflater.inflate(R.layout.metro_movie_thumbnail, null);
		AQuery query = new AQuery(thumb);
		
		int screenWidth = General.getScreenWidth(getActivity());
		int flipperHeight = General.getFlipperHeight(screenWidth);
		LinearLayout.LayoutParams slideParams = new LinearLayout.LayoutParams(screenWidth, flipperHeight);
		if(movieType == 1) 
			query.id(R.id.rlAction).getView().setBackgroundColor(MetroColor.GREEN);
		else
			query.id(R.id.rlAction).getView().setBackgroundColor(MetroColor.ORANGE);
		
		query.id(R.id.rlAction).getView().setLayoutParams(slideParams);
		
		// The image is cached in memory and on file, scaled toward the screen width, and faded in
		// when it arrives. The slide is added at once and shows its image only after the
		// asynchronous load completes.
		query.id(R.id.ivCover).image(thumbUrl, true, true, screenWidth, 0, null, AQuery.FADE_IN);
		flipper.addView(thumb);
	}
}
