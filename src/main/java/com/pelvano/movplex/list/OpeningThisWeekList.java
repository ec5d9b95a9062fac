/*
 * Holds a public list of ClientMovies entries that starts empty for callers to fill.
 */
package com.pelvano.movplex.list;

import com.pelvano.movplex.models.ClientMovies;

import java.util.ArrayList;

public class OpeningThisWeekList {
	public ArrayList<ClientMovies> dataOpeningThisWeek;
	
	public OpeningThisWeekList(){
		dataOpeningThisWeek = new ArrayList<ClientMovies>();
	}
}
