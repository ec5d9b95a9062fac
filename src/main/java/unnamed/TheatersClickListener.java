/*
 * Click handler that ignores the tapped view and calls TheatersFragment.showTheaterPicker for the
 * captured fragment.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.metro.TheatersFragment;

public final class TheatersClickListener implements
		android.view.View.OnClickListener {

	final TheatersFragment fragment;

	public TheatersClickListener(TheatersFragment theatersfragment) {
		fragment = theatersfragment;
	}

	@Override
	public final void onClick(View view) {
		TheatersFragment.showTheaterPicker(fragment);
	}
}
