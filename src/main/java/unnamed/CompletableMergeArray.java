/*
 * Subscribes to every source in the array and terminates the observer once all have finished,
 * handing the collected errors over at the end. The inner observers share one composite
 * disposable, one error collector and one counter of outstanding sources. Disposing the composite
 * also disposes MergeDisposable, which terminates the collector, and the subscribe loop stops
 * early once the composite reports itself disposed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Merges an array of Completables.
 */
public final class CompletableMergeArray extends Completable {
    final CompletableSource[] sources;

    public CompletableMergeArray(CompletableSource[] sources) {
        super(0);
        this.sources = sources;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        CompositeDisposable set = new CompositeDisposable(0);

        // The count starts one above the array length so the loop holds its own slot. With three
        // sources it starts at 4, each finished source takes one, and the decrement after the loop
        // takes the last. A source that finishes synchronously therefore cannot terminate the
        // observer before the loop is done.
        AtomicInteger wip = new AtomicInteger(sources.length + 1);

        ErrorCollector errors = new ErrorCollector(0);

        set.add(new MergeDisposable(errors));

        observer.onSubscribe(set);

        for (CompletableSource c : sources) {
            if (set.isDisposed()) {
                return;
            }

            // A null entry records a NullPointerException and gives up its slot, so the other
            // sources still run and the merge can still finish.
            if (c == null) {
                errors.tryAddThrowableOrReport(new NullPointerException("A completable source is null"));
                wip.decrementAndGet();
                continue;
            }

            c.subscribe(new MergeCompletableObserver(observer, set, errors, wip));
        }

        if (wip.decrementAndGet() == 0) {
            errors.tryTerminateConsumer(observer);
        }
    }

    public static final class MergeCompletableObserver implements CompletableObserver {
        final CompletableObserver downstream;
        final CompositeDisposable composite;
        final ErrorCollector errors;
        final AtomicInteger remaining;

        public MergeCompletableObserver(CompletableObserver downstream, CompositeDisposable composite, ErrorCollector errors, AtomicInteger remaining) {
            this.downstream = downstream;
            this.composite = composite;
            this.errors = errors;
            this.remaining = remaining;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            composite.add(d);
        }

        @Override
        public final void onError(Throwable e) {
            // The slot is released only if the collector accepts the error; if it returns false,
            // remaining is not decremented here.
            if (errors.tryAddThrowableOrReport(e)) {
                tryTerminate();
            }
        }

        @Override
        public final void onComplete() {
            tryTerminate();
        }

        public final void tryTerminate() {
            if (remaining.decrementAndGet() == 0) {
                errors.tryTerminateConsumer(downstream);
            }
        }
    }

    public static final class MergeDisposable implements Disposable {
        final ErrorCollector errors;

        public MergeDisposable(ErrorCollector errors) {
            this.errors = errors;
        }

        @Override
        public final void dispose() {
            errors.tryTerminateAndReport();
        }

        @Override
        public final boolean isDisposed() {
            return errors.isTerminated();
        }
    }
}
