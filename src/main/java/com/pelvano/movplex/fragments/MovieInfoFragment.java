/*
 * Shows the details of one movie. When a saved bundle exists, onCreateView first restores the
 * movie id and type from it. It then loads the movie through MoviesController, fills a ViewFlipper
 * with three thumbnail pages and writes the text fields. For type 0 it also shows a bottom action
 * bar, where the trailer and IMDb buttons appear only when their URL is not "-". The static
 * helpers hand the movie and flipper to the listener classes, which are built with this fragment,
 * and they run the trailer, IMDb and share actions. Every helper that reads movie needs
 * onCreateView to have run first.
 */
package com.pelvano.movplex.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.androidquery.AQuery;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.controllers.MoviesController;
import com.pelvano.movplex.models.Movies;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.General;
import com.pelvano.movplex.tools.ShareSocial;

import unnamed.MovieInfoToggleListener;
import unnamed.MovieInfoTouchListener;
import unnamed.MovieInfoCoverClickListener;
import unnamed.MovieInfoFirstActionListener;
import unnamed.MovieInfoSecondActionListener;
import unnamed.MovieInfoThirdActionListener;
import unnamed.MovieInfoGestureListener;

public class MovieInfoFragment extends Fragment {

	/**
	 * Loaded in onCreateView and null before that; the static helpers dereference it without
	 * checking.
	 */
	private Movies movie;
	private String movieId;
	/**
	 * A value of 0 turns on the action bar and the "[Coming Soon]" share tag, and any other value
	 * gives "[Now Playing]". It is saved and restored with movieId under the keys "movieId" and
	 * "movieType".
	 */
	private int movieType;
	private ViewFlipper flipper;
	private AQuery query;

	/**
	 * Static accessors take the instance explicitly so the listener classes can reach the private
	 * fields.
	 */
	public static Movies getMovie(MovieInfoFragment movieInfoFragment) {
		return movieInfoFragment.movie;
	}

	public static ViewFlipper getFlipper(MovieInfoFragment movieInfoFragment) {
		return movieInfoFragment.flipper;
	}

	/**
	 * An instance method that returns a different, new fragment; the fields are set directly, so
	 * onSaveInstanceState and onCreateView carry them across recreation.
	 */
	public MovieInfoFragment newInstance(String movieId, int movieType) {
		MovieInfoFragment f = new MovieInfoFragment();

		f.movieId = movieId;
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// On first creation the bundle is null and the values set by newInstance stand; after
		// recreation the saved values replace them.
		if (savedInstanceState != null) {
			movieId = savedInstanceState.getString("movieId");
			movieType = savedInstanceState.getInt("movieType");
		}

		MoviesController controller = new MoviesController();
		// Every later step in this method reads movie, so this lookup must come before the cover,
		// text and button setup.
		movie = controller.getMovie(movieId);

		View view = inflater.inflate(R.layout.fragment_movie_info, container,
				false);
		query = new AQuery(view);

		flipper = (ViewFlipper) view.findViewById(R.id.flipper);
		// Each page stays for 10000 ms, ten seconds, before the automatic flip.
		flipper.setFlipInterval(10000);

		// Animations are set before auto-start is enabled, so the first automatic flip already
		// uses them.
		setupAnimations();
		flipper.setAutoStart(true);

		final ToggleButton toggle = (ToggleButton) view
				.findViewById(R.id.BtnToggle);
		Button btnCoverClick = (Button) view.findViewById(R.id.BtnCoverClick);
		// Fixed height used by paramsExpanded, obtained from General.getPixelRation(39).
		int height = General.getPixelRation(39);

		final FrameLayout.LayoutParams paramsExpanded = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, height);
		final FrameLayout.LayoutParams paramsNotExpanded = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

		// Both layout param sets are built once here and handed to the toggle listener together
		// with the toggle itself.
		toggle.setOnClickListener(new MovieInfoToggleListener(this, toggle,
				paramsExpanded, paramsNotExpanded));

