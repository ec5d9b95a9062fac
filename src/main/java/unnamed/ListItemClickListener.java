/*
 * Forwards item clicks from an AdapterView to a ListFragment's onListItemClick, passing along the
 * same view, position and id.
 */
package unnamed;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public final class ListItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ListFragment fragment;

  public ListItemClickListener(ListFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The parent is cast to ListView, so this listener must only be attached to a ListView.
    this.fragment.onListItemClick((ListView)parent, view, position, id);
  }
}
