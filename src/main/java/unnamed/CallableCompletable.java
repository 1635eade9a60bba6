/*
 * Completable that runs a Callable on subscription, discards its result, and signals completion or
 * the thrown error to the observer.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableCompletable extends Completable {
    final Callable<?> callable;

    @Override
    public final void subscribeActual(CompletableObserver completableObserver) {
        Disposable disposable = Disposable.fromRunnable(Functions.EMPTY_RUNNABLE);
        // The observer gets the disposable before the call, so it can dispose while the call runs.
        completableObserver.onSubscribe(disposable);
        try {
            this.callable.call();
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            // Fatal errors are rethrown first; after disposal, the error goes to the global
            // RxJavaPlugins handler instead of the observer.
            if (disposable.isDisposed()) {
                RxJavaPlugins.onError(th);
            } else {
                completableObserver.onError(th);
            }
            return;
        }
        if (disposable.isDisposed()) {
            return;
        }
        completableObserver.onComplete();
    }

    public CallableCompletable(Callable<?> callable) {
        super(0);
        this.callable = callable;
    }
}
