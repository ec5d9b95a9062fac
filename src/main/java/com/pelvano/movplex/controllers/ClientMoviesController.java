/*
 * Stores the movies of three lists in one ClientMovies table, told apart by movie_type: 0 for
 * upcoming, 1 for top box office and 2 for opening this week. Each getter filters one type and
 * orders by order_no. Each add method first deletes the rows of its type through deleteByType,
 * then batch-saves the new list through saveMovies, so the other two types are not deleted. The
 * DAO is created on first use, and SQL errors are printed and swallowed, which leaves empty lists
 * as results.
 */
package com.pelvano.movplex.controllers;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.list.OpeningThisWeekList;
import com.pelvano.movplex.list.TopBoxOfficeList;
import com.pelvano.movplex.list.UpcomingList;
import com.pelvano.movplex.models.ClientMovies;
import com.pelvano.movplex.tools.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClientMoviesSaveCallable;

public class ClientMoviesController {
	private Dao<ClientMovies, String> dao = null;
	private DatabaseHelper databaseHelper = OpenHelperManager.getHelper(
			MovPlex.getAppContext(), DatabaseHelper.class);

	/**
	 * Creates the DAO lazily; later calls reuse the cached one.
	 */
	public Dao<ClientMovies, String> getController() throws SQLException {
		if (dao == null) {
			dao = databaseHelper.getDao(ClientMovies.class);
		}
		return dao;
	}

	public ClientMovies getMovie(String identity) {
		// This empty instance is returned only if the query throws; when no row has this id,
		// queryForFirst returns null instead.
		ClientMovies movie = new ClientMovies();
		try {
			Dao<ClientMovies, String> dao = getController();
			QueryBuilder<ClientMovies, String> queryBuilder = dao
					.queryBuilder();
			queryBuilder.where().eq("id", identity);
			movie = dao.queryForFirst(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return movie;
	}

	public List<ClientMovies> getAllMovies() {
		List<ClientMovies> list = new ArrayList<ClientMovies>();
		try {
			Dao<ClientMovies, String> dao = getController();
			list = dao.queryForAll();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public List<ClientMovies> getUpComing() {
		List<ClientMovies> queryResults = new ArrayList<ClientMovies>();
		try {
			Dao<ClientMovies, String> dao = getController();
			QueryBuilder<ClientMovies, String> queryBuilder = dao
					.queryBuilder();
			// Type 0 matches the rows that deleteByType(0) removes in addUpComing.
			queryBuilder.where().eq("movie_type", 0);
			queryBuilder.orderByRaw("order_no ASC");
			queryResults = dao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return queryResults;
	}

	public List<ClientMovies> getTopBoxOffice() {
		List<ClientMovies> queryResults = new ArrayList<ClientMovies>();
		try {
			Dao<ClientMovies, String> dao = getController();
			QueryBuilder<ClientMovies, String> queryBuilder = dao
					.queryBuilder();
			queryBuilder.where().eq("movie_type", 1);
			queryBuilder.orderByRaw("order_no ASC");
			queryResults = dao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return queryResults;
	}

	public List<ClientMovies> getOpeningThisWeek() {
		List<ClientMovies> queryResults = new ArrayList<ClientMovies>();
		try {
			Dao<ClientMovies, String> dao = getController();
			QueryBuilder<ClientMovies, String> queryBuilder = dao
					.queryBuilder();
			queryBuilder.where().eq("movie_type", 2);
			queryBuilder.orderByRaw("order_no ASC");
			queryResults = dao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return queryResults;
	}

	// Replace the stored movies of the matching type with the given list
	public void addTopBoxOffice(final TopBoxOfficeList tbof) {
		if (tbof != null) {
			// Deletion runs before the save and also when the new list is empty, so an empty list
			// clears this type.
			deleteByType(1);
			saveMovies(tbof.dataTopBoxOffice);

		}
	}

	public void addOpeningThisWeek(final OpeningThisWeekList otw) {
		if (otw != null) {
			deleteByType(2);
			saveMovies(otw.dataOpeningThisWeek);
		}
	}

	public void addUpComing(final UpcomingList uc) {
		if (uc != null) {
			deleteByType(0);
			saveMovies(uc.dataUpcoming);
		}
	}

	/**
	 * Removes only rows whose movie_type equals the given value; for example, 1 leaves types 0 and
	 * 2 in place.
	 */
	private void deleteByType(int movieType) {
		try {
			Dao<ClientMovies, String> dao = getController();
			DeleteBuilder<ClientMovies, String> deleteBuilder = dao
					.deleteBuilder();
			deleteBuilder.where().eq("movie_type", movieType);
			dao.delete(deleteBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private void saveMovies(final List<ClientMovies> items) {
		// An empty list saves nothing and never touches the DAO.
		if (items.size() > 0) {
			try {
				final Dao<ClientMovies, String> dao = getController();
				// The ClientMoviesSaveCallable runs inside callBatchTasks with this controller,
				// the items and the same DAO; any exception it raises is printed here and not
				// passed on.
				dao.callBatchTasks(new ClientMoviesSaveCallable(this, items,
						dao));
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
