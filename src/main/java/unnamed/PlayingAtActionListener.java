/*
 * Click handler that ignores the tapped view and calls the static
 * PlayingAtFragment.showTheaterDialog with the captured fragment.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.metro.PlayingAtFragment;

public final class PlayingAtActionListener implements
		android.view.View.OnClickListener {

	final PlayingAtFragment fragment;

	public PlayingAtActionListener(PlayingAtFragment playingatfragment) {
		fragment = playingatfragment;
	}

	@Override
	public final void onClick(View view) {
		PlayingAtFragment.showTheaterDialog(fragment);
	}
}
