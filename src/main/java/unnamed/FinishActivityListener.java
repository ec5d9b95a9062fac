/*
 * Dialog button listener that finishes the RegisterUser activity held by the given
 * RegisterUserTask.
 */
package unnamed;

import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {
	
	final RegisterUserTask task;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) { task.user.finish(); }
	
	FinishActivityListener(RegisterUserTask task) {
		this.task = task;
	}
	
}
