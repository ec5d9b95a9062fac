/*
 * Holds one city as a persisted row. ID is the server's key, read through getID, while set_id and
 * setCityName let callers build rows that never came from the server.
 */
package com.pelvano.movplex.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A city of the catalogue. Each field name is both its column and its JSON key (dataCities).
 * _id is only set on the in-memory picker rows.
 */
@DatabaseTable
public class Cities {
	@DatabaseField
	private int _id;
	@DatabaseField
	private String ID;
	@DatabaseField
	private String CityName;

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getID() {
		return ID;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}
}
