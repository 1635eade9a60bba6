/*
 * Returns the serializer held by ConversationStatus's cached-serializer delegate, cast to
 * CombinedListener.
 */
package unnamed;

public final class CachedSerializerHolder2 {
    public final CombinedListener serializer() {
        return (CombinedListener) ConversationStatus.$cachedSerializer$delegate.getValue();
    }
}
