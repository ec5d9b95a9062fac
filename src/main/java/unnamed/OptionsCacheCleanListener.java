/*
 * Confirm handler that starts AQuery cache cleanup twice: once with the fragment's activity, and
 * once with the application context and both numeric arguments set to zero.
 */
package unnamed;

import android.content.DialogInterface;

import com.androidquery.util.AQUtility;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.fragments.OptionsFragment;

public final class OptionsCacheCleanListener
  implements DialogInterface.OnClickListener
{
  final OptionsFragment fragment;
  
  public OptionsCacheCleanListener(OptionsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    // Both calls start asynchronous cleanup, so onClick returns before the cache is emptied.
    AQUtility.cleanCacheAsync(fragment.getActivity());
    AQUtility.cleanCacheAsync(MovPlex.getAppContext(), 0L, 0L);
  }
}
