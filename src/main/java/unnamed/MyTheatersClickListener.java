package unnamed;

import android.view.View;

import com.pelvano.movplex.metro.MyTheaters;

public final class MyTheatersClickListener
  implements View.OnClickListener
{
  final MyTheaters theaters;

  public MyTheatersClickListener(MyTheaters paramMyTheaters)
  {
    this.theaters = paramMyTheaters;
  }

  public final void onClick(View paramView)
  {
    // Opens the city dialog. The clicked view is not used.
    MyTheaters.showCityDialog(this.theaters);
  }
}
