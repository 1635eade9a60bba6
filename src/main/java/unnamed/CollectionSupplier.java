/*
 * Supplies a container or builder chosen by the kind fixed at construction. get switches on kind
 * on every call, so one supplier keeps yielding the same sort of object. Cases that use new hand
 * out a fresh instance per call.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.function.Supplier;

public final class CollectionSupplier implements Supplier {
    /**
     * Selects the branch in get. Values 0 to 14 each have their own case, and any other value,
     * including a negative one, falls to the default branch.
     */
    public final int kind;

    public CollectionSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                {
                    // the unused static reads below only force class initialization
                    int bufferSize = Flowable.BUFFER_SIZE;
                    // Kinds 0, 12 and 13 each hand a shared constant to an RxJavaPlugins factory
                    // and return what it builds.
                    return RxJavaPlugins.createList(EmptyValues.LIST);
                }
            case 1:
                return new RecordBuilders.Builder();
            case 2:
                {
                    int unused = com.google.common.collect.y2.e;
                    return new com.google.common.collect.y2.c();
                }
            case 3:
                return com.google.common.collect.p2.m();
            case 4:
                return com.google.common.collect.a3.m();
            case 5:
                {
                    int unused = com.google.common.collect.z2.f;
                    return new com.google.common.collect.z2.d();
                }
            case 6:
                return com.google.common.collect.n3.k();
            case 7:
                return new com.google.common.collect.r2.b(4);
            case 8:
                return new com.google.common.collect.q2.a(0, 0);
            case 9:
                return new com.google.common.collect.b3.a(0, 0);
            case 10:
                // Kind 10 gives a LinkedHashMap, which keeps keys in insertion order.
                return new LinkedHashMap();
            case 11:
                return new com.google.common.collect.k2.a(4, 0);
            case 12:
                return RxJavaPlugins.createSet(EmptySubscriber.EMPTY);
            case 13:
                return RxJavaPlugins.createMap(EmptyMaps.INSTANCE);
            case 14:
                return new ResultCollector();
            // An unknown kind does not fail; it gets the default container.
            default:
                return new com.google.common.collect.f3.a();
        }
    }
}
