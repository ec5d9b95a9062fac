/*
 * OK handler of the registration success dialog. It finishes the registration activity held by the
 * task.
 */
package unnamed;

import android.content.DialogInterface;

final class RegisterDialogDismissListener implements DialogInterface.OnClickListener {
	final RegisterTask task;
	
    RegisterDialogDismissListener(final RegisterTask asyncTask)
    {
       this.task = asyncTask;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id)
    {
    	task.user.finish();
    }
}
