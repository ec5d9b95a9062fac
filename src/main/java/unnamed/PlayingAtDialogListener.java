/*
 * Dialog click handler that passes the tapped item's position, unchanged, to
 * PlayingAtFragment.filterShowtimesByTheater for the captured fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.fragments.metro.PlayingAtFragment;

public final class PlayingAtDialogListener implements
		android.content.DialogInterface.OnClickListener {

	final PlayingAtFragment fragment;

	public PlayingAtDialogListener(PlayingAtFragment playingatfragment) {
		fragment = playingatfragment;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		PlayingAtFragment.filterShowtimesByTheater(fragment, i);
	}
}
