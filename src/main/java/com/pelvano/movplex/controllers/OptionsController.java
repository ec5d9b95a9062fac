/*
 * Keeps app settings as key/value rows in the Options table, read and written by the OptionKey
 * column. addDefaultData seeds six keys in one batch. Each update method overwrites the value of
 * one fixed key and passes any SQLException to the caller. Each getter reads one key through
 * getOptionValueByKey, which falls back to "-". getOptionsMenu turns stored values plus string
 * resources into six display rows, resolving the stored city id to a name through
 * CitiesController.
 */
package com.pelvano.movplex.controllers;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.models.Options;
import com.pelvano.movplex.tools.DatabaseHelper;
import com.pelvano.movplex.tools.General;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.OptionsSaveCall;

public class OptionsController {

	private Dao<Options, String> dao = null;
	private DatabaseHelper databaseHelper = null;
	
	/**
	 * Each instance asks OpenHelperManager for the helper with the application context, so
	 * instances created anywhere use the app's one database helper.
	 */
	public OptionsController() {
		databaseHelper = OpenHelperManager.getHelper(MovPlex.getAppContext(), DatabaseHelper.class);
	}
	
	public Dao<Options, String> getController() throws SQLException {
		
		if (dao == null) {
			dao = databaseHelper.getDao(Options.class);
		}
		
		return dao;
	}
	
