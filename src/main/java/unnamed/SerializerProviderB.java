package unnamed;

/**
 * Returns the shared ModelSerializer instance, the same one on every call.
 */
public final class SerializerProviderB {
    public final CombinedListener serializer() {
        return ModelSerializer.INSTANCE;
    }
}
