/*
 * Car-app screen-result listener that sends each result to one of three static screen handlers
 * chosen by variant. Variants 0 and 1 go to SearchScreen handlers, and any other value goes to
 * CarReportingScreen.
 */
package unnamed;

import androidx.car.app.OnScreenResultListener;

import com.solnoria.auto.reporting.CarReportingScreen;
import com.solnoria.auto.screen.BaseScreen;
import com.solnoria.auto.search.SearchScreen;

public final class ScreenResultDispatcher implements OnScreenResultListener {
    // Selects which screen callback this instance forwards to
    public final int variant;
    public final BaseScreen screen;

    public ScreenResultDispatcher(BaseScreen screen, int variant) {
        this.variant = variant;
        this.screen = screen;
    }

    @Override
    public final void onScreenResult(Object result) {
        // The screen must match the variant: a SearchScreen for 0 or 1, otherwise a
        // CarReportingScreen, or the cast throws ClassCastException.
        switch (variant) {
            case 0:
                SearchScreen.finishIfResultPresent((SearchScreen) screen, result);
                return;
            case 1:
                SearchScreen.finishWithResult((SearchScreen) screen, result);
                return;
            default:
                CarReportingScreen.onRoadSideResult((CarReportingScreen) screen, result);
                return;
        }
    }
}
