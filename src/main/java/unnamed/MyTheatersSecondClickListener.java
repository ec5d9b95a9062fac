/*
 * Starts the theater list when its view is clicked, through a static helper on the MyTheaters
 * screen.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.metro.MyTheaters;

public final class MyTheatersSecondClickListener
  implements View.OnClickListener
{
  final MyTheaters theaters;

  public MyTheatersSecondClickListener(MyTheaters theaters)
  {
    this.theaters = theaters;
  }

  public final void onClick(View v)
  {
    MyTheaters.startTheaterList(this.theaters);
  }
}
