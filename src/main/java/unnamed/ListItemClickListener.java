package unnamed;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public final class ListItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ListFragment fragment;

  public ListItemClickListener(ListFragment paramListFragment)
  {
    this.fragment = paramListFragment;
  }

  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Forwards row clicks to the fragment's own handler. The cast assumes the listener is attached
    // to a ListView.
    this.fragment.onListItemClick((ListView)paramAdapterView, paramView, paramInt, paramLong);
  }
}
