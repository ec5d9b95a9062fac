/*
 * Stores and serves timeline rows per movie or per theater through ORMLite. Reads go through the
 * lazily created DAO, sort newest first by CreatedDate, and return an empty list or a blank object
 * when a SQLException is caught. The two addAllData methods first delete every row for the given
 * movie or theater, then pass the new list to insertAll, which saves it in one batch. Rows for
 * other movies or theaters are left alone.
 */
package com.pelvano.movplex.controllers;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.list.TimeLinesList;
import com.pelvano.movplex.models.TimeLines;
import com.pelvano.movplex.tools.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.TimeLinesSaveCall;

public class TimeLinesController {
	
	/**
	 * Null until getController first runs, then shared by every method of this instance.
	 */
	private Dao<TimeLines, String> timeLinesDao = null;
	private DatabaseHelper dbHelper = OpenHelperManager.getHelper(MovPlex.getAppContext(), DatabaseHelper.class);
	
	//Get Controller
	public Dao<TimeLines, String> getController() throws SQLException {
		if(this.timeLinesDao == null) {
			this.timeLinesDao = dbHelper.getDao(TimeLines.class);
		}
		
		return this.timeLinesDao;
	}
	
	//Get All Data
	public List<TimeLines> getAll() {
		List<TimeLines> timeLines = new ArrayList<TimeLines>();
		try {
			timeLines = getController().queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return timeLines;
	}
	
	//Get All Timelines by Movie ID
	public List<TimeLines> getAllByMovieId(String movieId) {
		List<TimeLines> timeLines = new ArrayList<TimeLines>();
		try {
			Dao<TimeLines, String> timeLinesDao = getController();
			QueryBuilder<TimeLines, String> timeLinesQuery = timeLinesDao.queryBuilder();
			timeLinesQuery.where().eq("MovieId", movieId);
			// The raw ORDER BY puts the most recent CreatedDate first, using the column name
			// exactly as written.
			timeLinesQuery.orderByRaw("CreatedDate DESC");
			timeLines = timeLinesDao.query(timeLinesQuery.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return timeLines;
	}
	
	//Get All Timelines by Theater ID
	public List<TimeLines> getAllByTheaterId(String theaterId) {
		List<TimeLines> timeLines = new ArrayList<TimeLines>();
		try {
			Dao<TimeLines, String> timeLinesDao = getController();
			QueryBuilder<TimeLines, String> timeLinesQuery = timeLinesDao.queryBuilder();
			// Same as the movie query, keyed on TheaterId instead.
			timeLinesQuery.where().eq("TheaterId", theaterId);
			timeLinesQuery.orderByRaw("CreatedDate DESC");
			timeLines = timeLinesDao.query(timeLinesQuery.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return timeLines;
	}
	
	//Get Timelines By Timelines ID
	public TimeLines getTimeLinesById(String timeLinesId) {
		// This object is kept only if the query throws. A missing Id yields queryForFirst's
		// no-match result, which is null in ORMLite.
		TimeLines timeLines = new TimeLines();
		try {
			Dao<TimeLines, String> timeLinesDao = getController();
			QueryBuilder<TimeLines, String> timeLinesQuery = timeLinesDao.queryBuilder();
			timeLinesQuery.where().eq("Id", timeLinesId);
			timeLines = timeLinesDao.queryForFirst(timeLinesQuery.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return timeLines;
	}
	
	//Add All Data By Movie ID
	public void addAllDataByMovieId(TimeLinesList timeLinesList, String movieId) {
		if(timeLinesList != null) {
			// The delete must come before the insert so the fresh rows are not removed. Both steps
			// run only when a list was received: a null list keeps the old rows, while an empty
			// one removes them.
			clearAllDataByMovieId(movieId);
			insertAll(timeLinesList.dataTimeLines);
		}
	}
	
	//Add All Data By Theater ID
	public void addAllDataByTheaterId(TimeLinesList timeLinesList, String theaterId) {
		if(timeLinesList != null) {
			// Rows in the new list are not checked against theaterId. They are inserted exactly as
			// received.
			clearAllDataByTheaterId(theaterId);
			insertAll(timeLinesList.dataTimeLines);
		}
	}
	
	//Clear All Data By Movie ID
	public void clearAllDataByMovieId(String movieId) {
		try {
			Dao<TimeLines, String> timeLinesDao = getController();
			DeleteBuilder<TimeLines, String> timeLinesDelete = timeLinesDao.deleteBuilder();
			// Deletes every row with this MovieId. No match deletes nothing and raises no error.
			timeLinesDelete.where().eq("MovieId", movieId);
			timeLinesDao.delete(timeLinesDelete.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	//Clear All Data By Theater ID
	public void clearAllDataByTheaterId(String theaterId) {
		try {
			Dao<TimeLines, String> timeLinesDao = getController();
			DeleteBuilder<TimeLines, String> timeLinesDelete = timeLinesDao.deleteBuilder();
			timeLinesDelete.where().eq("TheaterId", theaterId);
			timeLinesDao.delete(timeLinesDelete.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	//===== Private Methods =====//
	private void insertAll(List<TimeLines> timeLinesData) {
		// An empty list skips the batch, so nothing is written after the delete.
		if(timeLinesData.size() > 0) {
			try {
				Dao<TimeLines, String> timeLinesDao = getController();
				// The Callable runs in ORMLite batch mode. Errors are printed and dropped, and the
				// rows deleted beforehand stay deleted.
				timeLinesDao.callBatchTasks(new TimeLinesSaveCall(this, timeLinesData, timeLinesDao));
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