	/**
	 * Builds the six starting rows with _id 0 to 5 and hands them to OptionsSaveCall inside
	 * callBatchTasks. AppId gets a new General.GenerateGUID result on every call. UserId starts as
	 * "-", the same text getOptionValueByKey returns for a missing key.
	 */
	public void addDefaultData() {
		
		List<Options> listOptions = new ArrayList<Options>();
		
		Options optCity = new Options();
		optCity.set_id(0);
		optCity.setOptionKey("DefaultCity");
		optCity.setOptionValue("646240cf-d7db-11e0-95ba-005056c00001");
		listOptions.add(optCity);
		
		Options optFirstRun = new Options();
		optFirstRun.set_id(1);
		optFirstRun.setOptionKey("FirstRun");
		optFirstRun.setOptionValue("Yes");
		listOptions.add(optFirstRun);
		
		Options optUserId = new Options();
		optUserId.set_id(2);
		optUserId.setOptionKey("UserId");
		optUserId.setOptionValue("-");
		listOptions.add(optUserId);
		
		Options optAppId = new Options();
		optAppId.set_id(3);
		optAppId.setOptionKey("AppId");
		optAppId.setOptionValue(General.GenerateGUID());
		listOptions.add(optAppId);
		
		Options optThemes = new Options();
		optThemes.set_id(4);
		optThemes.setOptionKey("Themes");
		optThemes.setOptionValue("Light");
		listOptions.add(optThemes);
		
		Options optAutoSync = new Options();
		optAutoSync.set_id(5);
		optAutoSync.setOptionKey("AutoSync");
		optAutoSync.setOptionValue("On");
		listOptions.add(optAutoSync);
		
		try {
			Dao<Options, String> dao = getController();
			dao.callBatchTasks(new OptionsSaveCall(this, listOptions, dao));
			
		} catch (SQLException e) {
			e.printStackTrace();
	    } catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void updateUserLogin(String userId) throws SQLException {
		
		Dao<Options, String> optionsDao = getController();
		
		UpdateBuilder<Options, String> updateBuilder = optionsDao.updateBuilder();
		
		// Rewrites OptionValue on every row whose OptionKey is UserId. If no such row exists,
		// nothing changes and no error is raised, since the affected-row count from update is
		// discarded.
		updateBuilder.updateColumnValue("OptionValue", userId);
		updateBuilder.where().eq("OptionKey", "UserId");
		
		optionsDao.update(updateBuilder.prepare());
	}
	
	public void updateCity(String cityId) throws SQLException {
		
		Dao<Options, String> optionsDao = getController();
		
		UpdateBuilder<Options, String> updateBuilder = optionsDao.updateBuilder();
		
		updateBuilder.updateColumnValue("OptionValue", cityId);
		updateBuilder.where().eq("OptionKey", "DefaultCity");
		
		optionsDao.update(updateBuilder.prepare());
	}
	
	public void updateTheme(int theme) throws SQLException {
		
		// Any positive number stores "Light Metro", and zero or a negative number stores "Dark".
		// For example, updateTheme(1) writes "Light Metro" and updateTheme(0) writes "Dark".
		String themes = (theme > 0) ? "Light Metro" : "Dark";
		
		Dao<Options, String> optionsDao = getController();
		
		UpdateBuilder<Options, String> updateBuilder = optionsDao.updateBuilder();
		
		updateBuilder.updateColumnValue("OptionValue", themes);
		updateBuilder.where().eq("OptionKey", "Themes");
		
		optionsDao.update(updateBuilder.prepare());
	}
	
	public void updateAutoSync(boolean autoSync) throws SQLException {
		
		// true becomes "On" and false becomes "Off", matching the "On" seeded by addDefaultData.
		String flag = (autoSync) ? "On" : "Off";
		
		Dao<Options, String> optionsDao = getController();
		
		UpdateBuilder<Options, String> updateBuilder = optionsDao.updateBuilder();
		
		updateBuilder.updateColumnValue("OptionValue", flag);
		updateBuilder.where().eq("OptionKey", "AutoSync");
		
		optionsDao.update(updateBuilder.prepare());
	}
	
	/**
	 * The keys of these rows are localized labels, not stored option keys, and _id 0 to 5 set the
	 * menu order. Only the auto-sync, city and theme rows read the table. The user-id, app-id and
	 * about rows show fixed resource text.
	 */
	public List<Options> getOptionsMenu() {
		
		List<Options> optionsList = new ArrayList<Options>();
		
		String labelUserId = MovPlex.getAppContext().getString(R.string.label_setting_userid);
		String labelAppId = MovPlex.getAppContext().getString(R.string.label_setting_appid);
		String labelAutoSync = MovPlex.getAppContext().getString(R.string.label_setting_autosync);
		String labelCity = MovPlex.getAppContext().getString(R.string.label_setting_city);
		String labelThemes = MovPlex.getAppContext().getString(R.string.label_setting_themes);
		String labelAbout = MovPlex.getAppContext().getString(R.string.label_setting_about);
		
		String valueUserId = MovPlex.getAppContext().getString(R.string.value_setting_userid);
		String valueAppId = MovPlex.getAppContext().getString(R.string.value_setting_appid);
		String valueAbout = MovPlex.getAppContext().getString(R.string.value_setting_about);
		
		Options optAutoSync = new Options();
		optAutoSync.set_id(0);
		optAutoSync.setOptionKey(labelAutoSync);
		optAutoSync.setOptionValue(getAutoSync());
		optionsList.add(optAutoSync);
		
		CitiesController citiesCtrl = new CitiesController();
		
		// The stored DefaultCity holds a city id, which is turned into a display name here. When
		// the option is missing, CitiesController.getCity receives "-".
		String cityName = citiesCtrl.getCity(getCity()); 
		
		Options optCity = new Options();
		optCity.set_id(1);
		optCity.setOptionKey(labelCity);
		optCity.setOptionValue(cityName);
		optionsList.add(optCity);
		
		Options optThemes = new Options();
		optThemes.set_id(2);
		optThemes.setOptionKey(labelThemes);
		optThemes.setOptionValue(getThemeName());
		optionsList.add(optThemes);
		
		Options optUserId = new Options();
		optUserId.set_id(3);
		optUserId.setOptionKey(labelUserId);
		optUserId.setOptionValue(valueUserId);
		optionsList.add(optUserId);
		
		Options optAppId = new Options();
		optAppId.set_id(4);
		optAppId.setOptionKey(labelAppId);
		optAppId.setOptionValue(valueAppId);
		optionsList.add(optAppId);
		
		Options optAbout = new Options();
		optAbout.set_id(5);
		optAbout.setOptionKey(labelAbout);
		optAbout.setOptionValue(valueAbout);
		optionsList.add(optAbout);
		
		return optionsList;
	}
	
	
	/**
	 * Returns "-" when the query throws SQLException or no row has that key.
	 */
	private String getOptionValueByKey(String optionKey) {
		
		String optionValue = "-";
		
		try {
			Dao<Options, String> optionsDao = getController();
			
			QueryBuilder<Options, String> qb = optionsDao.queryBuilder();
			
			qb.where().eq("OptionKey", optionKey);
			
			// queryForFirst returns null when no row has the key, which leaves the "-" fallback in
			// place. If a key is duplicated, the first row returned wins.
			Options option = optionsDao.queryForFirst(qb.prepare());
			if (option != null) {
				optionValue = option.getOptionValue();
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return optionValue;
	}
	
	public String getThemeName() {
		return getOptionValueByKey("Themes");
	}
	
	public String getAppId() {
		return getOptionValueByKey("AppId");
	}
	
	public String getAutoSync() {
		return getOptionValueByKey("AutoSync");
	}
	
	public String getCity() {
		return getOptionValueByKey("DefaultCity");
	}
	
	/**
	 * MyTheatersController also reads this to limit deletes to the current user. Until
	 * updateUserLogin runs, it holds the seeded "-".
	 */
	public String getUserId() {
		return getOptionValueByKey("UserId");
	}
	
}
