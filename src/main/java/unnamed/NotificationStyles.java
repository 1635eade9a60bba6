/*
 * Creates the platform decorated custom-view notification style.
 */
package unnamed;

import android.app.Notification;

public abstract class NotificationStyles {

    public static Notification.Style createDecoratedStyle() {
        // decorated custom-view notification style
        return new Notification.DecoratedCustomViewStyle();
    }
}
