/*
 * Zero-argument function that, by a fixed case index, passes a stored callback to one of several
 * UI helpers and returns the helper's result. Indices 0 to 6 select screen or component helpers,
 * index 7 one external helper, and any other index a second external one.
 */
package unnamed;

import com.solnoria.components.SubscriptionFirstCardKt;
import com.solnoria.login.ui.StartScreenKt;
import com.solnoria.login.ui.WelcomeBackScreenKt;
import com.solnoria.speedlimitreporting.SpeedLimitConfirmReportScreen;
import com.solnoria.subscriptionconversion.TutorialTooltipKt;
import com.solnoria.ui.subscription.SubscriptionOptionsKt;

import kotlin.jvm.functions.Function0;

public final class IndexedUiFunction implements Function0 {
    public final int caseIndex;
    /**
     * Handed unchanged to the selected helper; this class never invokes it itself.
     */
    public final Function0 source;

    public IndexedUiFunction(Function0 source, int n) {
        this.caseIndex = n;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int n = this.caseIndex;
        Function0 function0 = this.source;
        switch (n) {
            case 7: {
                return com.braze.o.a(function0);
            }
            // Covers every index other than 0 to 7, negative ones included, so a bad index still
            // returns a result rather than throwing.
            default: {
                return com.braze.q.a(function0);
            }
            case 6: {
                return WelcomeBackScreenKt.invokeCallback(function0);
            }
            case 5: {
                return TutorialTooltipKt.invokeCallback(function0);
            }
            case 4: {
                return SubscriptionOptionsKt.forwardCallback(function0);
            }
            case 3: {
                return SubscriptionOptionsKt.invokeCallback(function0);
            }
            case 2: {
                return SubscriptionFirstCardKt.invokeCallback(function0);
            }
            case 1: {
                return StartScreenKt.invokeCallback(function0);
            }
            case 0: {
                return SpeedLimitConfirmReportScreen.invokeCallback(function0);
            }
        }
    }
}
