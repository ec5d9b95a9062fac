/*
 * Click handler that sets the fragment's flip view to one of two layout-parameter objects captured
 * at construction. Which one it uses depends on whether the toggle button is checked.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import com.pelvano.movplex.fragments.metro.PosterMovieMetroFragment;

public final class PosterMovieToggleListener implements
		android.view.View.OnClickListener {

	private final FrameLayout.LayoutParams checkedLayoutParams;
	private final FrameLayout.LayoutParams uncheckedLayoutParams;
	private final ToggleButton toggleButton;
	final PosterMovieMetroFragment fragment;

	public PosterMovieToggleListener(
			PosterMovieMetroFragment postermoviemetrofragment,
			ToggleButton togglebutton,
			FrameLayout.LayoutParams checkedParams,
			FrameLayout.LayoutParams uncheckedParams) {
		fragment = postermoviemetrofragment;
		toggleButton = togglebutton;
		checkedLayoutParams = checkedParams;
		uncheckedLayoutParams = uncheckedParams;
	}

	@Override
	public final void onClick(View view) {
		// A ToggleButton flips its state before calling its click listener, so on the toggle
		// itself the new state decides: checked applies checkedLayoutParams.
		if (toggleButton.isChecked())
			fragment.flip.setLayoutParams(checkedLayoutParams);
		else
			fragment.flip.setLayoutParams(uncheckedLayoutParams);
	}
}
