/*
 * Declares conversions between dp, sp and pixel values plus access to the object supplying the
 * density.
 */
package unnamed;

public interface DensityConverter {
    MeasuredSize toDpSize(long value);

    int toDp(int value);

    Object getDensitySource();

    int toSp(int value);

    int roundToPx(int value);

    int toPx(int value);
}
