/*
 * A Callable that inserts every movie review of a given list through an ORMLite Dao, one create
 * call per element, and then returns null.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.pelvano.movplex.controllers.MovieReviewController;
import com.pelvano.movplex.models.MovieReview;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public final class MovieReviewSaveCallable implements Callable<Object> {
	final MovieReviewController controller;
	private final List reviews;
	private final Dao dao;
	
	public MovieReviewSaveCallable(final MovieReviewController controller_, final List reviews_,
			final Dao dao_) {
		this.controller = controller_;
		this.reviews = reviews_;
		this.dao = dao_;
	}

	@Override
	public final Object call() throws SQLException {
		// The raw list is cast unchecked. An SQLException from create stops the loop and reaches
		// the caller.
		for (final MovieReview review : (List<MovieReview>) reviews)
			dao.create(review);
		return null;
	}
}
