/*
 * Returns the shared ItemSerializer2 instance, so every caller gets the same serializer object.
 */
package unnamed;

public final class ItemSerializerProvider {

    public final CombinedListener serializer() {
        return ItemSerializer2.instance;
    }
}
