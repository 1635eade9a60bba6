/*
 * Declares two operations: coerceLength over a min, a max and a value, and measure from a SizeSpec
 * and a long size.
 */
package unnamed;

public interface MeasureScope
{
    int coerceLength(int min, int max, int value);

    SizeSpec measure(SizeSpec a, long size);
}
