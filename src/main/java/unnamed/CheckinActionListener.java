/*
 * Click handler that asks the check-in fragment to reload its time lines, ignoring which view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.metro.CheckinFragment;

public final class CheckinActionListener implements View.OnClickListener {
	final CheckinFragment fragment;
	
	public CheckinActionListener(CheckinFragment fragment) {
  	this.fragment = fragment;
  }

	@Override
	public final void onClick(View v) {
		CheckinFragment.reloadTimeLines(fragment);
	}

}
