/*
 * Callable that inserts each Movies element of the given list through the ORMLite Dao, in list
 * order, and returns null.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.pelvano.movplex.controllers.MoviesController;
import com.pelvano.movplex.models.Movies;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public final class MoviesSaveCall implements Callable {
	final MoviesController controller;
	private final List items;
	private final Dao dao;

	public MoviesSaveCall(final MoviesController controller, final List items, final Dao dao) {
		this.controller = controller;
		this.items = items;
		this.dao = dao;
	}

	@Override
	public final Object call() throws SQLException {
		// An empty list inserts nothing. A failing create throws SQLException, which ends the loop
		// at that item.
		for (Movies item : (List<Movies>) items) {
			dao.create(item);
		}
		return null;
	}

}
