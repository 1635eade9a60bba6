/*
 * Matcher whose test is chosen by a kind code fixed at construction. Kinds 0 to 2 query a
 * BlockingClientCall, and 3 checks that an ActivityTracker entry is active. Kinds 4 and 5 reject
 * null map keys and null strings, and any other kind tests whether a Class is an interface.
 */
package unnamed;

import io.grpc.stub.BlockingClientCall;

import java.util.Map;

public final class PredicateSelector implements Matcher {
    public PredicateSelector(int kind) {
        this.kind = kind;
    }

    public final boolean apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((BlockingClientCall) obj).skipWaitingForRead();
            case 1:
                return BlockingClientCall.a((BlockingClientCall) obj);
            case 2:
                return BlockingClientCall.b((BlockingClientCall) obj);
            case 3:
                ActivityTracker.Entry entry = (ActivityTracker.Entry) obj;
                return entry.isActive();
            case 4:
                Map.Entry mapEntry = (Map.Entry) obj;
                return mapEntry.getKey() != null;
            case 5:
                String str = (String) obj;
                return str != null;
            default:
                return ((Class) obj).isInterface();
        }
    }

    /**
     * The object passed to apply must have the type its kind casts to, or the cast fails.
     */
    public final int kind;
}
