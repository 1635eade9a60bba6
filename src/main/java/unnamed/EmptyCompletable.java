/*
 * Completes each observer as soon as it subscribes, through EmptyDisposable.complete, and offers
 * INSTANCE as a shared object.
 */
package unnamed;

public final class EmptyCompletable extends Completable {
    public static final Completable INSTANCE = new EmptyCompletable(0);

    private EmptyCompletable() {
        super(0);
    }

    @Override // unnamed.Completable
    public final void subscribeActual(CompletableObserver completableObserver) {
        EmptyDisposable.complete(completableObserver);
    }

    public EmptyCompletable(int i) {
        super(0);
    }
}
