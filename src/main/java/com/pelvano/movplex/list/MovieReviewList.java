/*
 * Holds a public list of movie reviews that starts empty for callers to fill.
 */
package com.pelvano.movplex.list;

import com.pelvano.movplex.models.MovieReview;

import java.util.ArrayList;

public class MovieReviewList {
	public ArrayList<MovieReview> dataMovieReview;

	public MovieReviewList() {
		dataMovieReview = new ArrayList<MovieReview>();
	}
}
