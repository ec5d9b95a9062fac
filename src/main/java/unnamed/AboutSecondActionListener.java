/*
 * Click handler that calls the About fragment's static shareText helper each time the bound view
 * is clicked.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.AboutMovPlexFragment;

public final class AboutSecondActionListener implements View.OnClickListener {
	final AboutMovPlexFragment fragment;

	public AboutSecondActionListener(final AboutMovPlexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		AboutMovPlexFragment.shareText(fragment);
	}

}
