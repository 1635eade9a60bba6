/*
 * Runs the subscription to a single-value source on a scheduler instead of the subscribing thread.
 * subscribeActual gives the downstream a SubscribeOnObserver first, so it can dispose before any
 * work starts. It then schedules that observer as a Runnable. When run, the observer subscribes
 * itself to the source and forwards success or error unchanged. The observer tracks two
 * disposables: the upstream one, held in itself as an AtomicReference, and the scheduled run, held
 * in task; dispose clears both.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnSingle<T> extends AbstractObservable<T> {
    final SingleSource<? extends T> source;
    final Scheduler scheduler;

    public static final class SubscribeOnObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {
        private static final long serialVersionUID = 7000911171163930287L;
        final SingleObserver<? super T> downstream;
        final SingleSource<? extends T> source;
        final AtomicDisposable2 task = new AtomicDisposable2(0);

        public SubscribeOnObserver(SingleObserver<? super T> singleObserver, SingleSource<? extends T> singleSource) {
            this.downstream = singleObserver;
            this.source = singleSource;
        }

        @Override // unnamed.Disposable
        public final void dispose() {
            DisposableHelper.dispose(this);
            AtomicDisposable2 task = this.task;
            task.getClass();
            DisposableHelper.dispose(task);
        }

        @Override // unnamed.Disposable
        public final boolean isDisposed() {
            // Disposed state is read from the upstream reference only, not from task.
            return DisposableHelper.isDisposed((Disposable) get());
        }

        @Override // unnamed.SingleObserver
        public final void onError(Throwable error) {
            this.downstream.onError(error);
        }

        @Override // unnamed.SingleObserver
        public final void onSubscribe(Disposable disposable) {
            // Keeps the upstream disposable in this reference, where dispose and isDisposed look
            // for it.
            DisposableHelper.setOnce(this, disposable);
        }

        @Override // unnamed.SingleObserver
        public final void onSuccess(T value) {
            this.downstream.onSuccess(value);
        }

        @Override // java.lang.Runnable
        public final void run() {
            this.source.subscribe(this);
        }
    }

    public SubscribeOnSingle(SingleSource<? extends T> singleSource, Scheduler scheduler) {
        super(0);
        this.source = singleSource;
        this.scheduler = scheduler;
    }

    @Override // unnamed.AbstractObservable
    public final void subscribeActual(SingleObserver<? super T> singleObserver) {
        SubscribeOnObserver subscribeOnObserver = new SubscribeOnObserver(singleObserver, this.source);
        singleObserver.onSubscribe(subscribeOnObserver);
        // Scheduled after onSubscribe, so the downstream already holds a disposable when the
        // source first calls back.
        Disposable scheduled = this.scheduler.schedule(subscribeOnObserver);
        AtomicDisposable2 task = subscribeOnObserver.task;
        task.getClass();
        // Stores the scheduled handle in task so that dispose also reaches the pending run.
        DisposableHelper.replace(task, scheduled);
    }
}
