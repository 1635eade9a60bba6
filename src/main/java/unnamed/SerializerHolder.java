/*
 * Supplies the shared GeneratedSerializer instance as a ValueSerializer.
 */
package unnamed;

public final class SerializerHolder {
    public final ValueSerializer serializer() {
        return GeneratedSerializer.INSTANCE;
    }
}
