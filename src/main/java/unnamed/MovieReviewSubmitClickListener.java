/*
 * Submits a review from the review dialog. After a connectivity check, the comment text is
 * cleaned. If it is not empty, it is sent to MovieReviewFragment.insertComment with the
 * whole-number rating, the profile, the city name and the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.pelvano.movplex.fragments.metro.MovieReviewFragment;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.tools.Connection;
import com.pelvano.movplex.tools.General;

public final class MovieReviewSubmitClickListener
	implements android.view.View.OnClickListener
{
	public MovieReviewSubmitClickListener(MovieReviewFragment fragment
		, EditText edComment, RatingBar ratingBar, Profiles profiles, String cityName 
		, Dialog dialog)
	{
		this.fragment = fragment;
		this.edComment = edComment;
		this.ratingBar = ratingBar;
		this.profiles = profiles;
		this.cityName = cityName;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		if(!Connection.CekConn(fragment.getActivity()))
		{
			Connection.showNeedConnDialog(fragment.getActivity());
			// Without a connection the comment is not read and nothing is sent.
			return;
		}
		// Single quotes, double quotes and newlines are removed after trimming. For example, it's
		// plus a newline plus ok becomes itsok, and a comment made only of these characters
		// becomes empty.
		String comment = edComment.getText().toString().trim().replace("'", "").replace("\"", "").replace("\n", "");
		// The empty check runs on the cleaned text, so input with only spaces, quotes or newlines
		// is rejected.
		if(comment.contentEquals(""))
		{
			// The message is fixed English text joined to a string resource.
			General.ShowErrorMessage(fragment.getActivity(), fragment.getActivity().getString(2131034149), (new StringBuilder("Comment is ")).append(fragment.getActivity().getString(2131034239)).toString());
			return;
		} else
		{
			// The cast drops the fraction, so a rating of 3.5 is sent as 3.
			int rating = (int)ratingBar.getRating();
			MovieReviewFragment.insertComment(fragment, profiles, cityName, Integer.valueOf(rating), comment, dialog);
			return;
		}
	}

	final MovieReviewFragment fragment;
	private final EditText edComment;
	private final RatingBar ratingBar;
	private final Profiles profiles;
	private final String cityName;
	private final Dialog dialog;
}
