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

/**
 * Tab titles come from the caller's list. Page 0 is always movie info, and every other page is
 * chosen by matching its title against string resources.
 */
public final class MoviePagerAdapter extends FragmentPagerAdapter
{
  private int count;
  final MainMovie movie;
  private List<String> tabs;

  public MoviePagerAdapter(MainMovie paramMainMovie, FragmentManager paramFragmentManager, List paramList)
  {
    super(paramFragmentManager);

    this.movie = paramMainMovie;
    this.tabs = paramList;
    // The count is read once. Changing the list later does not change the number of pages.
    this.count = paramList.size();
  }

  public final Fragment getItem(int paramInt)
  {
    Fragment localFragment = new Fragment();
    switch (paramInt) {
    case 0:
      localFragment = new MovieInfoFragment().newInstance(MainMovie.getMovie(this.movie).getID(), MainMovie.getMovieType(this.movie));
      break;
    default:
      // The six resource matches that follow map in order to PlayingAtFragment index 0..5. Each
      // also receives the movie ID, city, start value and page position.
      if (this.tabs.get(paramInt).toString().equals(this.movie.getString(2131034142)))
      {
        localFragment = new PlayingAtFragment().newInstance(MainMovie.getMovie(this.movie).getID(), 0, MainMovie.getCity(this.movie), MainMovie.getStartFrom(this.movie), paramInt);

        break;
      }
      if (this.tabs.get(paramInt).toString().equals(this.movie.getString(2131034143)))
      {
        localFragment = new PlayingAtFragment().newInstance(MainMovie.getMovie(this.movie).getID(), 1, MainMovie.getCity(this.movie), MainMovie.getStartFrom(this.movie), paramInt);

        break;
      }
      if (this.tabs.get(paramInt).toString().equals(this.movie.getString(2131034144)))
      {
        localFragment = new PlayingAtFragment().newInstance(MainMovie.getMovie(this.movie).getID(), 2, MainMovie.getCity(this.movie), MainMovie.getStartFrom(this.movie), paramInt);

        break;
      }
      if (this.tabs.get(paramInt).toString().equals(this.movie.getString(2131034145)))
      {
        localFragment = new PlayingAtFragment().newInstance(MainMovie.getMovie(this.movie).getID(), 3, MainMovie.getCity(this.movie), MainMovie.getStartFrom(this.movie), paramInt);

        break;
      }
      if (this.tabs.get(paramInt).toString().equals(this.movie.getString(2131034146)))
      {
        localFragment = new PlayingAtFragment().newInstance(MainMovie.getMovie(this.movie).getID(), 4, MainMovie.getCity(this.movie), MainMovie.getStartFrom(this.movie), paramInt);

        break;
      }
      if (this.tabs.get(paramInt).toString().equals(this.movie.getString(2131034147)))
      {
        localFragment = new PlayingAtFragment().newInstance(MainMovie.getMovie(this.movie).getID(), 5, MainMovie.getCity(this.movie), MainMovie.getStartFrom(this.movie), paramInt);

        break;
      }
      // The review and watcher tabs need only the movie ID.
      if (this.tabs.get(paramInt).toString().equals(this.movie.getString(2131034149)))
      {
        localFragment = new MovieReviewFragment().newInstance(MainMovie.getMovie(this.movie).getID());

        break;
      }
      if (this.tabs.get(paramInt).toString().equals(this.movie.getString(2131034157)))
      {
        localFragment = new WatchingThisMovieFragment().newInstance(MainMovie.getMovie(this.movie).getID());

        break;
      }
      // A title that matches no resource gets a placeholder labelled "DEF " plus the title. Titles
      // are compared with equals, so a case or spacing difference ends up here.
      localFragment = DefaultFragment.newInstance("DEF " + this.tabs.get(paramInt).toString());

      break;
    }

    return localFragment;
  }

  public final int getCount()
  {
    return this.count;
  }

  public final CharSequence getPageTitle(int paramInt)
  {
    // The position must be within 0..count-1, or get throws.
    return this.tabs.get(paramInt).toString();
  }
}
