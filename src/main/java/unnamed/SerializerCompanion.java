/*
 * Hands out the single shared AppDtoSerializer instance as this type's serializer.
 */
package unnamed;

public final class SerializerCompanion {
    public final EntitySerializer serializer() {
        return AppDtoSerializer.INSTANCE;
    }
}
