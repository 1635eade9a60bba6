/*
 * A value object for notification channel settings: group is always empty and sound always true,
 * and both constructors set badge and lockscreen to true, so only mode and bypassDnd vary. equals
 * and hashCode cover mode and all the booleans but not group.
 */
package unnamed;

public final class NotificationChannelOptions {
    public final boolean badge;
    public final boolean bypassDnd;
    public final boolean lockscreen;
    public final ModePolicy mode;
    public final String group = "";
    public final boolean sound = true;

    public NotificationChannelOptions(int i) {
        // Only bit 4 of the mask is read: i = 6 (binary 110) sets bypassDnd to true, i = 3 leaves
        // it false, and mode is always Inherit.
        this(ModePolicy.Inherit, (i & 4) != 0);
    }


    public NotificationChannelOptions(ModePolicy mode, boolean bypassDnd) {
        this.mode = mode;
        this.bypassDnd = bypassDnd;
        this.badge = true;
        this.lockscreen = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof NotificationChannelOptions)) {
                return false;
            }
            NotificationChannelOptions notificationChannelOptions = (NotificationChannelOptions) obj;
            if (this.sound != notificationChannelOptions.sound || this.badge != notificationChannelOptions.badge || this.mode != notificationChannelOptions.mode || this.bypassDnd != notificationChannelOptions.bypassDnd || this.lockscreen != notificationChannelOptions.lockscreen) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.lockscreen) + ColorResolversKt.mix((this.mode.hashCode() + ColorResolversKt.mix(Boolean.hashCode(this.sound) * 31, 31, this.badge)) * 31, 31, this.bypassDnd);
    }
}
