/*
 * Supplies the shared CompanionSerializer instance as this type's serializer.
 */
package unnamed;

public final class SerializerProvider5 {
    public final CombinedListener serializer() {
        return CompanionSerializer.INSTANCE;
    }
}
