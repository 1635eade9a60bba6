/*
 * Immutable 32-bit unsigned integer kept as an int bit pattern. add, subtract and multiply wrap
 * modulo 2^32, while comparison, division, remainder, parsing and formatting go through UIntMath.
 * longValue exposes the range 0 to 4294967295.
 */
package unnamed;

import java.math.BigInteger;

public final class UnsignedInt extends Number implements Comparable<UnsignedInt> {
    public static final UnsignedInt ONE = new UnsignedInt(1);
    public static final UnsignedInt ZERO = new UnsignedInt(0);
    /**
     * The bits of -1, which read as 4294967295 unsigned.
     */
    public static final UnsignedInt MINUS_ONE = new UnsignedInt(-1);
    private final int value;

    private UnsignedInt(int i) {
        // Masking with -1 leaves i unchanged, so the value is stored as given.
        this.value = i & (-1);
    }

    public static UnsignedInt fromInt(int i) {
        return new UnsignedInt(i);
    }

    public static UnsignedInt fromLong(long j) {
        boolean z;
        // Accepts 0 to 4294967295 only. 4294967296 masks to 0 and -1 masks to 4294967295; neither
        // equals its input, so both are rejected.
        if ((4294967295L & j) != j) {
            z = false;
        } else {
            z = true;
        }
        Preconditions2.checkArgument(z, "value (%s) is outside the range for an unsigned integer value", j);
        return new UnsignedInt((int) j);
    }

    public static UnsignedInt fromString(String str) {
        return fromStringRadix(str, 10);
    }

    public static UnsignedInt fromStringRadix(String str, int i) {
        return new UnsignedInt(UIntMath.parse(str, i));
    }

    public static UnsignedInt fromBigInteger(BigInteger bigInteger) {
        // Throws NullPointerException for a null argument.
        bigInteger.getClass();
        Preconditions2.checkArgument(bigInteger.signum() >= 0 && bigInteger.bitLength() <= 32,
                "value (%s) is outside the range for an unsigned integer value", bigInteger);
        // After the range check, intValue keeps the low 32 bits. For example, 4294967295 is stored
        // as the int -1.
        return new UnsignedInt(bigInteger.intValue());
    }

    public final BigInteger toBigInteger() {
        return BigInteger.valueOf(longValue());
    }

    @Override // java.lang.Comparable
    public final int compareTo(UnsignedInt unsignedInt) {
        unsignedInt.getClass();
        // Unsigned order, so MINUS_ONE sorts above ONE.
        return UIntMath.compare(this.value, unsignedInt.value);
    }

    public final UnsignedInt divide(UnsignedInt unsignedInt) {
        int i = this.value;
        unsignedInt.getClass();
        return new UnsignedInt(UIntMath.divide(i, unsignedInt.value));
    }

    @Override // java.lang.Number
    public final double doubleValue() {
        // Going through longValue keeps values at or above 2^31 positive.
        return longValue();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof UnsignedInt) && this.value == ((UnsignedInt) obj).value;
    }

    @Override // java.lang.Number
    public final float floatValue() {
        return longValue();
    }

    public final UnsignedInt add(UnsignedInt unsignedInt) {
        int i = this.value;
        unsignedInt.getClass();
        // Wraps: MINUS_ONE plus ONE gives the bits of ZERO.
        return new UnsignedInt(i + unsignedInt.value);
    }

    public final UnsignedInt subtract(UnsignedInt unsignedInt) {
        int i = this.value;
        unsignedInt.getClass();
        // Wraps: ZERO minus ONE gives 4294967295.
        return new UnsignedInt(i - unsignedInt.value);
    }

    public final UnsignedInt multiply(UnsignedInt unsignedInt) {
        int i = this.value;
        unsignedInt.getClass();
        return new UnsignedInt(i * unsignedInt.value);
    }

    public final UnsignedInt remainder(UnsignedInt unsignedInt) {
        int i = this.value;
        unsignedInt.getClass();
        return new UnsignedInt(UIntMath.remainder(i, unsignedInt.value));
    }

    @Override
    public final int hashCode() {
        // The raw bits, consistent with equals comparing the same field.
        return this.value;
    }

    @Override // java.lang.Number
    public final int intValue() {
        // Negative for values of 2^31 and above, since it returns the raw bits.
        return this.value;
    }

    @Override // java.lang.Number
    public final long longValue() {
        // Masks to a non-negative long, so the bits of -1 become 4294967295.
        return this.value & 4294967295L;
    }

    public final String toStringRadix(int i) {
        return UIntMath.toString(this.value, i);
    }

    @Override
    public final String toString() {
        return UIntMath.toString(this.value, 10);
    }
}
