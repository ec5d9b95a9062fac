/*
 * Clears cached data when its dialog button is clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.androidquery.util.AQUtility;
import com.pelvano.movplex.MovPlex;
import com.pelvano.movplex.metro.MainOptions;

public final class CacheClearListener
  implements DialogInterface.OnClickListener
{
  final MainOptions options;

  public CacheClearListener(MainOptions options)
  {
    this.options = options;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // Two asynchronous clean-ups run: one with the options screen as context, and one with the
    // application context and both size arguments set to zero.
    AQUtility.cleanCacheAsync(this.options);
    AQUtility.cleanCacheAsync(MovPlex.getAppContext(), 0L, 0L);
  }
}
