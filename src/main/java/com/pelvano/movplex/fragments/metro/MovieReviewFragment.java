/*
 * Shows the reviews for one movie and the dialogs for logging in and for writing or deleting the
 * user's own review. onCreateView loads the movie and the reviews returned by
 * MovieReviewController, and fills either the list or the empty-state panel. When
 * MainMovie.isFirstLoadMovieReview is set and a connection exists, it also requests fresh comments
 * from the web service. showReviewDialog chooses a login dialog or a review form depending on
 * whether the stored profile has an id. The network helpers post form parameters through AQuery
 * ajax with gzip accepted and pass the reply to callback objects built with this fragment. They
 * read the query and movie fields set in onCreateView, so they rely on it having run.
 */
package com.pelvano.movplex.fragments.metro;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.pelvano.movplex.R;
import com.pelvano.movplex.adapters.MovieReviewAdapter;
import com.pelvano.movplex.controllers.CitiesController;
import com.pelvano.movplex.controllers.MovieReviewController;
import com.pelvano.movplex.controllers.MoviesController;
import com.pelvano.movplex.metro.MainMovie;
import com.pelvano.movplex.models.MovieReview;
import com.pelvano.movplex.models.Movies;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.DateTimeLib;
import com.pelvano.movplex.tools.General;

import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.MovieReviewActionClickListener;
import unnamed.MovieReviewFirstClickListener;
import unnamed.MovieReviewForgetClickListener;
import unnamed.MovieReviewLoadCallback;
import unnamed.MovieReviewLoginCallback;
import unnamed.MovieReviewLoginClickListener;
import unnamed.MovieReviewRefreshCallback;
import unnamed.MovieReviewSecondClickListener;
import unnamed.MovieReviewSubmitCallback;
import unnamed.MovieReviewSubmitClickListener;
import unnamed.CancelButtonListener2;
import unnamed.ForgotPasswordListener;

public class MovieReviewFragment extends Fragment {

	private String movieId;
	private Movies movie;
	private AQuery query;
	/**
	 * Replaced on every loadReviews call, and the adapter is built from this list.
	 */
	private List<MovieReview> reviews;
	
	public MovieReviewFragment() {
		
	}
	
	/**
	 * Static accessors for code holding a fragment reference. query stays null until onCreateView
	 * runs.
	 */
	public static String getMovieId(MovieReviewFragment fragment) {
		return fragment.movieId;
	}
	
	public static AQuery getQuery(MovieReviewFragment fragment) {
		return fragment.query;
	}
	
	/**
	 * Builds a new fragment with the given id and leaves the receiver unchanged.
	 */
	public MovieReviewFragment newInstance(String movieId) {
		MovieReviewFragment fragment = new MovieReviewFragment();
		fragment.movieId = movieId;
		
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
		// A recreated fragment gets its id back from the key written in onSaveInstanceState.
		if(savedInstanceState != null) {
			movieId = savedInstanceState.getString("movieId");
		}
		
		final MoviesController movCtr = new MoviesController();
		movie = movCtr.getMovie(movieId);
		
		View v = inflater.inflate(R.layout.movie_review, container, false);
		
		query = new AQuery(v);
		
		query.id(R.id.txtTitleMetro).text(movie.getTitle().toUpperCase());
		query.id(R.id.txtGenreMetro).text(R.string.movie_review);
		
		// The add and refresh buttons get listener objects that hold this fragment.
		query.id(R.id.btnAdd).clicked(new MovieReviewSecondClickListener(this));
		query.id(R.id.btnRefresh).clicked(new MovieReviewFirstClickListener(this));
		
		// The controller's reviews are shown first, so the screen is filled before any network
		// reply. The remote fetch runs only when the first-load flag is set and a connection
		// exists.
		loadReviews();
		if(MainMovie.isFirstLoadMovieReview && Connection.CekConn(getActivity()))
			fetchComments();
		
		return v;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		outState.putString("movieId", movieId);
	}
	
