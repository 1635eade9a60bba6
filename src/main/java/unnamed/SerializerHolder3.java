/*
 * Supplies the shared TypeSerializer singleton as the serializer.
 */
package unnamed;

public final class SerializerHolder3 {
    public final CombinedListener serializer() {
        return TypeSerializer.INSTANCE;
    }
}
