/*
 * Keeps the local Movies table. It lists all movies, splits them by the MovieStatus column into
 * now-playing (1) and coming-soon (0), each ordered by OrderNo descending, and looks one up by ID.
 * Writes replace the whole table: addNewData clears it through DatabaseHelper, then insertAll
 * batch-saves the rows with MoviesSaveCall. SQL errors are printed, and the caller gets an empty
 * list or an unsaved default Movies.
 */
package com.pelvano.movplex.controllers;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.list.MoviesList;
import com.pelvano.movplex.models.Movies;
import com.pelvano.movplex.tools.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.MoviesSaveCall;

public class MoviesController {

	private Dao<Movies, String> dao = null;
	private DatabaseHelper databaseHelper = null;
	
	public MoviesController() {
		databaseHelper = OpenHelperManager.getHelper(MovPlex.getAppContext(), DatabaseHelper.class);
	}
	
	public Dao<Movies, String> getController() throws SQLException {
		
		if (dao == null) {
			dao = databaseHelper.getDao(Movies.class);
		}
		
		return dao;
	}
	
	public List<Movies> getAllMovies() {
		
		List<Movies> listMovies = new ArrayList<Movies>();
		
		try {
			
			listMovies = getController().queryForAll();
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return listMovies;
	}
	
	public List<Movies> getAllNowPlaying() {
		
		List<Movies> listMovies = new ArrayList<Movies>();
		
		try {
			
			Dao<Movies, String> movieDao = getController();
			
			QueryBuilder<Movies, String> qb = movieDao.queryBuilder();
			
			qb.where().eq("MovieStatus", 1);
			
			qb.orderByRaw("OrderNo DESC");
			
			listMovies = movieDao.query(qb.prepare());
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return listMovies;
	}
	
	public List<Movies> getAllComingSoon() {
		
		List<Movies> listMovies = new ArrayList<Movies>();
		
		try {
			
			Dao<Movies, String> movieDao = getController();
			
			QueryBuilder<Movies, String> qb = movieDao.queryBuilder();
			
			qb.where().eq("MovieStatus", 0);
			
			qb.orderByRaw("OrderNo DESC");
			
			listMovies = movieDao.query(qb.prepare());
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return listMovies;
	}
	
	public Movies getMovie(String movieId) {
		
		Movies movie = new Movies();
		
		try {
			
			Dao<Movies, String> movieDao = getController();
			
			QueryBuilder<Movies, String> qb = movieDao.queryBuilder();
			
			qb.where().eq("ID", movieId);
			
			// Null when no row has this ID. The new Movies instance is returned only after a
			// caught SQLException.
			movie = movieDao.queryForFirst(qb.prepare());
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return movie;
	}
	
	public void addNewData(List<Movies> listData) {
		
		// An empty list returns before the clear, so the existing movies stay.
		if (listData.size() > 0) {
			
			databaseHelper.clearTable(Movies.class);
			insertAll(listData);
		}
		
	}
	
	public void addNewData(MoviesList listData) {
		
		// Unlike the list overload, a non-null wrapper always clears the table, even when it
		// carries no movies.
		if (listData != null) {
			
			databaseHelper.clearTable(Movies.class);
			insertAll(listData.dataMovies);
		}
		
	}
	
	/**
	 * Shared by both addNewData overloads. An empty list does nothing. A failed batch is only
	 * printed, and the clear already done is not undone.
	 */
	private void insertAll(List<Movies> listData) {
		
		if (listData.size() > 0) {
			
			try {
				Dao<Movies, String> dao = getController();
				dao.callBatchTasks(new MoviesSaveCall(this, listData, dao));
				
			} catch (SQLException e) {
				e.printStackTrace();
		    } catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
}
