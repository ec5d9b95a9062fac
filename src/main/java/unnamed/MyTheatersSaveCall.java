/*
 * Callable that inserts each MyTheaters element of the given list through the ORMLite Dao, in list
 * order, and returns null.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.pelvano.movplex.controllers.MyTheatersController;
import com.pelvano.movplex.models.MyTheaters;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public final class MyTheatersSaveCall implements Callable {
	final MyTheatersController controller;
	private final List items;
	private final Dao dao;

	public MyTheatersSaveCall(final MyTheatersController controller, final List items, final Dao dao) {
		this.controller = controller;
		this.items = items;
		this.dao = dao;
	}

	@Override
	public final Object call() throws SQLException {
		// An empty list inserts nothing. A create that throws SQLException ends the loop at that
		// item.
		for (MyTheaters item : (List<MyTheaters>) items) {
			dao.create(item);
		}
		return null;
	}

}
