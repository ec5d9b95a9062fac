/*
 * Builds the tabs of a movie's detail pager from a list of tab titles given by the caller. The
 * first tab is always the movie info page. Each later tab is chosen by matching its title against
 * string resources, so the tab list and the resource texts must agree. The fragments read the
 * movie, its type, its city and its start point from the MainMovie screen at the moment each page
 * is built.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvano.movplex.fragments.metro.DefaultFragment;
import com.pelvano.movplex.fragments.metro.MovieInfoFragment;
import com.pelvano.movplex.fragments.metro.MovieReviewFragment;
import com.pelvano.movplex.fragments.metro.PlayingAtFragment;
import com.pelvano.movplex.fragments.metro.WatchingThisMovieFragment;
import com.pelvano.movplex.metro.MainMovie;

import java.util.List;

public final class MoviePagerAdapter extends FragmentPagerAdapter
{
  /**
   * Set to the list size at construction; items added to the list later do not change the page
   * count.
   */
  private int count;
  final MainMovie movie;
  private List<String> tabs;

  /**
   * tabs must not be null, because its size is read here.
   */
  public MoviePagerAdapter(MainMovie movie, FragmentManager fragmentManager, List tabs)
  {
    super(fragmentManager);

    this.movie = movie;
    this.tabs = tabs;
    this.count = tabs.size();
  }

  public final Fragment getItem(int position)
  {
    Fragment fragment = new Fragment();
    switch (position) {
    case 0:
      // Position 0 never looks at its title; whatever the first entry says, that tab becomes the
      // info page.
      fragment = new MovieInfoFragment().newInstance(MainMovie.getMovie(this.movie).getID(), MainMovie.getMovieType(this.movie));
      break;
    default:
      // Six titles map to PlayingAtFragment with arguments 0 to 5, in the order of the checks, and
      // each also gets the page position. The checks run top to bottom, so if two resources had
      // the same text the first match would win.
      if (this.tabs.get(position).toString().equals(this.movie.getString(2131034142)))
      {
        fragment = new PlayingAtFragment().newInstance(MainMovie.getMovie(this.movie).getID(), 0, MainMovie.getCity(this.movie), MainMovie.getStartFrom(this.movie), position);

        break;
      }
      if (this.tabs.get(position).toString().equals(this.movie.getString(2131034143)))
      {
        fragment = new PlayingAtFragment().newInstance(MainMovie.getMovie(this.movie).getID(), 1, MainMovie.getCity(this.movie), MainMovie.getStartFrom(this.movie), position);

        break;
      }
      if (this.tabs.get(position).toString().equals(this.movie.getString(2131034144)))
      {
        fragment = new PlayingAtFragment().newInstance(MainMovie.getMovie(this.movie).getID(), 2, MainMovie.getCity(this.movie), MainMovie.getStartFrom(this.movie), position);

        break;
      }
      if (this.tabs.get(position).toString().equals(this.movie.getString(2131034145)))
      {
        fragment = new PlayingAtFragment().newInstance(MainMovie.getMovie(this.movie).getID(), 3, MainMovie.getCity(this.movie), MainMovie.getStartFrom(this.movie), position);

        break;
      }
      if (this.tabs.get(position).toString().equals(this.movie.getString(2131034146)))
      {
        fragment = new PlayingAtFragment().newInstance(MainMovie.getMovie(this.movie).getID(), 4, MainMovie.getCity(this.movie), MainMovie.getStartFrom(this.movie), position);

        break;
      }
      if (this.tabs.get(position).toString().equals(this.movie.getString(2131034147)))
      {
        fragment = new PlayingAtFragment().newInstance(MainMovie.getMovie(this.movie).getID(), 5, MainMovie.getCity(this.movie), MainMovie.getStartFrom(this.movie), position);

        break;
      }
      // Two further titles map to the review page and the watching-this-movie page, both keyed
      // only by the movie id.
      if (this.tabs.get(position).toString().equals(this.movie.getString(2131034149)))
      {
        fragment = new MovieReviewFragment().newInstance(MainMovie.getMovie(this.movie).getID());

        break;
      }
      if (this.tabs.get(position).toString().equals(this.movie.getString(2131034157)))
      {
        fragment = new WatchingThisMovieFragment().newInstance(MainMovie.getMovie(this.movie).getID());

        break;
      }
      // A title that matches no resource becomes a placeholder page labelled "DEF " plus the
      // title; a tab named Cast, for example, shows "DEF Cast".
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
    // Titles come straight from the tab list, so a position past its end throws.
    return this.tabs.get(position).toString();
  }
}
