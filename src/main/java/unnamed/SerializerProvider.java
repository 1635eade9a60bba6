/*
 * Returns the shared serializer held in SerializersHolder.SERIALIZER.
 */
package unnamed;

public final class SerializerProvider {
    public final CombinedListener serializer() {
        return SerializersHolder.SERIALIZER;
    }
}
