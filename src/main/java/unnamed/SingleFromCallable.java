/*
 * Single source that runs a callable once per subscriber and delivers its value, or completes
 * instead when the callable returns null. get runs the same callable directly without any
 * subscriber.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SingleFromCallable<T> extends SingleBase<T> implements Callable2<T> {
    final Callable<? extends T> callable;

    public SingleFromCallable(Callable<? extends T> callable) {
        super(0);
        this.callable = callable;
    }

    @Override
    public final T get() throws Exception {
        return this.callable.call();
    }

    @Override
    public final void subscribeActual(Observer2<? super T> observer) {
        T value;
        Disposable2 disposable = Disposable2.fromRunnable(Functions.EMPTY_RUNNABLE);
        observer.onSubscribe(disposable);
        // The disposable is checked before the call, after a failure and after success, so a
        // subscriber that disposed early receives no signal.
        if (disposable.isDisposed()) {
            return;
        }
        try {
            value = this.callable.call();
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            if (disposable.isDisposed()) {
                // A disposed subscriber can no longer take the error, so it goes to the global
                // error handler instead.
                RxJavaPlugins.onError(th);
                return;
            } else {
                observer.onError(th);
                return;
            }
        }
        if (disposable.isDisposed()) {
            return;
        }
        if (value == null) {
            observer.onComplete();
        } else {
            observer.onSuccess(value);
        }
    }
}
