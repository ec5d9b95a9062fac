/*
 * Forwards a dialog item click to the About fragment by passing the clicked index to its static
 * playVideo helper.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.fragments.AboutMovPlexFragment;

public final class AboutDialogClickListener implements DialogInterface.OnClickListener {
	final AboutMovPlexFragment fragment;

	public AboutDialogClickListener(final AboutMovPlexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// For list dialogs, which is the position of the tapped item; for dialog buttons it is a
		// negative button constant.
		AboutMovPlexFragment.playVideo(fragment, which);

	}
}
