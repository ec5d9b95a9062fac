/*
 * Receives the splash sync reply. On HTTP 200, SplashTask imports the body and then opens the main
 * screen. On any other status the query is cancelled and the main screen opens at once.
 */
package unnamed;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.pelvano.movplex.SplashScreen;

public final class SplashCallback extends AjaxCallback<String> {
	final SplashScreen screen;
	private final AQuery query;
	
	public SplashCallback(final SplashScreen screen_, final AQuery query_) {
		this.screen = screen_;
		this.query = query_;
	}

	@Override
	public final void callback(final String url, final String json, final AjaxStatus status) {
		if (status.getCode() == 200)
			new SplashTask(screen, json).execute();
		else {
			query.ajaxCancel();
			SplashScreen.openMainScreen(screen);
		}
	}
}
