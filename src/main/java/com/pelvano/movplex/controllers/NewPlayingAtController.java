/*
 * Reads and replaces the locally stored NewPlayingAt rows through one lazily created ORMLite Dao.
 * Every reader calls getController, builds a QueryBuilder filtered by CityId and MovieId, or by
 * TheaterId alone, together with a fixed set of PlayingType values. It then runs the query for an
 * ordered list, or sets setCountOf(true) and runs it for a row count. Most count methods repeat
 * the exact filter of one list method, so the two agree only while their PlayingType sets are
 * edited together. SQLExceptions are printed and swallowed, so a failed read yields an empty list,
 * 0 or "-", and addAllData clears the table before handing a fresh list to a batch task.
 */
package com.pelvano.movplex.controllers;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.list.NewPlayingAtList;
import com.pelvano.movplex.models.NewPlayingAt;
import com.pelvano.movplex.tools.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.NewPlayingAtSaveCall;

public class NewPlayingAtController {
	/**
	 * Starts null and is filled on the first getController call. Every method in this class reads
	 * it through getController, so they all share one Dao per controller instance.
	 */
	private Dao<NewPlayingAt, String> dao = null;
	/**
	 * Obtained once per controller instance through OpenHelperManager with the application
	 * context. Both the Dao and clearTable in addAllData come from this helper, so a controller
	 * cannot be built before MovPlex can supply its context.
	 */
	private DatabaseHelper databaseHelper = OpenHelperManager.getHelper(
			MovPlex.getAppContext(), DatabaseHelper.class);

	/**
	 * Creates the Dao on the first call and returns the cached instance afterwards. If getDao
	 * throws, the SQLException reaches the caller and the field stays null, so the next call tries
	 * again.
	 */
	public Dao<NewPlayingAt, String> getController() throws SQLException {
		if (this.dao == null) {
			this.dao = this.databaseHelper.getDao(NewPlayingAt.class);
		}
		return this.dao;
	}

