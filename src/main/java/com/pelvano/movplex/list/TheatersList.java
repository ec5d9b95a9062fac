/*
 * Holds a public list of theater records that starts empty for callers to fill.
 */
package com.pelvano.movplex.list;

import com.pelvano.movplex.models.Theaters;

import java.util.ArrayList;

public class TheatersList {
	public ArrayList<Theaters> dataTheaters;
	
	public TheatersList(){
		
		dataTheaters = new ArrayList<Theaters>();
	}
}
