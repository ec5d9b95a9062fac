/*
 * Tracks when each sync module was last synced, in a local table reached through a lazily fetched
 * DAO. addDefaultData seeds ten named modules with fixed ids and one shared default date.
 * getLastSyncDateByModuleName reads one module's date, and getForceSyncModList returns every row
 * reset to a fixed default date without writing it. addNewData replaces the whole table:
 * DatabaseHelper clears it, then insertAll batch-saves the rows through SyncModSaveCall. SQL
 * errors are printed and swallowed, leaving an empty list or the method's fallback value.
 */
package com.pelvano.movplex.controllers;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.list.SyncModList;
import com.pelvano.movplex.models.SyncMod;
import com.pelvano.movplex.tools.DatabaseHelper;
import com.pelvano.movplex.tools.DateTimeLib;
import com.pelvano.movplex.tools.General;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.SyncModSaveCall;

public class SyncModController {

	private Dao<SyncMod, String> dao = null;
	private DatabaseHelper databaseHelper = null;
	
	public SyncModController() {
		databaseHelper = OpenHelperManager.getHelper(MovPlex.getAppContext(), DatabaseHelper.class);
	}
	
	public Dao<SyncMod, String> getController() throws SQLException {
		
		if (dao == null) {
			dao = databaseHelper.getDao(SyncMod.class);
		}
		
		return dao;
	}
	
	public void addDefaultData() {
		
		List<SyncMod> listSync = new ArrayList<SyncMod>();
		
		// Every seeded module gets this one date, so all modules share the same starting sync
		// date. Their _id values run from 0 to 9 in the order added.
		Date dtDefault = General.createNewDate(2011, 10, 10, 10, 10, 10);
		
		SyncMod smCities = new SyncMod();
		smCities.set_id(0);
		smCities.setId("ca7c46c6-649a-102f-ab38-001517f59d52");
		smCities.setModuleName("Cities");
		smCities.setLastSyncDate(dtDefault);
		listSync.add(smCities);
		
		SyncMod smMainMenu = new SyncMod();
		smMainMenu.set_id(1);
		smMainMenu.setId("972f4c46-7eda-102f-8d2d-001517f59d52");
		smMainMenu.setModuleName("MainMenu");
		smMainMenu.setLastSyncDate(dtDefault);
		listSync.add(smMainMenu);
		
		SyncMod smMovies = new SyncMod();
		smMovies.set_id(2);
		smMovies.setId("a184002e-754d-102f-939b-001517f59d52");
		smMovies.setModuleName("Movies");
		smMovies.setLastSyncDate(dtDefault);
		listSync.add(smMovies);
		
		SyncMod smPageBG = new SyncMod();
		smPageBG.set_id(3);
		smPageBG.setId("65c14bb0-7c72-102f-a813-001517f59d52");
		smPageBG.setModuleName("PageBackground");
		smPageBG.setLastSyncDate(dtDefault);
		listSync.add(smPageBG);
		
		SyncMod smPlayingAt = new SyncMod();
		smPlayingAt.set_id(4);
		smPlayingAt.setId("53dd477c-7a84-102f-a9aa-001517f59d52");
		smPlayingAt.setModuleName("PlayingAt");
		smPlayingAt.setLastSyncDate(dtDefault);
		listSync.add(smPlayingAt);
		
		SyncMod smTheaters = new SyncMod();
		smTheaters.set_id(5);
		smTheaters.setId("3888e39e-74aa-102f-93d8-001517f59d52");
		smTheaters.setModuleName("Theaters");
		smTheaters.setLastSyncDate(dtDefault);
		listSync.add(smTheaters);
		
		SyncMod smTBO = new SyncMod();
		smTBO.set_id(6);
		smTBO.setId("0038aafe-bf8f-11e1-a071-001517f59d52");
		smTBO.setModuleName("TopBoxOffice");
		smTBO.setLastSyncDate(dtDefault);
		listSync.add(smTBO);
		
		SyncMod smOTW = new SyncMod();
		smOTW.set_id(7);
		smOTW.setId("00bcfa92-d732-11e1-bc07-001517f59d52");
		smOTW.setModuleName("OpeningThisWeek");
		smOTW.setLastSyncDate(dtDefault);
		listSync.add(smOTW);
		
		SyncMod smUpcoming = new SyncMod();
		smUpcoming.set_id(8);
		smUpcoming.setId("00e4d0a4-cc23-11e1-a858-001517f59d52");
		smUpcoming.setModuleName("Upcoming");
		smUpcoming.setLastSyncDate(dtDefault);
		listSync.add(smUpcoming);
		
		SyncMod smNews = new SyncMod();
		smNews.set_id(9);
		smNews.setId("cc898480-e234-11e1-b573-001517f59d52");
		smNews.setModuleName("News");
		smNews.setLastSyncDate(dtDefault);
		listSync.add(smNews);
		
		// No clearTable call precedes this insert, unlike in addNewData.
		insertAll(listSync);
		
	}
	
	public List<SyncMod> getSyncModList() {
		
		List<SyncMod> listSync = new ArrayList<SyncMod>();
		
		try {
			
			listSync = getController().queryForAll();
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		
		return listSync;
	}
	
	/**
	 * Falls back to the current time when the query throws or no row has that module name.
	 */
	public Date getLastSyncDateByModuleName(String moduleName) {
		
		// A module with no row, or a failed query, therefore reads as synced at the moment of the
		// call.
		Date dtLastSync = new Date();
		
		try {
			
			Dao<SyncMod, String> syncDao = getController();
			
			QueryBuilder<SyncMod, String> qb = syncDao.queryBuilder();
			
			qb.where().eq("ModuleName", moduleName);
			
			SyncMod syncMod = syncDao.queryForFirst(qb.prepare());
			if (syncMod != null) {
				dtLastSync = syncMod.getLastSyncDate();
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return dtLastSync;
	}
	
	
	public List<SyncMod> getForceSyncModList() {
		
		List<SyncMod> listSync = new ArrayList<SyncMod>();
		List<SyncMod> listForceSync = new ArrayList<SyncMod>();
		
		Date dtDefault = DateTimeLib.GetDateFromString("2011-10-10 10:10:10");
		
		try {
			
			listSync = getController().queryForAll();
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		// Only the in-memory objects change, and the table keeps its stored dates unless the
		// returned list is saved, for instance through addNewData(List). A failed query yields an
		// empty list.
		for (SyncMod mod : listSync) {
			mod.setLastSyncDate(dtDefault);
			listForceSync.add(mod);
		}
		
		return listForceSync;
	}
	
	
	public void addNewData(List<SyncMod> listData) {
		
		// An empty list returns before the clear, so the stored sync dates stay. The SyncModList
		// overload clears whenever the wrapper is non-null, even if its list is empty.
		if (listData.size() > 0) {
			
			databaseHelper.clearTable(SyncMod.class);
			insertAll(listData);
			
		}
		
	}
	
	public void addNewData(SyncModList listData) {
		
		if (listData != null) {
			
			databaseHelper.clearTable(SyncMod.class);
			insertAll(listData.dataSyncMod);
			
		}
		
	}
	
	
	/**
	 * Shared by addDefaultData and both addNewData overloads. Errors from the batch are printed
	 * and do not undo a clear already done.
	 */
	private void insertAll(List<SyncMod> listData) {
		
		if (listData.size() > 0) {
			
			try {
				Dao<SyncMod, String> dao = getController();
				dao.callBatchTasks(new SyncModSaveCall(this, listData, dao));
				
			} catch (SQLException e) {
				e.printStackTrace();
		    } catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
}
