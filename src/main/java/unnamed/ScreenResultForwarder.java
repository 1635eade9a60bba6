/*
 * Passes each screen result it receives straight to Screen.c, adding no logic of its own.
 */
package unnamed;

import androidx.car.app.OnScreenResultListener;
import androidx.car.app.Screen;

public final class ScreenResultForwarder implements OnScreenResultListener {
    @Override
    public final void onScreenResult(Object obj) {
        Screen.c(obj);
    }
}
