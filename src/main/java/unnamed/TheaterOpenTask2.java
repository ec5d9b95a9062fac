/*
 * Shows a cancellable progress dialog, opens MainTheaters for one theater with TheaterId and
 * StartFrom extras, then dismisses the dialog when the task finishes. The dialog is built in the
 * constructor, titled and shown in onPreExecute and closed in onPostExecute. The constructor
 * therefore needs the fragment attached to an activity.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.pelvano.movplex.fragments.metro.TheatersFragment;
import com.pelvano.movplex.metro.MainTheaters;

public final class TheaterOpenTask2 extends AsyncTask<Object, Object, Object>
{
	final TheatersFragment fragment;
	String theaterId;
	ProgressDialog progressDialog;

	@Override
	protected final Object doInBackground(Object... params) 
	{
		Intent intent = new Intent(fragment.getActivity(),MainTheaters.class);
		intent.putExtra("TheaterId", theaterId);
		intent.putExtra("StartFrom", "fromTheaters");
		fragment.startActivity(intent);
		return true;
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		progressDialog.dismiss();
	}
	
	public TheaterOpenTask2(TheatersFragment fragment, String theaterId)
	{
		super();
		this.fragment = fragment;
		progressDialog = new ProgressDialog(fragment.getActivity());
		progressDialog.setCancelable(true);
		this.theaterId = theaterId;
	}
	
	@Override
	protected final void onPreExecute()
	{
		progressDialog.setTitle(fragment.getActivity().getString(2131034265));
		progressDialog.setMessage(fragment.getActivity().getString(2131034266));
		progressDialog.show();
	}
}
