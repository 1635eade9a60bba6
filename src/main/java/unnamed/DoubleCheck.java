/*
 * Caches the value of a wrapped provider after the first get, using double-checked locking on a
 * volatile field with a sentinel for the unset state.
 */
package unnamed;

public final class DoubleCheck implements Provider2 {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider2 delegate;
    public volatile Object instance;

    public static Provider2 provider(Provider2 provider) {
        // Wrapping an existing DoubleCheck returns it unchanged, so no second cache layer is
        // stacked.
        if (provider instanceof DoubleCheck) {
            return provider;
        }
        DoubleCheck doubleCheck = new DoubleCheck();
        doubleCheck.instance = UNINITIALIZED;
        doubleCheck.delegate = provider;
        return doubleCheck;
    }

    @Override // unnamed.Provider2
    public final Object get() {
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            Object obj3;
            synchronized (this) {
                obj3 = this.instance;
                if (obj3 == obj2) {
                    obj3 = this.delegate.get();
                    // Reread after the delegate ran: a reentrant get on this instance may have
                    // stored a value already, and a different one signals a circular dependency.
                    Object obj4 = this.instance;
                    if (obj4 != obj2 && obj4 != obj3) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj4 + " & " + obj3 + ". This is likely due to a circular dependency.");
                    }
                    this.instance = obj3;
                    // Releasing the delegate is harmless because instance no longer equals the
                    // sentinel.
                    this.delegate = null;
                }
            }
            return obj3;
        }
        return obj;
    }

}
