/*
 * Switches the movie info fragment's flipper between two supplied FrameLayout parameter sets,
 * chosen by the toggle button's state at click time.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import com.pelvano.movplex.fragments.MovieInfoFragment;

public final class MovieInfoToggleListener implements View.OnClickListener {
	final MovieInfoFragment fragment;
	private final FrameLayout.LayoutParams params;
	private final FrameLayout.LayoutParams altParams;
	private final ToggleButton toggle;

	public MovieInfoToggleListener(final MovieInfoFragment fragment, final ToggleButton toggle, final FrameLayout.LayoutParams params, final FrameLayout.LayoutParams altParams) {
		this.fragment = fragment;
		this.toggle = toggle;
		this.params = params;
		this.altParams = altParams;
	}

	@Override
	public final void onClick(final View v) {
		// The toggle given at construction is read, not the clicked view v. Checked applies params
		// and unchecked applies altParams.
		if (toggle.isChecked()) {
			MovieInfoFragment.getFlipper(fragment).setLayoutParams(params);
		} else {
			MovieInfoFragment.getFlipper(fragment).setLayoutParams(altParams);
		}
	}

}
