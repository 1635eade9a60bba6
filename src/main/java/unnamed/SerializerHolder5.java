/*
 * Returns the shared ValueSerializer instance as this holder's serializer.
 */
package unnamed;

public final class SerializerHolder5 {
    public final TypeSerializer serializer() {
        return ValueSerializer.INSTANCE;
    }
}
