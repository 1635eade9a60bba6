/*
 * Byte view over the array e whose length f is checked by g0.i against the array length when
 * constructed. a() checks the index against f and throws ArrayIndexOutOfBoundsException with a
 * message, b() reads without any check, and m() returns 0.
 */
package com.google.android.gms.internal.auth;

final class c0 extends e0 {
   private final int f;

   public c0(byte[] bytes, int offset, int length) {
      super(bytes);
      g0.i(0, length, bytes.length);
      this.f = length;
   }

   public final byte a(int index) {
      int length = this.f;
      // Negative when index < 0 or index >= length
      if ((length - (index + 1) | index) < 0) {
         if (index < 0) {
            StringBuilder message = new StringBuilder(22);
            message.append("Index < 0: ");
            message.append(index);
            throw new ArrayIndexOutOfBoundsException(message.toString());
         } else {
            StringBuilder message = new StringBuilder(40);
            message.append("Index > length: ");
            message.append(index);
            message.append(", ");
            message.append(length);
            throw new ArrayIndexOutOfBoundsException(message.toString());
         }
      } else {
         return this.e[index];
      }
   }

   public final byte b(int index) {
      return this.e[index];
   }

   public final int d() {
      return this.f;
   }

   public final int m() {
      return 0;
   }
}
