/*
 * Switches the list fragment's flipper between two supplied FrameLayout parameter sets, chosen by
 * the state of a toggle button at click time.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import com.pelvano.movplex.fragments.ListMovieFragment;

public final class ListMovieToggleListener implements View.OnClickListener {
	final ListMovieFragment fragment;
	private final FrameLayout.LayoutParams params;
	private final FrameLayout.LayoutParams altParams;
	private final ToggleButton toggle;

	public ListMovieToggleListener(final ListMovieFragment fragment, final ToggleButton toggle, final FrameLayout.LayoutParams params, final FrameLayout.LayoutParams altParams) {
		this.fragment = fragment;
		this.toggle = toggle;
		this.params = params;
		this.altParams = altParams;
	}

	@Override
	public final void onClick(final View v) {
		// The stored toggle is read, not the clicked view v. Checked applies params and unchecked
		// applies altParams.
		if (toggle.isChecked()) {
    		ListMovieFragment.getFlipper(fragment).setLayoutParams(params);
		} else {
    		ListMovieFragment.getFlipper(fragment).setLayoutParams(altParams);
		}
	}
}