		/* Route flipper touches through the gesture detector */
		final GestureDetector detector = new GestureDetector(
				MovPlex.getAppContext(),
				new MovieInfoGestureListener(MovieInfoFragment.this));
		// Touches on the flipper go to the touch listener, which receives the gesture detector
		// built just above.
		flipper.setOnTouchListener(new MovieInfoTouchListener(this, detector));

		/* ---- {Setup Movie Cover} ---- */
		String cover = movie.getCoverBig().replace(".jpg", "");
		// Thumbnail URLs come from the big cover URL with ".jpg" removed, and every occurrence is
		// removed, not only the suffix. For example "posters/abc.jpg" becomes "posters/abc", then
		// "posters/abcThumb1.jpg".
		String thumb1 = cover + "Thumb1.jpg";
		String thumb2 = cover + "Thumb2.jpg";
		String thumb3 = cover + "Thumb3.jpg";

		// The pages are added in this order, and the flipper cycles through them in that order.
		addThumbnail(flipper, thumb1);
		addThumbnail(flipper, thumb2);
		addThumbnail(flipper, thumb3);

		query.id(R.id.TxtSynopsis).text(movie.getSynopsis());
		query.id(R.id.TxtDirector).text(movie.getDirector());
		query.id(R.id.TxtProduction).text(movie.getProduction());
		query.id(R.id.TxtDuration).text(movie.getDuration());
		query.id(R.id.TxtMovieCast).text(movie.getMovieCast());

		btnCoverClick.setOnClickListener(new MovieInfoCoverClickListener(this));

