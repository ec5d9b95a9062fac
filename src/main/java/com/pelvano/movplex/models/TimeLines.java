/*
 * Holds one timeline post. Every accessor is a getter, so rows come only from the ORM or the JSON
 * reader. MovieId and TheaterId have no getters and serve only as the columns the rows are looked
 * up by.
 */
package com.pelvano.movplex.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An "I'm watching this movie" or "I checked in" post (dataTimeLines). Field names are columns
 * and JSON keys; rows are read back by MovieId or TheaterId.
 */
@DatabaseTable
public class TimeLines {
	@DatabaseField
	private String Id;
	@DatabaseField
	private String MovieId;
	@DatabaseField
	private String TheaterId;
	/** "yyyy-MM-dd HH:mm:ss", kept as text: the list is ordered by it. */
	@DatabaseField
	private String CreatedDate;
	@DatabaseField
	private String AvatarUrl;
	@DatabaseField
	private String UserFullName;
	@DatabaseField
	private String TheaterName;
	@DatabaseField
	private String MovieTitle;

	/**
	 * Returns the raw service text; DateTimeHelper.format(String) turns it into the shown form.
	 */
	public String getCreatedDate() {
		return CreatedDate;
	}

	public String getAvatarUrl() {
		return AvatarUrl;
	}

	public String getUserFullName() {
		return UserFullName;
	}

	public String getTheaterName() {
		return TheaterName;
	}

	public String getMovieTitle() {
		return MovieTitle;
	}
}
