/*
 * Inner consumer of a parent subscriber. It forwards each signal to the parent and sets up the
 * queue the parent reads from. When the source is Fuseable and grants fusion, that queue is the
 * source's own; otherwise a new queue is built from prefetch. done and queue are read by the
 * parent through isDone and queue(), and the parent can set done with setDone.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class InnerSubscriber<T> extends AtomicReference<Disposable> implements Observer3<T>, Disposable {
    private static final long SERIAL_VERSION = -5417183359794346637L;
    /**
     * 0 means items arrive through onNext. 1 or 2 is the fusion mode the source granted in
     * onSubscribe.
     */
    int fusionMode;
    final ParentSubscriber<T> parent;
    SafeQueue<T> queue;
    /**
     * Volatile so that a completion flag set on one thread is seen by the parent's drain on
     * another.
     */
    volatile boolean done;
    final int prefetch;

    public InnerSubscriber(ParentSubscriber<T> parentSubscriber, int i) {
        this.parent = parentSubscriber;
        this.prefetch = i;
    }

    public final boolean isDone() {
        return this.done;
    }

    public final SafeQueue<T> queue() {
        return this.queue;
    }

    public final void setDone() {
        this.done = true;
    }

    @Override // unnamed.Disposable
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override // unnamed.Disposable
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    @Override // unnamed.Observer3
    public final void onComplete() {
        this.parent.innerComplete(this);
    }

    @Override // unnamed.Observer3
    public final void onError(Throwable th) {
        this.parent.innerError(this, th);
    }

    @Override // unnamed.Observer3
    public final void onNext(T t) {
        // Without fusion the item goes straight to the parent. With fusion the item is already in
        // the adopted queue, so onNext only asks the parent to drain.
        if (this.fusionMode == 0) {
            this.parent.innerNext(this, t);
        } else {
            this.parent.drain();
        }
    }

    @Override // unnamed.Observer3
    public final void onSubscribe(Disposable ny) {
        // Setup runs only when this is the first disposable set on this object.
        if (DisposableHelper.setOnce(this, ny)) {
            if (ny instanceof Fuseable) {
                FuseableQueue de = (Fuseable) ny;
                // A reply of 1 adopts the queue, sets done and reports completion to the parent at
                // once. A reply of 2 adopts the queue and waits for later signals. Any other reply
                // falls through to a fresh queue.
                int requestFusion = de.requestFusion(3);
                if (requestFusion == 1) {
                    this.fusionMode = requestFusion;
                    this.queue = de;
                    this.done = true;
                    this.parent.innerComplete(this);
                    return;
                } else if (requestFusion == 2) {
                    this.fusionMode = requestFusion;
                    this.queue = de;
                    return;
                }
            }
            // The prefetch is passed negated, e.g. a prefetch of 16 calls create(-16).
            this.queue = QueueFactory.create(-this.prefetch);
        }
    }
}
