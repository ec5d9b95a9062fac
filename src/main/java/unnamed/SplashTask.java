/*
 * Imports the splash sync JSON through SplashScreen.decodeSyncData off the UI thread, then opens
 * the main screen on the UI thread. An IOException from decoding is only printed, so the main
 * screen opens whether or not the import worked.
 */
package unnamed;

import android.os.AsyncTask;

import com.pelvano.movplex.SplashScreen;

import java.io.IOException;

public final class SplashTask extends AsyncTask<Object, Object, Object> {
	final SplashScreen screen;
	String json;
	
	@Override
	protected final Object doInBackground(final Object... params) {
		return importData();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		SplashScreen.openMainScreen(screen);
	}

	public SplashTask(final SplashScreen splashScreen, final String json_) {
		this.screen = splashScreen;
		this.json = json_;
	}

	@Override
	protected final void onPreExecute() { }

	/**
	 * Returns true in every case; onPostExecute does not read the result.
	 */
	private Boolean importData() {
		try {
			SplashScreen.decodeSyncData(screen, json);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return true;
	}
}
