/*
 * Click handler that ignores the tapped view and calls TheatersFragment.showCityPicker for the
 * captured fragment.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.metro.TheatersFragment;

public final class TheatersActionListener implements
		android.view.View.OnClickListener {

	final TheatersFragment fragment;

	public TheatersActionListener(TheatersFragment theatersfragment) {
		fragment = theatersfragment;
	}

	@Override
	public final void onClick(View view) {
		TheatersFragment.showCityPicker(fragment);
	}
}
