/*
 * Returns the shared ConversationsPaginationSerializer instance as a CombinedListener.
 */
package unnamed;

public final class SerializerHolder4 {
    public final CombinedListener serializer() {
        return ConversationsPaginationSerializer.INSTANCE;
    }
}
