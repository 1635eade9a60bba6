/*
 * Supplies callers with the shared DtoSerializer.INSTANCE whenever serializer() is called.
 */
package unnamed;

public final class AuthorDtoCompanion {
    public final KSerializer serializer() {
        return DtoSerializer.INSTANCE;
    }
}