	/**
	 * Returns silently when there is no connection after showing the need-connection dialog, and
	 * also returns silently when General.getProfile yields null. A profile without an id gets the
	 * login form.
	 */
	public static void showReviewDialog(MovieReviewFragment fragment) {
		if(!Connection.CekConn(fragment.getActivity())) {
			Connection.showNeedConnDialog(fragment.getActivity());
			return;
		}
		
		final Profiles profile = General.getProfile();
		if(profile == null)
			return;
		
		Dialog dialog = null;
		if(profile.getId() == null) {
			// Display login form dialog
			dialog = new Dialog(fragment.getActivity(), R.style.Theme_ReviewDialog);
			dialog.setContentView(R.layout.metro_login_form);
			dialog.setCancelable(true);
			
			TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
			EditText etEmail = (EditText) dialog.findViewById(R.id.etEmail);
			EditText etPassword = (EditText) dialog.findViewById(R.id.etPassword);
			Button btnLogin = (Button) dialog.findViewById(R.id.btnLogin);
			Button btnRegister = (Button) dialog.findViewById(R.id.btnRegister);
			Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
			// The forgot-password action is wired to the view with id btnSubmit in the login
			// layout.
			Button btnForgetPass = (Button) dialog.findViewById(R.id.btnSubmit);
			
			btnLogin.setOnClickListener(new MovieReviewLoginClickListener(fragment, etEmail, etPassword, dialog));
			// The register, cancel and forgot-password listeners all receive the same set of
			// dialog views. Only the login and forgot-password listeners also receive the dialog
			// itself.
			btnRegister.setOnClickListener(new MovieReviewForgetClickListener(fragment, btnLogin, btnRegister, btnCancel, btnForgetPass, etPassword, txtTitle));
			btnCancel.setOnClickListener(new CancelButtonListener2(fragment, btnLogin, btnRegister, btnCancel, btnForgetPass, etPassword, txtTitle));
			btnForgetPass.setOnClickListener(new ForgotPasswordListener(fragment, etEmail, btnLogin, btnRegister, btnCancel, btnForgetPass, etPassword, txtTitle, dialog));
		} else {
			// Display review form dialog
			dialog = new Dialog(fragment.getActivity(), R.style.Theme_ReviewDialog);
			dialog.setContentView(R.layout.metro_review_form);
			dialog.setCancelable(true);
			
			// The profile is fetched again here. If it now lacks an id, the form is shown with no
			// fields filled and no button listeners set.
			Profiles profileFull = General.getProfile();
			MovieReview review = new MovieReview();
			if(profileFull != null && profileFull.getId() != null) {
				// The movie is reloaded into the fragment field because the title set below and
				// insertComment both read it.
				fragment.movie = (new MoviesController()).getMovie(fragment.movieId);
				CitiesController cityCtr = new CitiesController();
				String profileCity = cityCtr.getCity(profileFull.getCityId());
				String joinDate = DateTimeLib.GetSimpleDate(profileFull.getCreatedDate());
				ImageView ivAvatar = (ImageView) dialog.findViewById(R.id.ivAvatar);
				TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
				TextView txtName = (TextView) dialog.findViewById(R.id.txtName);
				TextView txtCity = (TextView) dialog.findViewById(R.id.txtCity);
				TextView txtJoinDate = (TextView) dialog.findViewById(R.id.txtDate);
				Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
				Button btnDelete = (Button) dialog.findViewById(R.id.btnDelete);
				RatingBar rbRating = (RatingBar) dialog.findViewById(R.id.rbRating);
				EditText etComment = (EditText) dialog.findViewById(R.id.etComment);
				
				// Uses the fragment's AQuery to load into a dialog view, with the memory cache on
				// and the file cache off.
				fragment.query.id(ivAvatar).image(profileFull.getAvatarUrl(), true, false, 0, 0, null, AQuery.FADE_IN);
				txtTitle.setText(fragment.movie.getTitle().toUpperCase());
				txtName.setText(profileFull.getFullName().toUpperCase());
				txtCity.setText(String.format("%s: %s", fragment.getActivity().getString(R.string.lbl_profile_city), profileCity));
				txtJoinDate.setText(String.format("%s: %s", fragment.getActivity().getString(R.string.lbl_profile_joinDate), joinDate));
				
				MovieReviewController rvCtr = new MovieReviewController();
				// If this user already has a review for this movie, its rating and comment prefill
				// the form and delete is enabled. Otherwise the form starts blank.
				review = rvCtr.getMovieReviewById(profileFull.getId(), fragment.movieId);
				if(review != null && review.getId() != null) {
					btnDelete.setEnabled(true);
					rbRating.setRating(review.getRating());
					etComment.setText(review.getComment());
				}
				
				btnSubmit.setOnClickListener(new MovieReviewSubmitClickListener(fragment, etComment, rbRating, profileFull, profileCity, dialog));
				btnDelete.setOnClickListener(new MovieReviewActionClickListener(fragment, profileFull, dialog));
			}
		}
		
		// Every path that reaches this line has assigned a dialog in one of the two branches.
		dialog.show();
	}
	
