/*
 * Runs the lifecycle of a media source shared by several callers. The first prepareSource binds
 * the current thread's Looper and starts preparation, and refreshSource stores a Timeline and
 * pushes it to every registered caller. The enable and disable calls fire the internal hooks only
 * when the enabled set changes between empty and non-empty. releaseSource unregisters one caller,
 * and once none remain it resets all shared state; a prepareSource from a different bound Looper
 * fails the state check.
 */
package unnamed;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaSource {
    public MetricsSession drmSessionManager;
    public Looper looper;
    /**
     * Because this is a list, a caller added twice is notified twice on each refresh.
     */
    public final ArrayList mediaSourceCallers = new ArrayList(1);
    public final HashSet enabledMediaSourceCallers = new HashSet(1);
    public final EventDispatcher eventDispatcher = new EventDispatcher(new CopyOnWriteArrayList(), 0, null);
    public final EventDispatcher drmEventDispatcher = new EventDispatcher(new CopyOnWriteArrayList(), 0, null);
    public Timeline timeline;

    public abstract MediaPeriod createPeriod(MediaPeriodId mediaPeriodId, Allocator allocator, long j);

    public final void disableSource(MediaSourceCaller mediaSourceCaller) {
        // Captured before removal so that disableInternal fires only when the last enabled caller
        // goes; removing from an already empty set does nothing.
        boolean z = !this.enabledMediaSourceCallers.isEmpty();
        this.enabledMediaSourceCallers.remove(mediaSourceCaller);
        if (z && this.enabledMediaSourceCallers.isEmpty()) {
            disableInternal();
        }
    }

    public void disableInternal() {
    }

    public final void enableSource(MediaSourceCaller mediaSourceCaller) {
        // getClass() throws NullPointerException while no Looper is bound, so prepareSource must
        // come first.
        this.looper.getClass();
        boolean isEmpty = this.enabledMediaSourceCallers.isEmpty();
        this.enabledMediaSourceCallers.add(mediaSourceCaller);
        // enableInternal runs only on the change from 0 to 1 enabled callers, not from 1 to 2.
        if (isEmpty) {
            enableInternal();
        }
    }

    public void enableInternal() {
    }

    public Timeline getInitialTimeline() {
        return null;
    }

    public abstract MediaItem getMediaItem();

    public abstract void maybeThrowSourceInfoRefreshError();

    public final void prepareSource(MediaSourceCaller mediaSourceCaller, StateStore stateStore, MetricsSession drmSessionManager) {
        Looper myLooper = Looper.myLooper();
        Looper looper = this.looper;
        Preconditions2.checkState(looper == null || looper == myLooper);
        this.drmSessionManager = drmSessionManager;
        Timeline timeline = this.timeline;
        this.mediaSourceCallers.add(mediaSourceCaller);
        // The first caller binds the Looper and is enabled directly, without enableInternal. A
        // later caller is enabled and handed the cached timeline at once only if one exists;
        // otherwise it waits, not enabled, for the next refreshSource.
        if (this.looper == null) {
            this.looper = myLooper;
            this.enabledMediaSourceCallers.add(mediaSourceCaller);
            prepareSourceInternal(stateStore);
        } else if (timeline != null) {
            enableSource(mediaSourceCaller);
            mediaSourceCaller.onSourceInfoRefreshed(this, timeline);
        }
    }

    public abstract void prepareSourceInternal(StateStore stateStore);

    public final void refreshSource(Timeline timeline) {
        this.timeline = timeline;
        Iterator it = this.mediaSourceCallers.iterator();
        while (it.hasNext()) {
            ((MediaSourceCaller) it.next()).onSourceInfoRefreshed(this, timeline);
        }
    }

    public abstract void releasePeriod(MediaPeriod mediaPeriod);

    public final void releaseSource(MediaSourceCaller mediaSourceCaller) {
        this.mediaSourceCallers.remove(mediaSourceCaller);
        // Other callers remain, so this one is only disabled and releaseSourceInternal waits for
        // the last caller.
        if (!this.mediaSourceCallers.isEmpty()) {
            disableSource(mediaSourceCaller);
            return;
        }
        // The last caller is gone: clearing looper lets a later prepareSource bind again and
        // prepare from scratch. disableInternal is not called on this path.
        this.looper = null;
        this.timeline = null;
        this.drmSessionManager = null;
        this.enabledMediaSourceCallers.clear();
        releaseSourceInternal();
    }

    public abstract void releaseSourceInternal();

    public final void removeDrmEventListener(DrmEventListener drmEventListener) {
        EventDispatcher eventDispatcher = this.drmEventDispatcher;
        // Every holder whose listener is this same instance (compared with ==, not equals) is
        // removed.
        Iterator it = eventDispatcher.listeners.iterator();
        while (it.hasNext()) {
            DrmEventHandlerHolder drmEventHandlerHolder = (DrmEventHandlerHolder) it.next();
            if (drmEventHandlerHolder.drmEventListener == drmEventListener) {
                eventDispatcher.listeners.remove(drmEventHandlerHolder);
            }
        }
    }

    public final void removeEventListener(MediaSourceEventListener mediaSourceEventListener) {
        EventDispatcher eventDispatcher = this.eventDispatcher;
        Iterator it = eventDispatcher.listeners.iterator();
        while (it.hasNext()) {
            MediaSourceEventHolder mediaSourceEventHolder = (MediaSourceEventHolder) it.next();
            if (mediaSourceEventHolder.mediaSourceEventListener == mediaSourceEventListener) {
                eventDispatcher.listeners.remove(mediaSourceEventHolder);
            }
        }
    }

    public abstract void updateMediaItem(MediaItem mediaItem);

    public boolean canUpdateMediaItem() {
        return true;
    }
}
