/*
 * Reads and replaces theater rows through ORMLite. Each query method gets the DAO lazily through
 * getController and builds a filter on CitiesID, TheaterType or ID. On a SQLException a method
 * prints the stack trace and returns its starting value instead of throwing. The list queries sort
 * by TheaterName ascending. addAllData wipes the theaters table, then inserts the received list in
 * one batch.
 */
package com.pelvano.movplex.controllers;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.list.TheatersList;
import com.pelvano.movplex.models.Theaters;
import com.pelvano.movplex.tools.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.TheatersSaveCall;

public class TheatersController {
	
	/**
	 * Cached DAO. It is null until the first getController call and is then reused by every later
	 * query on this instance.
	 */
	private Dao<Theaters, String> theatersDao = null;
	/**
	 * Obtained from OpenHelperManager with the application context when the controller is
	 * constructed, so no screen context is needed to build one.
	 */
	private DatabaseHelper dbHelper = OpenHelperManager.getHelper(MovPlex.getAppContext(), DatabaseHelper.class);
	
	//Get Controller
	public Dao<Theaters, String> getController() throws SQLException {
		// The DAO is looked up once per controller, so the methods below reach it through
		// getController rather than through the field.
		if(this.theatersDao == null) {
			this.theatersDao = dbHelper.getDao(Theaters.class);
		}
		
		return this.theatersDao;
	}
	
	//Get All Data
	public List<Theaters> getAll() {
		List<Theaters> theaters = new ArrayList<Theaters>();
		// If the query throws, the empty list made above is returned, so callers can call size()
		// without checking for null.
		try {
			theaters = getController().queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return theaters;
	}
	
	//Get All Theaters By City ID
	public List<Theaters> getAllByCityId(String cityId) {
		List<Theaters> theaters = new ArrayList<Theaters>();
		try {
			Dao<Theaters, String> theaterDao = getController();
			QueryBuilder<Theaters, String> theaterQuery = theaterDao.queryBuilder();
			// Exact match on the CitiesID column. The raw ORDER BY on the next line names
			// TheaterName as written, so it must match the stored column name.
			theaterQuery.where().eq("CitiesID", cityId);
			theaterQuery.orderByRaw("TheaterName ASC");
			theaters = theaterDao.query(theaterQuery.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return theaters;
	}
	
	//Get XXI Theaters By City ID
	public List<Theaters> getXxiByCityId(String cityId) {
		List<Theaters> theaters = new ArrayList<Theaters>();
		try {
			Dao<Theaters, String> theaterDao = getController();
			QueryBuilder<Theaters, String> theaterQuery = theaterDao.queryBuilder();
			// and() combines the two eq clauses built on this Where, so only rows in the city with
			// TheaterType 0 are returned. The next two methods differ only in that number.
			Where<Theaters, String> where = theaterQuery.where();
			where.and(where.eq("CitiesID", cityId), where.eq("TheaterType", 0));
			theaterQuery.orderByRaw("TheaterName ASC");
			theaters = theaterDao.query(theaterQuery.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return theaters;
	}
	
	//Get 21 Theaters By City ID
	public List<Theaters> get21ByCityId(String cityId) {
		List<Theaters> theaters = new ArrayList<Theaters>();
		try {
			Dao<Theaters, String> theaterDao = getController();
			QueryBuilder<Theaters, String> theaterQuery = theaterDao.queryBuilder();
			// Same city filter as above, with TheaterType 1.
			Where<Theaters, String> where = theaterQuery.where();
			where.and(where.eq("CitiesID", cityId), where.eq("TheaterType", 1));
			theaterQuery.orderByRaw("TheaterName ASC");
			theaters = theaterDao.query(theaterQuery.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return theaters;
	}
	
	//Get Blitz Theaters By City ID
	public List<Theaters> getBlitzByCityId(String cityId) {
		List<Theaters> theaters = new ArrayList<Theaters>();
		try {
			Dao<Theaters, String> theaterDao = getController();
			QueryBuilder<Theaters, String> theaterQuery = theaterDao.queryBuilder();
			// Same city filter, with TheaterType 2.
			Where<Theaters, String> where = theaterQuery.where();
			where.and(where.eq("CitiesID", cityId), where.eq("TheaterType", 2));
			theaterQuery.orderByRaw("TheaterName ASC");
			theaters = theaterDao.query(theaterQuery.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return theaters;
	}
	
	//Get Theaters By Theater ID
	public Theaters getById(String theaterId) {
		// This blank object is returned only if the query throws. If no row has this ID,
		// queryForFirst's no-match result, null in ORMLite, replaces it.
		Theaters theaters = new Theaters();
		try {
			Dao<Theaters, String> theatersDao = getController();
			QueryBuilder<Theaters, String> theatersQuery = theatersDao.queryBuilder();
			theatersQuery.where().eq("ID", theaterId);
			theaters = theatersDao.queryForFirst(theatersQuery.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return theaters;
	}
	
	//Add All Data
	public void addAllData(TheatersList theatersList) {
		if(theatersList != null) {
			// The table is cleared before the size check, so a list with no rows still empties it.
			// A null list leaves the stored theaters as they were.
			dbHelper.clearTable(Theaters.class);
			List<Theaters> theatersData = theatersList.dataTheaters;
			if(theatersData.size() > 0) {
				try {
					Dao<Theaters, String> theatersDao = getController();
					// callBatchTasks runs the Callable in ORMLite's batch mode so the inserts
					// share one commit. Any exception is printed and swallowed, and the cleared
					// table stays cleared.
					theatersDao.callBatchTasks(new TheatersSaveCall(this, theatersData, theatersDao));
				} catch (SQLException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
