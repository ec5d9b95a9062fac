/*
 * Deletes a review comment for the given profile when clicked. Without a connection, a connection
 * dialog appears instead and nothing is deleted.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.pelvano.movplex.fragments.metro.MovieReviewFragment;
import com.pelvano.movplex.models.Profiles;
import com.pelvano.movplex.tools.Connection;

public final class MovieReviewActionClickListener
	implements android.view.View.OnClickListener
{

	public MovieReviewActionClickListener(MovieReviewFragment moviereviewfragment
		, Profiles profile, Dialog reviewDialog)
	{
		fragment = moviereviewfragment;
		profiles = profile;
		dialog = reviewDialog;
	}

	@Override
	public final void onClick(View view)
	{
		if(!Connection.CekConn(fragment.getActivity()))
		{
			Connection.showNeedConnDialog(fragment.getActivity());
		} else
		{
			// The profile and dialog captured at construction are passed unchanged to
			// deleteComment, so they must still be valid when the click happens.
			MovieReviewFragment.deleteComment(fragment, profiles, dialog);
			return;
		}
	}

	final MovieReviewFragment fragment;
	private final Profiles profiles;
	private final Dialog dialog;
}
