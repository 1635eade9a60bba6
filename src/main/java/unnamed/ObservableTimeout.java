/*
 * Applies a timeout to a single-result source. The first success or completion from the other
 * source counts as the timeout. The main source is then cut off, and either a TimeoutException
 * goes downstream or subscription switches to the fallback. A terminal signal from the main source
 * first disposes the other source. Whichever side sets the shared reference to DISPOSED first
 * decides what downstream sees.
 */
package unnamed;

import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final
class ObservableTimeout<T, U> extends ObservableBase<T, T> {
    final UpstreamSource2<U> other;
    final UpstreamSource2<? extends T> fallback;

    public ObservableTimeout(UpstreamSource2<T> source, UpstreamSource2<U> other, UpstreamSource2<? extends T> fallback) {
        super(source);
        this.other = other;
        this.fallback = fallback;
    }

    @Override
    public final void subscribeActual(Observer2<? super T> t) {

        TimeoutMainObserver<T, U> parent =
                new TimeoutMainObserver<T, U>(t, fallback);

        // Downstream receives the parent before any subscription starts, so it can dispose the
        // whole chain early.
        t.onSubscribe(parent);

        // The timeout trigger is subscribed before the main source, so it is already live when the
        // main source starts emitting.
        other.subscribe(parent.otherObserver);

        source.subscribe(parent);
    }

    /**
     * Passes each fallback signal straight to the original downstream and keeps the fallback's
     * disposable so the parent can cancel it.
     */
    public static final
    class FallbackObserver<T> extends AtomicReference<DisposableResource>
    implements Observer2<T> {

        private static final long SERIAL_ID = 8663801314800248617L;

        final Observer2<? super T> downstream;

        public FallbackObserver(Observer2<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }

        @Override
        public final void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public final void onSubscribe(DisposableResource d) {
            DisposableStates.setOnce(this, d);
        }

        @Override
        public final void onSuccess(T value) {
            downstream.onSuccess(value);
        }
    }

    public static final
    class TimeoutMainObserver<T, U> extends AtomicReference<DisposableResource> implements Observer2<T>, DisposableResource {

        private static final long SERIAL_ID = -5955289211445418871L;

        final Observer2<? super T> downstream;

        final TimeoutOtherObserver<T, U> otherObserver;

        final UpstreamSource2<? extends T> fallback;

        final FallbackObserver<T> fallbackObserver;

        public TimeoutMainObserver(Observer2<? super T> actual,
                                   UpstreamSource2<? extends T> fallback) {
            this.downstream = actual;
            this.otherObserver = new TimeoutOtherObserver<T, U>(this);
            this.fallback = fallback;
            // A fallback observer exists only when a fallback source was given; dispose checks for
            // null before using it.
            this.fallbackObserver = fallback != null ? new FallbackObserver<T>(actual) : null;
        }

        public final void onTimeout() {
            // Acts only when dispose reports success for the main reference; otherwise a terminal
            // signal has already gone out and the timeout is ignored.
            if (DisposableStates.dispose(this)) {
                UpstreamSource2<? extends T> f = fallback;
                if (f == null) {
                    downstream.onError(new TimeoutException());
                } else {
                    f.subscribe(fallbackObserver);
                }
            }
        }

        public final void onTimeoutError(Throwable ex) {
            // The trigger's error goes downstream only if this call disposes the main source;
            // otherwise it goes to ErrorPlugins so it is still reported.
            if (DisposableStates.dispose(this)) {
                downstream.onError(ex);
            } else {
                ErrorPlugins.onError(ex);
            }
        }

        @Override
        public final void dispose() {
            // Cancels the main source, the timeout trigger and, if present, the fallback.
            DisposableStates.dispose(this);
            DisposableStates.dispose(otherObserver);
            FallbackObserver<T> f = fallbackObserver;
            if (f != null) {
                DisposableStates.dispose(f);
            }
        }

        @Override
        public final boolean isDisposed() {
            // Reads only the main reference, so after a timeout this reports disposed even while
            // the fallback is running.
            return DisposableStates.isDisposed(get());
        }

        @Override
        public final void onComplete() {

            // Stops the trigger first, so it cannot fire a timeout after the main source has
            // finished.
            DisposableStates.dispose(otherObserver);

            // If the reference already held DISPOSED, the completion is dropped, so downstream
            // gets at most one terminal signal.
            if (getAndSet(DisposableStates.DISPOSED) != DisposableStates.DISPOSED) {
                downstream.onComplete();
            }
        }

        @Override
        public final void onError(Throwable t) {
            DisposableStates.dispose(otherObserver);

            // An error that arrives after termination goes to ErrorPlugins instead of downstream.
            if (getAndSet(DisposableStates.DISPOSED) != DisposableStates.DISPOSED) {
                downstream.onError(t);
            } else {
                ErrorPlugins.onError(t);
            }
        }

        @Override
        public final void onSubscribe(DisposableResource d) {
            DisposableStates.setOnce(this, d);
        }

        @Override
        public final void onSuccess(T value) {

            DisposableStates.dispose(otherObserver);

            if (getAndSet(DisposableStates.DISPOSED) != DisposableStates.DISPOSED) {
                downstream.onSuccess(value);
            }
        }
    }

    public static final
    class TimeoutOtherObserver<T, U> extends AtomicReference<DisposableResource> implements Observer2<Object> {

        private static final long SERIAL_ID = 8663801314800248617L;

        final TimeoutMainObserver<T, U> parent;

        public TimeoutOtherObserver(TimeoutMainObserver<T, U> parent) {
            this.parent = parent;
        }

        @Override
        public final void onComplete() {
            // Completion of the other source without a value counts as a timeout, just like a
            // success.
            parent.onTimeout();
        }

        @Override
        public final void onError(Throwable t) {
            parent.onTimeoutError(t);
        }

        @Override
        public final void onSubscribe(DisposableResource d) {
            DisposableStates.setOnce(this, d);
        }

        @Override
        public final void onSuccess(Object value) {
            // The emitted value is ignored; its arrival alone triggers the timeout.
            parent.onTimeout();
        }
    }
}
