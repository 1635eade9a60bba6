/*
 * Hands out the shared SerializerImpl.INSTANCE as a CombinedListener on each call.
 */
package unnamed;

public final class SerializerProvider6 {
    public final CombinedListener serializer() {
        return SerializerImpl.INSTANCE;
    }
}
