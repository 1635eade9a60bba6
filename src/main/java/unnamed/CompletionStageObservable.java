/*
 * Bridges a CompletionStage to a single-value source. Each subscription builds an observer, stores
 * it in a reference holder, gives it to the subscriber as its Disposable, and only then registers
 * the holder as the stage's completion callback. Disposing clears the holder, and isDisposed is
 * judged by whether the holder is empty.
 */
package unnamed;

import java.util.concurrent.CompletionStage;
import java.util.function.BiConsumer;

public final class CompletionStageObservable<T> extends SingleBase<T> {
    final CompletionStage<T> future;

    public CompletionStageObservable(CompletionStage<T> completionStage) {
        super(0);
        this.future = completionStage;
    }


    @Override
    public final void subscribeActual(Observer2<? super T> observer) {
        CompletionStageFlowable.ConsumerRef consumerRef = new CompletionStageFlowable.ConsumerRef<>(0);
        CompletionStageObserver completionStageObserver = new CompletionStageObserver<>(observer, consumerRef);
        // The observer is stored before whenComplete registers the holder, since a stage that has
        // already completed can run the callback during that call.
        consumerRef.lazySet(completionStageObserver);
        observer.onSubscribe(completionStageObserver);
        this.future.whenComplete(consumerRef);
    }

    public static final class CompletionStageObserver<T> implements Disposable, BiConsumer<T, Throwable> {
        final Observer2<? super T> downstream;
        final CompletionStageFlowable.ConsumerRef<T> holder;

        public CompletionStageObserver(Observer2<? super T> observer2, CompletionStageFlowable.ConsumerRef<T> consumerRef) {
            this.downstream = observer2;
            this.holder = consumerRef;
        }

        @Override
        public final void dispose() {
            this.holder.set(null);
        }


        @Override
        public final boolean isDisposed() {
            return this.holder.get() == null;
        }


        @Override
        public final void accept(T t, Throwable th) {
            // An error takes priority; a null value with no error is reported as completion, not
            // success.
            if (th != null) {
                this.downstream.onError(th);
            } else if (t != null) {
                this.downstream.onSuccess(t);
            } else {
                this.downstream.onComplete();
            }
        }
    }
}
