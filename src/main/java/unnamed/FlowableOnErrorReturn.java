/*
 * A reactive operator that passes items and completion through unchanged, but on an error asks
 * valueSupplier for a replacement value and passes it to complete. Z6 subscribes the upstream
 * source with an OnErrorReturnSubscriber that wraps the downstream subscriber, so every signal
 * travels through that inner class.
 */
package unnamed;

import java.util.Objects;

public final class FlowableOnErrorReturn<T> extends FlowableSource<T, T> {
    final MapperFunction<? super Throwable, ? extends T> valueSupplier;

    public FlowableOnErrorReturn(Flowable<T> flowable, MapperFunction<? super Throwable, ? extends T> mapperFunction) {
        super(flowable);
        this.valueSupplier = mapperFunction;
    }

    @Override
    public final void Z6(Subscriber2 subscriber2) {
        this.source.Y6(new OnErrorReturnSubscriber<>(subscriber2, this.valueSupplier));
    }

    public static final class OnErrorReturnSubscriber<T> extends PostCompleteSubscriber<T, T> {
        private static final long serialVersionUID = -3740826063558713822L;
        final MapperFunction<? super Throwable, ? extends T> valueSupplier;

        public OnErrorReturnSubscriber(Subscriber2 subscriber2, MapperFunction<? super Throwable, ? extends T> mapperFunction) {
            super(subscriber2);
            this.valueSupplier = mapperFunction;
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable error) {
            Object value;
            try {
                value = this.valueSupplier.apply(error);
                // A null replacement is treated like a failure of the supplier: requireNonNull
                // throws, and the catch sends the original error and that failure downstream
                // together in a CompositeException.
                Objects.requireNonNull(value, "The valueSupplier returned a null value");
            } catch (Throwable failure) {
                Exceptions.b(failure);
                this.downstream.onError(new CompositeException(error, failure));
                return;
            }
            complete((T) value);
        }

        @Override
        public final void onNext(T t) {
            this.produced++;
            this.downstream.onNext(t);
        }
    }
}
