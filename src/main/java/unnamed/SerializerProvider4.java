/*
 * Returns the shared ConfigSerializer instance, so every caller gets the same serializer object.
 */
package unnamed;

public final class SerializerProvider4 {

    public final CombinedListener serializer() {
        return ConfigSerializer.instance;
    }
}
