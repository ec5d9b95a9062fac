/*
 * Click handler that triggers the check-in fragment's checkIn step, ignoring the clicked view and
 * holding no other state.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.metro.CheckinFragment;

public final class CheckinAltActionListener implements View.OnClickListener {
	final CheckinFragment fragment;
	
	public CheckinAltActionListener(CheckinFragment fragment) {
  	this.fragment = fragment;
  }

	@Override
	public final void onClick(View v) {
		CheckinFragment.checkIn(fragment);
	}

}
