/*
 * Receives the reply to the time-line insert started by InsertTimeLinesClickListener. On HTTP 200
 * it parses the body with Gson into a TimeLinesList. It then stores those entries for the current
 * theater, or clears the stored ones if the list is empty. After that it resets the main screen:
 * it clears auto-load, closes the sidebar, sets the header, unchecks search and sets control
 * visibility. Finally it replaces the content frame with a CheckinFragment for that theater. Any
 * other status cancels the request's AQuery.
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

final class DialogTimeLinesCallback extends AjaxCallback<String> {
	/**
	 * Gives access to the activity through the listener's theater field.
	 */
	final InsertTimeLinesClickListener parent;
	private final AQuery query;

	DialogTimeLinesCallback(
			final InsertTimeLinesClickListener clickListener, final AQuery query_) {
		this.parent = clickListener;
		this.query = query_;
	}

	@Override
	public final void callback(final String url, final String json, final AjaxStatus status) {
		if (status.getCode() == 200) {
			final GsonBuilder builder = new GsonBuilder();
			// Dates in the reply must match this pattern. Otherwise Gson throws, and that
			// exception is not caught here.
			builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
			final Gson gson = builder.create();
			final TimeLinesList list = gson.fromJson(json, TimeLinesList.class);
			// Gson yields null for an empty body; the screen and the stored data then stay
			// unchanged.
			if (list != null) {
				final TimeLinesController controller = new TimeLinesController();
				// An empty reply list clears this theater's stored time lines, so stale entries
				// are not kept.
				if (list.dataTimeLines.size() > 0)
					controller.addAllDataByTheaterId(list, MainTheater.getTheaterId(parent.theater));
				else
					controller.clearAllDataByTheaterId(MainTheater.getTheaterId(parent.theater));
				MainTheater.clearAutoLoad(parent.theater);
				// Unlike MainTheaterTimeLinesCallback, this path also closes an open sidebar,
				// since it starts from a dialog.
				if (parent.theater.mLayout.isOpening()) parent.theater.mLayout.closeSidebar();
				parent.theater.textHeaderTitle.setText(R.string.button_checkin);
				if (parent.theater.checkBoxSeacrh.isChecked())
					parent.theater.checkBoxSeacrh.setChecked(false);
				MainTheater.setControlsVisibility(parent.theater, false, false, true);
				final FragmentTransaction transaction = parent.theater.getSupportFragmentManager().beginTransaction();
				final CheckinFragment fragment = new CheckinFragment();
				transaction.replace(R.id.content_frame, fragment.newInstance(MainTheater.getTheaterId(parent.theater)));
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				// This commit still runs if the activity has already saved its state, as when the
				// reply arrives late. The change may then be lost on restore.
				transaction.commitAllowingStateLoss();
			}
		} else {
			query.ajaxCancel();
		}
	}
}
