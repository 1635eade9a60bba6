/*
 * Content observer that calls o.c() on every change; the f-taking constructor ignores both
 * arguments and passes a null handler.
 */
package com.google.android.gms.internal.auth;

import android.database.ContentObserver;
import android.os.Handler;

final class e extends ContentObserver {
   public e(f holder, Handler handler) {
      super((Handler)null);
   }

   public final void onChange(boolean selfChange) {
      o.c();
   }

   public e(Handler handler) {
      super(handler);
   }
}
