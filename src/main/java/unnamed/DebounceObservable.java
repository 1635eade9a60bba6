/*
 * Emits an item only after the source has stayed quiet for the timeout. Each onNext cancels the
 * pending DebounceTask, hands that task's value to onDropped when one is set, and schedules a new
 * task on a worker. Every item gets an increasing index held in the volatile index field. A task
 * that fires calls emit, which forwards its value only if no newer item has arrived since.
 * onComplete runs the pending task at once so the last item is flushed before completion.
 * Downstream signals pass through a SerializedObserver, because worker tasks and upstream calls
 * can reach it from different threads.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class DebounceObservable<T> extends AbstractObservable<T, T> {
    final long timeout;
    final TimeUnit unit;
    final Scheduler scheduler;
    final Predicate2<? super T> onDropped;

    public DebounceObservable(ObservableSource<T> source, long timeout, TimeUnit time, Scheduler scheduler, Predicate2<? super T> onDropped) {
        super(source);
        this.timeout = timeout;
        this.unit = time;
        this.scheduler = scheduler;
        this.onDropped = onDropped;
    }

    @Override
    public final void subscribeActual(Observer3<? super T> t) {
        // A fresh worker is created for each subscription and is disposed on error, on completion
        // or when the subscriber disposes.
        source.subscribe(new DebounceObserver<>(new SerializedObserver<>(t, false), timeout, unit, scheduler.createWorker(), onDropped));
    }

    public static final class DebounceObserver<T> implements Observer3<T>, Disposable {
        Disposable upstream;

        DebounceTask<T> debounceTask;
        /**
         * Id of the newest item; onNext writes it and worker threads read it in emit, which is why
         * it is volatile.
         */
        volatile long index;
        boolean done;
        final Observer3<? super T> downstream;
        final long timeout;
        final TimeUnit unit;
        final Scheduler.Worker worker;
        final Predicate2<? super T> onDropped;

        public DebounceObserver(Observer3<? super T> actual, long timeout, TimeUnit unit, Scheduler.Worker worker, Predicate2<? super T> onDropped) {
            this.downstream = actual;
            this.timeout = timeout;
            this.unit = unit;
            this.worker = worker;
            this.onDropped = onDropped;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // Only onNext writes index, so a plain read followed by a write is enough; e.g. items
            // A and B get 1 and 2, and if A's task fires later it sees index 2 and emits nothing.
            long idx = index + 1;
            index = idx;

            DebounceTask<T> current = debounceTask;
            if (current != null) {
                // Disposing cancels the previous item's timer; a task that is already running can
                // still reach emit, where the index check rejects it.
                current.dispose();
            }

            // ensure onDropped is called for the old debounce task
            Predicate2<? super T> onDropped = this.onDropped;
            // The previous task's value goes to onDropped only when such a task exists; if
            // onDropped throws, the upstream is cancelled and the error is sent downstream.
            if (onDropped != null && current != null) {
                try {
                    onDropped.accept(debounceTask.value);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    upstream.dispose();
                    downstream.onError(ex);
                    done = true;
                }
            }

            DebounceTask<T> task = new DebounceTask<>(t, idx, this);
            debounceTask = task;
            // The timer handle is stored in the task so that disposing the task cancels the timer;
            // if the task was already disposed, replace disposes the new handle instead.
            task.setResource(worker.schedule(task, timeout, unit));
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }

            // On error the pending item is discarded, not flushed.
            DebounceTask<T> current = debounceTask;
            if (current != null) {
                current.dispose();
            }

            done = true;
            downstream.onError(t);
            worker.dispose();
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }

            done = true;
            // done is set first so that no later onNext is accepted, and then the pending task is
            // disposed and run synchronously to deliver the last item.
            DebounceTask<T> current = debounceTask;
            if (current != null) {
                current.dispose();
            }

            // The fired flag inside run makes sure the item is not emitted twice if the timer
            // fires at the same moment.
            if (current != null) {
                current.run();
            }
            downstream.onComplete();
            worker.dispose();
        }

        public void emit(long idx, T t, DebounceTask<T> task) {
            // Only the task carrying the newest index emits; e.g. a task for index 3 that fires
            // after item 4 has arrived is ignored.
            if (idx == index) {
                downstream.onNext(t);
                task.dispose();
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return worker.isDisposed();
        }
    }

    public static final class DebounceTask<T> extends AtomicReference<Disposable>
            implements Runnable, Disposable {
        private static final long serialVersionUID = 6812032969491025141L;

        final T value;
        final long index;
        final DebounceObserver<T> observer;

        /**
         * Set once by run, so a task's value is emitted at most once, whether the timer or
         * onComplete triggers it.
         */
        final AtomicBoolean fired = new AtomicBoolean();

        public DebounceTask(T value, long index, DebounceObserver<T> observer) {
            this.value = value;
            this.index = index;
            this.observer = observer;
        }

        @Override
        public void run() {
            if (fired.compareAndSet(false, true)) {
                observer.emit(index, value, this);
            }
        }

        @Override
        public void dispose() {
            // The task itself is the atomic slot holding the timer Disposable, so disposing it
            // swaps in DISPOSED and cancels the timer.
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }

        public void setResource(Disposable d) {
            DisposableHelper.replace(this, d);
        }
    }
}
