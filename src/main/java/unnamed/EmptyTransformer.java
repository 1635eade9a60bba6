/*
 * A ScreenKey with no members, shared through one static instance.
 */
package unnamed;

public final class EmptyTransformer implements ScreenKey {
    public static final EmptyTransformer INSTANCE = new EmptyTransformer();
}
