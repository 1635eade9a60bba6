/*
 * Content observer that calls d() on its c loader for every change, which drops the loader's
 * cached flags; the handler argument is not used and null is passed up.
 */
package com.google.android.gms.internal.auth;

import android.database.ContentObserver;
import android.os.Handler;

final class b extends ContentObserver {
   final c a;

   public b(c loader, Handler handler) {
      super((Handler)null);
      this.a = loader;
   }

   public final void onChange(boolean selfChange) {
      this.a.d();
   }
}
