/*
 * Returns the single shared SerializerHolder10Serializer instance as its serializer.
 */
package unnamed;

public final class SerializerHolder10 {
    public final CombinedListener serializer() {
        return SerializerHolder10Serializer.INSTANCE;
    }
}
