/*
 * Holds a screen's two one-argument callbacks, its dismiss callback, load state and configuration,
 * copied from a ScreenCallbacksBuilder. Each cast throws ClassCastException if a builder field
 * holds another type.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenCallbacks {
    public final Function1 onPrimary;
    public final Function1 onSecondary;
    public final LoadState3 state;
    public final Function0 onDismiss;
    public final ScreenConfig config;

    public ScreenCallbacks(ScreenCallbacksBuilder args) {
        this.onPrimary = (Function1) args.onPrimary;
        this.onSecondary = (Function1) args.onSecondary;
        this.state = (LoadState3) args.state;
        this.onDismiss = (Function0) args.onDismiss;
        this.config = (ScreenConfig) args.config;
    }

}
