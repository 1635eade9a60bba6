/*
 * Returns the shared GeneratedSerializer2 instance as a CombinedListener.
 */
package unnamed;

public final class SerializerAccess2 {
    public final CombinedListener serializer() {
        return GeneratedSerializer2.INSTANCE;
    }
}
