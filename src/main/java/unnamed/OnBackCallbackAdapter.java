/*
 * Forwards navigation back events (start, progress, completion and cancel) to a BackPressCallback.
 * The adapter is active only when its own enabled flag and the callback's enabled state are both
 * true.
 */
package unnamed;

import java.util.Objects;

public final class OnBackCallbackAdapter extends BackEventHandler {
    public final BackPressCallback dispatcher;
    public boolean enabled;

    public OnBackCallbackAdapter(BackPressCallback callback, BackHandlerInfo info) {
        // The starting active state is read from the callback once. Later changes to the callback
        // show up only through setEnabledAndSync.
        super(Objects.requireNonNull(info), callback.isEnabled());
        this.dispatcher = callback;
        this.enabled = true;
    }

    @Override
    public final void onBackCancelled() {
        this.dispatcher.handleOnBackCancelled();
    }

    @Override
    public final void onBackCompleted() {
        this.dispatcher.handleOnBackPressed();
    }

    @Override
    public final void onBackProgressed(NavigationEvent navigationEvent) {
        // Each progress event gets a fresh wrapper before it reaches the callback.
        this.dispatcher.handleOnBackProgressed(new BackEventWrapper(navigationEvent));
    }

    @Override
    public final void onBackStarted(NavigationEvent navigationEvent) {
        Objects.requireNonNull(navigationEvent);
        this.dispatcher.handleOnBackStarted(new BackEventWrapper(navigationEvent));
    }

    public final void setEnabledAndSync(boolean enabled) {
        this.enabled = enabled;
        // Example: enabled is true but the callback is disabled, so the adapter goes inactive.
        setActive(this.enabled && this.dispatcher.isEnabled());
    }
}
