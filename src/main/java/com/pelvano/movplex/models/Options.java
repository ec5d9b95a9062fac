/*
 * A key/value row with a getter and setter for each of its three fields. Nothing here stops two
 * rows from sharing an OptionKey, so any uniqueness is kept by whoever writes them.
 */
package com.pelvano.movplex.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One setting as a key/value row (see OptionsController).
 */
@DatabaseTable
public class Options {
	@DatabaseField
	private int _id;
	@DatabaseField
	private String OptionKey;
	@DatabaseField
	private String OptionValue;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getOptionKey() {
		return OptionKey;
	}

	public void setOptionKey(String optionKey) {
		OptionKey = optionKey;
	}

	public String getOptionValue() {
		return OptionValue;
	}

	public void setOptionValue(String optionValue) {
		OptionValue = optionValue;
	}
}
