/*
 * Returns the shared Holder7Serializer instance, typed as CombinedListener, on every call.
 */
package unnamed;

public final class SerializerHolder7 {
    public final CombinedListener serializer() {
        return Holder7Serializer.INSTANCE;
    }
}
