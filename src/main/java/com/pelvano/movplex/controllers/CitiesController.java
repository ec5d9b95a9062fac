/*
 * Reads and replaces the stored city rows through an ORMLite DAO that is created lazily from the
 * shared DatabaseHelper. The read methods return an empty list, or "-" for a city name, when
 * nothing is found or when a SQLException is printed and swallowed. addAllData clears the table
 * before batch-saving the new rows.
 */
package com.pelvano.movplex.controllers;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.list.CitiesList;
import com.pelvano.movplex.models.Cities;
import com.pelvano.movplex.tools.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.CitiesSaveCallable;

public class CitiesController {
	private Dao<Cities, String> dao = null;
	private DatabaseHelper databaseHelper = OpenHelperManager.getHelper(
			MovPlex.getAppContext(), DatabaseHelper.class);

	/**
	 * Creates the DAO on the first call and keeps it in the dao field for later calls.
	 */
	public Dao<Cities, String> getController() throws SQLException {
		if (dao == null) {
			dao = databaseHelper.getDao(Cities.class);
		}
		return dao;
	}

	public List<Cities> getAll() {
		List<Cities> list = new ArrayList<Cities>();
		try {
			list = getController().queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public List<Cities> getAllOrder() {
		List<Cities> list = new ArrayList<Cities>();
		try {
			Dao<Cities, String> dao = getController();
			QueryBuilder<Cities, String> queryBuilder = dao.queryBuilder();
			queryBuilder.orderByRaw("CityName ASC");
			list = dao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public String getCity(String id) {
		// This default is returned when no row has this ID or when the query fails.
		String city = "-";
		try {
			Dao<Cities, String> dao = getController();
			QueryBuilder<Cities, String> queryBuilder = dao.queryBuilder();
			queryBuilder.where().eq("ID", id);
			Cities cities = dao.queryForFirst(queryBuilder.prepare());
			if (cities != null) {
				city = cities.getCityName();
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return city;
	}
	
	// Replace all stored cities with the given list
	public void addAllData(final CitiesList data) {
		if (data != null) {
			// The table is emptied before the size check, so a CitiesList with no cities leaves no
			// cities stored.
			databaseHelper.clearTable(Cities.class);
			List<Cities> items = data.dataCities;
			if (items.size() > 0) {
				try {
					final Dao<Cities, String> dao = getController();
					// callBatchTasks runs the CitiesSaveCallable as one ORMLite batch on this DAO.
					dao.callBatchTasks(new CitiesSaveCallable(this, items, dao));

				} catch (SQLException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
