/*
 * Lets the signed-in user write, change or delete their review of one movie. onCreate reads the
 * MovieId and StartFrom extras, loads the profile, movie, city and any earlier review through the
 * controllers, fills the views, and gives both buttons listeners that hold this activity. The
 * static methods take the activity as an argument and read its private fields, so they depend on
 * onCreate having run. submitComment and deleteComment post the same keys to the same address and
 * differ in Rating, Comment, IsDelete and the callback that gets the reply. finishWithResult
 * closes the screen and returns StartFrom.
 */
package com.pelvano.movplex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.androidquery.AQuery;
import com.pelvano.movplex.controllers.CitiesController;
import com.pelvano.movplex.controllers.MovieReviewController;
import com.pelvano.movplex.controllers.MoviesController;
import com.pelvano.movplex.models.MovieReview;
import com.pelvano.movplex.models.Movies;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.tools.DateTimeLib;
import com.pelvano.movplex.tools.General;

import java.util.Map;

import unnamed.ReviewLoadCallback;
import unnamed.ReviewSecondaryClickListener;
import unnamed.ReviewSubmitCallback;
import unnamed.ReviewSubmitClickListener;

public class AddReview extends Activity {
	
	/**
	 * startFrom is not used here except to be echoed back as the StartFrom result extra in
	 * finishWithResult.
	 */
	private String startFrom, movieId;
	private AQuery query;
	private Activity activity;
	private Profiles profile;
	private Movies movie;
	/**
	 * These are set only when a profile with an id exists. city is sent as Location, and joinDate
	 * is only displayed.
	 */
	private String city, joinDate;
	/**
	 * Holds the user's earlier review of this movie, or null. When it has an id, delete is enabled
	 * and the form is prefilled.
	 */
	private MovieReview movieReview;
	
	public static AQuery getQuery(AddReview addReview) {
		return addReview.query;
	}
	
	public static Activity getActivity(AddReview addReview) {
		return addReview.activity;
	}
	
	public static String getMovieId(AddReview addReview) {
		return addReview.movieId;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_review);
		
		query = new AQuery(this);
		activity = this;
		
		// The extra is cast to String, so a non-String value throws ClassCastException, and a
		// missing one leaves null.
		startFrom			= (String)getIntent().getSerializableExtra("StartFrom");
		movieId				= getIntent().getStringExtra("MovieId");

		profile = General.getProfile();
		// Everything below needs a profile with an id. Without one the views stay empty, and the
		// buttons wired at the end send nothing.
		if (profile != null && profile.getId() != null) {
			// getMovie must return a movie for movieId, since its title is read below without a
			// check.
			movie = new MoviesController().getMovie(movieId);
			city = new CitiesController().getCity(profile.getCityId());
			joinDate = DateTimeLib.GetSimpleDate(profile.getCreatedDate());
			
			query.id(R.id.edit_user_pic).image(
					profile.getAvatarUrl(),
					true, false, 0, 0, null, AQuery.FADE_IN_NETWORK);
			query.id(R.id.edit_tv_movie_title).text(movie.getTitle().toUpperCase());
			
			query.id(R.id.edit_tv_username).text(profile.getFullName().toUpperCase());
			String label = MovPlex.getAppContext().getString(R.string.txt_from);
			query.id(R.id.edit_tv_user_location).text(String.format("%s: %s", label, city));
			label = MovPlex.getAppContext().getString(R.string.txt_joined);
			query.id(R.id.edit_tv_user_date).text(String.format("%s: %s", label, joinDate));
			
			movieReview = new MovieReviewController().getMovieReviewById(
					profile.getId(), movieId);
			
			if (movieReview != null && movieReview.getId() != null) {
				query.id(R.id.edit_btn_delete).getButton().setEnabled(true);

				query.id(R.id.edit_rating).getRatingBar().setRating(movieReview.getRating());
				query.id(R.id.edit_tv_comment).text(movieReview.getComment());
			}
		} 
		
