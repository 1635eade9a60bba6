/*
 * A zzfv that claims no message type: zzc always returns false, and zzb throws if called anyway.
 */
package com.google.android.gms.internal.auth;

final class a1 implements zzfv {
   public a1() {
   }

   public final zzfu zzb(Class messageType) {
      throw new IllegalStateException("This should never be called.");
   }

   public final boolean zzc(Class messageType) {
      return false;
   }

   public a1(int unused) {
   }
}
