/*
 * Base whose next() returns zza() and whose remove() always throws UnsupportedOperationException.
 */
package com.google.android.gms.internal.auth;

abstract class b0 implements zzea {
   public b0() {
   }

   public final Object next() {
      return this.zza();
   }

   public final void remove() {
      throw new UnsupportedOperationException();
   }

   public b0(int unused) {
   }
}
