/*
 * Returns the serializer held by SerializerCache's cached delegate, cast to KSerializer.
 */
package unnamed;

public final class SerializerHolder9 {
    public final KSerializer serializer() {
        return (KSerializer) SerializerCache.$cachedSerializer$delegate.getValue();
    }
}
