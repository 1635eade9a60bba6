/*
 * Pairs an observer with the value holder it watches, tracking whether it is active and the last
 * version it saw; subclasses decide activity through shouldBeActive.
 */
package unnamed;

public abstract class ObserverWrapper {
    public final CameraRotationValue owner;
    public final Observer4 observer;
    public int version;
    public boolean active;

    public ObserverWrapper(CameraRotationValue livedataValue, Observer4 observer) {
        this.owner = livedataValue;
        this.version = -1;
        this.observer = observer;
    }

    public void onActive() {
    }

    public boolean onEvent(LifecycleHost owner) {
        return false;
    }

    public abstract boolean shouldBeActive();

    public final void setActive(boolean newActive) {
        // Repeated calls with the same state are ignored, so the owner's active count moves by
        // exactly one per real change, and a newly active observer is at once sent the current
        // value.
        if (newActive != this.active) {
            this.active = newActive;
            int delta = this.active ? 1 : -1;
            CameraRotationValue livedataValue = this.owner;
            livedataValue.changeActiveCounter(delta);
            if (this.active) {
                livedataValue.dispatchingValue(this);
            }
        }
    }
}
