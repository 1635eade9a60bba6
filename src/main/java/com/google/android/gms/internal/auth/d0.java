/*
 * Abstract g0 subclass that adds only constructors, the int one ignoring its argument.
 */
package com.google.android.gms.internal.auth;

abstract class d0 extends g0 {
   public d0() {
   }

   public d0(int unused) {
   }
}
