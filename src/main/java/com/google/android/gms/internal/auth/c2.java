package com.google.android.gms.internal.auth;

import sun.misc.Unsafe;

/**
 * Accessor over the Unsafe instance a that stores doubles and floats at raw offsets as their long
 * and int bit patterns, and routes booleans to the f2 helpers q or r and i or j, chosen by the
 * static flag f2.g.
 */
final class c2 extends e2 {
   public c2(Unsafe unsafe) {
      super(unsafe);
   }

   public final boolean f(Object target, long offset) {
      return f2.g ? f2.q(target, offset) : f2.r(target, offset);
   }

   public final double a(Object target, long offset) {
      // Reads back the bits stored by d, so values round-trip, except that doubleToLongBits
      // collapses every NaN to one canonical NaN.
      return Double.longBitsToDouble(this.a.getLong(target, offset));
   }

   public final float b(Object target, long offset) {
      return Float.intBitsToFloat(this.a.getInt(target, offset));
   }

   public final void c(Object target, long offset, boolean value) {
      if (f2.g) {
         f2.i(target, offset, value);
      } else {
         f2.j(target, offset, value);
      }
   }

   public final void d(Object target, long offset, double value) {
      this.a.putLong(target, offset, Double.doubleToLongBits(value));
   }

   public final void e(Object target, long offset, float value) {
      // floatToIntBits likewise collapses every float NaN to one canonical bit pattern.
      this.a.putInt(target, offset, Float.floatToIntBits(value));
   }

   public c2(Unsafe unsafe, int unused) {
      super(unsafe);
   }
}
