/*
 * Wraps a CompletableObserver so that exceptions thrown by its callbacks go to
 * RxJavaPlugins.onError instead of reaching the caller, once Exceptions.throwIfFatal has rethrown
 * any fatal ones. done becomes true only when the downstream onSubscribe throws; that disposes the
 * upstream, and later completion is then ignored.
 */
package unnamed;

public final class SafeCompletableObserver implements CompletableObserver {
    boolean done;
    final CompletableObserver downstream;

    public SafeCompletableObserver(CompletableObserver completableObserver) {
        this.downstream = completableObserver;
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        try {
            this.downstream.onComplete();
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            RxJavaPlugins.onError(th);
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (this.done) {
            // After a failed onSubscribe an incoming error still goes to the global handler, so it
            // is not lost.
            RxJavaPlugins.onError(th);
            return;
        }
        try {
            this.downstream.onError(th);
        } catch (Throwable th2) {
            Exceptions.throwIfFatal(th2);
            // The original error and the one thrown while delivering it are kept together in a
            // CompositeException.
            RxJavaPlugins.onError(new CompositeException(th, th2));
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        try {
            this.downstream.onSubscribe(disposable);
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            this.done = true;
            disposable.dispose();
            RxJavaPlugins.onError(th);
        }
    }
}
