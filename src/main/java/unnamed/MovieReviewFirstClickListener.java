/*
 * Reloads the review list through MovieReviewFragment.reloadComments on every click. The clicked
 * view itself is ignored.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.metro.MovieReviewFragment;

public final class MovieReviewFirstClickListener
	implements android.view.View.OnClickListener
{

	public MovieReviewFirstClickListener(MovieReviewFragment moviereviewfragment)
	{
		fragment = moviereviewfragment;
	}

	@Override
	public final void onClick(View view)
	{
		MovieReviewFragment.reloadComments(fragment);
	}

	final MovieReviewFragment fragment;
}
