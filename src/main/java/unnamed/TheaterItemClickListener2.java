package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pelvano.movplex.metro.MyTheaters;

public final class TheaterItemClickListener2
  implements AdapterView.OnItemClickListener
{
  final MyTheaters theaters;

  public TheaterItemClickListener2(MyTheaters paramMyTheaters)
  {
    this.theaters = paramMyTheaters;
  }

  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The tapped row is stored as the selection first, because OpenTheaterTask receives the ID
    // read back from that selection.
    MyTheaters.setSelectedTheater(this.theaters, (com.pelvano.movplex.models.MyTheaters)MyTheaters.getListView(this.theaters).getItemAtPosition(paramInt));

    new OpenTheaterTask(this.theaters, MyTheaters.getSelectedTheater(this.theaters).getID()).execute(new Void[0]);
  }
}