		query.id(R.id.edit_btn_save).clicked(new ReviewSubmitClickListener(this));
		query.id(R.id.edit_btn_delete).clicked(new ReviewSecondaryClickListener(this));
	}
	
	/**
	 * The comment is trimmed, then quotes and newlines are removed: " it's great\n" is sent as
	 * "its great". If nothing is left, an error is shown and nothing is sent. Nothing is sent
	 * either without the profile and movie that onCreate loads.
	 */
	public static void submitComment(AddReview addReview) {
		if (addReview.profile == null || addReview.movie == null) {
			return;
		}
		String commentMovie = addReview.query.id(R.id.edit_tv_comment)
				.getTextView().getText().toString().trim();
		commentMovie=commentMovie.replace("'","");
	        commentMovie=commentMovie.replace("\"","");
	        commentMovie=commentMovie.replace("\n","");
		if (commentMovie.contentEquals("")) {
			General.ShowErrorMessage(
					addReview.activity, addReview.activity.getString(R.string.txt_error), 
					"Comment is " + addReview.activity.getString(R.string.txt_empty));
		} else {
			// The star value is cast to int, which drops any fraction: 3.5 stars is sent as "3".
			Integer rating 						= (int)addReview.query.id(R.id.edit_rating).getRatingBar().getRating();
			// Keys added below replace any keys of the same name in the default map.
			Map<String, Object> parameterWs 	= General.getDefaultWSParameters();
			
			parameterWs.put("MovieId", 		addReview.movieId);
			parameterWs.put("UserId", 		addReview.profile.getId());
			parameterWs.put("Rating", 		rating.toString());
			parameterWs.put("Comment", 		commentMovie);
			parameterWs.put("FullName", 	addReview.profile.getFullName());
			parameterWs.put("MovieTitle", 	addReview.movie.getTitle());
			// IsDelete "no" is what separates this request from deleteComment's, which sends "yes"
			// to the same address.
			parameterWs.put("Spam", 		"0");
			parameterWs.put("IsDelete", 	"no");
			parameterWs.put("JoinDate", 	DateTimeLib.GetDateString(addReview.profile.getCreatedDate()));
			parameterWs.put("Location", 	addReview.city);
			
			// AQuery shows this dialog while the request runs and dismisses it when the reply
			// arrives.
			ProgressDialog pDialog = new ProgressDialog(addReview);
			pDialog.setTitle(addReview.getString(R.string.txt_send));
			pDialog.setMessage(addReview.getString(R.string.txt_data_is_sending));
			// With a parameter map, AQuery sends a POST. The reply is read as a String and passed
			// to ReviewSubmitCallback, and gzip replies are accepted.
			addReview.query.progress(pDialog).ajax(
					"http://webservice.example/WebServiceHD/NewInsertCommentMovie.php", 
					parameterWs, String.class, 
					new ReviewSubmitCallback(addReview).header("Accept-Encoding", "gzip"));
		}
	}
	
	/**
	 * Posts the submit request with Rating "0", Comment "-" and IsDelete "yes". It reads profile,
	 * movie and city directly, so onCreate must have loaded them. The reply goes to
	 * ReviewLoadCallback.
	 */
	public static void deleteComment(AddReview addReview) {
		Map<String, Object> parameterWs 	= General.getDefaultWSParameters();
		parameterWs.put("MovieId", 			addReview.movieId);
		parameterWs.put("UserId", 			addReview.profile.getId());
		parameterWs.put("Rating", 			"0");
		parameterWs.put("Comment", 			"-");
		parameterWs.put("FullName", 		addReview.profile.getFullName());
		parameterWs.put("MovieTitle", 		addReview.movie.getTitle());
		parameterWs.put("Spam", 			"0");
		parameterWs.put("IsDelete", 		"yes");
		parameterWs.put("JoinDate", 		DateTimeLib.GetDateString(addReview.profile.getCreatedDate()));
		parameterWs.put("Location", 		addReview.city);
		
		ProgressDialog pDialog = new ProgressDialog(addReview);
		pDialog.setTitle(addReview.getString(R.string.txt_send));
		pDialog.setMessage(addReview.getString(R.string.txt_data_is_sending));
		addReview.query.progress(pDialog).ajax(
				"http://webservice.example/WebServiceHD/NewInsertCommentMovie.php", 
				parameterWs, String.class, 
				new ReviewLoadCallback(addReview).header("Accept-Encoding", "gzip"));
	}

	/**
	 * Hides the keyboard first, then sets RESULT_OK with an intent whose extras carry startFrom,
	 * which may be null, back to the caller.
	 */
	public static void finishWithResult(AddReview addReview) {
		General.HideKeyboard(addReview.activity);
		
		Bundle conData = new Bundle();
		conData.putString("StartFrom", addReview.startFrom);
		Intent intent = new Intent();
		intent.putExtras(conData);
		addReview.setResult(RESULT_OK, intent);
		addReview.finish();
	}
}
