/*
 * Coroutine scope whose context is built lazily on the first request and cancelled when its owner
 * detaches or is discarded. The field of holds null before first use, a shared sentinel if cancel
 * ran before first use, or the built context. getCoroutineContext combines the caller context, a
 * new JobImpl built from the caller's CancellableTask, the extra context and, when the caller
 * carries a SlotTableReader, a SlotTableContext. cancel either records the sentinel or cancels the
 * built context.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LazyJobContext implements CoroutineScope, Owner {
    public final CoroutineContext callerContext;
    public final CoroutineContext extraContext;
    public final LazyJobContext lock;
    /**
     * Volatile so that the unlocked fast path in getCoroutineContext sees a context published
     * under the lock.
     */
    public volatile CoroutineContext of;

    /**
     * Shared marker meaning that cancel was requested before any context existed.
     */
    public static final CancelledSentinel cancelledSentinel = new CancelledSentinel();

    public LazyJobContext(CoroutineContext coroutineContext, CoroutineContext coroutineContext2) {
        this.callerContext = coroutineContext;
        this.extraContext = coroutineContext2;
        // The instance itself is the monitor for every read-modify-write of of.
        this.lock = this;
    }

    public final void cancel() {
        synchronized (this.lock) {
            CoroutineContext context = this.of;
            // With no context yet there is nothing to cancel, so the request is recorded for
            // getCoroutineContext to apply later.
            if (context == null) {
                this.of = cancelledSentinel;
            } else {
                Repository.cancelAll(context, new CancelAction(0));
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override // unnamed.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        CoroutineContext current = this.of;
        if (current == null || current == cancelledSentinel) {
            CoroutineContext anotherContext = EmptyCoroutineContext.INSTANCE;
            // This optional element is prepared outside the lock. It goes unused if another thread
            // has already published a full context by the time the lock is taken.
            SlotTableReader slotTableReader = (SlotTableReader) this.callerContext.get(SlotTableReader.KEY);
            if (slotTableReader != null) {
                anotherContext = new SlotTableContext(slotTableReader, this);
            }
            CoroutineContext coroutineContext = anotherContext;
            synchronized (this.lock) {
                // Re-read under the lock, because another thread may have built the context since
                // the unlocked check.
                current = this.of;
                if (current == null) {
                    CoroutineContext coroutineContext2 = this.callerContext;
                    CancellableTask cancellableTask = (CancellableTask) coroutineContext2.get(CancellableTaskKey.INSTANCE);
                    current = coroutineContext2.plus(new JobImpl(cancellableTask)).plus(this.extraContext).plus(coroutineContext);
                } else if (current == cancelledSentinel) {
                    CoroutineContext coroutineContext3 = this.callerContext;
                    CancellableTask cancellableTask2 = (CancellableTask) coroutineContext3.get(CancellableTaskKey.INSTANCE);
                    JobImpl jobImpl = new JobImpl(cancellableTask2);
                    jobImpl.invokeOnCompletion(new CancelAction(0));
                    current = coroutineContext3.plus(jobImpl).plus(this.extraContext).plus(coroutineContext);
                    Repository.cancelAll(current, new CancelAction(0));
                }
                // Stored on both paths, replacing the sentinel, so later calls return this same
                // context from the fast path.
                this.of = current;
                Unit unit = Unit.INSTANCE;
            }
        }
        current.getClass();
        return current;
    }

    @Override // unnamed.Owner
    public final void onAttached() {
    }

    @Override // unnamed.Owner
    public final void onDetached() {
        cancel();
    }

    @Override // unnamed.Owner
    public final void onDiscarded() {
        cancel();
    }
}
