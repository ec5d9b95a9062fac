/*
 * Handles the theater popup menu: item id 0 runs OpenTheaterTask2 with the selected theater's ID,
 * id 1 calls addToMyTheaters, and any other id is ignored.
 */
package unnamed;

import com.selraro.android.lib.newpopupmenu.MenuItem;
import com.selraro.android.lib.newpopupmenu.PopupMenu;
import com.pelvano.movplex.metro.TheaterListMyTheaters;

public final class TheaterMenuListener2 implements PopupMenu.OnItemSelectedListener {
	
	final TheaterListMyTheaters theaters;
	
	@Override
	public final void onItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
        
	        // open the selected theater
	        case 0: {
	        	
	        	// The selected theater is read when the item is tapped, so it must be set before
	        	// the menu is shown.
	        	new OpenTheaterTask2(theaters, TheaterListMyTheaters.getSelectedTheater(theaters).getID()).execute();
	            
				break;
				
	        }
	        // add the selected theater to my theaters
	        case 1:
	        	
	        	TheaterListMyTheaters.addToMyTheaters(theaters);
	        	break;
	            
		}
		
	}
	
	public TheaterMenuListener2(TheaterListMyTheaters theaters) {
		this.theaters = theaters;
	}
	
}
