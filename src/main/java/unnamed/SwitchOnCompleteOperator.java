/*
 * Subscribes to the source and passes values and errors straight to the downstream subscriber, but
 * hands completion to the mapper. On the first onComplete the subscriber marks itself done,
 * replaces upstream with the cancelled marker, and passes itself to the mapper once; a later
 * onComplete forwards completion downstream. setUpstream has to run before request or cancel,
 * since both read upstream, and it is the method that calls downstream.onSubscribe.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SwitchOnCompleteOperator<T> extends FlowableSource<T, T> {
   final ResultListener2 mapper;

    public SwitchOnCompleteOperator(Flowable<T> source, ResultListener2 mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(Subscriber2 s) {
        source.subscribe(new FlatMapCompletableMainSubscriber<T>(s, mapper));
    }

    public static final class FlatMapCompletableMainSubscriber<T> extends AtomicReference<Disposable>
    implements FlowableSubscriber<T>, CompletableObserver, Subscription {

        private static final long SERIAL_VERSION = -7346385463600070225L;

        final Subscriber2 downstream;

        ResultListener2 mapper;

        Subscription upstream;

        boolean done;
        
        public FlatMapCompletableMainSubscriber(Subscriber2 actual, ResultListener2 mapper) {
            this.downstream = actual;
            this.mapper = mapper;

        }

        @Override
        public final void request(long n) {
            upstream.request(n);
        }

        @Override
        public final void cancel() {
            upstream.cancel();
            // Cancels upstream, then disposes the Disposable held in this reference.
            DisposableHelper.dispose(this);
        }

        @Override
        public final void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }
        
        @Override
        public final void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public final void onError(Throwable t) {
            downstream.onError(t);
        }


        @Override
        public final void onComplete() {
            if (done) {
                downstream.onComplete();
                return;
            }

            done = true;
            upstream = SubscriptionHelper.CANCELLED;
            ResultListener2 m = mapper;
            // Clears the field before calling the mapper, so this subscriber holds no reference to
            // it afterwards.
            mapper = null;

            m.onEvent(this);
        }
    
        @Override
        public final void setUpstream(Subscription s) {
            // The subscription is stored and this subscriber is announced downstream only when
            // validate accepts it.
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;

                downstream.onSubscribe(this);
            }
        }

   }
    
}
