/*
 * Opens the detail screen for the movie that the box-office list has selected, inside an AsyncTask
 * that shows a cancelable wait dialog. The constructor builds the dialog on the fragment's
 * activity, and onPreExecute sets its texts and shows it. doInBackground starts the activity with
 * an intent carrying the selected movie's id, a fixed order number and the fragment's box-office
 * type. onPostExecute then dismisses the dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.pelvano.movplex.R;
import com.pelvano.movplex.fragments.metro.BoxOfficeFragment;

public final class BoxOfficeDetailTask extends AsyncTask<Object, Void, Object> {
	final BoxOfficeFragment fragment;
	ProgressDialog progressDialog;

	public BoxOfficeDetailTask(BoxOfficeFragment fragment){
		this.fragment = fragment;
		this.progressDialog = new ProgressDialog(fragment.getActivity());
		progressDialog.setCancelable(true);
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		String mid = BoxOfficeFragment.getSelectedMovie(fragment).getid();
		Intent intent = new Intent(fragment.getActivity(), com.pelvano.movplex.metro.BoxOfficeDetail.class);
		intent.putExtra("MovieId", mid);
		intent.putExtra("OrderNo","01");
		intent.putExtra("BoxOfficeType",BoxOfficeFragment.getBoxOfficeType(fragment));
	  fragment.getActivity().startActivity(intent);
		return true;
	}

	@Override
	protected final void onPostExecute(Object result) {
		progressDialog.dismiss();
	}

	@Override
	protected final void onPreExecute() {
		progressDialog.setTitle(fragment.getActivity().getString(R.string.warning_please_wait));
		progressDialog.setMessage(fragment.getActivity().getString(R.string.warning_loading));
		progressDialog.show();
	}
}
