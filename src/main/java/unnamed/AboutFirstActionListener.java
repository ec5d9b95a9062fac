/*
 * Click handler that opens the About fragment's how-to video dialog through its static
 * showVideoHowToDialog helper whenever the bound view is clicked.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.AboutMovPlexFragment;

public final class AboutFirstActionListener implements View.OnClickListener {
	final AboutMovPlexFragment fragment;

	public AboutFirstActionListener(final AboutMovPlexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		AboutMovPlexFragment.showVideoHowToDialog(fragment);
	}

}