		// Only type 0 gets the action bar; the else branch hides both the bar frame and its
		// background.
		if (movieType == 0) {
			query.id(R.id.BtnFrameBottomActions).getView()
					.setVisibility(View.VISIBLE);
			query.id(R.id.BgFrameBottomActions).getView()
					.setVisibility(View.VISIBLE);

			// "-" marks a missing trailer. GONE hides the button and removes it from layout space,
			// and no click handler is attached in that case.
			if (!movie.getTrailer().contentEquals("-")) {
				query.id(R.id.MovieInfoImgBtnTrailer).getButton()
						.setVisibility(View.VISIBLE);
				query.id(R.id.MovieInfoImgBtnTrailer).clicked(new MovieInfoFirstActionListener(this));
			} else {
				query.id(R.id.MovieInfoImgBtnTrailer).getButton()
						.setVisibility(View.GONE);
			}
			
			if (!movie.getImdbUrl().contentEquals("-")) {
				query.id(R.id.MovieInfoImgBtnImdb).getButton()
						.setVisibility(View.VISIBLE);
				query.id(R.id.MovieInfoImgBtnImdb).clicked(new MovieInfoSecondActionListener(this));
			} else {
				query.id(R.id.MovieInfoImgBtnImdb).getButton()
						.setVisibility(View.GONE);
			}

			// The share button is always wired when the action bar is visible, and it has no "-"
			// check.
			query.id(R.id.MovieInfoImgBtnShare).clicked(new MovieInfoThirdActionListener(this));
		} else {
			query.id(R.id.BtnFrameBottomActions).getView()
					.setVisibility(View.GONE);
			query.id(R.id.BgFrameBottomActions).getView()
					.setVisibility(View.GONE);
		}

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Keys must match those read in onCreateView.
		super.onSaveInstanceState(outState);
		outState.putString("movieId", movieId);
		outState.putInt("movieType", movieType);
	}

	/* ---- {Private Methods} ---- */
	private void addThumbnail(ViewFlipper flipper, String cover) {
		// The item is inflated with a null parent, so its layout params are set explicitly below.
		LayoutInflater inflater = LayoutInflater.from(MovPlex.getAppContext());
		View flipperView = inflater.inflate(
				R.layout.fragment_movie_info_flipper_item, null);
		AQuery flipperQuery = new AQuery(flipperView);

		int screenWidth = General.getScreenWidth(getActivity());
		// Each page is screen-wide, and its height is derived from that width by
		// General.getFlipperHeight.
		int flipperHeight = General.getFlipperHeight(screenWidth);

		LinearLayout.LayoutParams flipperLayoutParams = new LinearLayout.LayoutParams(
				screenWidth, flipperHeight);
		flipperQuery.id(R.id.MovieInfoFLipperItem).getView()
				.setLayoutParams(flipperLayoutParams);

		// Loads the thumbnail with memory and file caching on, screenWidth as the target width, no
		// fallback resource or preset bitmap, and a fade-in.
		flipperQuery.id(R.id.MovieInfoThumb).image(cover, true, true, screenWidth,
				0, null, AQuery.FADE_IN);
		// Every page shows the same title in upper case.
		flipperQuery.id(R.id.MovieInfoTxtTitle).text(
				movie.getTitle().toUpperCase());

		flipper.addView(flipperView);
	}

	/* ---- {Animations} ---- */
	private void setupAnimations() {
		flipper.setInAnimation(MovPlex.getAppContext(),
				R.anim.movie_cover_info_in);
		flipper.setOutAnimation(MovPlex.getAppContext(),
				R.anim.movie_cover_info_out);
	}

	/**
	 * Lets listener classes set the in and out animations again on the flipper.
	 */
	public static void reloadAnimations(MovieInfoFragment movieInfoFragment) {
		movieInfoFragment.setupAnimations();
	}

	public static void openTrailer(MovieInfoFragment movieInfoFragment) {
		// Each action checks connectivity first; when there is none, only the need-connection
		// dialog is shown.
		if (!Connection.CekConn(movieInfoFragment.getActivity())) {
			Connection.showNeedConnDialog(movieInfoFragment.getActivity());
		} else {
			String trailerUrl = movieInfoFragment.movie.getTrailer();
			// The "-" check is repeated here so a direct call does not open an absent URL.
			if (!trailerUrl.contentEquals("-")) {
				movieInfoFragment.getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(trailerUrl)));
			}
		}
	}

	public static void openImdb(MovieInfoFragment movieInfoFragment) {
		if (!Connection.CekConn(movieInfoFragment.getActivity())) {
			Connection.showNeedConnDialog(movieInfoFragment.getActivity());
		} else {
			String imdbUrl = movieInfoFragment.movie.getImdbUrl();
			if (!imdbUrl.contentEquals("-")) {
				movieInfoFragment.getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(imdbUrl)));
			}
		}
	}

	public static void share(MovieInfoFragment movieInfoFragment) {
		if (!Connection.CekConn(movieInfoFragment.getActivity())) {
			Connection.showNeedConnDialog(movieInfoFragment.getActivity());
		} else {

			String shareTitle = movieInfoFragment.movie.getTitle();
			// For example, a title "Ava" with type 0 gives the subject "Ava [Coming Soon]".
			if (movieInfoFragment.movieType == 0) {
				shareTitle = shareTitle + " [Coming Soon]";
			} else {
				shareTitle = shareTitle + " [Now Playing]";
			}

			final String shareSubject = shareTitle;
			// The message is the subject, " - ", the synopsis, then the "Shared via" line and two
			// blank lines.
			String shareMessage = shareSubject
					+ " - "
					+ movieInfoFragment.movie.getSynopsis()
					+ "\n\nShared via MovPlex 3\n\n";

			// The share URL is appended only when it is not the "-" marker.
			if (!movieInfoFragment.movie.getShareUrl().contentEquals("-")) {
				shareMessage += movieInfoFragment.movie.getShareUrl();
			}

			ShareSocial.postText(movieInfoFragment.getActivity(), shareSubject,
					shareMessage);
		}
	}
}
