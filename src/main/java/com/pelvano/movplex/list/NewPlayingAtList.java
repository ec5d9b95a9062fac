/*
 * Holds a public list of NewPlayingAt entries that starts empty for callers to fill.
 */
package com.pelvano.movplex.list;

import com.pelvano.movplex.models.NewPlayingAt;

import java.util.ArrayList;

public class NewPlayingAtList {
	public ArrayList<NewPlayingAt> dataNewPlayingAt;
	
	public NewPlayingAtList(){
		dataNewPlayingAt = new ArrayList<NewPlayingAt>();
	}
}
