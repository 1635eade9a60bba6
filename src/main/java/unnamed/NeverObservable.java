/*
 * Never completes or fails. A subscriber receives only onSubscribe with EmptyDisposable.NEVER and
 * then no further signal.
 */
package unnamed;

public final class NeverObservable extends Completable {
    public static final Completable INSTANCE = new NeverObservable(0);

    private NeverObservable() {
        super(0);
    }

    @Override // unnamed.Completable
    public final void subscribeActual(CompletableObserver completableObserver) {
        completableObserver.onSubscribe(EmptyDisposable.NEVER);
    }

    public NeverObservable(int i) {
        super(0);
    }
}
