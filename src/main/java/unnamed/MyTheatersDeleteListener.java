/*
 * Handles the confirm button of a delete dialog: it deletes the fragment's selected theater
 * through the fragment's controller, then reloads the fragment and shows its full theater list
 * again.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelvano.movplex.fragments.MyTheatersFragment;

final class MyTheatersDeleteListener implements DialogInterface.OnClickListener
{
  final MyTheatersMenuListener menuListener;
  
  MyTheatersDeleteListener(MyTheatersMenuListener mytheatersmenulistener)
  {
    menuListener = mytheatersmenulistener;
  }
  
  public final void onClick(DialogInterface dialoginterface, int i)
  {
    // The delete uses the ID of the theater stored as selected in the fragment, which a list click
    // or long press sets before this button can be pressed.
    MyTheatersFragment.getController(menuListener.fragment).deleteMyTheater(MyTheatersFragment.getSelectedTheater(menuListener.fragment).getID());
    MyTheatersFragment.reload(menuListener.fragment);
    // Shows the unfiltered list, not the filtered one.
    MyTheatersFragment.showTheaters(menuListener.fragment, MyTheatersFragment.getTheaters(menuListener.fragment));
  }
}
