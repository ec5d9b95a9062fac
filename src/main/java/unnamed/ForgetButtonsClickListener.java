package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvano.movplex.fragments.metro.WatchingThisMovieFragment;
import com.pelvano.movplex.tools.General;

/**
 * Hands the four buttons, the input field and the label to General.setButtonForget, together with
 * the fragment's activity.
 */
public final class ForgetButtonsClickListener implements View.OnClickListener
{
	final WatchingThisMovieFragment fragment;
	private final Button firstButton, secondButton, thirdButton, fourthButton;
	private final EditText inputField;
	private final TextView labelView;

	public ForgetButtonsClickListener(WatchingThisMovieFragment f, Button b1, Button b2, Button b3, Button b4, EditText i, TextView label)
	{
		fragment = f;
		firstButton = b1;
		secondButton = b2;
		thirdButton = b3;
		fourthButton = b4;
		inputField = i;
		labelView = label;
	}
	
	@Override
	public final void onClick(View v)
	{
		General.setButtonForget(firstButton, secondButton, thirdButton, fourthButton, inputField, labelView, fragment.getActivity());
	}
}
