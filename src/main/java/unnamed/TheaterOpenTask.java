/*
 * Starts MainTheater for one theater id behind a cancelable wait dialog, tagging the start point
 * as fromTheaters. The constructor gets the dialog from the fragment's createProgressDialog and
 * keeps the id, and onPreExecute sets the wait texts and shows the dialog. doInBackground builds
 * the intent and starts it from the fragment, and onPostExecute dismisses the dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.R;
import com.pelvano.movplex.fragments.TheatersFragment;

public final class TheaterOpenTask extends AsyncTask<Object, Void, Object> {
	final TheatersFragment fragment;
	String theaterId;
	ProgressDialog progressDialog;
	@Override
	protected final Object doInBackground(Object... params) {
		Intent intent = new Intent(MovPlex.getAppContext(), com.pelvano.movplex.MainTheater.class);
    intent.putExtra("TheaterId", theaterId);
    intent.putExtra("StartFrom", "fromTheaters");
    fragment.startActivity(intent);
		return true;
	}

	@Override
	protected final void onPostExecute(Object result) {
		progressDialog.dismiss();
	}

	public TheaterOpenTask(TheatersFragment fragment, String id) {
		this.fragment = fragment;
		progressDialog = TheatersFragment.createProgressDialog(this.fragment.getActivity());
		progressDialog.setCancelable(true);
		theaterId = id;
	}

	@Override
	protected final void onPreExecute() {
		progressDialog.setTitle(fragment.getActivity().getString(R.string.warning_please_wait));
		progressDialog.setMessage(fragment.getActivity().getString(R.string.warning_loading));
		progressDialog.show();
	}
}
