/*
 * Returns the same shared EventSerializer.INSTANCE, typed as a CombinedListener, on every call.
 */
package unnamed;

public final class EventSerializerHolder {
    public final CombinedListener serializer() {
        return EventSerializer.INSTANCE;
    }
}
