/*
 * Opens the MainTheaters screen for one theater behind a progress dialog. The dialog is built in
 * the constructor, then titled and shown in onPreExecute. onPostExecute dismisses it once
 * doInBackground has started the activity.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.pelvano.movplex.R;
import com.pelvano.movplex.metro.MainTheaters;
import com.pelvano.movplex.metro.MyTheaters;

public final class OpenTheaterTask extends AsyncTask {
	
	final MyTheaters theaters;
	
	ProgressDialog progressDialog;
	String theaterId;
	
	
	@Override
	protected final Object doInBackground(Object... params) {
		
		Intent intentTheaterDetail = new Intent(theaters, MainTheaters.class);
		// MainTheaters gets the theater id under "TheaterId" and the fixed marker "fromTheaters"
		// under "StartFrom".
		intentTheaterDetail.putExtra("TheaterId", theaterId);
  		intentTheaterDetail.putExtra("StartFrom", "fromTheaters");
  		theaters.startActivity(intentTheaterDetail);
			
  		return true;
  		
	}
	
	@Override
	protected final void onPostExecute(Object result) { progressDialog.dismiss(); }
	
	
	public OpenTheaterTask(MyTheaters theaters, String id) {
		super();
		this.theaters = theaters;
		progressDialog = new ProgressDialog(theaters);
		// Being cancelable lets the back key close the dialog, but the task itself keeps running.
		progressDialog.setCancelable(true);	
		this.theaterId = id;
	}
	
	@Override
	protected final void onPreExecute() {
		
		progressDialog.setTitle(theaters.getString(R.string.progress_theaters_title));
		progressDialog.setMessage(theaters.getString(R.string.progress_theaters_desc));
		progressDialog.show();
		
	}
	
}
