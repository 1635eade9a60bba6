/*
 * Forwards listener registration and future access to a delegate future that subclasses supply
 * through getDelegate. The delegate, toFuture and addListener calls all reach that same object, so
 * callers see the delegate's completion state. The nested simple variant fixes the delegate once,
 * at construction, and returns that stored future from every accessor.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class ForwardingListenableFuture<V> extends BaseForwardingFuture<V> implements CancellableFuture<V> {
    public ForwardingListenableFuture() {
        super(0);
    }

    public ForwardingListenableFuture(int i) {
        super(0);
    }

    public abstract CancellableFuture<? extends V> getDelegate();

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        getDelegate().addListener(runnable, executor);
    }

    @Override
    public Object delegate() {
        return getDelegate();
    }

    @Override
    public Future toFuture() {
        return getDelegate();
    }

    public abstract static class SimpleForwardingListenableFuture<V> extends ForwardingListenableFuture<V> {
        private final CancellableFuture<V> future;

        public SimpleForwardingListenableFuture(CancellableFuture<V> cancellableFuture) {
            super(0);
            // Calling getClass dereferences the argument, so a null future fails here with
            // NullPointerException instead of later on first use.
            cancellableFuture.getClass();
            this.future = cancellableFuture;
        }

        @Override
        public final Object delegate() {
            return this.future;
        }

        @Override
        public final Future toFuture() {
            return this.future;
        }

        @Override
        public final CancellableFuture<V> getDelegate() {
            return this.future;
        }
    }
}
