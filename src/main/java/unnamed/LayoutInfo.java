/*
 * Read-only access to insets, a size packed into a long, and layout direction.
 */
package unnamed;

public interface LayoutInfo {
    Density getInsets();
    long getPackedSize();
    LayoutDirection2 getLayoutDirection();
}
