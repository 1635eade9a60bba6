package unnamed;

/**
 * Returns the shared TypeSerializer instance, the same one on every call.
 */
public final class SerializerProvider2 {
    public final CombinedListener serializer() {
        return TypeSerializer.INSTANCE;
    }
}
