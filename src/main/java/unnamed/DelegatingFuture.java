/*
 * Adapts a CancellableFuture to the FutureBase type by forwarding each overridden method to the
 * wrapped future. These are both forms of get, cancel, listener registration, the status checks
 * and toString, so results, exceptions and cancellation state all come from the wrapped future.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final class DelegatingFuture<V> extends FutureBase<V> {
  private final CancellableFuture<V> delegate;

  public DelegatingFuture(CancellableFuture<V> cancellableFuture) {
    super(0);
    // A null delegate is rejected at construction with NullPointerException instead of failing on
    // first use.
    delegate = Objects.requireNonNull(cancellableFuture);
  }

  @Override
  public final V get(long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    return delegate.get(timeout, unit);
  }

  @Override
  public final void addListener(Runnable runnable, Executor executor) {
    delegate.addListener(runnable, executor);
  }

  @Override
  public final boolean cancel(boolean z) {
    return delegate.cancel(z);
  }

  @Override
  public final V get() throws InterruptedException, ExecutionException {
    return delegate.get();
  }

  @Override
  public final boolean isCancelled() {
    return delegate.isCancelled();
  }

  @Override
  public final boolean isDone() {
    return delegate.isDone();
  }

  @Override
  public final String toString() {
    return delegate.toString();
  }
}
