/*
 * Holds one showtime as both a stored record and a parsed item. The getters expose what a showtime
 * list shows, and the few setters (_id, TheaterId, names, time) let callers build or adjust rows
 * in memory. CityId is persisted but has no getter.
 */
package com.pelvano.movplex.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One showtime row (dataNewPlayingAt): a movie in a theater of a city, with its PlayingType (see
 * NewPlayingAtController for the codes). Field names are columns and JSON keys.
 */
@DatabaseTable
public class NewPlayingAt {
	@DatabaseField
	private int _id;
	@DatabaseField
	private String CityId;
	@DatabaseField
	private String MovieId;
	@DatabaseField
	private String TheaterId;
	@DatabaseField
	private int PlayingType;
	@DatabaseField
	private String TheaterName;
	@DatabaseField
	private String MovieName;
	/**
	 * PlayingTime is kept as text exactly as received, and ShareSocial.shareMovieShowtime puts it
	 * unchanged after the theater name.
	 */
	@DatabaseField
	private String PlayingTime;
	@DatabaseField
	private String CityName;
	@DatabaseField
	private String CoverUrl;

	public int get_Id() {
		return _id;
	}

	public void set_Id(int _id) {
		this._id = _id;
	}

	public String getMovieId() {
		return MovieId;
	}

	public String getTheaterId() {
		return TheaterId;
	}

	public void setTheaterId(String theaterId) {
		TheaterId = theaterId;
	}

	public int getPlayingType() {
		return PlayingType;
	}

	public String getTheaterName() {
		return TheaterName;
	}

	public void setTheaterName(String theaterName) {
		TheaterName = theaterName;
	}

	public String getMovieName() {
		return MovieName;
	}

	public void setMovieName(String movieName) {
		MovieName = movieName;
	}

	public String getPlayingTime() {
		return PlayingTime;
	}

	public void setPlayingTime(String playingTime) {
		PlayingTime = playingTime;
	}

	public String getCityName() {
		return CityName;
	}

	public String getCoverUrl() {
		return CoverUrl;
	}
}
