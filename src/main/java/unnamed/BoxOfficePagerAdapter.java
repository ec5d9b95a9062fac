/*
 * Supplies three box-office pages to a ViewPager. Each position builds a new BoxOfficeFragment
 * with an argument in reverse order of position, and page titles come from a fixed array.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvano.movplex.fragments.metro.BoxOfficeFragment;
import com.pelvano.movplex.metro.BoxOfficeMainActivity;

public final class BoxOfficePagerAdapter extends FragmentPagerAdapter
{
  private final String titles[] = { "OPENING", "TOP 15", "UPCOMING" };
  /**
   * The page count is fixed at the title array's length, 3.
   */
  private int count = this.titles.length;
  final BoxOfficeMainActivity activity;

  public BoxOfficePagerAdapter(BoxOfficeMainActivity activity, FragmentManager fragmentManager)
  {
    super(fragmentManager);

    this.activity = activity;
  }

  public final Fragment getItem(int position)
  {
    Fragment fragment = new Fragment();
    // Position 0 passes 2, position 1 passes 1 and position 2 passes 0; any other position returns
    // a plain, empty Fragment.
    switch (position) {
    case 0:
      fragment = new BoxOfficeFragment().newInstance(2);
      break;
    case 1:
      fragment = new BoxOfficeFragment().newInstance(1);
      break;
    case 2:
      fragment = new BoxOfficeFragment().newInstance(0);
      break;
    default:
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
    // The modulo keeps the index inside the array, so position 4 gives 4 % 3 = 1 and shows "TOP
    // 15".
    return this.titles[(position % this.titles.length)];
  }
}
