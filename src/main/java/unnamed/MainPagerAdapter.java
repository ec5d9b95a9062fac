/*
 * Builds the four pages of the main ViewPager: a main menu, two poster lists and a theaters page.
 * Each page is created anew in getItem, and titles come from a fixed array.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvano.movplex.fragments.metro.DefaultFragment;
import com.pelvano.movplex.fragments.metro.MainMenuFragment;
import com.pelvano.movplex.fragments.metro.PosterMovieMetroFragment;
import com.pelvano.movplex.fragments.metro.TheatersFragment;
import com.pelvano.movplex.metro.MainActivity;

public final class MainPagerAdapter extends FragmentPagerAdapter
{
  private final String titles[] = { "Main Menu", "Now Playing", "Coming Soon", "Theaters" };
  /**
   * The count is fixed at 4, the title array's length, so the default branch runs only if the
   * pager asks for a position outside 0 to 3.
   */
  private int count = this.titles.length;
  final MainActivity activity;

  public MainPagerAdapter(MainActivity activity, FragmentManager fragmentManager)
  {
    super(fragmentManager);

    this.activity = activity;
  }

  public final Fragment getItem(int position)
  {
    Fragment fragment = new Fragment();
    switch (position) {
    case 0:
      fragment = new MainMenuFragment().newInstance();
      break;
    case 1:
      // The Now Playing position passes 1 and the Coming Soon position passes 0 to the same poster
      // fragment.
      fragment = new PosterMovieMetroFragment().newInstance(1);
      break;
    case 2:
      fragment = new PosterMovieMetroFragment().newInstance(0);
      break;
    // Creating the Theaters page also marks it as built on the activity. This happens when the
    // fragment is built, not when the page is selected.
    case 3:
      fragment = new TheatersFragment().newInstance(0);
      MainActivity.setTheatersPageBuilt(this.activity);
      break;
    default:
      // Any other position gets a placeholder page named after the wrapped title; position 5, for
      // example, gives 5 % 4 = 1 and shows "Now Playing".
      fragment = DefaultFragment.newInstance(this.titles[(position % this.titles.length)]);
      break;
    }

    return fragment;
  }

  public final int getCount()
  {
    return this.count;
  }

  public final CharSequence getPageTitle(int position)
  {
    // The same modulo as in getItem keeps the lookup inside the array.
    return this.titles[(position % this.titles.length)];
  }
}
