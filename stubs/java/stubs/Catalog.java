/*
 * Part of the stand-in web service (stubs/), not of the app: the catalogue it serves (cities,
 * theaters, movies, showtimes, the three box-office lists and the sync modules' dates), read from
 * web-service-data.json, and the GetSyncModAllCompressed reply built from it.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

final class Catalog {
	/** Where the images the catalogue names are served (any /images/ path gets a placeholder). */
	static final String IMAGES = "http://cdn.example/images/Android/hdpi/";
	private static final long HOUR = 3600_000L, DAY = 24 * HOUR;

	final JsonArray cities = new JsonArray(), theaters = new JsonArray(), movies = new JsonArray(),
			playingAt = new JsonArray(), boxOffice = new JsonArray();
	private final JsonArray modules = new JsonArray();
	private final Map<String, Date> moduleDates = new LinkedHashMap<String, Date>();

	/** Reads the data file's lists and fills in what a server would join or derive. */
	Catalog(JsonObject data, Date now) {
		int n = 0;
		for (JsonElement item : data.getAsJsonArray("cities")) {
			JsonObject city = item.getAsJsonObject().deepCopy();
			city.addProperty("_id", n++);
			cities.add(city);
		}
		for (JsonElement item : data.getAsJsonArray("theaters")) {
			JsonObject theater = item.getAsJsonObject().deepCopy();
			String id = text(theater, "ID");
			theater.addProperty("CityName", text(find(cities, "ID", text(theater, "CitiesID")), "CityName"));
			theater.addProperty("ImageUrl", IMAGES + "Theater/" + id + ".jpg");
			theater.addProperty("SmallImageUrl", IMAGES + "Theater/" + id + "Small.jpg");
			theaters.add(theater);
		}
		for (JsonElement item : data.getAsJsonArray("movies")) {
			JsonObject movie = item.getAsJsonObject().deepCopy();
			String cover = IMAGES + "MovieCover/" + text(movie, "ID");
			movie.addProperty("Cover", cover + "_Cover.jpg");
			movie.addProperty("CoverBig", cover + "_CoverBig.jpg");
			movie.addProperty("CoverSmall", cover + "_CoverSmall.jpg");
			movies.add(movie);
		}
		n = 0;
		for (JsonElement item : data.getAsJsonArray("showtimes")) {
			JsonObject show = item.getAsJsonObject().deepCopy();
			JsonObject theater = find(theaters, "ID", text(show, "TheaterId"));
			JsonObject movie = find(movies, "ID", text(show, "MovieId"));
			show.addProperty("_id", ++n);
			show.addProperty("CityId", text(theater, "CitiesID"));
			show.addProperty("CityName", text(theater, "CityName"));
			show.addProperty("TheaterName", text(theater, "TheaterName"));
			show.addProperty("MovieName", text(movie, "Title"));
			show.addProperty("CoverUrl", text(movie, "CoverSmall"));
			playingAt.add(show);
		}
		for (JsonElement item : data.getAsJsonArray("boxOffice")) {
			JsonObject movie = item.getAsJsonObject().deepCopy();
			long release = now.getTime() + movie.remove("releaseInDays").getAsLong() * DAY;
			movie.addProperty("release_dates_theater", new SimpleDateFormat("yyyy-MM-dd").format(new Date(release)));
			String poster = IMAGES + "BoxOffice/" + text(movie, "id");
			movie.addProperty("posters_detailed", poster + "_det.jpg");
			movie.addProperty("posters_original", poster + "_ori.jpg");
			boxOffice.add(movie);
		}
		for (JsonElement item : data.getAsJsonArray("syncMod")) {
			JsonObject module = item.getAsJsonObject().deepCopy();
			Date date = new Date(now.getTime() - module.remove("hoursAgo").getAsLong() * HOUR);
			module.addProperty("LastSyncDate", WebServiceStandIn.dateText(date));
			moduleDates.put(text(module, "ModuleName"), date);
			modules.add(module);
		}
	}

	/**
	 * The sync reply: base64 of gzip of one line of JSON with every module and its date, plus the
	 * list of each module whose date is newer than the client's (all when the client sent none),
	 * theaters and showtimes only of the city asked for.
	 */
	String sync(String cityId, String clientModules) throws IOException {
		Map<String, Date> clientDates = new HashMap<String, Date>();
		if (clientModules != null) {
			try {
				// The app sends its SyncMod rows through a plain Gson, dates in Gson's default form.
				ClientModule[] sent = new Gson().fromJson(clientModules, ClientModule[].class);
				for (ClientModule module : sent == null ? new ClientModule[0] : sent)
					if (module != null && module.ModuleName != null && module.LastSyncDate != null)
						clientDates.put(module.ModuleName, module.LastSyncDate);
			} catch (RuntimeException e) {
				clientDates.clear(); // dates it can't read: the client gets everything
			}
		}
		JsonObject reply = new JsonObject();
		reply.add("dataSyncMod", modules);
		for (Map.Entry<String, Date> module : moduleDates.entrySet()) {
			Date client = clientDates.get(module.getKey());
			if (client != null && !module.getValue().after(client))
				continue;
			switch (module.getKey()) {
			case "Cities":
				reply.add("dataCities", cities);
				break;
			case "Movies":
				reply.add("dataMovies", movies);
				break;
			case "Theaters":
				reply.add("dataTheaters", select(theaters, "CitiesID", cityId));
				break;
			case "PlayingAt":
				reply.add("dataNewPlayingAt", select(playingAt, "CityId", cityId));
				break;
			case "TopBoxOffice":
				reply.add("dataTopBoxOffice", select(boxOffice, "movie_type", "1"));
				break;
			case "OpeningThisWeek":
				reply.add("dataOpeningThisWeek", select(boxOffice, "movie_type", "2"));
				break;
			case "Upcoming":
				reply.add("dataUpcoming", select(boxOffice, "movie_type", "0"));
				break;
			default: // MainMenu, PageBackground, News: dates only
			}
		}
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
			gzip.write(reply.toString().getBytes(StandardCharsets.UTF_8));
		}
		return Base64.getEncoder().encodeToString(zipped.toByteArray());
	}

	JsonObject movie(String id) {
		return find(movies, "ID", id);
	}

	JsonObject theater(String id) {
		return find(theaters, "ID", id);
	}

	JsonObject city(String id) {
		return find(cities, "ID", id);
	}

	/** A member's text, or null when the object or the member is missing. */
	static String text(JsonObject object, String key) {
		return object == null || !object.has(key) ? null : object.get(key).getAsString();
	}

	private static JsonObject find(JsonArray list, String key, String value) {
		for (JsonElement item : list)
			if (text(item.getAsJsonObject(), key).equals(value))
				return item.getAsJsonObject();
		return null;
	}

	private static JsonArray select(JsonArray list, String key, String value) {
		JsonArray selected = new JsonArray();
		for (JsonElement item : list)
			if (text(item.getAsJsonObject(), key).equals(value))
				selected.add(item);
		return selected;
	}

	/** One SyncMod row as the app sends it in JsonString. */
	private static final class ClientModule {
		String ModuleName;
		Date LastSyncDate;
	}
}
