/*
 * On a tap in the theater list, stores the tapped row's Theaters item as the screen's selected
 * theater, then calls addToMyTheaters.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.pelvano.movplex.metro.TheaterListMyTheaters;
import com.pelvano.movplex.models.Theaters;

public final class TheaterItemClickListener3 implements AdapterView.OnItemClickListener {

    final TheaterListMyTheaters theaters;

    public TheaterItemClickListener3(TheaterListMyTheaters theaterlistmytheaters) {
        super();
        theaters = theaterlistmytheaters;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        TheaterListMyTheaters.setSelectedTheater(theaters, (Theaters)
                TheaterListMyTheaters.getListView(theaters).getItemAtPosition(i));
        // addToMyTheaters takes no item, so it must run after setSelectedTheater; it works from
        // the stored selection.
        TheaterListMyTheaters.addToMyTheaters(theaters);
    }
}
