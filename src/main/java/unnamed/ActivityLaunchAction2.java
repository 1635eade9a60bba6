/*
 * Wraps a stored activity, context and mode so that one ActivityLaunch action can be picked now
 * and run later through Function0. The result of whichever static action runs is returned
 * unchanged.
 */
package unnamed;

import android.content.Context;

import com.solnoria.app_phone.ActivityLaunch;

import kotlin.jvm.functions.Function0;

// Function0 that runs one of three ActivityLaunch actions, chosen by mode
public final class ActivityLaunchAction2 implements Function0 {
    public final int mode;
    public final ActivityLaunch activity;
    public final Context context;

    /**
     * The int argument comes last but is stored as the mode that selects the action.
     */
    public ActivityLaunchAction2(ActivityLaunch activityLaunch, Context context, int i) {
        this.mode = i;
        this.activity = activityLaunch;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result;
        int mode = this.mode;
        Context context = this.context;
        ActivityLaunch activity = this.activity;
        // Mode 0 signs in, mode 1 opens the support page, and any other value, negative ones
        // included, falls through to the terms and privacy action.
        switch (mode) {
            case 0:
                result = ActivityLaunch.welcomeBackSignIn(activity, context);
                break;
            case 1:
                result = ActivityLaunch.openSupportUrl(activity, context);
                break;
            default:
                result = ActivityLaunch.openTermsAndPrivacy(activity, context);
                break;
        }
        return result;
    }
}
