/*
 * An immutable value that joins a notification with its id and a foreground service type. equals
 * and hashCode both use all three fields, so two instances are equal only when their ids, types
 * and notifications all match. toString lists the fields in the order id, type, notification.
 */
package unnamed;

import android.app.Notification;

public final class ForegroundInfo {
    public final int mForegroundServiceType;
    public final int mNotificationId;
    public final Notification mNotification;

    public ForegroundInfo( int notificationId, Notification notification, int foregroundServiceType) {
        this.mNotificationId = notificationId;
        this.mNotification = notification;
        this.mForegroundServiceType = foregroundServiceType;
    }

    @Override
    public final int hashCode() {
        // Example: id 1 and type 2 give (1*31+2)*31 = 1023, plus the notification's hash code. A
        // null notification throws NullPointerException here and in equals.
        return this.mNotification.hashCode() + (((this.mNotificationId * 31) + this.mForegroundServiceType) * 31);
    }

    @Override
    public final boolean equals( Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        ForegroundInfo that = (ForegroundInfo) other;
        if (this.mNotificationId == that.mNotificationId && this.mForegroundServiceType == that.mForegroundServiceType) {
            return this.mNotification.equals(that.mNotification);
        }
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ForegroundInfo{mNotificationId=");
        sb.append(this.mNotificationId);
        sb.append(", mForegroundServiceType=");
        sb.append(this.mForegroundServiceType);
        sb.append(", mNotification=");
        sb.append(this.mNotification);
        sb.append('}');
        return sb.toString();
    }
}