	/**
	 * Switches between the list and the rlNoEvents panel. A non-empty result gets a new adapter on
	 * each call, and an empty result hides the list.
	 */
	private void loadReviews() {
		MovieReviewController rvCtr = new MovieReviewController();
		reviews = rvCtr.getAllByMovieId(movieId);
		
		if(reviews.size() > 0) {
			MovieReviewAdapter reviewAdapter = new MovieReviewAdapter(getActivity(), R.layout.metro_movie_review_list, reviews, query);
			query.id(R.id.lvReview).getListView().setVisibility(View.VISIBLE);
			query.id(R.id.lvReview).adapter(reviewAdapter);
			
			query.id(R.id.rlNoEvents).getView().setVisibility(View.GONE);
		} else {
			query.id(R.id.lvReview).getListView().setVisibility(View.GONE);
			query.id(R.id.rlNoEvents).getView().setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Re-reads the reviews from MovieReviewController only, without contacting the server.
	 */
	public static void refreshReviews(MovieReviewFragment fragment) {
		fragment.loadReviews();
	}
	
	/**
	 * The current time is sent as LastLogin. AQuery shows the progress dialog during the request,
	 * and the reply goes to MovieReviewLoginCallback together with the login dialog.
	 */
	public static void loginUser(MovieReviewFragment fragment, final String email, final String password, final Dialog dialog) {
		ProgressDialog pd = new ProgressDialog(fragment.getActivity());
		pd.setTitle(fragment.getActivity().getString(R.string.lbl_loading_title));
		pd.setMessage(fragment.getActivity().getString(R.string.txt_processing_request));
		
		final Date loginDate = new Date();
		
		Map<String, Object> params = General.getDefaultWSParameters();
		params.put("Email", email);
		params.put("UserPassword", password);
		params.put("LastLogin", DateTimeLib.GetDateString(loginDate));
		
		String url = "https://api.example/WebServiceHD/LoginUser.php";
		fragment.query.progress(pd).ajax(url, params, String.class, new MovieReviewLoginCallback(fragment, dialog).header("Accept-Encoding", "gzip"));
	}
	
	/**
	 * The rating is sent as text, so 4 becomes "4". Spam "0" and IsDelete "no" are fixed values.
	 * deleteComment posts to the same endpoint and differs only in its delete flag and placeholder
	 * values.
	 */
	public static void insertComment(MovieReviewFragment fragment, Profiles profile, String cityName, Integer rating, String comment, Dialog dialog) {
		Map<String, Object> params = General.getDefaultWSParameters();
		params.put("MovieId", fragment.movieId);
		params.put("UserId", profile.getId());
		params.put("Rating", rating.toString());
		params.put("Comment", comment);
		params.put("FullName", profile.getFullName());
		params.put("MovieTitle", fragment.movie.getTitle());
		params.put("Spam", "0");
		params.put("IsDelete", "no");
		params.put("JoinDate", DateTimeLib.GetDateString(profile.getCreatedDate()));
		params.put("Location", cityName);
		
		ProgressDialog pd = new ProgressDialog(fragment.getActivity());
		pd.setTitle(fragment.getActivity().getString(R.string.lbl_loading_title));
		pd.setMessage(fragment.getActivity().getString(R.string.txt_interacting_server));
		
		String url = "http://api.example/WebServiceHD/NewInsertCommentMovie.php";
		fragment.query.progress(pd).ajax(url, params, String.class, new MovieReviewSubmitCallback(fragment, dialog).header("Accept-Encoding", "gzip"));
	}
	
	/**
	 * Uses the insert endpoint with IsDelete "yes", rating "0", comment "-" and an empty location.
	 * The reply goes to MovieReviewRefreshCallback instead of the submit callback.
	 */
	public static void deleteComment(MovieReviewFragment fragment, Profiles profile, Dialog dialog) {
		Map<String, Object> params = General.getDefaultWSParameters();
		params.put("MovieId", fragment.movieId);
		params.put("UserId", profile.getId());
		params.put("Rating", "0");
		params.put("Comment", "-");
		params.put("FullName", profile.getFullName());
		params.put("MovieTitle", fragment.movie.getTitle());
		params.put("Spam", "0");
		params.put("IsDelete", "yes");
		params.put("JoinDate", DateTimeLib.GetDateString(profile.getCreatedDate()));
		params.put("Location", "");
		
		ProgressDialog pd = new ProgressDialog(fragment.getActivity());
		pd.setTitle(fragment.getActivity().getString(R.string.lbl_loading_title));
		pd.setMessage(fragment.getActivity().getString(R.string.txt_interacting_server));
		
		String url = "http://api.example/WebServiceHD/NewInsertCommentMovie.php";
		fragment.query.progress(pd).ajax(url, params, String.class, new MovieReviewRefreshCallback(fragment, dialog).header("Accept-Encoding", "gzip"));
	}
	
	/**
	 * Unlike refreshReviews, this contacts the server.
	 */
	public static void reloadComments(MovieReviewFragment fragment) {
		fragment.fetchComments();
	}
	
	/**
	 * Sends only the movie id on top of the default parameters. AQuery shows the pbReview view
	 * while the call runs, and MovieReviewLoadCallback receives the response.
	 */
	private void fetchComments() {
		Map<String, Object> params = General.getDefaultWSParameters();
		params.put("MovieId", movieId);
		
		String url = "http://api.example/WebServiceHD/GetCommentMovie.php";
		query.progress(R.id.pbReview).ajax(url, params, String.class, new MovieReviewLoadCallback(this).header("Accept-Encoding", "gzip"));
	}
}
