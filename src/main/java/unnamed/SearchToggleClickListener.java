/*
 * Toggles MainActivity's search bar from its checkbox. Checked shows search via
 * setSearchVisibility. Unchecked clears the static search text, restores the other views and hides
 * the keyboard.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.MainActivity;
import com.pelvano.movplex.tools.General;

public final class SearchToggleClickListener implements View.OnClickListener {
	final MainActivity activity;

	public SearchToggleClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.checkBoxSeacrh.isChecked()) {
			MainActivity.setSearchVisibility(activity, true, false, false);
		} else {
			MainActivity.editTextSearch.setText("");
			MainActivity.setSearchVisibility(activity, false, true, true);
			// Exceptions from hiding the keyboard are ignored so the toggle still finishes.
			try {
				General.HideKeyboard(activity);
			} catch (Exception ex) {

			}
		}
	}
}
