/*
 * Handles taps in the options list. It stores the tapped Options item as the selection on the
 * options screen, then opens the option whose id that item carries.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pelvano.movplex.metro.MainOptions;
import com.pelvano.movplex.models.Options;

public final class OptionsItemClickListener2
  implements AdapterView.OnItemClickListener
{
  final MainOptions options;

  public OptionsItemClickListener2(MainOptions options)
  {
    this.options = options;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    MainOptions.setSelectedOptions(this.options, (Options)MainOptions.getListView(this.options).getItemAtPosition(position));

    // Reading the id back through the getter depends on the selection having just been stored on
    // the line above.
    MainOptions.openOption(this.options, MainOptions.getSelectedOptions(this.options).get_id());
  }
}
