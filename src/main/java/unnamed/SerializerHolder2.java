/*
 * Returns the serializer kept in SerializerFactory's static field.
 */
package unnamed;

public final class SerializerHolder2 {
    public final CombinedListener serializer() {
        return SerializerFactory.serializer;
    }
}
