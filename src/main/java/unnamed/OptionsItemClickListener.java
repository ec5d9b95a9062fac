/*
 * Handles a tap on an options row: it stores the row's Options item in the fragment, then
 * dispatches on that item's _id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pelvano.movplex.fragments.OptionsFragment;
import com.pelvano.movplex.models.Options;

public final class OptionsItemClickListener
  implements AdapterView.OnItemClickListener
{
  final OptionsFragment fragment;
  
  public OptionsItemClickListener(OptionsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
  {
    OptionsFragment.setOption(fragment, (Options)OptionsFragment.getListView(fragment).getItemAtPosition(i));
    // The ID is read back from the stored option, so handleOption acts on the row's ID and not on
    // the position i.
    OptionsFragment.handleOption(fragment, OptionsFragment.getOption(fragment).get_id());
  }
}
