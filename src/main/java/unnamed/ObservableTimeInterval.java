/*
 * Pairs each upstream item with the time elapsed since the previous one, as measured by the given
 * Scheduler in the given TimeUnit. TimeIntervalObserver records a start time in onSubscribe and
 * emits each value as a Timed in onNext. It passes completion, errors and disposal straight
 * through.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class ObservableTimeInterval<T> extends AbstractObservable<T, Timed<T>> {
    final Scheduler scheduler;
    final TimeUnit unit;

    public ObservableTimeInterval(ObservableSource<T> observableSource, TimeUnit timeUnit, Scheduler scheduler) {
        super(observableSource);
        this.scheduler = scheduler;
        this.unit = timeUnit;
    }

    @Override
    public final void subscribeActual(Observer3<? super Timed<T>> observer3) {
        this.source.subscribe(new TimeIntervalObserver<>(observer3, unit, this.scheduler));
    }

    public static final class TimeIntervalObserver<T> implements Observer3<T>, Disposable {
        /**
         * Holds the time of the previous item, or of subscription before the first item arrives.
         */
        long lastTime;
        Disposable upstream;
        final Observer3<? super Timed<T>> downstream;
        final Scheduler scheduler;
        final TimeUnit unit;

        public TimeIntervalObserver(Observer3<? super Timed<T>> observer3, TimeUnit timeUnit, Scheduler scheduler) {
            this.downstream = observer3;
            this.scheduler = scheduler;
            this.unit = timeUnit;
        }

        @Override
        public final void dispose() {
            // upstream is only set in onSubscribe, so dispose and isDisposed need that call to
            // have happened first.
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable th) {
            this.downstream.onError(th);
        }

        @Override
        public final void onNext(T t) {
            // The interval is taken before lastTime is overwritten. For example, subscribing at
            // 100 and receiving items at 150 and 180 yields intervals of 50 and then 30.
            long now = this.scheduler.now(this.unit);
            long j = this.lastTime;
            this.lastTime = now;
            this.downstream.onNext(new Timed<>(t, now - j, this.unit));
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // The start time and the downstream subscription are set up only when validate accepts
            // the new disposable.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.lastTime = this.scheduler.now(this.unit);
                this.downstream.onSubscribe(this);
            }
        }
    }
}
