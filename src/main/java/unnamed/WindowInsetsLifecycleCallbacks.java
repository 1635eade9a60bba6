/*
 * Applies WindowInsetsHelper to an activity when its creation is reported.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class WindowInsetsLifecycleCallbacks extends ActivityCallbacksBase {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // getClass throws NullPointerException at once for a null activity.
        activity.getClass();
        int flags = InsetsDefaults.FLAGS;
        WindowInsetsHelper.apply(activity);
    }
}
