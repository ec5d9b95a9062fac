/*
 * Holds a public list of city records that starts empty for callers to fill.
 */
package com.pelvano.movplex.list;

import com.pelvano.movplex.models.Cities;

import java.util.ArrayList;

public class CitiesList {
	public ArrayList<Cities> dataCities;
	
	public CitiesList(){
		dataCities = new ArrayList<Cities>();
	}
}
