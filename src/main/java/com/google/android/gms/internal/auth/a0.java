/*
 * Comparator over g0 values that compares their bytes one by one as unsigned numbers, falling back
 * to d() once either side runs out.
 */
package com.google.android.gms.internal.auth;

import java.util.Comparator;

final class a0 implements Comparator {
   public a0() {
   }

   @Override
   public final int compare(Object first, Object second) {
      g0 left = (g0)first;
      g0 right = (g0)second;
      z leftBytes = new z(left);
      z rightBytes = new z(right);

      int result;
      do {
         if (!leftBytes.hasNext() || !rightBytes.hasNext()) {
            // Common prefix is equal: the shorter one sorts first
            return Integer.valueOf(left.d()).compareTo(Integer.valueOf(right.d()));
         }

         // Masking with 255 compares each value as 0..255, so a byte of -1 counts as 255 and sorts
         // after 127.
         result = Integer.valueOf(leftBytes.zza() & 255).compareTo(Integer.valueOf(rightBytes.zza() & 255));
      } while(result == 0);

      return result;
   }

   public a0(int unused) {
   }
}
