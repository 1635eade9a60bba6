package unnamed;

import java.util.Arrays;

/**
 * Represents a signed 64-bit integer numeric value.
 */
public final class LongValue
        extends TypedValue2 {

    /**
     * The contained value.
     */
    private final long value;

    /**
     * Construct from a {@code long}.
     *
     * @param value {@code value}
     */
    public LongValue(long value) {
        super(0);
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        TypedValue2 otherValue = (TypedValue2) other;

        // Sign is part of the type code, so -5 and 5 are ordered by code difference and magnitude
        // is never compared.
        if (getTypeCode() != otherValue.getTypeCode()) {
            return getTypeCode() - otherValue.getTypeCode(); // total ordering
        }

        // Matching type codes are assumed to mean LongValue; any other TypedValue2 with the same
        // code throws ClassCastException.
        LongValue otherLong = (LongValue) other;

        // values of the same type are ordered by magnitude
        long abs1 = Math.abs(value);
        long abs2 = Math.abs(otherLong.value);

        // Within one sign, larger magnitude sorts higher, so -7 sorts above -3.
        // Math.abs(Long.MIN_VALUE) stays negative, so that value sorts lowest.
        if (abs1 < abs2) {
            return -1;
        } else if (abs1 > abs2) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null) {
            return false;
        }

        Class otherClass = other.getClass();
        if (LongValue.class != otherClass) {
            return false;
        }

        LongValue otherValue = (LongValue) other;

        return value == otherValue.value;
    }

    /**
     * Returns a hash of the type code combined with the value.
     */
    @Override
    public final int hashCode() {
        // The type code is derived from value, so equal values always hash alike.
        return Arrays.hashCode(new Object[]{getTypeCode(), value});
    }

    /**
     * Gets the native {@code value} value.
     *
     * @return {@code value}
     */
    public final long getValue() {
        return value;
    }

    @Override
    public final String toString() {
        return Long.toString(value);
    }

    @Override
    public final int getTypeCode() {
        int typeCode = 0;

        // negative values carry the sign bit
        if (value < 0) {
            // Bit 32 marks negatives; positives and zero keep a code of 0.
            typeCode |= 32;
        }

        return computeTypeCode((byte) typeCode);
    }

}
