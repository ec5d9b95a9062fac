/*
 * Callable that inserts each NewPlayingAt element of the given list through the ORMLite Dao, in
 * list order, and returns null.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.pelvano.movplex.controllers.NewPlayingAtController;
import com.pelvano.movplex.models.NewPlayingAt;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public final class NewPlayingAtSaveCall implements Callable {
	final NewPlayingAtController controller;
	private final List items;
	private final Dao dao;

	public NewPlayingAtSaveCall(final NewPlayingAtController controller, final List items, final Dao dao) {
		this.controller = controller;
		this.items = items;
		this.dao = dao;
	}

	@Override
	public final Object call() throws SQLException {
		// An empty list inserts nothing. If create throws SQLException, the loop stops at that
		// item.
		for (NewPlayingAt item : (List<NewPlayingAt>) items) {
			dao.create(item);
		}
		return null;
	}

}
