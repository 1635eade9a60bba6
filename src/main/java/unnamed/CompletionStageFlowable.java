/*
 * Adapts a CompletionStage into a ReactiveSource that emits its single value or error to each
 * subscriber. Each subscription creates a ConsumerRef that points at a SubscriberConsumer, and it
 * is the ref, not the consumer, that is registered with whenComplete. Cancelling clears the ref,
 * so a completion that arrives later reaches no subscriber. A null result is reported as an error
 * rather than as a value.
 */
package unnamed;

import java.util.concurrent.CompletionStage;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

public final class CompletionStageFlowable<T> extends ReactiveSource<T> {

    final CompletionStage<T> stage;

    public CompletionStageFlowable(CompletionStage<T> stage) {
        super(0);
        this.stage = stage;
    }

    @Override
    public void subscribeActual(Subscriber2 subscriber) {
        ConsumerRef<T> consumerRef = new ConsumerRef<>();
        SubscriberConsumer<T> deferred = new SubscriberConsumer<>(subscriber, consumerRef);
        // The ref must point at the consumer before whenComplete is called, because an
        // already-finished stage can invoke the ref straight away.
        consumerRef.lazySet(deferred);
        subscriber.onSubscribe(deferred);
        // Registered last, after onSubscribe, so the subscriber receives its subscription before
        // any value or error.
        stage.whenComplete(consumerRef);
    }

    public static final class SubscriberConsumer<T> extends DeferredValueSubscription<T> implements BiConsumer<T, Throwable> {

        private static final long serialVersionUID = 4665335664328839859L;

        final ConsumerRef<T> parent;

        public SubscriberConsumer(Subscriber2 downstream, ConsumerRef<T> parent) {
            super(downstream);
            this.parent = parent;
        }

        @Override
        public void cancel() {
            super.cancel();
            // Clearing the ref cuts the stage's link to this subscriber, so ConsumerRef.accept
            // ignores a completion that arrives after cancel.
            parent.set(null);
        }

        @Override
        public void accept(T t, Throwable u) {
            if (u != null) {
                downstream.onError(u);
            } else if (t != null) {
                complete(t);
            } else {
                // A stage that completes normally with null is turned into a NullPointerException
                // for downstream.
                downstream.onError(new NullPointerException("The CompletionStage terminated with null."));
            }
        }
    }

    public static final class ConsumerRef<T> extends AtomicReference<BiConsumer<T, Throwable>>
            implements BiConsumer<T, Throwable> {

        private static final long serialVersionUID = 45838553147237545L;

        public ConsumerRef() {
        }

        public ConsumerRef(int i) {
        }

        @Override
        public void accept(T t, Throwable u) {
            BiConsumer<T, Throwable> c = get();
            // The ref is null once the subscriber cancels, and then the completion is dropped.
            if (c != null) {
                c.accept(t, u);
            }
        }
    }
}
