/*
 * Blocks until the first value or an error arrives: the first onNext keeps its value, cancels
 * upstream and releases the latch. An error after a value goes to RxJavaPlugins instead of being
 * stored.
 */
package unnamed;

public final class BlockingSingleObserver<T> extends BlockingObserverBase<T> {

  public BlockingSingleObserver() {
    super(1);
  }

  @Override
  public final void onNext(T value) {
    if (this.value == null) {
      this.value = value;
      upstream.cancel();
      countDown();
    }
  }

  @Override
  public final void onError(Throwable error) {
    if (this.value == null) {
      this.error = error;
    } else {
      RxJavaPlugins.onError(error);
    }
    countDown();
  }

  public BlockingSingleObserver(int count) {
    super(count);
  }
}
