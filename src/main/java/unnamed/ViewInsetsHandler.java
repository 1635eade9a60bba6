/*
 * Builds view insets from a view and density and reports enablement.
 */
package unnamed;

import android.view.View;

public interface ViewInsetsHandler {
    ViewInsets createInsets(View view, ScreenDensity density);

    boolean isEnabled();
}
