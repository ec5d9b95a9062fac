/*
 * Receives the time-line reply for a request made from the main theater screen. On HTTP 200 it
 * parses the body with Gson into a TimeLinesList. It then stores those entries for the current
 * theater, or clears the stored ones if the list is empty. Next it resets the header, the search
 * checkbox and control visibility, and shows a CheckinFragment for that theater. Any other status
 * cancels the stored AQuery. Unlike DialogTimeLinesCallback, it leaves the sidebar as it is.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelvano.movplex.MainTheater;
import com.pelvano.movplex.R;
import com.pelvano.movplex.controllers.TimeLinesController;
import com.pelvano.movplex.fragments.CheckinFragment;
import com.pelvano.movplex.list.TimeLinesList;

public final class MainTheaterTimeLinesCallback extends AjaxCallback<String> {
	final MainTheater theater;
	private final AQuery query;
	
	public MainTheaterTimeLinesCallback(
			final MainTheater activity, final AQuery aq) {
		this.theater = activity;
		this.query = aq;
	}

	@Override
	public final void callback(final String url, final String json, final AjaxStatus status) {
		if (status.getCode() == 200) {
			final GsonBuilder builder = new GsonBuilder();
			// Dates in the reply must match this pattern. A mismatch makes Gson throw, and that
			// exception is not caught here.
			builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
			final Gson gson = builder.create();
			final TimeLinesList list = gson.fromJson(json, TimeLinesList.class);
			// A null parse result, as from an empty body, leaves both the screen and the stored
			// data unchanged.
			if (list != null) {
				final TimeLinesController controller = new TimeLinesController();
				// An empty list clears this theater's stored time lines, so stale entries do not
				// linger.
				if (list.dataTimeLines.size() > 0)
					controller.addAllDataByTheaterId(list, MainTheater.getTheaterId(theater));
				else
					controller.clearAllDataByTheaterId(MainTheater.getTheaterId(theater));
				MainTheater.clearAutoLoad(theater);
				theater.textHeaderTitle.setText(R.string.button_checkin);
				if (theater.checkBoxSeacrh.isChecked()) theater.checkBoxSeacrh.setChecked(false);
				MainTheater.setControlsVisibility(theater, false, false, true);
				final FragmentTransaction transaction = theater.getSupportFragmentManager().beginTransaction();
				final CheckinFragment fragment = new CheckinFragment();
				transaction.replace(R.id.content_frame, fragment.newInstance(MainTheater.getTheaterId(theater)));
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				// The commit goes through even after the activity has saved its state. The
				// fragment change may then be lost on restore.
				transaction.commitAllowingStateLoss();
			}
		} else {
			query.ajaxCancel();
		}
	}
}
