/*
 * Records when one module last synced. Rows are built with the setters and read back by ModuleName
 * and LastSyncDate; _id is the local row key and Id the server's, and each is set separately.
 */
package com.pelvano.movplex.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * The last sync date of one module (dataSyncMod); also sent back to the server as JsonString.
 */
@DatabaseTable
public class SyncMod {
	@DatabaseField
	private int _id;
	@DatabaseField
	private String Id;
	@DatabaseField
	private String ModuleName;
	/**
	 * A Date column, so comparisons are by time, not by text.
	 */
	@DatabaseField
	private Date LastSyncDate;

	public void set_id(int _id) {
		this._id = _id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getModuleName() {
		return ModuleName;
	}

	public void setModuleName(String moduleName) {
		ModuleName = moduleName;
	}

	public Date getLastSyncDate() {
		return LastSyncDate;
	}

	public void setLastSyncDate(Date lastSyncDate) {
		LastSyncDate = lastSyncDate;
	}
}
