/*
 * On a tap in the saved-theaters list, stores the tapped item as the selected theater and opens
 * that theater in the background through OpenTheaterTask, using its id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pelvano.movplex.metro.MyTheaters;

public final class TheaterItemClickListener2
  implements AdapterView.OnItemClickListener
{
  final MyTheaters theaters;

  public TheaterItemClickListener2(MyTheaters theaters)
  {
    this.theaters = theaters;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The item is cast to the MyTheaters model class, which is a different class from the screen
    // class of the same name.
    MyTheaters.setSelectedTheater(this.theaters, (com.pelvano.movplex.models.MyTheaters)MyTheaters.getListView(this.theaters).getItemAtPosition(position));

    new OpenTheaterTask(this.theaters, MyTheaters.getSelectedTheater(this.theaters).getID()).execute(new Void[0]);
  }
}
