/*
 * Read-only map from TypeToken2 keys to instances, filled once through its builder and read
 * through delegate and the getInstance methods. The builder gathers pairs and build wraps what it
 * gathered in a new instance. Every mutating method of the map throws
 * UnsupportedOperationException, so contents are fixed after build. Lookups by Class wrap the
 * class with TypeToken2.of, the same way putClassInstance stores it.
 */
package unnamed;

import java.util.Map;

public final class ImmutableTypeToInstanceMap<B> extends com.google.common.collect.w1 implements TypeTokenInstanceMap {

    private final com.google.common.collect.r2<TypeToken2<? extends B>, B> backingMap;

    public static <B> ImmutableTypeToInstanceMapBuilder<B> builder() {
        return new ImmutableTypeToInstanceMapBuilder<B>();
    }

    public static final class ImmutableTypeToInstanceMapBuilder<B> {
        private final com.google.common.collect.r2.b<TypeToken2<? extends B>, B> entries;

        private ImmutableTypeToInstanceMapBuilder() {
            this.entries = com.google.common.collect.r2.b();
        }

        public final <T extends B> ImmutableTypeToInstanceMapBuilder<B> putTypeToken(TypeToken2<T> typeToken2, T t) {
            // rejectTypeVariables runs before the pair is added, so a token that fails it never
            // reaches the map; putClassInstance has no such step because its token comes from a
            // raw Class.
            typeToken2.rejectTypeVariables();
            this.entries.i(typeToken2, t);
            return this;
        }

        public final <T extends B> ImmutableTypeToInstanceMapBuilder<B> putClassInstance(Class<T> cls, T t) {
            this.entries.i(TypeToken2.of(cls), t);
            return this;
        }

        public final ImmutableTypeToInstanceMap<B> build() {
            return new ImmutableTypeToInstanceMap<>(this.entries.d());
        }
    }

    private ImmutableTypeToInstanceMap(com.google.common.collect.r2<TypeToken2<? extends B>, B> r2Var) {
        super(0);
        this.backingMap = r2Var;
    }

    @Override
    public final Map<TypeToken2<? extends B>, B> delegate() {
        return this.backingMap;
    }

    public static <B> ImmutableTypeToInstanceMap<B> of() {
        return new ImmutableTypeToInstanceMap<>(com.google.common.collect.r2.t());
    }

    private <T extends B> T getInternal(TypeToken2<T> typeToken2) {
        return (T) this.backingMap.get(typeToken2);
    }

    @Deprecated
    public final B putTypedInstance(TypeToken2<? extends B> typeToken2, B b) {
        // This and every other put-style method below throws, which keeps the map fixed after
        // build.
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final Object putInstance(Class cls, Object t) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object getInstance(Class cls) {
        // Lookup uses TypeToken2.of(cls), matching how putClassInstance stored the key, and skips
        // rejectTypeVariables.
        TypeToken2 typeToken2 = TypeToken2.of(cls);
        return this.backingMap.get(typeToken2);
    }

    @Override
    public final Object getInstance(TypeToken2 typeToken2) {
        // Same check as putTypeToken, applied before the lookup.
        typeToken2.rejectTypeVariables();
        return this.backingMap.get(typeToken2);
    }

    @Override
    @Deprecated
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final Object putInstance(TypeToken2 typeToken2, Object t) {
        throw new UnsupportedOperationException();
    }
}
