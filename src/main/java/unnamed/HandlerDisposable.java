/*
 * Cancels a scheduled task by removing its callback from the owner dispatcher's handler when
 * disposed.
 */
package unnamed;

public final class HandlerDisposable implements DisposableHandle {
    public final DispatchTask callback;
    public final MainDispatcher owner;

    public HandlerDisposable(MainDispatcher owner, DispatchTask callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        this.owner.handler.removeCallbacks(this.callback);
    }
}
