/*
 * Describes an integer range through its minimum, its maximum and its size.
 */
package unnamed;

public interface IntBounds {
    int getMin();

    int getMax();

    int getSize();
}
