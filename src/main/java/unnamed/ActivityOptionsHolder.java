/*
 * Wraps an Android ActivityOptions so it can be passed wherever an ActivityOptionsBase is
 * expected.
 */
package unnamed;

import android.app.ActivityOptions;

public final class ActivityOptionsHolder extends ActivityOptionsBase {
    public final ActivityOptions options;

    public ActivityOptionsHolder(ActivityOptions activityOptions) {
        this.options = activityOptions;
    }
}
