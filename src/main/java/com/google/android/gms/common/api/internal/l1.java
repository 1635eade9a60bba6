/*
 * Connection callbacks that each lock q() of the shared n1 for the whole handler and always unlock
 * in finally, even when a call inside throws. zaa passes the hint to i, stores RESULT_SUCCESS
 * through l and calls g; zab stores the given result through l and calls g; zac chooses between
 * the listener from k() and h.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.Objects;

final class l1 implements zabt {
   final n1 a;

   public l1(n1 manager, byte[] unused) {
      Objects.requireNonNull(manager);
      this.a = manager;
   }

   public final void zaa(Bundle connectionHint) {
      n1 manager = this.a;
      manager.q().lock();

      try {
         manager.i(connectionHint);
         ConnectionResult success = ConnectionResult.RESULT_SUCCESS;
         manager.l(success);
         manager.g();
      } finally {
         this.a.q().unlock();
      }

   }

   public final void zab(ConnectionResult result) {
      n1 manager = this.a;
      manager.q().lock();

      try {
         manager.l(result);
         manager.g();
      } finally {
         this.a.q().unlock();
      }

   }

   public final void zac(int cause, boolean flag) {
      n1 manager = this.a;
      manager.q().lock();
      boolean suspend = true;

      try {
         // The suspension reaches the listener's onConnectionSuspended, after p(true), only when
         // o() is false and m() holds a successful result; a null or failed m(), or a true o(),
         // goes to p(false) and h instead.
         if (manager.o() || manager.m() == null || !manager.m().isSuccess()) {
            suspend = false;
         }

         if (suspend) {
            manager.p(true);
            manager.k().onConnectionSuspended(cause);
         } else {
            manager.p(false);
            manager.h(cause, flag);
         }
      } finally {
         this.a.q().unlock();
      }

   }
}
