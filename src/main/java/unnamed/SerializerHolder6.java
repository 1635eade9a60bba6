/*
 * Returns the shared UploadFileResponseDtoSerializer instance, typed as CombinedListener.
 */
package unnamed;

public final class SerializerHolder6 {

    public final CombinedListener serializer() {
        return UploadFileResponseDtoSerializer.INSTANCE;
    }
}
