/*
 * Stores the theaters a user has saved, per city and per user, in a local table behind a lazily
 * fetched DAO. Reads either list one user's theaters in one city ordered by name, or fetch one
 * theater by ID. A caught SQL error yields an empty list or a default instance. addMyTheater calls
 * deleteMyTheater before creating the row, and deleteMyTheater reads the current user id from
 * OptionsController. addAllData instead clears the whole table and batch-saves the given list with
 * MyTheatersSaveCall.
 */
package com.pelvano.movplex.controllers;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.models.MyTheaters;
import com.pelvano.movplex.tools.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.MyTheatersSaveCall;

public class MyTheatersController {

	private Dao<MyTheaters, String> dao = null;
	private DatabaseHelper databaseHelper = null;
	
	public MyTheatersController() {
		databaseHelper = OpenHelperManager.getHelper(MovPlex.getAppContext(), DatabaseHelper.class);
	}
	
	public Dao<MyTheaters, String> getController() throws SQLException {
		
		if (dao == null) {
			dao = databaseHelper.getDao(MyTheaters.class);
		}
		
		return dao;
	}
	
	public List<MyTheaters> getAll() {
		
		List<MyTheaters> myListData = new ArrayList<MyTheaters>();
		
		try {
			
			myListData = getController().queryForAll();
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return myListData;
	}
	
	public List<MyTheaters> getAllByCityAndUserId(String cityId, String userId) {
		
		List<MyTheaters> myListData = new ArrayList<MyTheaters>();
		
		try {
			
			Dao<MyTheaters, String> myListDao = getController();
			
			QueryBuilder<MyTheaters, String> qb = myListDao.queryBuilder();
			
			// The two eq clauses are joined by and(), so only rows matching both the city and the
			// user come back, sorted by theater name from A to Z.
			Where<MyTheaters, String> where = qb.where();
			where.and(where.eq("CitiesID", cityId), where.eq("UserId", userId));
			
			qb.orderByRaw("TheaterName ASC");
			
			myListData = myListDao.query(qb.prepare());
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return myListData;
	}
	
	public MyTheaters getById(String theaterId) {
		
		MyTheaters myTheater = new MyTheaters();
		
		try {
			
			Dao<MyTheaters, String> myListDao = getController();
			
			QueryBuilder<MyTheaters, String> qb = myListDao.queryBuilder();
			
			qb.where().eq("ID", theaterId);
			
			// Null when no theater has this ID. The new instance survives only a caught
			// SQLException.
			myTheater = myListDao.queryForFirst(qb.prepare());
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return myTheater;
	}
	
	public void addMyTheater(MyTheaters myTheater) {
		
		// A null theater is ignored without touching the table.
		if (myTheater != null) {
			
			try {
				
				// Removing the user's row with the same ID first makes a repeated add replace the
				// row instead of adding a second one.
				deleteMyTheater(myTheater.getID());
				
				Dao<MyTheaters, String> myListDao = getController();
				myListDao.create(myTheater);
				
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * If no UserId option row exists, the filter compares against "-", the fallback of
	 * OptionsController.getUserId.
	 */
	public void deleteMyTheater(String theaterId) {
		
		try {
			
			Dao<MyTheaters, String> myListDao = getController();
			
			DeleteBuilder<MyTheaters, String> deleteBuilder = myListDao.deleteBuilder();
			
			// Only the logged-in user's row: another user of this device may have saved it too.
			Where<MyTheaters, String> where = deleteBuilder.where();
			where.and(where.eq("ID", theaterId), where.eq("UserId", new OptionsController().getUserId()));
			
			myListDao.delete(deleteBuilder.prepare());
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
	
	public void addAllData(List<MyTheaters> listData) {
		
		if (listData != null) {
			
			// A null list keeps the table as it is. An empty list clears it and inserts nothing.
			databaseHelper.clearTable(MyTheaters.class);
			
			if (listData.size() > 0) {
				
				try {
					Dao<MyTheaters, String> dao = getController();
					// The inserts run through MyTheatersSaveCall inside callBatchTasks. Any
					// failure is printed, and the cleared table is not restored.
					dao.callBatchTasks(new MyTheatersSaveCall(this, listData, dao));
					
				} catch (SQLException e) {
					e.printStackTrace();
			    } catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
	}
	
}
