/*
 * Application subclass that caps AQuery's concurrent network requests at 8, keeps a static
 * application Context for callers without one, holds the current profile in memory and clears
 * AQuery's bitmap cache on low memory.
 */
package com.pelvano.movplex;

import android.app.Application;
import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.BitmapAjaxCallback;
import com.pelvano.movplex.models.Profiles;

public class MovPlex extends Application {
	private static Context ctx;
	private Profiles profile;

	public void onCreate() {
		AjaxCallback.setNetworkLimit(8);
		ctx = getApplicationContext();
		super.onCreate();
	}

	public static Context getAppContext() {
		return MovPlex.ctx;
	}

	public Profiles getProfile() {
		return this.profile;
	}

	public void setProfile(Profiles profile) {
		this.profile = profile;
	}

	@Override
	public void onLowMemory() {
		BitmapAjaxCallback.clearCache();
		super.onLowMemory();
	}
}
