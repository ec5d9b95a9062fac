/*
 * Callable that inserts each SyncMod element of the given list through the ORMLite Dao, in list
 * order, and returns null.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.pelvano.movplex.controllers.SyncModController;
import com.pelvano.movplex.models.SyncMod;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public final class SyncModSaveCall implements Callable {
	final SyncModController controller;
	private final List items;
	private final Dao dao;

	public SyncModSaveCall(final SyncModController controller, final List items, final Dao dao) {
		this.controller = controller;
		this.items = items;
		this.dao = dao;
	}

	@Override
	public final Object call() throws SQLException {
		// An empty list inserts nothing. A failing create throws SQLException and stops the loop
		// at that item.
		for (SyncMod item : (List<SyncMod>) items) {
			dao.create(item);
		}
		return null;
	}

}
