/*
 * Opens the review dialog through MovieReviewFragment.showReviewDialog on every click. The clicked
 * view itself is ignored.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.metro.MovieReviewFragment;

public final class MovieReviewSecondClickListener
	implements android.view.View.OnClickListener
{

	public MovieReviewSecondClickListener(MovieReviewFragment moviereviewfragment)
	{
		fragment = moviereviewfragment;
	}

	@Override
	public final void onClick(View view)
	{
		MovieReviewFragment.showReviewDialog(fragment);
	}

	final MovieReviewFragment fragment;
}
