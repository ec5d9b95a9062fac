/*
 * Click handler that passes four buttons, an edit field and a text view to
 * General.setButtonCancel, together with the fragment's activity. All six views are captured when
 * the handler is constructed.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvano.movplex.fragments.metro.MovieReviewFragment;
import com.pelvano.movplex.tools.General;

public final class CancelButtonListener2 implements
		android.view.View.OnClickListener {

	private final Button buttonOne;
	private final Button buttonTwo;
	private final Button buttonThree;
	private final Button buttonFour;
	private final EditText editText;
	private final TextView textView;
	final MovieReviewFragment fragment;

	public CancelButtonListener2(MovieReviewFragment moviereviewfragment,
			Button firstButton, Button secondButton, Button thirdButton, Button fourthButton,
			EditText edittext, TextView textview) {
		fragment = moviereviewfragment;
		buttonOne = firstButton;
		buttonTwo = secondButton;
		buttonThree = thirdButton;
		buttonFour = fourthButton;
		editText = edittext;
		textView = textview;
	}

	@Override
	public final void onClick(View view) {
		// The activity is read at click time, not at construction, so it is whatever the fragment
		// is attached to when the tap arrives.
		General.setButtonCancel(buttonOne, buttonTwo, buttonThree, buttonFour,
				editText, textView, fragment.getActivity());
	}
}
