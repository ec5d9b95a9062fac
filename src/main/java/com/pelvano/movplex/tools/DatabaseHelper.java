/*
 * Opens the app's SQLite file through ORMLite, creates one table per model class on first open,
 * seeds default rows and offers a way to empty a table. TABLES is the single list of tables
 * created. A new model needs an entry there and, once a database already exists on a device, a
 * version bump with work in onUpgrade, since onCreate runs only for a new file.
 */
package com.pelvano.movplex.tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.pelvano.movplex.controllers.OptionsController;
import com.pelvano.movplex.controllers.SyncModController;
import com.pelvano.movplex.models.Cities;
import com.pelvano.movplex.models.ClientMovies;
import com.pelvano.movplex.models.MovieReview;
import com.pelvano.movplex.models.Movies;
import com.pelvano.movplex.models.MyTheaters;
import com.pelvano.movplex.models.NewPlayingAt;
import com.pelvano.movplex.models.Options;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.models.SyncMod;
import com.pelvano.movplex.models.Theaters;
import com.pelvano.movplex.models.TimeLines;

import java.sql.SQLException;

/**
 * The app's SQLite database. The controllers get it through OpenHelperManager, which builds it
 * with the Context constructor.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "movplex.db";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file to choose between
	 * onCreate and onUpgrade.
	 */
	private static final int DATABASE_VERSION = 1;

	private static final Class<?>[] TABLES = { Cities.class, ClientMovies.class,
			MovieReview.class, Movies.class, MyTheaters.class, NewPlayingAt.class,
			Options.class, Profiles.class, SyncMod.class, Theaters.class, TimeLines.class };

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Creates the tables, then seeds the settings and the sync dates: the app reads both from its
	 * first screen on. The controllers' DAO calls run on this database while it is being created.
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			for (Class<?> table : TABLES) {
				TableUtils.createTable(connectionSource, table);
			}
		} catch (SQLException e) {
			// A table that can't be made leaves the database unusable, so the error is rethrown
			// unchecked out of onCreate.
			throw new RuntimeException(e);
		}
		// Seeding must come after the table loop, since both controllers write into tables it has
		// just made.
		new OptionsController().addDefaultData();
		new SyncModController().addDefaultData();
	}

	/**
	 * Version 1 is the only schema so far, so there is nothing to upgrade.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion,
			int newVersion) {
	}

	/**
	 * Deletes every row of the table. Errors are printed, not thrown.
	 */
	public <T> void clearTable(Class<T> table) {
		try {
			TableUtils.clearTable(getConnectionSource(), table);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
