/*
 * Callable that inserts each Theaters element of the given list through the ORMLite Dao, in list
 * order, and returns null.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.pelvano.movplex.controllers.TheatersController;
import com.pelvano.movplex.models.Theaters;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public final class TheatersSaveCall implements Callable {
	final TheatersController controller;
	private final List items;
	private final Dao dao;

	public TheatersSaveCall(final TheatersController controller, final List items, final Dao dao) {
		this.controller = controller;
		this.items = items;
		this.dao = dao;
	}

	@Override
	public final Object call() throws SQLException {
		// An empty list inserts nothing. If create throws SQLException, the loop ends at that
		// item.
		for (Theaters item : (List<Theaters>) items) {
			dao.create(item);
		}
		return null;
	}

}
