/*
 * Lists the reviews for one movie. The movie id comes from newInstance or, after recreation, from
 * the saved bundle, and the reviews are fetched through MovieReviewController on each view
 * creation. A non-empty result is bound to the list through MovieReviewAdapter; an empty one
 * reveals the placeholder text instead.
 */
package com.pelvano.movplex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.adapters.MovieReviewAdapter;
import com.pelvano.movplex.controllers.MovieReviewController;
import com.pelvano.movplex.models.MovieReview;

import java.util.List;

public class MovieReviewFragment extends Fragment {
	
	private AQuery query;
	/**
	 * Set by newInstance and carried across recreation under the key "movieId".
	 */
	private String movieId;
	private List<MovieReview> reviews;
	
	public MovieReviewFragment newInstance(String movieId) {
		MovieReviewFragment f = new MovieReviewFragment();

		f.movieId = movieId;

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
		
		// The restored id replaces the field only when a saved bundle exists.
		if (savedInstanceState != null) {
			movieId = savedInstanceState.getString("movieId");
		}
		
		MovieReviewController controller = new MovieReviewController();
		reviews = controller.getAllByMovieId(movieId);

		View view = inflater.inflate(R.layout.fragment_simpled, container, false);
		query = new AQuery(view);

		// A non-empty list gets the adapter; an empty one leaves the list unbound and shows the
		// placeholder.
		if (reviews.size() > 0) {

			MovieReviewAdapter adapter = new MovieReviewAdapter(
					MovPlex.getAppContext(),
					R.layout.movie_review_item,
					reviews,
					query
			);

			query.id(2131165336).getListView();
			query.id(2131165336).adapter(adapter);
		} else {
			query.id(R.id.TxtPlaceHolder).getView().setVisibility(View.VISIBLE);
		}

		return view;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	 
	    // The same key is read back in onCreateView.
	    outState.putString("movieId", movieId);
	}

}
