/*
 * Part of the stand-in web service (stubs/), not of the app: what clients send, kept in memory per
 * instance (users with their avatars, movie reviews, "watching" and "check-in" time lines), seeded
 * from web-service-data.json, and the replies of the calls that read and write them.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Members {
	/** The path under which users' avatars are served. */
	static final String AVATARS = "/images/Avatar/";
	private static final long HOUR = 3600_000L;

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final Catalog catalog;
	private final List<User> users = new ArrayList<User>();
	private final List<Review> reviews = new ArrayList<Review>();
	private final List<TimeLine> timeLines = new ArrayList<TimeLine>();

	Members(JsonObject data, Catalog catalog, Date now) {
		this.catalog = catalog;
		for (JsonElement item : data.getAsJsonArray("users")) {
			User user = gson.fromJson(item, User.class);
			user.CreatedDate = ago(now, item.getAsJsonObject().get("createdDaysAgo").getAsLong() * 24);
			users.add(user);
		}
		for (JsonElement item : data.getAsJsonArray("reviews")) {
			Review review = gson.fromJson(item, Review.class);
			User user = byId(review.UserId);
			review.Id = UUID.randomUUID().toString();
			review.FullName = user.FullName;
			review.Location = Catalog.text(catalog.city(user.CityId), "CityName");
			review.JoinDate = user.CreatedDate;
			review.UpdatedDate = ago(now, item.getAsJsonObject().get("hoursAgo").getAsLong());
			reviews.add(review);
		}
		for (JsonElement item : data.getAsJsonArray("timeLines")) {
			TimeLine line = gson.fromJson(item, TimeLine.class);
			line.Id = UUID.randomUUID().toString();
			line.UserFullName = byId(line.UserId).FullName;
			line.MovieTitle = line.LinesType == 0 ? Catalog.text(catalog.movie(line.MovieId), "Title") : "-";
			line.TheaterName = line.LinesType == 1 ? Catalog.text(catalog.theater(line.TheaterId), "TheaterName") : "-";
			line.CreatedDate = ago(now, item.getAsJsonObject().get("hoursAgo").getAsLong());
			timeLines.add(line);
		}
	}

	/** LoginUser: the profile when e-mail and password match, else the all-zero id. */
	String login(Map<String, String> form) {
		User user = byEmail(form.get("Email"));
		if (user == null || !user.UserPassword.equals(trim(form.get("UserPassword"))))
			return failure("Wrong e-mail or password");
		return gson.toJson(user);
	}

	/**
	 * RegisterMovPlex3 and RegisterUser3: a new user when Id is empty, else an edit of that user.
	 * An e-mail that another user has is refused with "Duplicate entry" in FullName. A picture in
	 * ImgAvatar (base64, lines wrapped) is kept and served under the profile's AvatarUrl.
	 */
	String register(Map<String, String> form) {
		String id = trim(form.get("Id")), email = trim(form.get("Email"));
		if (email.isEmpty())
			return failure("Email is required");
		User owner = byEmail(email), user;
		if (id.isEmpty()) {
			if (owner != null)
				return failure("Duplicate entry '" + email + "' for key 'Email'");
			user = new User();
			user.Id = UUID.randomUUID().toString();
			user.AvatarUrl = "-";
			user.CreatedDate = WebServiceStandIn.dateText(new Date());
			users.add(user);
		} else {
			user = byId(id);
			if (user == null)
				return failure("No user with Id " + id);
			if (owner != null && owner != user)
				return failure("Duplicate entry '" + email + "' for key 'Email'");
		}
		user.Email = email;
		if (!trim(form.get("UserPassword")).isEmpty())
			user.UserPassword = trim(form.get("UserPassword"));
		user.FullName = trim(form.get("FullName"));
		user.FacebookId = orDash(form.get("FacebookId"));
		user.CityId = trim(form.get("CityId"));
		user.Gender = number(form.get("Gender"), -1);
		// Only a date in the app's pattern is kept: any other would break the app's parse.
		user.DateBrith = WebServiceStandIn.parseDate(form.get("DateBrith")) == null ? null : form.get("DateBrith");
		user.Address = orDash(form.get("Address"));
		user.Phone = orDash(form.get("Phone"));
		String image = trim(form.get("ImgAvatar"));
		if (!image.isEmpty()) {
			user.avatar = Base64.getMimeDecoder().decode(image);
			user.AvatarUrl = avatarUrl(user.Id);
		}
		return gson.toJson(user);
	}

	/** AccountRecovery: the exact texts the app matches, by whether the e-mail is known. */
	String recover(String email) {
		if (trim(email).isEmpty())
			return "error: no e-mail address given";
		return byEmail(email) == null ? "no email found" : "mail sent";
	}

	/** GetCommentMovie: the movie's reviews, newest first. */
	String reviews(String movieId) {
		List<Review> list = new ArrayList<Review>();
		for (Review review : reviews) {
			if (review.MovieId.equals(movieId)) {
				review.AvatarUrl = avatarUrl(review.UserId);
				list.add(review);
			}
		}
		Collections.sort(list, Comparator.comparing((Review review) -> review.UpdatedDate).reversed());
		return "{\"dataMovieReview\":" + gson.toJson(list) + "}";
	}

	/**
	 * NewInsertCommentMovie: adds the user's review of the movie, replaces it, or deletes it
	 * (IsDelete "yes"); the reply is the movie's list. A review by an unknown user or of an unknown
	 * movie gets one item with the all-zero id.
	 */
	String saveReview(Map<String, String> form) {
		String movieId = trim(form.get("MovieId"));
		User user = byId(form.get("UserId"));
		if (user == null || catalog.movie(movieId) == null) {
			Review error = new Review();
			error.Id = WebServiceStandIn.NO_ID;
			error.MovieId = movieId;
			error.Comment = "Unknown user or movie";
			return "{\"dataMovieReview\":[" + gson.toJson(error) + "]}";
		}
		Review own = null;
		for (Review review : reviews)
			if (review.MovieId.equals(movieId) && review.UserId.equals(user.Id))
				own = review;
		if ("yes".equals(form.get("IsDelete"))) {
			reviews.remove(own);
			return reviews(movieId);
		}
		if (own == null) {
			own = new Review();
			own.Id = UUID.randomUUID().toString();
			own.MovieId = movieId;
			own.UserId = user.Id;
			reviews.add(own);
		}
		own.FullName = trim(form.get("FullName")).isEmpty() ? user.FullName : trim(form.get("FullName"));
		own.Rating = number(form.get("Rating"), 0);
		own.Comment = trim(form.get("Comment"));
		own.Location = orDash(form.get("Location"));
		own.JoinDate = WebServiceStandIn.parseDate(form.get("JoinDate")) == null ? user.CreatedDate : form.get("JoinDate");
		own.UpdatedDate = WebServiceStandIn.dateText(new Date());
		return reviews(movieId);
	}

	/** GetTimeLines: "watching" entries of a movie (LinesType 0) or check-ins at a theater (1). */
	String timeLines(Map<String, String> form) {
		int type = number(form.get("LinesType"), 0);
		String id = trim(form.get(type == 1 ? "TheaterId" : "MovieId"));
		List<TimeLine> list = new ArrayList<TimeLine>();
		for (TimeLine line : timeLines) {
			if (line.LinesType == type && id.equals(type == 1 ? line.TheaterId : line.MovieId)) {
				line.AvatarUrl = avatarUrl(line.UserId);
				list.add(line);
			}
		}
		Collections.sort(list, Comparator.comparing((TimeLine line) -> line.CreatedDate).reversed());
		return "{\"dataTimeLines\":" + gson.toJson(list) + "}";
	}

	/** InsertTimeLines: adds the entry; the reply is the movie's or theater's time line. */
	String addTimeLine(Map<String, String> form) {
		TimeLine line = new TimeLine();
		line.Id = UUID.randomUUID().toString();
		line.LinesType = number(form.get("LinesType"), 0);
		line.MovieId = trim(form.get("MovieId"));
		line.TheaterId = trim(form.get("TheaterId"));
		line.UserId = trim(form.get("UserId"));
		User user = byId(line.UserId);
		line.UserFullName = user != null ? user.FullName : trim(form.get("UserFullName"));
		line.MovieTitle = orDash(form.get("MovieTitle"));
		line.TheaterName = orDash(form.get("TheaterName"));
		line.CreatedDate = WebServiceStandIn.dateText(new Date());
		timeLines.add(line);
		return timeLines(form);
	}

	/** The avatar picture stored for an /images/Avatar/<Id>.jpg path, or null. */
	byte[] avatar(String path) {
		String name = path.substring(AVATARS.length());
		User user = byId(name.endsWith(".jpg") ? name.substring(0, name.length() - 4) : name);
		return user == null ? null : user.avatar;
	}

	private String failure(String reason) {
		User failed = new User();
		failed.Id = WebServiceStandIn.NO_ID;
		failed.FullName = reason;
		return gson.toJson(failed);
	}

	private User byEmail(String email) {
		for (User user : users)
			if (user.Email.equalsIgnoreCase(trim(email)))
				return user;
		return null;
	}

	private User byId(String id) {
		for (User user : users)
			if (user.Id.equals(trim(id)))
				return user;
		return null;
	}

	/** Reviews and time lines show every user's picture: the stored one, else a placeholder. */
	private static String avatarUrl(String userId) {
		return "http://cdn.example" + AVATARS + userId + ".jpg";
	}

	private static String ago(Date now, long hours) {
		return WebServiceStandIn.dateText(new Date(now.getTime() - hours * HOUR));
	}

	private static String trim(String text) {
		return text == null ? "" : text.trim();
	}

	private static String orDash(String text) {
		return trim(text).isEmpty() ? "-" : trim(text);
	}

	private static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(trim(text));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** A profile, under the app's JSON keys (Profiles). */
	private static final class User {
		String Id, Email, FullName, UserPassword, FacebookId = "-", CityId, DateBrith, Address = "-", Phone = "-",
				AvatarUrl = "-", CreatedDate;
		int Gender = -1;
		transient byte[] avatar;
	}

	/** A review, under the app's JSON keys (MovieReview). */
	private static final class Review {
		String Id, MovieId, UserId, FullName, AvatarUrl, Comment, Location, JoinDate, UpdatedDate;
		int Rating;
	}

	/** A time line entry, under the app's JSON keys (TimeLines). */
	private static final class TimeLine {
		String Id, MovieId, TheaterId, UserId, UserFullName, AvatarUrl, MovieTitle, TheaterName, CreatedDate;
		int LinesType;
	}
}
