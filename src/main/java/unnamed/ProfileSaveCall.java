/*
 * Callable that inserts the single profile given at construction through the ORMLite Dao and
 * returns null.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.pelvano.movplex.controllers.ProfilesController;
import com.pelvano.movplex.models.Profiles;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public final class ProfileSaveCall implements Callable {
	final ProfilesController controller;
	private final Dao dao;
	private final Profiles profile;

	public ProfileSaveCall(final ProfilesController controller, final Dao dao, final Profiles profile) {
		this.controller = controller;
		this.dao = dao;
		this.profile = profile;
	}

	@Override
	public final Object call() throws SQLException {
		// If create fails, SQLException propagates to whoever invoked call.
		dao.create(profile);
		return null;
	}
}
