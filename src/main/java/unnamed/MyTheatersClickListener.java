/*
 * Opens the MyTheaters screen's city dialog when its view is clicked, through a static helper on
 * that screen.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.metro.MyTheaters;

public final class MyTheatersClickListener
  implements View.OnClickListener
{
  final MyTheaters theaters;

  public MyTheatersClickListener(MyTheaters theaters)
  {
    this.theaters = theaters;
  }

  public final void onClick(View v)
  {
    MyTheaters.showCityDialog(this.theaters);
  }
}
