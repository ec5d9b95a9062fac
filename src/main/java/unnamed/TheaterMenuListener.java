/*
 * Acts on the saved-theater popup menu. Item 0 opens the selected theater in the background, item
 * 1 asks for confirmation before deleting it, and any other id is ignored.
 */
package unnamed;

import android.app.AlertDialog;

import com.selraro.android.lib.newpopupmenu.MenuItem;
import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.pelvano.movplex.metro.MyTheaters;

public final class TheaterMenuListener
  implements PopupMenu.OnItemSelectedListener
{
  final MyTheaters theaters;

  public TheaterMenuListener(MyTheaters theaters)
  {
    this.theaters = theaters;
  }

  public final void onItemSelected(MenuItem item)
  {
    switch (item.getItemId()) {
    case 0:
      new OpenTheaterTask(this.theaters, MyTheaters.getSelectedTheater(this.theaters).getID()).execute(new Void[0]);
      break;
    case 1:
      // The prompt adds the theater name and a question mark to a string resource. Only the
      // positive button deletes, through DeleteTheaterListener; the negative button just closes
      // the dialog.
      new AlertDialog.Builder(this.theaters).setIcon(android.R.drawable.ic_dialog_alert).setTitle(2131034233).setMessage(this.theaters.getString(2131034232) + " " + MyTheaters.getSelectedTheater(this.theaters).getTheaterName() + "?").setPositiveButton(2131034251, new DeleteTheaterListener(this)).setNegativeButton(2131034252, null).show();
      break;
    default:
      break;
    }
  }
}
