/*
 * Holds one Disposable in an atomic reference and routes setting, replacing, disposing and the
 * disposed check through DisposableHelper, so the holder itself can be handed out as a Disposable.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable2 extends AtomicReference<Disposable> implements Disposable {
    private static final long SERIAL_VERSION = -754898800686245608L;

    public AtomicDisposable2() {
    }

    public AtomicDisposable2(Disposable disposable) {
        // lazySet makes an ordered write of the initial resource, without the full barrier of set.
        lazySet(disposable);
    }

    public final boolean setResource(Disposable disposable) {
        return DisposableHelper.set(this, disposable);
    }

    public final boolean replaceResource(Disposable disposable) {
        return DisposableHelper.replace(this, disposable);
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    public AtomicDisposable2(int i) {
    }
}
