/*
 * Opens a theater when a row of the fragment's theater list is tapped: the row's item becomes the
 * selected theater and its ID goes to a MyTheatersLoadTask.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pelvano.movplex.fragments.MyTheatersFragment;
import com.pelvano.movplex.models.MyTheaters;

public final class MyTheatersItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MyTheatersFragment fragment;
  
  public MyTheatersItemClickListener(MyTheatersFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    // The item is read from the fragment's list view, not from adapterView, and is cast to
    // MyTheaters.
    MyTheatersFragment.setSelectedTheater(fragment, (MyTheaters)MyTheatersFragment.getListView(fragment).getItemAtPosition(position));
    new MyTheatersLoadTask(fragment, MyTheatersFragment.getSelectedTheater(fragment).getID()).execute(new Void[0]);
  }
}
