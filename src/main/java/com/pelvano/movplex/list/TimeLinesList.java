/*
 * Holds a public list of timeline records that starts empty for callers to fill.
 */
package com.pelvano.movplex.list;

import com.pelvano.movplex.models.TimeLines;

import java.util.ArrayList;

public class TimeLinesList {
	public ArrayList<TimeLines> dataTimeLines;
	
	public TimeLinesList(){
		dataTimeLines = new ArrayList<TimeLines>();
	}
}
