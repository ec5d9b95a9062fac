/*
 * Carries one box-office movie as both a persisted row and a parsed JSON item, with a read-only
 * getter for almost every column. Nothing here sets a field, so values arrive only when the ORM or
 * the JSON reader fills them by name. Cast, directors, ratings and release date are each held as a
 * single string, not as nested objects.
 */
package com.pelvano.movplex.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A movie of the box-office lists. movie_type tells the list: 0 upcoming, 1 top box office, 2
 * opening this week; the server sets it on each item. Field names are columns and JSON keys.
 */
@DatabaseTable
public class ClientMovies {
	@DatabaseField
	private String id;
	@DatabaseField
	private int movie_type;
	/**
	 * order_no is persisted and parsed, but no getter here exposes it.
	 */
	@DatabaseField
	private int order_no;
	@DatabaseField
	private String title;
	@DatabaseField
	private String synopsis;
	@DatabaseField
	private String genres;
	@DatabaseField
	private String critics_consensus;
	@DatabaseField
	private String abridged_cast;
	@DatabaseField
	private String abridged_directors;
	@DatabaseField
	private String mpaa_rating;
	@DatabaseField
	private String runtime;
	@DatabaseField
	private String ratings;
	@DatabaseField
	private String studio;
	@DatabaseField
	private String release_dates_theater;
	@DatabaseField
	private String posters_detailed;
	@DatabaseField
	private String posters_original;
	@DatabaseField
	private String flixster_link;
	/** The IMDb number without its "tt" prefix. */
	@DatabaseField
	private String imdb_id;

	/**
	 * Each getter is "get" plus the exact field name with its case kept, e.g. getmovie_type for
	 * movie_type. A renamed field needs its getter renamed by hand.
	 */
	public String getid() {
		return id;
	}

	public int getmovie_type() {
		return movie_type;
	}

	public String gettitle() {
		return title;
	}

	public String getsynopsis() {
		return synopsis;
	}

	public String getgenres() {
		return genres;
	}

	public String getcritics_consensus() {
		return critics_consensus;
	}

	public String getabridged_cast() {
		return abridged_cast;
	}

	public String getabridged_directors() {
		return abridged_directors;
	}

	public String getmpaa_rating() {
		return mpaa_rating;
	}

	public String getruntime() {
		return runtime;
	}

	public String getratings() {
		return ratings;
	}

	public String getstudio() {
		return studio;
	}

	public String getrelease_dates_theater() {
		return release_dates_theater;
	}

	public String getposters_detailed() {
		return posters_detailed;
	}

	public String getposters_original() {
		return posters_original;
	}

	public String getflixster_link() {
		return flixster_link;
	}

	/**
	 * Returns the number as stored, without "tt", so a link or lookup that needs the full IMDb
	 * form has to add the prefix itself.
	 */
	public String getimdb_id() {
		return imdb_id;
	}
}
