package unnamed;

import java.util.NoSuchElementException;

/**
 * Subscriber that requests all items, keeps only the latest onNext value in b, and on completion
 * finishes with that value. If no value arrived it uses the default when hasDefault is set, and
 * otherwise a NoSuchElementException.
 */
public final class SingleDefaultSubscriber<T> extends SingleSubscriber<T> {
    final boolean hasDefault;
    final T defaultValue;

    public SingleDefaultSubscriber(boolean hasDefault, T defaultValue) {
        this.hasDefault = hasDefault;
        this.defaultValue = defaultValue;
    }

    @Override
    public final void a(Subscription s) {
        // Long.MAX_VALUE asks for an unbounded number of items.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public final void onNext(T t) {
        // Each item overwrites the last, so only the final one survives.
        this.b = t;
    }

    @Override
    public final void onComplete() {
        // Once the result is done, completion does nothing more.
        if (!isDone()) {
            T t = this.b;
            c();
            // A null stored value is treated as no value.
            if (t != null) {
                complete(t);
            } else if (this.hasDefault) {
                complete(this.defaultValue);
            } else {
                completeExceptionally(new NoSuchElementException());
            }
        }
    }
}
