/*
 * Holds a title, an optional summary and long body text, and copies them onto a platform
 * Notification.BigTextStyle bound to the builder when apply is called.
 */
package unnamed;

import android.app.Notification;

public final class BigTextStyleCompat extends NotificationStyle {
   public CharSequence bigText;

   public final void setBigContentTitle2(CharSequence title) {
      this.mBigContentTitle = NotificationBuilderCompat.limitLength(title);
   }

   @Override
   public final void apply(NotificationBuilderAccessor builderAccessor) {
      Notification.Builder builder = ((NotificationBuilderImpl)builderAccessor).builder;
      Notification.BigTextStyle style = new Notification.BigTextStyle(builder).setBigContentTitle(this.mBigContentTitle)
            .bigText(this.bigText);
      // The flag, not a null check, decides whether a summary is applied, so only a summary given
      // through setSummaryText is passed on, whatever its value.
      if(this.mSummaryTextSet) {
         style.setSummaryText(this.mSummaryText);
      }

   }

   public final void setSummaryText(CharSequence summary) {
      this.mSummaryText = NotificationBuilderCompat.limitLength(summary);
      this.mSummaryTextSet = true;
   }

   @Override
   public final String getClassName() {
      return "androidx.core.app.NotificationCompat$BigTextStyle";
   }
}
