/*
 * Flowable over a SubjectBase whose one-time claim flag is taken either by tryClaim or by any
 * subscription.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

final class ClaimOnceSource<T> extends Flowable<T> {

    final SubjectBase<T> source;

    final AtomicBoolean claimed;

    public ClaimOnceSource(SubjectBase<T> source) {
        super(0);
        this.source = source;
        this.claimed = new AtomicBoolean();
    }

    public final boolean tryClaim() {
        // Only the first caller gets true; the plain read skips the CAS once the flag is set.
        return !claimed.get() && claimed.compareAndSet(false, true);
    }

    @Override
    public final void subscribeActual(Subscriber2 s) {
        source.subscribe(s);
        // Set after subscribing, so any later tryClaim returns false.
        claimed.set(true);
    }
}
