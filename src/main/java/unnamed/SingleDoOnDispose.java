/*
 * Runs an action once when a single source succeeds, fails or is disposed. The wrapping observer
 * uses its AtomicInteger value as a once flag, going from 0 to 1 on the first of these events, so
 * the action never runs twice. Downstream is always signalled before the action runs. The action's
 * non-fatal exceptions go to RxJavaPlugins, and fatal ones are rethrown.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class SingleDoOnDispose<T> extends AbstractObservable<T> {

  final SingleSource<T> source;
  final Action2 onDispose;

  public SingleDoOnDispose(SingleSource<T> source, Action2 onDispose) {
    super(0);
    this.source = source;
    this.onDispose = onDispose;
  }

  @Override
  public final void subscribeActual(SingleObserver<? super T> observer) {
    this.source.subscribe(new DoOnDisposeObserver<>(observer, this.onDispose));
  }

  public static final class DoOnDisposeObserver<T> extends AtomicInteger implements SingleObserver<T>, Disposable {

    private static final long serialVersionUID = 4109457741734051389L;
    final SingleObserver<? super T> downstream;
    final Action2 onDispose;
    Disposable upstream;
    public DoOnDisposeObserver(SingleObserver<? super T> downstream, Action2 onDispose) {
      this.downstream = downstream;
      this.onDispose = onDispose;
    }
    @Override
    public final void onSubscribe(Disposable d) {
      // validate refuses a second upstream, and downstream receives this wrapper so its dispose
      // also triggers the action.
      if (DisposableHelper.validate(upstream, d)) {
        upstream = d;
        downstream.onSubscribe(this);
      }
    }
    @Override
    public final void onSuccess(T value) {
      downstream.onSuccess(value);
      runOnce();
    }
    @Override
    public final void onError(Throwable e) {
      downstream.onError(e);
      runOnce();
    }
    public final void runOnce() {
      // Only the first caller to move the flag from 0 to 1 runs the action, even when success and
      // dispose race.
      if (compareAndSet(0, 1)) {
        try {
          onDispose.run();
        } catch (Throwable ex) {
          Exceptions.throwIfFatal(ex);
          RxJavaPlugins.onError(ex);
        }
      }
    }
    @Override
    public final void dispose() {
      // Upstream is disposed before the action runs.
      upstream.dispose();
      runOnce();
    }
    @Override
    public final boolean isDisposed() {
      return upstream.isDisposed();
    }
  }
}
