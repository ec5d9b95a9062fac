/*
 * Callable that inserts each TimeLines element of the given list through the ORMLite Dao, in list
 * order, and returns null.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.pelvano.movplex.controllers.TimeLinesController;
import com.pelvano.movplex.models.TimeLines;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public final class TimeLinesSaveCall implements Callable {
	final TimeLinesController controller;
	private final List items;
	private final Dao dao;

	public TimeLinesSaveCall(final TimeLinesController controller, final List items, final Dao dao) {
		this.controller = controller;
		this.items = items;
		this.dao = dao;
	}

	@Override
	public final Object call() throws SQLException {
		// An empty list inserts nothing. A create that throws SQLException ends the loop at that
		// item.
		for (TimeLines item : (List<TimeLines>) items) {
			dao.create(item);
		}
		return null;
	}

}
