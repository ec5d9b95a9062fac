/*
 * Holds a public list of movie records that starts empty for callers to fill.
 */
package com.pelvano.movplex.list;

import com.pelvano.movplex.models.Movies;

import java.util.ArrayList;

public class MoviesList {
	public ArrayList<Movies> dataMovies;
	
	public MoviesList(){
		dataMovies = new ArrayList<Movies>();
	}
}
