/*
 * Click handler for the zoom toggle on the theater info screen. It reads the toggle's checked
 * state after the click and applies one of two prebuilt layout params to the fragment's flipper:
 * the zoom-in set when checked, the zoom-out set when not. Both sets are supplied once at
 * construction and reused on every click.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import com.pelvano.movplex.fragments.TheaterInfoFragment;

public final class TheaterInfoToggleListener implements View.OnClickListener {
	final TheaterInfoFragment fragment;
	private final ToggleButton zoomToggleButton;
	private final FrameLayout.LayoutParams zoomIn;
	private final FrameLayout.LayoutParams zoomOut;

	public TheaterInfoToggleListener(TheaterInfoFragment fragment, ToggleButton btnZoom, FrameLayout.LayoutParams paramsZIN, FrameLayout.LayoutParams paramsZOU) {
  	this.fragment = fragment;
  	this.zoomToggleButton = btnZoom;
  	this.zoomIn = paramsZIN;
  	this.zoomOut = paramsZOU;
  }

  @Override
  public final void onClick(View v) {
    if (zoomToggleButton.isChecked())
      TheaterInfoFragment.getFlipper(fragment).setLayoutParams(zoomIn);
    else
    	TheaterInfoFragment.getFlipper(fragment).setLayoutParams(zoomOut);
  }
}
