/*
 * Two byte orders, LITTLE and BIG; the enum holds no other state.
 */
package unnamed;

public enum Endianness {
    LITTLE,
    BIG
}
