/*
 * A Callable that inserts every client movie of a given list through an ORMLite Dao, with one
 * create call per element in list order, and returns null.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.pelvano.movplex.controllers.ClientMoviesController;
import com.pelvano.movplex.models.ClientMovies;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public final class ClientMoviesSaveCallable implements Callable<Object> {
	final ClientMoviesController controller;
	private final List movies;
	private final Dao dao;
	
	public ClientMoviesSaveCallable(final ClientMoviesController controller_, final List movies_,
			final Dao dao_) {
		this.controller = controller_;
		this.movies = movies_;
		this.dao = dao_;
	}

	@Override
	public final Object call() throws SQLException {
		// The raw list is cast unchecked. An SQLException from create ends the loop early and
		// reaches the caller.
		for (final ClientMovies movie : (List<ClientMovies>) movies)
			dao.create(movie);
		return null;
	}
}
