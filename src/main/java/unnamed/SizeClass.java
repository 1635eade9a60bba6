/*
 * Five size categories declared from SMALL to NONE, so their ordinals follow that order.
 */
package unnamed;

public enum SizeClass {
    SMALL,
    MEDIUM,
    LARGE,
    FULL,
    NONE;

    SizeClass(int value) {}

    SizeClass() {}
}
