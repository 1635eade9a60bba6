/*
 * Adapts a single Function4 callback to one of eighteen static screen functions on ActivityLaunch,
 * chosen by an integer fixed at construction. invoke casts its four arguments to an animation
 * scope, a navigation entry, a composer and a boxed int. It then forwards them together with the
 * stored launch instance. Each instance therefore stands for exactly one destination, so one class
 * serves every screen without a separate callback type per route.
 */
package unnamed;

import com.solnoria.app_phone.ActivityLaunch;

import kotlin.jvm.functions.Function4;

public final class ActivityLaunchDispatcher implements Function4 {
    /**
     * Selects the target screen: values 0 to 16 map to specific screens, and any other value falls
     * through to showIgnoreBatteryScreen.
     */
    public final int op;
    /**
     * Passed as the first argument to whichever static screen method op selects.
     */
    public final ActivityLaunch launch;

    public ActivityLaunchDispatcher(ActivityLaunch activityLaunch, int id) {
        this.op = id;
        this.launch = activityLaunch;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3, Object o4) {
        // The fourth argument must be a non-null Integer; a null or a value of another type throws
        // here, before any screen is chosen.
        int intValue = ((Integer) o4).intValue();
        switch (this.op) {
            case 0:
                return ActivityLaunch.showStartScreen(this.launch, (AnimatedScope) o, (NavEntry) o2, (Composer) o3, intValue);
            case 1:
                return ActivityLaunch.showWelcomeBackScreen(this.launch, (AnimatedScope) o, (NavEntry) o2, (Composer) o3, intValue);
            case 2:
                return ActivityLaunch.showHelpScreen(this.launch, (AnimatedScope) o, (NavEntry) o2, (Composer) o3, intValue);
            case 3:
                return ActivityLaunch.showSendLogsScreen(this.launch, (AnimatedScope) o, (NavEntry) o2, (Composer) o3, intValue);
            case 4:
                return ActivityLaunch.showNameScreen(this.launch, (AnimatedScope) o, (NavEntry) o2, (Composer) o3, intValue);
            case 5:
                return ActivityLaunch.showSignUpDetailsScreen(this.launch, (AnimatedScope) o, (NavEntry) o2, (Composer) o3, intValue);
            case 6:
                return ActivityLaunch.showMarketingOptOutScreen(this.launch, (AnimatedScope) o, (NavEntry) o2, (Composer) o3, intValue);
            case 7:
                return ActivityLaunch.showLoginScreen(this.launch, (AnimatedScope) o, (NavEntry) o2, (Composer) o3, intValue);
            case 8:
                return ActivityLaunch.showOtpScreen(this.launch, (AnimatedScope) o, (NavEntry) o2, (Composer) o3, intValue);
            case 9:
                return ActivityLaunch.showSuccessScreen(this.launch, (AnimatedScope) o, (NavEntry) o2, (Composer) o3, intValue);
            case 10:
                return ActivityLaunch.showWelcomeScreen(this.launch, (AnimatedScope) o, (NavEntry) o2, (Composer) o3, intValue);
            case 11:
                return ActivityLaunch.showAutoStartScreen(this.launch, (AnimatedScope) o, (NavEntry) o2, (Composer) o3, intValue);
            case 12:
                return ActivityLaunch.showNotificationPermissionScreen(this.launch, (AnimatedScope) o, (NavEntry) o2, (Composer) o3, intValue);
            case 13:
                return ActivityLaunch.showPlayServicesScreen(this.launch, (AnimatedScope) o, (NavEntry) o2, (Composer) o3, intValue);
            case 14:
                return ActivityLaunch.showForegroundLocationScreen(this.launch, (AnimatedScope) o, (NavEntry) o2, (Composer) o3, intValue);
            case 15:
                return ActivityLaunch.showBackgroundLocationScreen(this.launch, (AnimatedScope) o, (NavEntry) o2, (Composer) o3, intValue);
            case 16:
                return ActivityLaunch.showBluetoothScanScreen(this.launch, (AnimatedScope) o, (NavEntry) o2, (Composer) o3, intValue);
            // Catches every op outside 0 to 16, negative values included; for example, both op 17
            // and op -1 render showIgnoreBatteryScreen.
            default:
                return ActivityLaunch.showIgnoreBatteryScreen(this.launch, (AnimatedScope) o, (NavEntry) o2, (Composer) o3, intValue);
        }
    }
}
