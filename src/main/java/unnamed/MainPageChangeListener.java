/*
 * Runs pending work each time the main pager selects a page. Once the theaters page exists it
 * hides the keyboard. It then reloads the pages for each static flag that is set and clears that
 * flag.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.pelvano.movplex.metro.MainActivity;
import com.pelvano.movplex.tools.General;

public final class MainPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final MainActivity activity;

  public MainPageChangeListener(MainActivity activity)
  {
    this.activity = activity;
  }

  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  public final void onPageSelected(int position)
  {
    // The keyboard is hidden only after the Theaters page has been built; any exception from
    // hiding it is ignored.
    if (MainActivity.isTheatersPageBuilt(this.activity))
    {
      try
      {
        General.HideKeyboard(this.activity);
      }
      catch (Exception ex)
      {
      }
    }
    if (MainActivity.isChangeCity)
    {
      MainActivity.reloadPages(this.activity);
      MainActivity.isChangeCity = false;
    }
    if (MainActivity.isRefresh)
    {
      MainActivity.reloadPages(this.activity);
      MainActivity.isRefresh = false;
    }
    // Login and logout update the logged-in state before reloading, so the rebuilt pages see the
    // new state. When several flags are set, the pages are reloaded once per flag.
    if (MainActivity.isFromLogin)
    {
      MainActivity.setLoggedIn(this.activity, true);
      MainActivity.reloadPages(this.activity);
      MainActivity.isFromLogin = false;
    }
    if (MainActivity.isFromLogout)
    {
      MainActivity.setLoggedIn(this.activity, false);
      MainActivity.reloadPages(this.activity);
      MainActivity.isFromLogout = false;
    }
  }

  public final void onPageScrollStateChanged(int state)
  {
  }
}
