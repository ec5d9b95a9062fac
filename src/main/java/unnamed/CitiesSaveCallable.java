/*
 * A Callable that inserts every city of a given list through an ORMLite Dao, with one create call
 * per element in list order, and returns null.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.pelvano.movplex.controllers.CitiesController;
import com.pelvano.movplex.models.Cities;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public final class CitiesSaveCallable implements Callable<Object> {
	final CitiesController controller;
	private final List cities;
	private final Dao dao;
	
	public CitiesSaveCallable(final CitiesController controller_, final List cities_,
			final Dao dao_) {
		this.controller = controller_;
		this.cities = cities_;
		this.dao = dao_;
	}

	@Override
	public final Object call() throws SQLException {
		// The raw list is cast unchecked. An SQLException from create stops the loop and reaches
		// the caller.
		for (final Cities city : (List<Cities>) cities)
			dao.create(city);
		return null;
	}
}
