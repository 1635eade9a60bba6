/*
 * Lets one listener class serve several screen-result callbacks of MainMapScreen: the variant
 * fixed at construction picks which static handler receives the screen and the result object.
 */
package unnamed;

import androidx.car.app.OnScreenResultListener;

import com.solnoria.auto.map.MainMapScreen;
import com.solnoria.auto.map.MainMapScreen$1;

public final class MainMapScreenResultListener implements OnScreenResultListener {

    /**
     * Set once in the constructor and never changed, so a given listener always routes to the same
     * handler.
     */
    public final int variant;

    public final MainMapScreen screen;

    public MainMapScreenResultListener(MainMapScreen mainMapScreen, int i) {
        this.variant = i;
        this.screen = mainMapScreen;
    }

    @Override // androidx.car.app.OnScreenResultListener
    public final void onScreenResult(Object obj) {
        MainMapScreen mainMapScreen = this.screen;
        // Variants 0 to 4 each name a handler; any other value, negatives included, falls to the
        // alternate navigation-route handler.
        switch (this.variant) {
            case 0:
                MainMapScreen.handleSearchResult(mainMapScreen, obj);
                break;
            case 1:
                MainMapScreen.handleDevToolsResult(mainMapScreen, obj);
                break;
            case 2:
                MainMapScreen.onReportingResult(mainMapScreen, obj);
                break;
            case 3:
                MainMapScreen.onReportingDone(mainMapScreen, obj);
                break;
            case 4:
                MainMapScreen$1.onNavigationRouteDone(mainMapScreen, obj);
                break;
            default:
                MainMapScreen$1.onNavigationRouteDoneAlt(mainMapScreen, obj);
                break;
        }
    }
}
