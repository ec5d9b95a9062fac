/*
 * Holds one theater of the catalogue as a stored row and a parsed item. Most fields have both a
 * getter and a setter, and those match MyTheaters' setters for a field-by-field copy. CityName,
 * HTM and Nomat are read-only and are filled only from the server's data.
 */
package com.pelvano.movplex.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A theater of a city (dataTheaters). TheaterType 0 is XXI, 1 is 21, 2 is Blitz. Field names are
 * columns and JSON keys.
 */
@DatabaseTable
public class Theaters {
	@DatabaseField
	private String ID;
	@DatabaseField
	private String CitiesID;
	/**
	 * A plain int with no check, so a value outside 0 to 2 passes through unchanged.
	 */
	@DatabaseField
	private int TheaterType;
	@DatabaseField
	private String TheaterName;
	@DatabaseField
	private String Address;
	@DatabaseField
	private String Phone;
	@DatabaseField
	private String CityName;
	@DatabaseField
	private String HTM;
	@DatabaseField
	private String Nomat;
	/**
	 * ImageUrl and SmallImageUrl are separate columns, and each must be copied on its own.
	 */
	@DatabaseField
	private String ImageUrl;
	@DatabaseField
	private String SmallImageUrl;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getCitiesID() {
		return CitiesID;
	}

	public void setCitiesID(String citiesID) {
		CitiesID = citiesID;
	}

	public int getTheaterType() {
		return TheaterType;
	}

	public void setTheaterType(int theaterType) {
		TheaterType = theaterType;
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

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getCityName() {
		return CityName;
	}

	public String getHTM() {
		return HTM;
	}

	public String getNomat() {
		return Nomat;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getSmallImageUrl() {
		return SmallImageUrl;
	}

	public void setSmallImageUrl(String smallImageUrl) {
		SmallImageUrl = smallImageUrl;
	}
}
