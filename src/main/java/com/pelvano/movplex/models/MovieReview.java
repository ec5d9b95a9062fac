/*
 * Holds one review as parsed from the service and stored locally. Every accessor is a getter, so
 * rows come only from the ORM or the JSON reader filling fields by name.
 */
package com.pelvano.movplex.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A user's review of a movie (dataMovieReview). Field names are columns and JSON keys. An Id of
 * all zeros on the first item is the server's error marker; Location "-" means unknown.
 */
@DatabaseTable
public class MovieReview {
	@DatabaseField
	private String Id;
	@DatabaseField
	private String MovieId;
	@DatabaseField
	private String UserId;
	@DatabaseField
	private String FullName;
	@DatabaseField
	private String AvatarUrl;
	/**
	 * Rating is a float, so a fractional score such as 3.5 survives storage.
	 */
	@DatabaseField
	private float Rating;
	@DatabaseField
	private String Comment;
	@DatabaseField
	private String Location;
	/**
	 * JoinDate is a real Date column, unlike UpdatedDate, so it is stored and compared as a date
	 * rather than as text.
	 */
	@DatabaseField
	private Date JoinDate;
	/** "yyyy-MM-dd HH:mm:ss", kept as text: the list is ordered by it. */
	@DatabaseField
	private String UpdatedDate;

	public String getId() {
		return Id;
	}

	public String getFullName() {
		return FullName;
	}

	public String getAvatarUrl() {
		return AvatarUrl;
	}

	public float getRating() {
		return Rating;
	}

	public String getComment() {
		return Comment;
	}

	public String getLocation() {
		return Location;
	}

	public Date getJoinDate() {
		return JoinDate;
	}

	public String getUpdatedDate() {
		return UpdatedDate;
	}
}
