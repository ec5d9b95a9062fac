package com.pelvano.movplex;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
