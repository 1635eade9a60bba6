/*
 * Receives a status and a PendingIntent in zzb and passes the status to gaa.c, along with the
 * intent wrapped in a new axc and the stored tasks callback.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;

final class PendingIntentResultAdapter extends o0d {
   final com.google.android.gms.tasks.b callback;

   public PendingIntentResultAdapter(vj3 owner, com.google.android.gms.tasks.b callback) {
      this.callback = callback;
   }

   @Override
   public final void zzb(Status status, PendingIntent intent) {
      gaa.c(status, new axc(intent), this.callback);
   }
}
