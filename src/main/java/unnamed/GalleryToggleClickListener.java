/*
 * Switches MainActivity between gallery and list display on each checkbox click, passing the
 * currently displayed items to setGalleryMode.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.MainActivity;

public final class GalleryToggleClickListener implements View.OnClickListener {
	final MainActivity activity;

	public GalleryToggleClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {

		// A checked box turns gallery mode off and an unchecked one turns it on.
		if (activity.checkBoxGalleyList.isChecked()) {
			MainActivity.setGalleryMode(activity, false, MainActivity.getDisplayedItems(activity));
		} else {
			MainActivity.setGalleryMode(activity, true, MainActivity.getDisplayedItems(activity));
		}
	}
}
