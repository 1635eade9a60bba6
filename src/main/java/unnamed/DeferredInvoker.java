/*
 * Deferred call holding two objects, a flag and a kind code; invoke casts the stored objects and
 * dispatches on kind to one of five static targets, passing the flag along. The kind fixes the
 * expected object types, so the stored objects must match the target for that kind or invoke fails
 * with a ClassCastException.
 */
package unnamed;

import com.braze.Braze;

import java.util.Set;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

public final class DeferredInvoker implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public DeferredInvoker(Object first, int kind, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    /**
     * Fixes kind 1, the branch taking a reader runnable and settings.
     */
    public DeferredInvoker(Http2Connection.ReaderRunnable first, boolean flag, Settings second) {
        this.kind = 1;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    /**
     * Uses kind 4, which no case names, so invoke reaches the default branch with two strings;
     * there the flag moves to the first argument.
     */
    public DeferredInvoker(String first, String second, boolean flag) {
        this.kind = 4;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        boolean flag = this.flag;
        switch (kind) {
            case 0:
                return Braze.j((String) first, (Set) second, flag);
            case 1:
                return Http2Connection.ReaderRunnable.d((Http2Connection.ReaderRunnable) first, flag, (Settings) second);
            case 2:
                return NavController.NavigatorState.handleEntry((NavController.NavigatorState) first, (NavEntry) second, flag);
            case 3:
                return com.braze.models.outgoing.event.a.b((Throwable) first, (com.braze.models.q) second, flag);
            // The default also catches any kind code outside 0 to 3, not only 4.
            default:
                return com.braze.managers.g0.a(flag, (String) first, (String) second);
        }
    }
}
