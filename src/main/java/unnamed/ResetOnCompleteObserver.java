/*
 * Wraps a ValueFilter so that accepted values also write the stored value into the owner's
 * lockUpdater field. accept always writes before delegating, test writes only when the delegate
 * returns true, and onProgress passes straight through.
 */
package unnamed;

public final class ResetOnCompleteObserver implements ValueFilter {
    public final CipherLockHolder owner;
    public final ValueFilter delegate;
    public final Object value;

    public ResetOnCompleteObserver(CipherLockHolder cipherLockHolder, ValueFilter valueFilter, Object obj) {
        this.owner = cipherLockHolder;
        this.delegate = valueFilter;
        this.value = obj;
    }

    @Override
    public final void onProgress(ProgressState progressState, int i) {
        this.delegate.onProgress(progressState, i);
    }

    @Override
    public final void accept(Object obj) {
        // Writing first means the owner's field is already set when the delegate's accept runs,
        // and it stays set even if that call throws.
        this.owner.lockUpdater.set(this.owner, this.value);
        this.delegate.accept(obj);
    }

    @Override
    public final boolean test(Object obj, Object obj2) {
        boolean test = this.delegate.test(obj, obj2);
        if (test) {
            this.owner.lockUpdater.set(this.owner, this.value);
        }
        return test;
    }
}
