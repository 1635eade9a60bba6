/*
 * Returns the shared ProactiveMessageReferralSerializer instance typed as a CombinedListener.
 */
package unnamed;

public final class SerializerHolder8 {

    public final CombinedListener serializer() {
        return ProactiveMessageReferralSerializer.INSTANCE;
    }
}
