/*
 * Passes a bottom-navigation item selection to ActivityMain's static handler with the held
 * activity and returns its boolean as the selection result.
 */
package unnamed;

import android.view.MenuItem;

import com.solnoria.ui.main.ActivityMain;

public final class BottomNavSelectedHandler implements NavItemSelectedListener, NavItemReselectedListener {
    public final ActivityMain activity;

    public BottomNavSelectedHandler(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavItemSelected(MenuItem menuItem) {
        return ActivityMain.onBottomNavItemSelected(this.activity, menuItem);
    }
}
