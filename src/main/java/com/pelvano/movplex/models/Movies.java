/*
 * Holds one catalogue movie as a persisted row and a parsed JSON item. Every field is read-only
 * here, and MovieStatus and OrderNo are persisted but not exposed by any getter.
 */
package com.pelvano.movplex.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A movie of the catalogue (dataMovies). MovieStatus 1 is now playing, 0 coming soon; OrderNo
 * sorts them. Field names are columns and JSON keys; Trailer, ImdbUrl and ShareUrl are "-" when
 * not set.
 */
@DatabaseTable
public class Movies {
	@DatabaseField
	private String ID;
	@DatabaseField
	private int MovieStatus;
	@DatabaseField
	private int OrderNo;
	@DatabaseField
	private String Title;
	@DatabaseField
	private String Cover;
	@DatabaseField
	private String CoverBig;
	@DatabaseField
	private String CoverSmall;
	@DatabaseField
	private String Genre;
	@DatabaseField
	private String Synopsis;
	@DatabaseField
	private String Director;
	@DatabaseField
	private String Production;
	/**
	 * Duration is text, not a number, so any arithmetic on running times needs it parsed first.
	 */
	@DatabaseField
	private String Duration;
	@DatabaseField
	private String MovieCast;
	/**
	 * Callers must test for "-" before treating Trailer, ImdbUrl or ShareUrl as a link, since the
	 * server sends that marker rather than null.
	 */
	@DatabaseField
	private String Trailer;
	@DatabaseField
	private String ImdbUrl;
	@DatabaseField
	private String ShareUrl;

	public String getID() {
		return ID;
	}

	public String getTitle() {
		return Title;
	}

	public String getCover() {
		return Cover;
	}

	public String getCoverBig() {
		return CoverBig;
	}

	public String getCoverSmall() {
		return CoverSmall;
	}

	public String getGenre() {
		return Genre;
	}

	public String getSynopsis() {
		return Synopsis;
	}

	public String getDirector() {
		return Director;
	}

	public String getProduction() {
		return Production;
	}

	public String getDuration() {
		return Duration;
	}

	public String getMovieCast() {
		return MovieCast;
	}

	public String getTrailer() {
		return Trailer;
	}

	public String getImdbUrl() {
		return ImdbUrl;
	}

	public String getShareUrl() {
		return ShareUrl;
	}
}
