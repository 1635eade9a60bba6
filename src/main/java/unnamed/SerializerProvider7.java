/*
 * Returns GeneratedSerializer7.INSTANCE whenever serializer() is called.
 */
package unnamed;

public final class SerializerProvider7 {
    public final CombinedListener serializer() {
        return GeneratedSerializer7.INSTANCE;
    }

    public SerializerProvider7() {
    }
}
