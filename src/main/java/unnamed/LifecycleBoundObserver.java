/*
 * Ties an observer of a CameraRotationValue to a lifecycle owner. The observer is active while the
 * owner's state is at least STARTED. Once the owner is destroyed, the observer is removed from the
 * value. Lifecycle events reach it through dispatch.
 */
package unnamed;

public final class LifecycleBoundObserver extends ObserverWrapper implements EventHandler {
    public final CameraRotationValue liveData;
    public final LifecycleHolder owner2;

    public LifecycleBoundObserver(CameraRotationValue liveData, LifecycleHolder owner, Observer4 observer) {
        super(liveData, observer);
        this.liveData = liveData;
        this.owner2 = owner;
    }

    @Override
    public final void onActive() {
        this.owner2.getLifecycle().removeObserver(this);
    }

    @Override
    public final void dispatch(LifecycleHolder source, SettingsValue event) {
        LifecycleState state = this.owner2.getLifecycle().getState();
        // A destroyed owner removes the wrapped observer from the value, and no activity update is
        // made.
        if (state == LifecycleState.DESTROYED) {
            this.liveData.removeObserver(this.observer);
            return;
        }
        // repeat until the state no longer changes while the observer is updated
        LifecycleState previous = null;
        while (previous != state) {
            setActive(shouldBeActive());
            LifecycleState next = this.owner2.getLifecycle().getState();
            LifecycleState last = state;
            state = next;
            previous = last;
        }
    }

    @Override
    public final boolean onEvent(LifecycleHolder holder) {
        // Only the very same owner instance matches, by identity.
        return this.owner2 == holder;
    }

    @Override
    public final boolean shouldBeActive() {
        return this.owner2.getLifecycle().getState().isAtLeast(LifecycleState.STARTED);
    }
}
