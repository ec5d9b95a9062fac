/*
 * Deletes a saved theater once the user confirms. It removes the theater currently selected on the
 * MyTheaters screen through that screen's controller, then refreshes the list.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.metro.MyTheaters;

final class DeleteTheaterListener
  implements DialogInterface.OnClickListener
{
  final TheaterMenuListener menu;

  DeleteTheaterListener(TheaterMenuListener menu)
  {
    this.menu = menu;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // The selection was stored by the long-press handler before the popup menu that leads here was
    // opened.
    MyTheaters.getController(this.menu.theaters).deleteMyTheater(MyTheaters.getSelectedTheater(this.menu.theaters).getID());
    MyTheaters.refreshList(this.menu.theaters);
  }
}
