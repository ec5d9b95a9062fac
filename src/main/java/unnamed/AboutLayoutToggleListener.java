/*
 * Switches the About fragment's flipper between two supplied FrameLayout parameter sets, depending
 * on the state a toggle button has at click time.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import com.pelvano.movplex.fragments.AboutMovPlexFragment;

public final class AboutLayoutToggleListener implements View.OnClickListener {
	final AboutMovPlexFragment fragment;
	private final FrameLayout.LayoutParams params;
	private final FrameLayout.LayoutParams altParams;
	private final ToggleButton toggle;

	public AboutLayoutToggleListener(final AboutMovPlexFragment fragment, final ToggleButton toggle, final FrameLayout.LayoutParams params, final FrameLayout.LayoutParams altParams) {
		this.fragment = fragment;
		this.toggle = toggle;
		this.params = params;
		this.altParams = altParams;
	}

	@Override
	public final void onClick(final View v) {
		// This reads the toggle given at construction, not the clicked view v. Checked applies
		// params and unchecked applies altParams.
		if (toggle.isChecked()) {
			AboutMovPlexFragment.getFlipper(fragment).setLayoutParams(params);
		} else {
			AboutMovPlexFragment.getFlipper(fragment).setLayoutParams(altParams);
		}
	}

}
