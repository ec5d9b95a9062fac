/*
 * Holds a public list of option records that starts empty for callers to fill.
 */
package com.pelvano.movplex.list;

import com.pelvano.movplex.models.Options;

import java.util.ArrayList;

public class OptionsList {
	public ArrayList<Options> dataOptions;
	
	public OptionsList(){
		
		dataOptions = new ArrayList<Options>();
	}
}
