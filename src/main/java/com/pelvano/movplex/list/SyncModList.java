/*
 * Holds a public list of SyncMod records that starts empty for callers to fill.
 */
package com.pelvano.movplex.list;

import com.pelvano.movplex.models.SyncMod;

import java.util.ArrayList;

public class SyncModList {
	public ArrayList<SyncMod> dataSyncMod;
	
	public SyncModList(){
		dataSyncMod = new ArrayList<SyncMod>();
	}
	

}
