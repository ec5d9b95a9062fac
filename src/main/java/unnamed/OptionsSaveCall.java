/*
 * Callable that inserts each Options element of the given list through the ORMLite Dao, in list
 * order, and returns null.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.pelvano.movplex.controllers.OptionsController;
import com.pelvano.movplex.models.Options;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public final class OptionsSaveCall implements Callable {
	final OptionsController controller;
	private final List items;
	private final Dao dao;

	public OptionsSaveCall(final OptionsController controller, final List items, final Dao dao) {
		this.controller = controller;
		this.items = items;
		this.dao = dao;
	}

	@Override
	public final Object call() throws SQLException {
		// An empty list inserts nothing. A failing create throws SQLException and ends the loop
		// there.
		for (Options item : (List<Options>) items) {
			dao.create(item);
		}
		return null;
	}

}
