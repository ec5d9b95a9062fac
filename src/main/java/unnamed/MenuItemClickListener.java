/*
 * Routes a tile click to MainMenuFragment.handleTileClick, using the Integer tag stored on the
 * clicked view.
 */
package unnamed;

import android.view.View;

import com.pelvano.movplex.fragments.metro.MainMenuFragment;

public final class MenuItemClickListener
    implements android.view.View.OnClickListener
{

    public MenuItemClickListener(MainMenuFragment mainmenufragment)
    {
        fragment = mainmenufragment;
    }

    @Override
    public final void onClick(View view)
    {
        // The tag must be an Integer. Any other type throws ClassCastException, and a null tag
        // throws NullPointerException.
        MainMenuFragment.handleTileClick(fragment, ((Integer)view.getTag()).intValue());
    }

    final MainMenuFragment fragment;
}
