/*
 * Opens the theater detail screen for one theater id while a loading dialog is shown. onPreExecute
 * sets the dialog's title and message and shows it. doInBackground builds an Intent with the
 * theater id and a start-from marker and starts the activity. onPostExecute dismisses the dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.pelvano.movplex.R;
import com.pelvano.movplex.metro.MainTheaters;
import com.pelvano.movplex.metro.TheaterListMyTheaters;

public final class OpenTheaterTask2 extends AsyncTask {

	ProgressDialog progressDialog;
	String theaterId;
	final TheaterListMyTheaters theaters;

	public OpenTheaterTask2(TheaterListMyTheaters theaters,
			String theaterId) {
		super();
		this.theaters = theaters;
		progressDialog = new ProgressDialog(theaters);
		// Because the dialog is cancelable, the back key can close it. No cancel listener is set,
		// so this does not cancel the task.
		progressDialog.setCancelable(true);
		this.theaterId = theaterId;
	}

	protected final Object doInBackground(Object params[]) {
		Intent intent = new Intent(theaters, MainTheaters.class);
		intent.putExtra("TheaterId", theaterId);
		intent.putExtra("StartFrom", "fromTheaters");
		theaters.startActivity(intent);
		return true;
	}

	protected final void onPostExecute(Object result) {
		progressDialog.dismiss();
	}

	protected final void onPreExecute() {
		progressDialog.setTitle(theaters.getString(R.string.title_loading));
		progressDialog.setMessage(theaters.getString(R.string.message_please_wait));
		progressDialog.show();
	}
}
