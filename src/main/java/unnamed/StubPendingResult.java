/*
 * Fills the PendingResult methods here, including those taking callbacks, a timeout or a
 * transformer, with throw null, so each call throws NullPointerException. Because they are final,
 * subclasses cannot override them and add only the two type parameters and any members of their
 * own.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import java.util.concurrent.TimeUnit;

public abstract class StubPendingResult<A extends Result, B extends Result> extends PendingResult<B> {
    @Override
    public final B b() {
        throw null;
    }

    @Override
    public final void a(PendingResult.StatusListener statusListener) {
        throw null;
    }

    @Override
    public final void f(ResultCallback<? super B> resultCallback) {
        throw null;
    }

    @Override
    public final void g(ResultCallback<? super B> resultCallback, long time, TimeUnit timeUnit) {
        throw null;
    }

    @Override
    public final <S extends Result> TransformedResultHandle<S> h(ResultTransformer<? super B, ? extends S> transformer) {
        throw null;
    }

    @Override
    public final B c(long time, TimeUnit timeUnit) {
        throw null;
    }

    @Override
    public final void d() {
        throw null;
    }

    @Override
    public final boolean e() {
        throw null;
    }
}
