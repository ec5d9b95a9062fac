/*
 * Tests the app's data layer under Robolectric by calling its controllers and General directly,
 * then closing the database through Host after every test. The sync test fills PAYLOAD's @ and #
 * markers and passes the result to applySync. applySync decodes that one JSON reply into each
 * module's list class, hands each list to its controller and then stores the reply's module dates.
 * The other tests call controllers directly and compare results as bracketed lists built by ids,
 * so both content and order are asserted. A My Theaters row takes its user id from the profile
 * current when myTheater builds it, so logIn must come first.
 */
package com.pelvano.movplex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvano.movplex.Host;
import com.pelvano.movplex.controllers.CitiesController;
import com.pelvano.movplex.controllers.ClientMoviesController;
import com.pelvano.movplex.controllers.MoviesController;
import com.pelvano.movplex.controllers.MyTheatersController;
import com.pelvano.movplex.controllers.NewPlayingAtController;
import com.pelvano.movplex.controllers.OptionsController;
import com.pelvano.movplex.controllers.SyncModController;
import com.pelvano.movplex.controllers.TheatersController;
import com.pelvano.movplex.list.CitiesList;
import com.pelvano.movplex.list.MoviesList;
import com.pelvano.movplex.list.NewPlayingAtList;
import com.pelvano.movplex.list.OpeningThisWeekList;
import com.pelvano.movplex.list.SyncModList;
import com.pelvano.movplex.list.TheatersList;
import com.pelvano.movplex.list.TopBoxOfficeList;
import com.pelvano.movplex.list.UpcomingList;
import com.pelvano.movplex.models.ClientMovies;
import com.pelvano.movplex.models.Movies;
import com.pelvano.movplex.models.MyTheaters;
import com.pelvano.movplex.models.NewPlayingAt;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.models.SyncMod;
import com.pelvano.movplex.models.Theaters;
import com.pelvano.movplex.tools.DateTimeLib;
import com.pelvano.movplex.tools.General;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data layer through its controllers, on the fresh database of each test's MovPlex. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
	/**
	 * The dates put in place of # follow this same pattern, so Gson can read them into the models'
	 * date fields; a reply date in another form would fail to decode.
	 */
	private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

	/** A sync reply's JSON as the web service sends it; @ marks the ids of one reply, # its date. */
	private static final String PAYLOAD = ("{\"dataSyncMod\":["
			+ "{'Id':'1','ModuleName':'Cities','LastSyncDate':'#'},{'Id':'2','ModuleName':'Movies','LastSyncDate':'#'},"
			+ "{'Id':'3','ModuleName':'PlayingAt','LastSyncDate':'#'},{'Id':'4','ModuleName':'Theaters','LastSyncDate':'#'},"
			+ "{'Id':'5','ModuleName':'TopBoxOffice','LastSyncDate':'#'},{'Id':'6','ModuleName':'OpeningThisWeek','LastSyncDate':'#'},"
			+ "{'Id':'7','ModuleName':'Upcoming','LastSyncDate':'#'},{'Id':'8','ModuleName':'News','LastSyncDate':'#'}],"
			+ "'dataMovies':[{'ID':'@1','MovieStatus':1,'OrderNo':9,'Title':'T'},{'ID':'@2','MovieStatus':1,'OrderNo':10},"
			+ "{'ID':'@3','MovieStatus':0,'OrderNo':1}],"
			+ "'dataTheaters':[{'ID':'@x','CitiesID':'C','TheaterType':0,'TheaterName':'Plaza XXI'},"
			+ "{'ID':'@t','CitiesID':'C','TheaterType':1,'TheaterName':'Mall 21'},{'ID':'@b','CitiesID':'C','TheaterType':2}],"
			+ "'dataCities':[{'ID':'C@','CityName':'City @'}],"
			+ "'dataNewPlayingAt':[{'CityId':'C','MovieId':'@1','TheaterId':'@x','PlayingType':0,'TheaterName':'Plaza XXI'}],"
			+ "'dataTopBoxOffice':[{'id':'@top','movie_type':1}],'dataOpeningThisWeek':[{'id':'@open','movie_type':2}],"
			+ "'dataUpcoming':[{'id':'@up','movie_type':0}]}").replace('\'', '"');

	@After
	public void closeDatabase() {
		// Runs after every test, so no test's database connection carries over into the next.
		Host.closeDatabase();
	}

	@Test
	public void newDatabaseIsSeededAndOptionUpdatesReadBack() {
		OptionsController options = new OptionsController();
		// The seeded values of a new database: its city id, auto-sync on, no user ("-") and an app
		// id of which only the length is checked.
		assertEquals("646240cf-d7db-11e0-95ba-005056c00001", options.getCity());
		assertEquals("On", options.getAutoSync());
		assertEquals("-", options.getUserId());
		assertEquals(36, options.getAppId().length());
		assertEquals(1, General.getAppTheme());
		// The database starts with ten SyncMod rows, while PAYLOAD names only eight modules.
		assertEquals(10, new SyncModController().getSyncModList().size());
		assertEquals("10/10/2011 10:10", General.getLastUpdatePlayingAt());

		// options was built before these writes and is read after them, so the test expects
		// OptionsController to read the stored values on each call rather than keep copies from
		// construction.
		General.setCity("C");
		General.setAutoSync(false);
		General.setAppTheme(0);
		Profiles profile = new Profiles();
		profile.setId("userA");
		General.setProfile(profile);
		assertEquals("C", options.getCity());
		// setAutoSync(false) reads back as the text "Off", not as a boolean.
		assertEquals("Off", options.getAutoSync());
		assertEquals(0, General.getAppTheme());
		assertEquals("userA", General.loadProfile().getId());

		// After clearProfile, the user id falls back to "-" and loadProfile still returns a
		// Profiles object, whose id is null; the test expects no null return.
		General.clearProfile();
		assertEquals("-", options.getUserId());
		assertNull(General.loadProfile().getId());
	}

	@Test
	public void syncPayloadStoresEveryModuleAndReplacesTheLastOne() {
		// The second reply is dated one day after the first, so each of its modules passes
		// applySync's newer-than-stored check and must replace A's rows. If both replies had the
		// same date, B would be skipped entirely.
		applySync(PAYLOAD.replace("@", "A").replace("#", "2013-05-01 10:00:00"));
		applySync(PAYLOAD.replace("@", "B").replace("#", "2013-05-02 10:00:00"));

		MoviesController movies = new MoviesController();
		// Of B1 (status 1, OrderNo 9), B2 (status 1, OrderNo 10) and B3 (status 0), now playing is
		// expected to hold the status-1 movies with the higher OrderNo first, giving [B2, B1].
		// Coming soon is expected to hold B3.
		assertEquals("[B2, B1]", ids(movies.getAllNowPlaying(), Movies::getID));
		assertEquals("[B3]", ids(movies.getAllComingSoon(), Movies::getID));
		// A1 must be gone, so a newer Movies import replaces the table rather than adding to it.
		assertNull(movies.getMovie("A1"));
		TheatersController theaters = new TheatersController();
		// One theater of each TheaterType (0, 1, 2) in city C, each expected in exactly one of the
		// three chain queries.
		assertEquals("[Bx]", ids(theaters.getXxiByCityId("C"), Theaters::getID));
		assertEquals("[Bt]", ids(theaters.get21ByCityId("C"), Theaters::getID));
		assertEquals("[Bb]", ids(theaters.getBlitzByCityId("C"), Theaters::getID));
		// getCity gives "-" for an id with no row; CA belonged only to the first reply.
		assertEquals("-", new CitiesController().getCity("CA"));
		assertEquals("City B", new CitiesController().getCity("CB"));
		assertEquals("[B1]", ids(new NewPlayingAtController().getAll(), NewPlayingAt::getMovieId));
		ClientMoviesController boxOffice = new ClientMoviesController();
		// Each box-office list arrives under its own JSON key, and each getter is expected to
		// return only its own list.
		assertEquals("[Btop]", ids(boxOffice.getTopBoxOffice(), ClientMovies::getid));
		assertEquals("[Bopen]", ids(boxOffice.getOpeningThisWeek(), ClientMovies::getid));
		assertEquals("[Bup]", ids(boxOffice.getUpComing(), ClientMovies::getid));
		// The stored Movies date is B's, written back in the same pattern, so applySync's final
		// addNewData recorded the reply's dates.
		assertEquals("2013-05-02 10:00:00",
				DateTimeLib.GetDateString(new SyncModController().getLastSyncDateByModuleName("Movies")));
	}

	@Test
	public void showtimeQueriesSplitByTypeAndChain() {
		// PlayingType values, a city D row and a movie N row are mixed in. Every query taking a
		// city and a movie must drop the D and N rows, while the per-theater queries at the end
		// keep N.
		String row = "{'CityId':'%s','MovieId':'%s','TheaterId':'%s','TheaterName':'%s','PlayingType':%d,'MovieName':'%s'}";
		Object[][] rows = { { "C", "M", "x", "Plaza XXI", 0 }, { "C", "M", "p", "Premiere Mall", 0 },
				{ "C", "M", "t", "Mall 21", 0 }, { "C", "M", "b", "Blitz Mall", 3 }, { "C", "M", "t", "Mall 21", 1 },
				{ "C", "M", "b", "Blitz Mall", 6 }, { "C", "M", "t", "Mall 21", 2 }, { "C", "M", "b", "Blitz Mall", 10 },
				{ "C", "M", "x", "Plaza XXI", 7 }, { "C", "M", "x", "Plaza XXI", 12 }, { "C", "M", "t", "Mall 21", 5 },
				{ "D", "M", "y", "Town XXI", 0 }, { "C", "N", "t", "Mall 21", 0 } };
		// A List's toString joins its items as "[a, b]", which is already a JSON array of these
		// objects.
		List<String> items = new ArrayList<String>();
		for (Object[] r : rows) {
			// r[1] fills both MovieId and MovieName, so the per-theater query at the end can be
			// checked by movie name.
			items.add(String.format(row, r[0], r[1], r[2], r[3], r[4], r[1]));
		}
		NewPlayingAtController showtimes = new NewPlayingAtController();
		// These rows go straight to the controller, bypassing applySync and its date check.
		showtimes.addAllData(GSON.fromJson(("{'dataNewPlayingAt':" + items + "}").replace('\'', '"'),
				NewPlayingAtList.class));

		assertEquals("[Plaza XXI, Premiere Mall]", ids(showtimes.getXxiRegular("C", "M"), NewPlayingAt::getTheaterName));
		assertEquals("[Mall 21]", ids(showtimes.get21Regular("C", "M"), NewPlayingAt::getTheaterName));
		assertEquals("[Blitz Mall]", ids(showtimes.getBlitzRegular("C", "M"), NewPlayingAt::getTheaterName));
		// The count query must agree with the size of the matching list query.
		assertEquals(4, showtimes.getAllRegular("C", "M").size());
		assertEquals(4, showtimes.getRegularCount("C", "M"));
		assertEquals("[Blitz Mall, Mall 21]", ids(showtimes.getAllRegular3D("C", "M"), NewPlayingAt::getTheaterName));
		assertEquals(0, showtimes.getXxiRegular3D("C", "M").size());
		assertEquals("[Mall 21, Blitz Mall]", ids(showtimes.getAllMidnight("C", "M"), NewPlayingAt::getTheaterName));
		assertEquals("[Blitz Mall]", ids(showtimes.getBlitzMidnight("C", "M"), NewPlayingAt::getTheaterName));
		assertEquals(1, showtimes.getSpecialCount("C", "M"));
		assertEquals(1, showtimes.getSpecialMidnightCount("C", "M"));
		assertEquals(1, showtimes.getRegular2DCount("C", "M"));
		// Theater t shows movies M and N, so this query filters by theater only, not by city or
		// movie.
		assertEquals("[M, N]", ids(showtimes.getRegularByTheater("t"), NewPlayingAt::getMovieName));
		assertEquals(1, showtimes.getMidnightByTheaterCount("t"));
	}

	@Test
	public void myTheatersAreKeptPerUserAndCity() {
		// One controller serves both users; which user is current comes from the profile that
		// logIn sets.
		MyTheatersController myTheaters = new MyTheatersController();
		logIn("userA");
		myTheaters.addMyTheater(myTheater("T1", "C"));
		// The same theater added twice for userA must still appear once in the result below.
		myTheaters.addMyTheater(myTheater("T1", "C"));
		myTheaters.addMyTheater(myTheater("T2", "D"));
		logIn("userB");
		myTheaters.addMyTheater(myTheater("T1", "C"));

		assertEquals("[T1]", ids(myTheaters.getAllByCityAndUserId("C", "userA"), MyTheaters::getID));
		assertEquals("[T2]", ids(myTheaters.getAllByCityAndUserId("D", "userA"), MyTheaters::getID));
		// Called while userB is logged in, this is expected to remove only userB's T1; userA's T1
		// for city C must stay.
		myTheaters.deleteMyTheater("T1");
		assertEquals("[]", ids(myTheaters.getAllByCityAndUserId("C", "userB"), MyTheaters::getID));
		assertEquals("[T1]", ids(myTheaters.getAllByCityAndUserId("C", "userA"), MyTheaters::getID));
	}

	/** What the app's sync code does with a decoded reply: import each module newer than its stored date. */
	private static void applySync(String json) {
		SyncModController syncMods = new SyncModController();
		// The whole reply is decoded here for its dataSyncMod list; each case below decodes the
		// same text again into its own list class, which reads only its own key.
		SyncModList server = GSON.fromJson(json, SyncModList.class);
		for (SyncMod module : server.dataSyncMod) {
			// A reply date equal to or older than the stored one skips the module, so applying the
			// same reply twice imports nothing.
			if (module.getLastSyncDate().compareTo(syncMods.getLastSyncDateByModuleName(module.getModuleName())) <= 0) {
				continue;
			}
			// Modules without a case, such as News, only have their date stored, at the end.
			switch (module.getModuleName()) {
			case "Movies": new MoviesController().addNewData(GSON.fromJson(json, MoviesList.class)); break;
			case "Theaters": new TheatersController().addAllData(GSON.fromJson(json, TheatersList.class)); break;
			case "Cities": new CitiesController().addAllData(GSON.fromJson(json, CitiesList.class)); break;
			case "PlayingAt": new NewPlayingAtController().addAllData(GSON.fromJson(json, NewPlayingAtList.class)); break;
			case "TopBoxOffice": new ClientMoviesController().addTopBoxOffice(GSON.fromJson(json, TopBoxOfficeList.class)); break;
			case "OpeningThisWeek": new ClientMoviesController().addOpeningThisWeek(GSON.fromJson(json, OpeningThisWeekList.class)); break;
			case "Upcoming": new ClientMoviesController().addUpComing(GSON.fromJson(json, UpcomingList.class)); break;
			default: break;
			}
		}
		// The dates are stored only after the loop, so every comparison above uses the dates from
		// before this reply. Storing them first would make each module equal to itself and skip
		// all imports.
		syncMods.addNewData(server);
	}

	private static void logIn(String userId) {
		// Sets a profile with only an id; no password or other profile field is involved.
		Profiles profile = new Profiles();
		profile.setId(userId);
		General.setProfile(profile);
	}

	/** As the theater screens copy a theater into My Theaters for the logged-in user. */
	private static MyTheaters myTheater(String id, String cityId) {
		MyTheaters theater = new MyTheaters();
		theater.setID(id);
		theater.setCitiesID(cityId);
		theater.setTheaterName("Theater " + id);
		// The user id is read when the row is built, so a later logIn does not change rows already
		// made.
		theater.setUserId(General.getProfile().getId());
		return theater;
	}

	/**
	 * Maps each row through id and returns the List's toString, for example "[B2, B1]" or "[]" for
	 * no rows, so the assertions check order as well as content.
	 */
	private static <T> String ids(List<T> rows, Function<T, String> id) {
		List<String> out = new ArrayList<String>();
		for (T row : rows) {
			out.add(id.apply(row));
		}
		return out.toString();
	}
}
