package unnamed;

import kotlin.ULong;

/**
 * Bit masks over the fields of a packed 64-bit value.
 */
public abstract class UnsignedLongBits {
    // All bits set except the ten bits starting at bit 50
    public static final long HIGH_FIELD_CLEAR_MASK =
            ULong.constructor_impl(~ULong.constructor_impl(ULong.constructor_impl(1023L) << 50));
    // All bits set except the 25 bits starting at bit 25
    public static final long MIDDLE_FIELD_CLEAR_MASK =
            ULong.constructor_impl(~ULong.constructor_impl(ULong.constructor_impl(33554431L) << 25));
    // The low 50 bits set
    public static final long LOW_BITS_MASK = (long) Math.min(0, 1023) << 50 | 0x3ffffffffffffL;
}
