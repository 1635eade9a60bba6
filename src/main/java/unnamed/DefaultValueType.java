/*
 * Stateless singleton whose serializer is built at most once, lazily, by IndexedFunction(26) and
 * cast to CombinedListener on each serializer() call.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@SerializableClass
public final class DefaultValueType extends Defaults2 {
    public static final DefaultValueType INSTANCE = new DefaultValueType();
    /**
     * PUBLICATION mode lets racing threads each run the initializer, but only the first value
     * published is kept and returned.
     */
    public static final Lazy serializerLazy =
            LazyKt.lazy(
                    LazyThreadSafetyMode.PUBLICATION,
                    new IndexedFunction(26)
            );

    /**
     * Every DefaultValueType equals every other, so hashCode returns one fixed constant to stay
     * consistent.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DefaultValueType)) {
            return false;
        }
        return true;
    }

    public final CombinedListener serializer() {
        return (CombinedListener) serializerLazy.getValue();
    }

    @Override
    public final int hashCode() {
        return 342263043;
    }

    @Override
    public final String toString() {
        return "DefaultValueType";
    }
}
