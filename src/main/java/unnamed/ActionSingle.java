/*
 * Wraps a checked action as a maybe-style source that never emits a value: each subscription runs
 * the action once, then signals completion, or signals the thrown error instead. The listener
 * receives a disposable first, and disposing it before the run skips the action entirely. If
 * disposal happens while the action runs, a failure goes to the global error hook instead of the
 * listener. get() runs the action directly on the calling thread and returns null.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.concurrent.ExecutionException;

public final class ActionSingle<T> extends AbstractMaybe<T> implements ValueSupplier<T> {
    final CheckedAction action;

    public ActionSingle(CheckedAction action) {
        super(0);
        this.action = action;
    }

    @Override
    public final void subscribeActual(MaybeListener<? super T> observer) {
        SimpleDisposable disposable = SimpleDisposable.from(CommonFunctions.NO_OP);
        observer.onSubscribe(disposable);
        if (disposable.isDisposed()) {
            return;
        }
        try {
            action.run();
        } catch (Throwable e) {
            // Fatal throwables are rethrown here, so only non-fatal errors reach the listener or
            // the hook.
            FatalErrors.throwIfFatal(e);
            if (!disposable.isDisposed()) {
                observer.onError(e);
                return;
            } else {
                ErrorHooks.onError(e);
                return;
            }
        }
        if (disposable.isDisposed()) {
            return;
        }
        observer.onComplete();
    }

    @Override
    public final T get() throws IOException, InterruptedException, InvalidKeyException, NoSuchAlgorithmException,
            NoSuchProviderException, ExecutionException {
        this.action.run();
        return null;
    }
}
