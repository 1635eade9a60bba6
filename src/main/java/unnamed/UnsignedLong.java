/*
 * Immutable unsigned 64-bit number stored as the raw bits of a long. plus, minus and times use
 * plain long arithmetic and therefore wrap modulo 2^64. Division, remainder, comparison and text
 * conversion go through UnsignedLongs, which read the bits as unsigned.
 */
package unnamed;

import java.math.BigInteger;

public final class UnsignedLong extends Number implements Comparable<UnsignedLong> {

  public static final UnsignedLong ZERO = new UnsignedLong(0);

  public static final UnsignedLong ONE = new UnsignedLong(1);

  /**
   * All bits set, read as unsigned, is 2^64 - 1.
   */
  public static final UnsignedLong MAX_VALUE = new UnsignedLong(-1L);

  private static final long MAX_SIGNED_VALUE = 0x7fffffffffffffffL;

  private final long value;

  private UnsignedLong(long value) {
    this.value = value;
  }

  public static UnsignedLong fromLongBits(long bits) {
    return new UnsignedLong(bits);
  }

  public static UnsignedLong valueOf(long value) {
    // valueOf rejects negative longs, whereas fromLongBits reinterprets them: fromLongBits(-1)
    // equals MAX_VALUE.
    Preconditions2.checkArgument(
        value >= 0, "value (%s) is outside the range for an unsigned long value", value);
    return fromLongBits(value);
  }

  public static UnsignedLong parse(String string) {
    return parse(string, 10);
  }

  public static UnsignedLong parse(String string, int radix) {
    return fromLongBits(UnsignedLongs.parseUnsignedLong(string, radix));
  }

  public static UnsignedLong fromBigInteger(BigInteger bigInt) {
    // Accepts 0 through 2^64 - 1; longValue then keeps the low 64 bits, so 2^64 - 1 becomes bits
    // -1.
    Preconditions2.checkArgument(
        bigInt.signum() >= 0 && bigInt.bitLength() <= Long.SIZE,
        "value (%s) is outside the range for an unsigned long value",
        bigInt);
    return fromLongBits(bigInt.longValue());
  }

  public BigInteger bigIntegerValue() {
    BigInteger bigInt = BigInteger.valueOf(value & MAX_SIGNED_VALUE);
    // Clears bit 63 to get a non-negative base, then sets it again on the BigInteger; bits -1 give
    // 2^64 - 1.
    return (value < 0) ? bigInt.setBit(Long.SIZE - 1) : bigInt;
  }

  @Override
  public int intValue() {
    // Keeps only the low 32 bits, so large values wrap and may come out negative.
    return (int) value;
  }

  @Override
  public long longValue() {
    return value;
  }

  @Override
  public float floatValue() {
    if (value >= 0) {
      return (float) value;
    } else {
      // Halve while keeping the lowest bit so rounding stays correct, then double.
      long halved = ((value >>> 1) | (value & 1));
      // For bits -1, halved is 2^63 - 1, which rounds to 2^63 as a float and becomes 2^64 after
      // doubling.
      float f = (float) halved;
      return f * 2;
    }
  }

  @Override
  public double doubleValue() {
    if (value >= 0) {
      return (double) value;
    } else {
      // Halve while keeping the lowest bit so rounding stays correct, then double.
      long halved = ((value >>> 1) | (value & 1));
      double d = (double) halved;
      return d * 2;
    }
  }

  public UnsignedLong plus(UnsignedLong val) {
    // Wraps on overflow: MAX_VALUE.plus(ONE) equals ZERO.
    return fromLongBits(this.value + val.value);
  }

  public UnsignedLong minus(UnsignedLong val) {
    // Wraps below zero: ZERO.minus(ONE) equals MAX_VALUE.
    return fromLongBits(this.value - val.value);
  }

  public UnsignedLong times(UnsignedLong val) {
    return fromLongBits(this.value * val.value);
  }

  public UnsignedLong dividedBy(UnsignedLong val) {
    return fromLongBits(UnsignedLongs.divide(value, val.value));
  }

  public UnsignedLong mod(UnsignedLong val) {
    return fromLongBits(UnsignedLongs.remainder(value, val.value));
  }

  @Override
  public int compareTo(UnsignedLong o) {
    // Unsigned order, so MAX_VALUE compares greater than ONE even though its bits are negative as
    // a long.
    return UnsignedLongs.compare(value, o.value);
  }

  @Override
  public int hashCode() {
    // Hashes the raw bits, which is consistent with equals comparing those same bits.
    return Long.hashCode(value);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof UnsignedLong) {
      UnsignedLong other = (UnsignedLong) obj;
      return this.value == other.value;
    }
    return false;
  }

  @Override
  public String toString() {
    return UnsignedLongs.toString(value, 10);
  }

  public String toStringRadix(int radix) {
    return UnsignedLongs.toString(value, radix);
  }
}
