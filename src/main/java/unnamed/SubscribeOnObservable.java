/*
 * Completable that subscribes to the source on the calling thread and hands the terminal signal to
 * the scheduler, so the downstream onComplete or onError runs from a scheduled task. The observer
 * is itself the Disposable it hands downstream. Its atomic reference first holds the upstream
 * disposable, then the scheduled task's disposable, so dispose cancels whichever one is current.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnObservable extends Completable {
    final ResultListener2 source;
    final Scheduler scheduler;

    public SubscribeOnObservable(ResultListener2 source2, Scheduler scheduler2) {
        super(0);
        this.source = source2;
        this.scheduler = scheduler2;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        this.source.onEvent(new SubscribeOnObserver(observer, this.scheduler));
    }

    /**
     * The AtomicReference holds the current upstream or scheduled-task disposable.
     */
    public static final class SubscribeOnObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Runnable {
        private static final long serialVersionUID = 8571289934935992137L;
        Throwable error;
        final CompletableObserver downstream;
        final Scheduler scheduler;

        public SubscribeOnObserver(CompletableObserver downstream2, Scheduler scheduler2) {
            this.downstream = downstream2;
            this.scheduler = scheduler2;
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public final void onComplete() {
            // replace swaps the upstream disposable for the scheduled task's disposable, so a
            // later dispose can still cancel the pending delivery.
            DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
        }

        @Override
        public final void onError(Throwable e10) {
            // The error is stored before scheduling so that run can tell failure from completion.
            this.error = e10;
            DisposableHelper.replace(this, this.scheduler.scheduleDirect(this));
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // Only a disposable that setOnce accepts triggers the downstream onSubscribe.
            if (DisposableHelper.setOnce(this, disposable)) {
                this.downstream.onSubscribe(this);
            }
        }

        // Runs on the scheduler and forwards the stored terminal event downstream.
        @Override
        public final void run() {
            // A null error means completion. The field is cleared before the error is delivered
            // downstream.
            Throwable th2 = this.error;
            if (th2 != null) {
                this.error = null;
                this.downstream.onError(th2);
            } else {
                this.downstream.onComplete();
            }
        }
    }
}
