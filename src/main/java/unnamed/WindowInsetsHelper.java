/*
 * Stateless window helpers shared through INSTANCE. getHeightWithoutSystemBars subtracts the top
 * and bottom system bar insets from the height of the current window bounds; for example, bounds
 * 2400 tall with insets of 100 and 48 give 2252. The two setters pass their flags straight to the
 * layout params.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

public final class WindowInsetsHelper {

    public static final WindowInsetsHelper INSTANCE = new WindowInsetsHelper();

    public final int getHeightWithoutSystemBars(Window window) {
        WindowMetrics currentWindowMetrics = window.getWindowManager().getCurrentWindowMetrics();
        WindowInsets windowInsets = currentWindowMetrics.getWindowInsets();
        Insets insets = windowInsets.getInsets(WindowInsets.Type.systemBars());
        int systemBarsHeight = insets.top + insets.bottom;
        Rect bounds = currentWindowMetrics.getBounds();
        return bounds.height() - systemBarsHeight;
    }

    public final void setFitInsetsSides(WindowManager.LayoutParams layoutParams, int sides) {
        layoutParams.setFitInsetsSides(sides);
    }

    public final void setFitInsetsTypes(WindowManager.LayoutParams layoutParams, int types) {
        layoutParams.setFitInsetsTypes(types);
    }
}
