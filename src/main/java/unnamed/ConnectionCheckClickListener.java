/*
 * Click handler that reloads the theater's time lines when a network connection is available, and
 * otherwise shows the need-connection dialog.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.MainTheater;
import com.pelvano.movplex.tools.Connection;

public final class ConnectionCheckClickListener implements View.OnClickListener {
	final MainTheater theater;

	public ConnectionCheckClickListener(final MainTheater activity) {
		this.theater = activity;
	}

	@Override
	public final void onClick(final View view) {
		if (!Connection.CekConn(theater))
			Connection.showNeedConnDialog(theater);
		else
			MainTheater.triggerLoadTimeLines(theater);
	}
}
