/*
 * Returns the one shared SerializerHolder.INSTANCE as its serializer.
 */
package unnamed;

public final class SerializerProvider3
{

    public final CombinedListener serializer()
    {
        return SerializerHolder.INSTANCE;
    }
}