	public List<NewPlayingAt> getAll() {
		// Starts as an empty list so that a failed query returns an empty list rather than null.
		// Callers can iterate the result without a null check.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			// No ORDER BY is applied, so rows come back in whatever order the database yields. Use
			// getAllOrder when the order has to be stable.
			result = getController().queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	public List<NewPlayingAt> getAllOrder() {
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			// orderByRaw inserts this text into the ORDER BY clause as it is, so the column name
			// must match the table's column exactly. It is not checked against the entity's
			// fields.
			builder.orderByRaw("TheaterName ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			// Rows are sorted only by TheaterName, so several rows of the same theater keep no
			// defined order among themselves.
			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Looks up one row by its _id and returns that row's city name.
	 */
	public String getCityName(int pId) {
		// Kept when the query throws SQLException or no row has that _id.
		String result = "-";

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			// The filter uses the _id column alone. If several rows carried the same value,
			// queryForFirst below would take whichever one the database returned first.
			builder.where().eq("_id", pId);
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			// queryForFirst returns null when nothing matches, and the null check below turns that
			// into the default result.
			NewPlayingAt playingData = dao.queryForFirst(preparedQuery);

			if (playingData != null) {
				result = playingData.getCityName();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 
	 *******************************
	 *********** Regular ***********
	 ******************************* 
	 */

	public List<NewPlayingAt> getAllRegular(String pCityId, String pMovieId) {
		// Returns the rows for one city and movie whose PlayingType is 0 or 3, grouped by theater
		// and ordered by time within each theater. For example, with the same CityId and MovieId,
		// a type-3 row is included but a type-5 row is not, because only getRegular2D returns type
		// 5. On a failure the method returns an empty list.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			// Each eq and and call works on the clause stack of this single Where. The outer or
			// takes the two and-groups, which gives (city AND movie AND type 0) OR (city AND movie
			// AND type 3). Every condition must go through this same where object for the grouping
			// to come out right.
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("CityId", pCityId),
					where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 0)), where
					.and(where.eq("CityId", pCityId),
							where.eq("MovieId", pMovieId),
							where.eq("PlayingType", 3)));
			// TheaterName comes first, so all rows of one theater sit together, and PlayingTime
			// then orders the rows inside each theater. Types 0 and 3 are mixed within a theater
			// because PlayingType is not part of the sort.
			builder.orderByRaw("TheaterName ASC, PlayingTime ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	public List<NewPlayingAt> getXxiRegular(String pCityId, String pMovieId) {
		// Keeps only the PlayingType 0 rows of the city and movie whose TheaterName matches
		// "%XXI", "%XXI%" or "Premiere%". Type 3 is left out, unlike getAllRegular. A name such as
		// "Mall XXI" satisfies both of the first two patterns, but OR still returns the row once.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			// The three and-groups differ only in their LIKE pattern, and all of them repeat the
			// same city, movie and type 0 conditions. A change to the type or the keys must be
			// made in all three groups, and in get21Regular as well.
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("CityId", pCityId), where.eq("MovieId",
					pMovieId), where.like("TheaterName", new StringBuilder("%")
					.append("XXI").toString()), where.eq("PlayingType",
					0)), where.and(
					where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.like("TheaterName", new StringBuilder("%")
							.append("XXI").append("%").toString()),
					where.eq("PlayingType", 0)), where.and(
					where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.like("TheaterName", new StringBuilder(
							"Premiere").append("%")
							.toString()), where.eq("PlayingType",
							0)));
			builder.orderByRaw("TheaterName ASC, PlayingTime ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	public List<NewPlayingAt> get21Regular(String pCityId, String pMovieId) {
		// Returns the complement of getXxiRegular within PlayingType 0 for the same city and
		// movie. All three LIKE patterns are negated, so any row with a non-null TheaterName lands
		// in exactly one of the two lists.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			// not() negates only the clause that follows it, which is why each of the three like
			// calls needs its own not(). The outer and then requires all six conditions together.
			Where<NewPlayingAt, String> where = builder.where();
			where.and(where.eq("CityId", pCityId), where.eq("MovieId", pMovieId), where.not().like(
					"TheaterName",
					new StringBuilder("%").append("XXI").toString()), where
					.not().like(
							"TheaterName",
							new StringBuilder("%").append("XXI").append("%")
									.toString()), where.not().like(
					"TheaterName",
					new StringBuilder("Premiere").append(
							"%").toString()), where.eq("PlayingType",
					0));
			// This uses the same ordering as getXxiRegular, so the two lists can be shown one
			// after the other in a consistent order.
			builder.orderByRaw("TheaterName ASC, PlayingTime ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	public List<NewPlayingAt> getBlitzRegular(String pCityId, String pMovieId) {
		// Returns PlayingType 3 only. Together with getXxiRegular and get21Regular, this covers
		// the types 0 and 3 that getAllRegular returns for the same city and movie.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.and(where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 3));
			builder.orderByRaw("TheaterName ASC, PlayingTime ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	public long getRegularCount(String pCityId, String pMovieId) {
		// Counts the rows of getAllRegular. The filter must stay identical to that method's for
		// the count to equal the list size, for example 4 type-0 rows plus 2 type-3 rows give 6. A
		// failure returns 0.
		long result = 0;

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("CityId", pCityId),
					where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 0)), where
					.and(where.eq("CityId", pCityId),
							where.eq("MovieId", pMovieId),
							where.eq("PlayingType", 3)));
			// setCountOf(true) turns the SELECT into a COUNT(*), and countOf runs that prepared
			// count. No ORDER BY is added because it would not change the number.
			builder.setCountOf(true);
			result = dao.countOf(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	public List<NewPlayingAt> getRegular2D(String pCityId, String pMovieId) {
		// Returns PlayingType 5 only, for one city and movie, ordered by theater and then time.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.and(where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 5));
			builder.orderByRaw("TheaterName ASC, PlayingTime ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	public long getRegular2DCount(String pCityId, String pMovieId) {
		// Counts exactly the rows returned by getRegular2D, using the same PlayingType 5 filter.
		long result = 0;

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.and(where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 5));
			builder.setCountOf(true);
			result = dao.countOf(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	/****************************
	 ******** Regular 3D ********
	 **************************** */

	public List<NewPlayingAt> getAllRegular3D(String pCityId, String pMovieId) {
		// Returns the rows for one city and movie whose PlayingType is 1 or 6, the same layout as
		// getAllRegular with a different pair of types.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("CityId", pCityId),
					where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 1)), where
					.and(where.eq("CityId", pCityId),
							where.eq("MovieId", pMovieId),
							where.eq("PlayingType", 6)));
			builder.orderByRaw("TheaterName ASC, PlayingTime ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	public List<NewPlayingAt> getXxiRegular3D(String pCityId, String pMovieId) {
		// Like getXxiRegular but limited to PlayingType 1. Type 6 rows appear only in
		// getBlitzRegular3D.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("CityId", pCityId), where.eq("MovieId",
					pMovieId), where.like("TheaterName", new StringBuilder("%")
					.append("XXI").toString()), where.eq("PlayingType",
					1)), where.and(
					where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.like("TheaterName", new StringBuilder("%")
							.append("XXI").append("%").toString()),
					where.eq("PlayingType", 1)),
					where.and(
							where.eq("CityId", pCityId),
							where.eq("MovieId", pMovieId),
							where.like("TheaterName", new StringBuilder(
									"Premiere").append("%")
									.toString()), where.eq("PlayingType",
									1)));
			builder.orderByRaw("TheaterName ASC, PlayingTime ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	public List<NewPlayingAt> get21Regular3D(String pCityId, String pMovieId) {
		// Returns the complement of getXxiRegular3D within PlayingType 1, using the same three
		// negated LIKE patterns.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.and(where.eq("CityId", pCityId), where.eq("MovieId", pMovieId), where.not().like(
					"TheaterName",
					new StringBuilder("%").append("XXI").toString()), where
					.not().like(
							"TheaterName",
							new StringBuilder("%").append("XXI").append("%")
									.toString()), where.not().like(
					"TheaterName",
					new StringBuilder("Premiere").append(
							"%").toString()), where.eq("PlayingType",
					1));
			builder.orderByRaw("TheaterName ASC, PlayingTime ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	public List<NewPlayingAt> getBlitzRegular3D(String pCityId, String pMovieId) {
		// Returns PlayingType 6 only. With getXxiRegular3D and get21Regular3D, this covers the
		// types 1 and 6 that getAllRegular3D returns.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.and(where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 6));
			builder.orderByRaw("TheaterName ASC, PlayingTime ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	public long getRegular3DCount(String pCityId, String pMovieId) {
		// Counts the rows of getAllRegular3D, so its two and-groups must match that method's types
		// 1 and 6.
		long result = 0;

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("CityId", pCityId),
					where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 1)), where
					.and(where.eq("CityId", pCityId),
							where.eq("MovieId", pMovieId),
							where.eq("PlayingType", 6)));
			builder.setCountOf(true);
			result = dao.countOf(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 
	 *****************************
	 ********** Special **********
	 ***************************** 
	 */

	public List<NewPlayingAt> getSpecial(String pCityId, String pMovieId) {
		// Returns the rows for one city and movie whose PlayingType is 7, 8, 9 or 15. Unlike the
		// regular lists, PlayingType leads the sort, so all rows of one type come together before
		// the next type, each group ordered by theater and then time.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("CityId", pCityId),
					where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 7)), where.and(
					where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 8)), where.and(
					where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 9)), where.and(
					where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 15)));
			builder.orderByRaw("PlayingType ASC, TheaterName ASC, PlayingTime ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	public long getSpecialCount(String pCityId, String pMovieId) {
		// Counts the rows of getSpecial. For the same city and movie it equals getVelvetCount plus
		// getSatinCount plus getDiningCount plus getSatinOriCount, because those four each count
		// one of types 7, 8, 9 and 15.
		long result = 0;

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("CityId", pCityId),
					where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 7)), where.and(
					where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 8)), where.and(
					where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 9)), where.and(
					where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 15)));
			builder.setCountOf(true);
			result = dao.countOf(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	public long getVelvetCount(String pCityId, String pMovieId) {
		// Counts PlayingType 7 rows for one city and movie. No list method returns type 7 alone,
		// so getSpecial is where these rows are read.
		long result = 0;

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.and(where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 7));
			builder.setCountOf(true);
			result = dao.countOf(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	public long getSatinCount(String pCityId, String pMovieId) {
		// Counts PlayingType 8 rows for one city and movie. The rows themselves appear in
		// getSpecial.
		long result = 0;

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.and(where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 8));
			builder.setCountOf(true);
			result = dao.countOf(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	public long getSatinOriCount(String pCityId, String pMovieId) {
		// Counts PlayingType 15 rows for one city and movie. It is one of the four types in
		// getSpecial.
		long result = 0;

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.and(where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 15));
			builder.setCountOf(true);
			result = dao.countOf(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	public long getDiningCount(String pCityId, String pMovieId) {
		// Counts PlayingType 9 rows for one city and movie. It is one of the four types in
		// getSpecial.
		long result = 0;

		try {
			Dao<NewPlayingAt, String> dao = getController();
			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.and(where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 9));
			builder.setCountOf(true);
			result = dao.countOf(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 
	 *******************************
	 ********** Midnight ***********
	 ******************************* 
	 */

	public List<NewPlayingAt> getAllMidnight(String pCityId, String pMovieId) {
		// Returns the rows for one city and movie whose PlayingType is 2, 4, 10 or 11, grouped by
		// type and then ordered by theater and time.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("CityId", pCityId), where.eq("MovieId",
					pMovieId), where.eq("PlayingType", 2)),
					where.and(where.eq("CityId", pCityId),
							where.eq("MovieId", pMovieId),
							where.eq("PlayingType", 4)),
					where.and(where.eq("CityId", pCityId),
							where.eq("MovieId", pMovieId),
							where.eq("PlayingType", 10)),
					where.and(where.eq("CityId", pCityId),
							where.eq("MovieId", pMovieId),
							where.eq("PlayingType", 11)));
			builder.orderByRaw("PlayingType ASC, TheaterName ASC, PlayingTime ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	public List<NewPlayingAt> getXxiMidnight(String pCityId, String pMovieId) {
		// Keeps the PlayingType 2 rows whose TheaterName matches one of the three patterns used by
		// getXxiRegular. With a single type, the leading PlayingType sort leaves the order as
		// theater and then time.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("CityId", pCityId), where.eq("MovieId",
					pMovieId), where.like("TheaterName", new StringBuilder("%")
					.append("XXI").toString()), where.eq("PlayingType",
					2)), where.and(
					where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.like("TheaterName", new StringBuilder("%")
							.append("XXI").append("%").toString()),
					where.eq("PlayingType", 2)), where.and(
					where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.like("TheaterName", new StringBuilder(
							"Premiere").append("%")
							.toString()), where.eq("PlayingType",
							2)));
			builder.orderByRaw("PlayingType ASC, TheaterName ASC, PlayingTime ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	public List<NewPlayingAt> get21Midnight(String pCityId, String pMovieId) {
		// Returns the complement of getXxiMidnight within PlayingType 2 for the same city and
		// movie, using the negated LIKE patterns.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.and(where.eq("CityId", pCityId), where.eq("MovieId", pMovieId), where.not().like(
					"TheaterName",
					new StringBuilder("%").append("XXI").toString()), where
					.not().like(
							"TheaterName",
							new StringBuilder("%").append("XXI").append("%")
									.toString()), where.not().like(
					"TheaterName",
					new StringBuilder("Premiere").append(
							"%").toString()), where.eq("PlayingType",
					2));
			builder.orderByRaw("PlayingType ASC, TheaterName ASC, PlayingTime ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	public List<NewPlayingAt> getBlitzMidnight(String pCityId, String pMovieId) {
		// Returns types 4, 10 and 11. Together with getXxiMidnight and get21Midnight, this covers
		// all four types of getAllMidnight, with type 2 split between the other two methods by
		// theater name.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 4)), where
					.and(where.eq("CityId", pCityId),
							where.eq("MovieId", pMovieId),
							where.eq("PlayingType", 10)),
					where.and(where.eq("CityId", pCityId),
							where.eq("MovieId", pMovieId),
							where.eq("PlayingType", 11)));
			builder.orderByRaw("PlayingType ASC, TheaterName ASC, PlayingTime ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	public long getMidnightCount(String pCityId, String pMovieId) {
		// Counts the rows of getAllMidnight, which covers types 2, 4, 10 and 11. A change to that
		// method's types has to be repeated here.
		long result = 0;

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 2)), where.and(
					where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 4)), where
					.and(where.eq("CityId", pCityId),
							where.eq("MovieId", pMovieId),
							where.eq("PlayingType", 10)),
					where.and(where.eq("CityId", pCityId),
							where.eq("MovieId", pMovieId),
							where.eq("PlayingType", 11)));
			builder.setCountOf(true);
			result = dao.countOf(builder.prepare());

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 
	 ****************************************
	 *************** Special ****************
	 **************************************** 
	 */

	public List<NewPlayingAt> getSpecialMidnight(String pCityId,
			String pMovieId) {
		// Returns the rows for one city and movie whose PlayingType is 12, 13, 14 or 16, grouped
		// by type and then ordered by theater and time.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 12)), where.and(
					where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 13)), where
					.and(where.eq("CityId", pCityId),
							where.eq("MovieId", pMovieId),
							where.eq("PlayingType", 14)),
					where.and(where.eq("CityId", pCityId),
							where.eq("MovieId", pMovieId),
							where.eq("PlayingType", 16)));
			builder.orderByRaw("PlayingType ASC, TheaterName ASC, PlayingTime ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	public long getSpecialMidnightCount(String pCityId, String pMovieId) {
		// Counts the rows of getSpecialMidnight using the same four types.
		long result = 0;

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 12)), where.and(
					where.eq("CityId", pCityId), where.eq("MovieId", pMovieId),
					where.eq("PlayingType", 13)), where
					.and(where.eq("CityId", pCityId),
							where.eq("MovieId", pMovieId),
							where.eq("PlayingType", 14)),
					where.and(where.eq("CityId", pCityId),
							where.eq("MovieId", pMovieId),
							where.eq("PlayingType", 16)));
			builder.setCountOf(true);
			result = dao.countOf(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * 
	 **************************************
	 ******** Single By Theater ***********
	 ************************************** 
	 */

	public long getRegularByTheaterCount(String pTheaterId) {
		// Filters on TheaterId alone, with no city or movie condition. It counts the type 0 and 3
		// rows of every movie shown at that theater.
		long result = 0;

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 0)), where
					.and(where.eq("TheaterId", pTheaterId),
							where.eq("PlayingType", 3)));
			builder.setCountOf(true);
			result = dao.countOf(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;

	}

	public List<NewPlayingAt> getRegularByTheater(String pTheaterId) {
		// Returns the same types as getRegularByTheaterCount for one theater.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 0)), where
					.and(where.eq("TheaterId", pTheaterId),
							where.eq("PlayingType", 3)));
			// All rows share one theater here, so MovieName replaces TheaterName as the first sort
			// key. This keeps each movie's times together.
			builder.orderByRaw("MovieName ASC, PlayingTime ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;

	}

	public long getRegular2DByTheaterCount(String pTheaterId) {
		// Counts the PlayingType 5 rows of every movie at one theater.
		long result = 0;

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.and(where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 5));
			builder.setCountOf(true);
			result = dao.countOf(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;

	}

	public List<NewPlayingAt> getRegular2DByTheater(String pTheaterId) {
		// Returns the PlayingType 5 rows of one theater, ordered by movie and then time. Its size
		// equals getRegular2DByTheaterCount.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.and(where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 5));
			builder.orderByRaw("MovieName ASC, PlayingTime ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;

	}

	public long getRegular3DByTheaterCount(String pTheaterId) {
		// Counts the type 1 and 6 rows of every movie at one theater.
		long result = 0;

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 1)), where
					.and(where.eq("TheaterId", pTheaterId),
							where.eq("PlayingType", 6)));
			builder.setCountOf(true);
			result = dao.countOf(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;

	}

	public List<NewPlayingAt> getRegular3DByTheater(String pTheaterId) {
		// Returns the rows counted by getRegular3DByTheaterCount, ordered by movie and then time.
		// Types 1 and 6 are mixed within a movie.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 1)), where
					.and(where.eq("TheaterId", pTheaterId),
							where.eq("PlayingType", 6)));
			builder.orderByRaw("MovieName ASC, PlayingTime ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;

	}

	public long getSpecialByTheaterCount(String pTheaterId) {
		// Counts the type 7, 8, 9 and 15 rows at one theater, the theater-wide counterpart of
		// getSpecialCount.
		long result = 0;

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 7)), where.and(
					where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 8)), where.and(
					where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 9)), where.and(
					where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 15)));
			builder.setCountOf(true);
			result = dao.countOf(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;

	}

	public List<NewPlayingAt> getSpecialByTheater(String pTheaterId) {
		// Returns the rows counted by getSpecialByTheaterCount. Here PlayingType sorts first, so
		// each type forms a block that is ordered by movie and then time.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 7)), where.and(
					where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 8)), where.and(
					where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 9)), where.and(
					where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 15)));
			builder.orderByRaw("PlayingType ASC, MovieName ASC, PlayingTime ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;

	}

	public long getMidnightByTheaterCount(String pTheaterId) {
		// Counts the type 2, 4, 10 and 11 rows at one theater, the theater-wide counterpart of
		// getMidnightCount.
		long result = 0;

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 2)), where.and(
					where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 4)),
					where.and(where.eq("TheaterId", pTheaterId),
							where.eq("PlayingType", 10)),
					where.and(where.eq("TheaterId", pTheaterId),
							where.eq("PlayingType", 11)));
			builder.setCountOf(true);
			result = dao.countOf(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;

	}

	public List<NewPlayingAt> getMidnightByTheater(String pTheaterId) {
		// Returns the rows counted by getMidnightByTheaterCount, grouped by type and then ordered
		// by movie and time.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 2)), where.and(
					where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 4)),
					where.and(where.eq("TheaterId", pTheaterId),
							where.eq("PlayingType", 10)),
					where.and(where.eq("TheaterId", pTheaterId),
							where.eq("PlayingType", 11)));
			builder.orderByRaw("PlayingType ASC, MovieName ASC, PlayingTime ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;

	}

	public long getSpecialMidnightByTheaterCount(String pTheaterId) {
		// Counts the type 12, 13, 14 and 16 rows at one theater, the theater-wide counterpart of
		// getSpecialMidnightCount.
		long result = 0;

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 12)), where.and(
					where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 13)), where
					.and(where.eq("TheaterId", pTheaterId),
							where.eq("PlayingType", 14)),
					where.and(where.eq("TheaterId", pTheaterId),
							where.eq("PlayingType", 16)));
			builder.setCountOf(true);
			result = dao.countOf(builder.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	public List<NewPlayingAt> getSpecialMidnightByTheater(String pTheaterId) {
		// Returns the rows counted by getSpecialMidnightByTheaterCount, grouped by type and then
		// ordered by movie and time.
		List<NewPlayingAt> result = new ArrayList<NewPlayingAt>();

		try {
			Dao<NewPlayingAt, String> dao = getController();

			QueryBuilder<NewPlayingAt, String> builder = dao.queryBuilder();
			Where<NewPlayingAt, String> where = builder.where();
			where.or(where.and(where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 12)), where.and(
					where.eq("TheaterId", pTheaterId),
					where.eq("PlayingType", 13)), where
					.and(where.eq("TheaterId", pTheaterId),
							where.eq("PlayingType", 14)),
					where.and(where.eq("TheaterId", pTheaterId),
							where.eq("PlayingType", 16)));
			builder.orderByRaw("PlayingType ASC, MovieName ASC, PlayingTime ASC");
			PreparedQuery<NewPlayingAt> preparedQuery = builder
					.prepare();

			result = dao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Replaces the whole table with the rows in the given list. A null argument leaves the stored
	 * rows as they are.
	 */
	public void addAllData(NewPlayingAtList dataNewPlayingAt) {
		if (dataNewPlayingAt != null) {
			// Clear previous data so that no duplicates when get new
			databaseHelper.clearTable(NewPlayingAt.class);

			// The table has already been cleared at this point. An empty list therefore leaves the
			// table empty instead of keeping the earlier rows.
			final List<NewPlayingAt> dataList = dataNewPlayingAt.dataNewPlayingAt;
			if (dataList.size() > 0) {
				try {
					// clearTable runs before and outside this batch, so the rows it removed stay
					// removed even if callBatchTasks throws. The task receives this controller,
					// the list and the same cached Dao.
					final Dao<NewPlayingAt, String> dao = getController();

					// BATCHING DOES NOT SPEED UP THROUGHPUT,
					// BUT ONLY GUARDS THAT THE DB OPERATIONS ARE ATOMIC.
					// CONSEQUENTLY IT DOES HAVE ONE ADVANTAGE: FOR SQLITE
					// ONLY IT WRAPS ALL THE INSERTS INSIDE A TRANSACTION,
					// WHICH SPEEDS UP THE PERFORMANCE.
					dao.callBatchTasks(new NewPlayingAtSaveCall(this, dataList,
							dao));
				} catch (SQLException e) {
					e.printStackTrace();
				} catch (Exception e) {
					// callBatchTasks declares Exception because the task it runs may throw
					// anything, which is why this broad catch exists. Both catches only print, so
					// the caller is not told whether the rows were stored.
					e.printStackTrace();
				}
			}

		}
	}
}
