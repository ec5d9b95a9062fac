package unnamed;

import android.view.View;

import com.pelvano.movplex.MainActivity;

public final class ShowDialogClickListener implements View.OnClickListener {
	final MainActivity activity;

	public ShowDialogClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// The dialog from createTheaterTypeDialog is shown on every click.
		MainActivity.createTheaterTypeDialog(activity).show();
	}
}
