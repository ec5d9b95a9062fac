/*
 * Reacts to a tap on the search checkbox. When checked, it shows the search controls. When
 * unchecked, it clears the search text, hides them and tries to hide the keyboard.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.MainTheater;
import com.pelvano.movplex.tools.General;

public final class SearchToggleClickListener2 implements View.OnClickListener {
	final MainTheater theater;

	public SearchToggleClickListener2(final MainTheater activity) {
		this.theater = activity;
	}

	@Override
	public final void onClick(final View view) {
		if (theater.checkBoxSeacrh.isChecked()) {
			MainTheater.setControlsVisibility(theater, true, true, false);
		} else {
			// editTextSearch is static, so this clears the one search field shared by the class.
			MainTheater.editTextSearch.setText("");
			MainTheater.setControlsVisibility(theater, true, false, false);
			// Any error while hiding the keyboard is ignored, so the toggle always completes.
			try { General.HideKeyboard(theater); } catch (Exception e) {}
		}
	}
}
