/*
 * Caches user profiles in a local table and looks one up by its Id or Email column through a
 * lazily fetched DAO. addData empties the table before batch-saving the given profile with
 * ProfileSaveCall, so later lookups find only what that save wrote. clearAllData empties the table
 * without refilling it.
 */
package com.pelvano.movplex.controllers;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.tools.DatabaseHelper;

import java.sql.SQLException;

import unnamed.ProfileSaveCall;

public class ProfilesController {

	private Dao<Profiles, String> dao = null;
	private DatabaseHelper databaseHelper = null;
	
	public ProfilesController() {
		databaseHelper = OpenHelperManager.getHelper(MovPlex.getAppContext(), DatabaseHelper.class);
	}
	
	public Dao<Profiles, String> getController() throws SQLException {
		
		if (dao == null) {
			dao = databaseHelper.getDao(Profiles.class);
		}
		
		return dao;
	}
	
	
	public Profiles getProfileById(String id) {
		
		Profiles profile = new Profiles();
		
		try {
			
			Dao<Profiles, String> profileDao = getController();
			
			QueryBuilder<Profiles, String> qb = profileDao.queryBuilder();
			
			qb.where().eq("Id", id);
			
			// Null when no row matches. The new Profiles object is returned only when an
			// SQLException was caught and printed.
			profile = profileDao.queryForFirst(qb.prepare());
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return profile;
	}
	
	public Profiles getProfileByEmail(String email) {
		
		Profiles profile = new Profiles();
		
		try {
			
			Dao<Profiles, String> profileDao = getController();
			
			QueryBuilder<Profiles, String> qb = profileDao.queryBuilder();
			
			qb.where().eq("Email", email);
			
			profile = profileDao.queryForFirst(qb.prepare());
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return profile;
	}
	
	public void addData(Profiles profiles) {
		
		if (profiles != null) {
			
			// The old rows are removed here, before the save, so they are gone even if the save
			// below fails.
			databaseHelper.clearTable(Profiles.class);
			
			if (profiles != null) {
				
				try {
					Dao<Profiles, String> dao = getController();
					dao.callBatchTasks(new ProfileSaveCall(this, dao, profiles));
					
				} catch (SQLException e) {
					e.printStackTrace();
			    } catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
	}
	
	
	public void clearAllData() {
		
		databaseHelper.clearTable(Profiles.class);
		
	}
	
}
