package unnamed;

import android.view.View;

import com.pelvano.movplex.MainActivity;

public final class MainActivityActionClickListener implements View.OnClickListener {
	final MainActivity activity;

	public MainActivityActionClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// The clicked view is ignored; all handling is in showCitySelectDialog.
		MainActivity.showCitySelectDialog(activity);
	}
}
