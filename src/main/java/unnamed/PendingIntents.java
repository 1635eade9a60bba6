/*
 * Holds a PendingIntent mutability flag chosen by API level, and a helper that creates broadcast
 * PendingIntents.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class PendingIntents {
   // PendingIntent.FLAG_MUTABLE on API 31 and later, no flag before
   public static final int MUTABILITY_FLAG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;

   /**
    * The flags go to PendingIntent.getBroadcast unchanged; MUTABILITY_FLAG is not added here.
    */
   public static PendingIntent getBroadcastIntent(Context context, int requestCode, Intent intent, int flags) {
      return PendingIntent.getBroadcast(context, requestCode, intent, flags);
   }
}
