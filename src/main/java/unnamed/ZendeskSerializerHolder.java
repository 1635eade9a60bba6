/*
 * serializer() always returns the shared SendOnceCampaignsStorageSerializer instance as a
 * CombinedListener.
 */
package unnamed;

public final class ZendeskSerializerHolder {
    public final CombinedListener serializer() {
        return SendOnceCampaignsStorageSerializer.INSTANCE;
    }
}
