/*
 * Holds a theater a user saved. Its setters match Theaters' fields one by one, so a Theaters row
 * can be copied across and stamped with the owner's UserId before it is stored. Most fields can
 * only be set: just ID, TheaterName and Address can be read back here.
 */
package com.pelvano.movplex.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A theater a user saved in My Theaters: a copy of its Theaters row plus the owner's UserId. Kept
 * on the device only.
 */
@DatabaseTable
public class MyTheaters {
	@DatabaseField
	private String ID;
	@DatabaseField
	private String CitiesID;
	/**
	 * UserId can only be written here, so set it before saving or the row is stored without an
	 * owner.
	 */
	@DatabaseField
	private String UserId;
	@DatabaseField
	private String TheaterName;
	@DatabaseField
	private String Address;
	@DatabaseField
	private String ImageUrl;
	@DatabaseField
	private String Phone;
	@DatabaseField
	private String SmallImageUrl;
	@DatabaseField
	private int TheaterType;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setCitiesID(String citiesID) {
		CitiesID = citiesID;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getTheaterName() {
		return TheaterName;
	}

	public void setTheaterName(String theaterName) {
		TheaterName = theaterName;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public void setSmallImageUrl(String smallImageUrl) {
		SmallImageUrl = smallImageUrl;
	}

	public void setTheaterType(int theaterType) {
		TheaterType = theaterType;
	}
}
