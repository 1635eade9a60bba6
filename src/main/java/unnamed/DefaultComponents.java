/*
 * Builds shared serializer, deserializer and converter instances once, when the class is
 * initialised, from factory singletons and indexed factories.
 */
package unnamed;

public abstract class DefaultComponents {
    public static final SerializerHolder serializer;
    public static final DeserializerHolder deserializer;
    public static final CacheStore converter;

    static {
        serializer = new SerializerHolder(SerializerFactory.INSTANCE);
        deserializer = new DeserializerHolder(DeserializerFactory.INSTANCE);
        // The object returned by Factories.create is not kept in any field.
        Factories.create(new IndexedFactory(14));
        IndexedFactory factory = new IndexedFactory(16);
        converter = new CacheStore(factory);
    }
}
