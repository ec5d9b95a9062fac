/*
 * Builds the tabs of a theater's detail pager from a list of tab titles given by the caller. The
 * first tab is always the theater info page. Each later tab is chosen by comparing its title with
 * string resources, so the titles and the resource texts must agree. The theater id and start
 * point are read from the MainTheaters screen at the moment each page is built.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvano.movplex.fragments.metro.CheckinFragment;
import com.pelvano.movplex.fragments.metro.DefaultFragment;
import com.pelvano.movplex.fragments.metro.PlayingAtTheaterFragment;
import com.pelvano.movplex.fragments.metro.TheaterInfoFragment;
import com.pelvano.movplex.metro.MainTheaters;

import java.util.List;

public final class TheaterPagerAdapter extends FragmentPagerAdapter
{
  /**
   * Set to the list size at construction and not updated afterwards.
   */
  private int count;
  final MainTheaters theaters;
  private List<String> tabs;

  public TheaterPagerAdapter(MainTheaters theaters, FragmentManager fragmentManager, List tabs)
  {
    super(fragmentManager);

    this.theaters = theaters;
    this.tabs = tabs;
    this.count = tabs.size();
  }

  public final Fragment getItem(int position)
  {
    Fragment fragment = new Fragment();
    switch (position) {
    case 0:
      // Position 0 ignores its title and always shows the theater info page.
      fragment = new TheaterInfoFragment().newInstance(MainTheaters.getTheater(this.theaters).getID());
      break;
    default:
      // Six titles map to PlayingAtTheaterFragment with arguments 0 to 5, in the order of the
      // checks, and each also gets the page position. They use the same resources as the movie
      // pager's six PlayingAt tabs, and the first match wins.
      if (this.tabs.get(position).toString().equals(this.theaters.getString(2131034142)))
      {
        fragment = new PlayingAtTheaterFragment().newInstance(MainTheaters.getTheater(this.theaters).getID(), 0, MainTheaters.getStartFrom(this.theaters), position);

        break;
      }
      if (this.tabs.get(position).toString().equals(this.theaters.getString(2131034143)))
      {
        fragment = new PlayingAtTheaterFragment().newInstance(MainTheaters.getTheater(this.theaters).getID(), 1, MainTheaters.getStartFrom(this.theaters), position);

        break;
      }
      if (this.tabs.get(position).toString().equals(this.theaters.getString(2131034144)))
      {
        fragment = new PlayingAtTheaterFragment().newInstance(MainTheaters.getTheater(this.theaters).getID(), 2, MainTheaters.getStartFrom(this.theaters), position);

        break;
      }
      if (this.tabs.get(position).toString().equals(this.theaters.getString(2131034145)))
      {
        fragment = new PlayingAtTheaterFragment().newInstance(MainTheaters.getTheater(this.theaters).getID(), 3, MainTheaters.getStartFrom(this.theaters), position);

        break;
      }
      if (this.tabs.get(position).toString().equals(this.theaters.getString(2131034146)))
      {
        fragment = new PlayingAtTheaterFragment().newInstance(MainTheaters.getTheater(this.theaters).getID(), 4, MainTheaters.getStartFrom(this.theaters), position);

        break;
      }
      if (this.tabs.get(position).toString().equals(this.theaters.getString(2131034147)))
      {
        fragment = new PlayingAtTheaterFragment().newInstance(MainTheaters.getTheater(this.theaters).getID(), 5, MainTheaters.getStartFrom(this.theaters), position);

        break;
      }
      // A title matching this resource ends with a CheckinFragment for the theater's id.
      if (this.tabs.get(position).toString().equals(this.theaters.getString(2131034156)))
      {
        fragment = DefaultFragment.newInstance("DEF " + this.tabs.get(position).toString());

        fragment = new CheckinFragment().newInstance(MainTheaters.getTheater(this.theaters).getID());

        break;
      }
      // Any title that matches none of the resources gets a placeholder labelled "DEF " plus the
      // title.
      fragment = DefaultFragment.newInstance("DEF " + this.tabs.get(position).toString());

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
    // Titles come straight from the list, so a position past its end throws.
    return this.tabs.get(position).toString();
  }
}
