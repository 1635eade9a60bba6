/*
 * Navigation listener that forwards destination changes to ActivityLaunch or ActivityMain, chosen
 * by a fixed selector.
 */
package unnamed;

import android.os.Bundle;

import com.solnoria.app_phone.ActivityLaunch;
import com.solnoria.ui.main.ActivityMain;

public final class LifecycleCallbackDispatcher implements NavController.OnDestinationChangedListener {
    public final int selector;

    public final BaseActivity activity;
    public LifecycleCallbackDispatcher(BaseActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        // Selector 0 requires an ActivityLaunch; every other value requires an ActivityMain. A
        // mismatched activity throws ClassCastException.
        switch (selector) {
            case 0x00:
                ActivityLaunch.onNavigationDestinationChanged((ActivityLaunch) activity, navController, navDestination, bundle);
                break;

            default:
                ActivityMain.onDestinationChangedHandler((ActivityMain) activity, navController, navDestination, bundle);
                break;
        }
    }
}
