/*
 * Delegates every Future operation to a FutureDelegate built with this instance, and holds its
 * target only weakly so the future does not keep the target reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Future that forwards to a delegate and, once cancelled, clears the references
 * held by its weakly referenced target.
 */
public final class WeakCancelFuture implements CancellableFuture {
  public final FutureDelegate delegate = new FutureDelegate(this);

  public final WeakReference<CancelTarget> ownerRef;

  public WeakCancelFuture(CancelTarget target) {
    ownerRef = new WeakReference<>(target);
  }

  @Override
  public void addListener(Runnable listener, Executor executor) {
    delegate.addListener(listener, executor);
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    // The target is read before cancelling so a strong reference holds it through the call; if it
    // was already collected, cancellation still proceeds but nothing is cleared.
    CancelTarget cancelTarget = ownerRef.get();

    boolean cancelled = delegate.cancel(mayInterruptIfRunning);

    // release the target's references
    if (cancelled && cancelTarget != null) {
      cancelTarget.task      = null;
      cancelTarget.future    = null;
      cancelTarget.runner.set(null);
    }

    return cancelled;
  }

  @Override
  public Object get() throws InterruptedException {
    return delegate.get();
  }

  @Override
  public Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
    return delegate.get(timeout, unit);
  }

  @Override
  public final boolean isCancelled() {
    return delegate.isCancelled();
  }

  @Override
  public boolean isDone() {
    return delegate.isDone();
  }

  @Override
  public final String toString() {
    return delegate.toString();
  }
}
