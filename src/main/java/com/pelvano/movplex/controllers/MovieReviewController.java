/*
 * Reads and replaces cached movie reviews in a local ORMLite table, through a DAO fetched lazily
 * from the app's shared DatabaseHelper. Lookups query by movie, or by user and movie together.
 * When an SQLException is caught and printed, they return an empty list or a fresh MovieReview
 * instead. addAllData first deletes one movie's rows with clearAllData and then batch-saves the
 * new list through MovieReviewSaveCallable, so a movie's reviews are swapped as a whole while
 * other movies' rows stay.
 */
package com.pelvano.movplex.controllers;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.list.MovieReviewList;
import com.pelvano.movplex.models.MovieReview;
import com.pelvano.movplex.tools.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.MovieReviewSaveCallable;

public class MovieReviewController {

	private Dao<MovieReview, String> dao = null;
	private DatabaseHelper databaseHelper = null;
	
	public MovieReviewController() {
		databaseHelper = OpenHelperManager.getHelper(MovPlex.getAppContext(), DatabaseHelper.class);
	}
	
	/**
	 * Creates the DAO on the first call and reuses it afterwards, so only the first call asks the
	 * helper for it.
	 */
	public Dao<MovieReview, String> getController() throws SQLException {
		
		if (dao == null) {
			dao = databaseHelper.getDao(MovieReview.class);
		}
		
		return dao;
	}
	
	public List<MovieReview> getAll() {
		
		List<MovieReview> listMovieReview = new ArrayList<MovieReview>();
		
		try {
			
			listMovieReview = getController().queryForAll();
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return listMovieReview;
	}
	
	public List<MovieReview> getAllByMovieId(String movieId) {
		
		List<MovieReview> listMovieReview = new ArrayList<MovieReview>();
		
		try {
			
			Dao<MovieReview, String> movieReviewDao = getController();
			
			QueryBuilder<MovieReview, String> qb = movieReviewDao.queryBuilder();
			
			qb.where().eq("MovieId", movieId);
			// A raw ORDER BY puts the newest UpdatedDate first.
			qb.orderByRaw("UpdatedDate DESC");
			
			listMovieReview = movieReviewDao.query(qb.prepare());
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return listMovieReview;
	}
	
	public MovieReview getMovieReviewById(String userId, String movieId) {
		
		MovieReview review = new MovieReview();
		
		try {
			
			Dao<MovieReview, String> movieReviewDao = getController();
			
			QueryBuilder<MovieReview, String> qb = movieReviewDao.queryBuilder();
			
			Where<MovieReview, String> whereReview = qb.where();
			// The two eq clauses are joined by and(), so a row must match both the user and the
			// movie.
			whereReview.and(whereReview.eq("UserId", userId), whereReview.eq("MovieId", movieId));
			
			// queryForFirst gives null when no review matches. The fresh instance is returned only
			// after a caught SQLException.
			review = movieReviewDao.queryForFirst(qb.prepare());
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return review;
	}
	
	public void addAllData(MovieReviewList movieReviewsList, String movieId) {
		
		if (movieReviewsList != null) {
			
			// The delete runs even when the incoming list is empty, so an empty list leaves that
			// movie with no reviews.
			clearAllData(movieId);
			
			List<MovieReview> listData = movieReviewsList.dataMovieReview;
			
			if (listData.size() > 0) {
				
				try {
					Dao<MovieReview, String> dao = getController();
					dao.callBatchTasks(new MovieReviewSaveCallable(this, listData, dao));
					
				} catch (SQLException e) {
					e.printStackTrace();
			    } catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
	}
	
	public void clearAllData(String movieId) {
		
		try {
			
			Dao<MovieReview, String> movieReviewDao = getController();
			
			DeleteBuilder<MovieReview, String> deleteBuilder = movieReviewDao.deleteBuilder();
			
			Where<MovieReview, String> whereReview = deleteBuilder.where();
			whereReview.eq("MovieId", movieId);
			
			movieReviewDao.delete(deleteBuilder.prepare());
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
