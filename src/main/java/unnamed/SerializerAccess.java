/*
 * Returns the shared ListenerSerializer instance, the same object on every call.
 */
package unnamed;

public final class SerializerAccess {
    public final CombinedListener serializer() {
        return ListenerSerializer.INSTANCE;
    }
}
