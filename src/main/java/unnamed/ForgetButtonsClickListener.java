/*
 * Calls General.setButtonForget on each click, handing over the four buttons, edit field and label
 * captured at construction plus the fragment's activity.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvano.movplex.fragments.metro.WatchingThisMovieFragment;
import com.pelvano.movplex.tools.General;

public final class ForgetButtonsClickListener implements View.OnClickListener
{
	final WatchingThisMovieFragment fragment;
	private final Button firstButton, secondButton, thirdButton, fourthButton;
	private final EditText inputField;
	private final TextView labelView;

	public ForgetButtonsClickListener(WatchingThisMovieFragment fragment, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, EditText inputField, TextView labelView)
	{
		this.fragment = fragment;
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.thirdButton = thirdButton;
		this.fourthButton = fourthButton;
		this.inputField = inputField;
		this.labelView = labelView;
	}
	
	@Override
	public final void onClick(View v)
	{
		// The four buttons share a type, so swapping them in the constructor or in this call still
		// compiles; the activity is fetched at click time, not stored.
		General.setButtonForget(firstButton, secondButton, thirdButton, fourthButton, inputField, labelView, fragment.getActivity());
	}
}
