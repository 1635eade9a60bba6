/*
 * Wraps a media source in a MaskedSource built with the given flag. It exposes a dedicated lock
 * object, plus the masked source's current timeline as its state.
 */
package unnamed;

import java.util.ArrayList;

public final class ManagedLockHolder implements LockedStateSource {
    public final Object lock;
    public final MaskedSource core;
    public final ArrayList listeners;
    public boolean closed;
    public int refCount;

    public ManagedLockHolder(BaseMediaSource baseMediaSource, boolean z) {
        this.core = new MaskedSource(baseMediaSource, z);
        this.listeners = new ArrayList();
        this.lock = new Object();
    }

    @Override
    public final Object getLock() {
        return this.lock;
    }

    @Override
    public final Timeline getState() {
        // Reads the timeline field directly each time, so the result reflects the masked source at
        // the moment of the call.
        return this.core.timeline;
    }
}
