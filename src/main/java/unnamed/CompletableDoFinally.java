/*
 * Wraps a completable source so that a given action runs after the downstream observer has been
 * told of completion or error, or when the subscription is disposed. Subscribing hands the source
 * a DoFinallyObserver, which relays each signal first and then runs the action. Its inherited
 * atomic integer is the run-once flag shared by all three paths.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class CompletableDoFinally extends Completable {
    final CompletableSource source;
    final Action2 onFinally;

    public CompletableDoFinally(CompletableSource source, Action2 onFinally) {
        super(0);
        this.source = source;
        this.onFinally = onFinally;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        source.subscribe(new DoFinallyObserver(observer, onFinally));
    }

    public static final class DoFinallyObserver extends AtomicInteger implements CompletableObserver, Disposable {
        private static final long serialVersionUID = 4109457741734051389L;
        final CompletableObserver downstream;
        final Action2 onFinally;
        Disposable upstream;

        public DoFinallyObserver(CompletableObserver downstream, Action2 onFinally) {
            this.downstream = downstream;
            this.onFinally = onFinally;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onError(Throwable t) {
            downstream.onError(t);

            runOnce();
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();

            runOnce();
        }

        @Override
        public final void dispose() {
            upstream.dispose();

            runOnce();
        }

        @Override
        public final boolean isDisposed() {
            return upstream.isDisposed();
        }

        /**
         * compareAndSet from 0 to 1 lets only the first of onComplete, onError or dispose run the
         * action, even when they race. A throwable from the action is rethrown if fatal; otherwise
         * it goes to the global error handler rather than downstream.
         */
        public final void runOnce() {
            if (compareAndSet(0, 1)) {
                try {
                    onFinally.run();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    RxJavaPlugins.onError(ex);
                }
            }
        }
    }
}
