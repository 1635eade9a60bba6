/*
 * Two-argument function that composes one onboarding step. Each call casts its arguments to a
 * Composer and an Integer, then forwards them, with the stored callback, logger, activity,
 * coordinator and step index, to the screen function chosen by screenId.
 */
package unnamed;

import android.app.Activity;

import com.solnoria.logging.Logger;
import com.solnoria.ui.launch.BluetoothScanAndConnectKt;
import com.solnoria.ui.launch.LocationBackgroundScreenKt;
import com.solnoria.ui.launch.LocationForegroundScreenKt;
import com.solnoria.ui.launch.NotificationPermissionScreenKt;
import com.solnoria.ui.launch.OnboardingCoordinator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OnboardingScreenInvoker implements Function2 {
    public final Activity activity;
    public final OnboardingCoordinator coordinator;
    // Selects which onboarding screen gets composed
    public final int screenId;
    /**
     * Handed unchanged to whichever screen is selected.
     */
    public final Function0 onDone;
    public final Logger logger;
    /**
     * Passed through to every screen; invoke never reads or changes it otherwise.
     */
    public final int stepIndex;

    /**
     * The fifth argument becomes stepIndex and the sixth becomes screenId, the reverse of the
     * field order.
     */
    public OnboardingScreenInvoker(Function0 function0, Logger logger, Activity activity, OnboardingCoordinator onboardingCoordinator, int i, int i2) {
        this.screenId = i2;
        this.onDone = function0;
        this.logger = logger;
        this.activity = activity;
        this.coordinator = onboardingCoordinator;
        this.stepIndex = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // screenId 0, 1 and 2 each pick a fixed screen; any other value, negative ones included,
        // falls to the notification-permission screen.
        switch (this.screenId) {
            case 0: {
                // The casts throw ClassCastException for other argument types; the screen
                // function's return value is passed back unchanged.
                Composer stepContent = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                Function0<Unit> function0 = this.onDone;
                Logger logger = this.logger;
                Activity activity = this.activity;

                return BluetoothScanAndConnectKt.relaunchScanScreen(function0, logger, activity, this.coordinator, this.stepIndex, stepContent, intValue);
            }
            case 1: {
                Composer stepContent = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                Function0<Unit> function0 = this.onDone;
                Logger logger = this.logger;
                Activity activity = this.activity;

                return LocationBackgroundScreenKt.updateCoordinatorScreen(function0, logger, activity, this.coordinator, this.stepIndex, stepContent, intValue);
            }
            case 2: {
                Composer stepContent = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                Function0<Unit> function0 = this.onDone;
                Logger logger = this.logger;
                Activity activity = this.activity;

                return LocationForegroundScreenKt.recomposeCoordinatorScreen(function0, logger, activity, this.coordinator, this.stepIndex, stepContent, intValue);
            }
            default: {
                Composer stepContent = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                Function0<Unit> function0 = this.onDone;
                Logger logger = this.logger;
                Activity activity = this.activity;

                return NotificationPermissionScreenKt.recomposeScreen(function0, logger, activity, this.coordinator, this.stepIndex, stepContent, intValue);
            }
        }
    }
}
