/*
 * Holds the signed-in user's account as both a stored row and the log-in or register reply. Nearly
 * every field has a getter and a setter, so an edit form can change the object and write it back.
 * AvatarUrl and CreatedDate are read-only here and come only from the server's data.
 */
package com.pelvano.movplex.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * The user's account, as the log-in and register replies send it (field names are JSON keys and
 * columns). A null Id means nobody is logged in; an Id of all zeros is a failed log-in or register.
 */
@DatabaseTable
public class Profiles {
	@DatabaseField
	private String Id;
	@DatabaseField
	private String Email;
	@DatabaseField
	private String FullName;
	@DatabaseField
	private String UserPassword;
	@DatabaseField
	private String FacebookId;
	@DatabaseField
	private String CityId;
	/** An index into the gender list. */
	@DatabaseField
	private int Gender;
	/**
	 * The spelling DateBrith is kept in the field, getter and setter because the field name is
	 * also the column and the JSON key, so renaming it changes both.
	 */
	@DatabaseField
	private Date DateBrith;
	@DatabaseField
	private String Address;
	@DatabaseField
	private String Phone;
	/** An image URL, or "-" for none. */
	@DatabaseField
	private String AvatarUrl;
	@DatabaseField
	private Date CreatedDate;

	/**
	 * Callers must tell null (nobody logged in) apart from all zeros (a failed attempt) before
	 * treating the profile as a real account.
	 */
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getFullName() {
		return FullName;
	}

	public void setFullName(String fullName) {
		FullName = fullName;
	}

	public String getUserPassword() {
		return UserPassword;
	}

	public void setUserPassword(String userPassword) {
		UserPassword = userPassword;
	}

	public String getFacebookId() {
		return FacebookId;
	}

	public void setFacebookId(String facebookId) {
		FacebookId = facebookId;
	}

	public String getCityId() {
		return CityId;
	}

	public void setCityId(String cityId) {
		CityId = cityId;
	}

	public int getGender() {
		return Gender;
	}

	/**
	 * Takes the list index as given; no range check is made here.
	 */
	public void setGender(int gender) {
		Gender = gender;
	}

	public Date getDateBrith() {
		return DateBrith;
	}

	public void setDateBrith(Date dateBrith) {
		DateBrith = dateBrith;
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

	public String getAvatarUrl() {
		return AvatarUrl;
	}

	public Date getCreatedDate() {
		return CreatedDate;
	}
}
