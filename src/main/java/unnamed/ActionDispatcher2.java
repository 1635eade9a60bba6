/*
 * Defers one of seven UI handler calls until invoke() runs. Each instance holds a selector index,
 * a Function1 callback and an ActionCallback2 argument. invoke() passes the argument and the
 * callback to the static handler chosen by the index and returns that handler's result.
 */
package unnamed;

import com.solnoria.ui.settingsdisplay.FragmentSettingsDisplay;
import com.solnoria.ui.subscription.SubscriptionCancellation;
import com.solnoria.ui.subscription.VoucherInputScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionDispatcher2 implements Function0 {
    public final int index;
    public final Function1 callback;
    public final ActionCallback2 argument;

    public ActionDispatcher2(Function1 function1, ActionCallback2 actionCallback2, int i) {
        this.index = i;
        this.callback = function1;
        this.argument = actionCallback2;
    }

    /**
     * Stores the same three fields as the first constructor with the first two parameters swapped,
     * so either order builds an identical dispatcher.
     */
    public ActionDispatcher2(ActionCallback2 actionCallback2, Function1 function1, int i) {
        this.index = i;
        this.argument = actionCallback2;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ActionCallback2 actionCallback2 = this.argument;
        Function1 function1 = this.callback;
        // Indices 0 to 5 map to fixed handlers; any other value, negatives or 6 and above, falls
        // through to onSkipClicked.
        switch (this.index) {
            case 0:
                return FragmentSettingsDisplay.onBlackScreenSelected(actionCallback2, function1);
            case 1:
                return FragmentSettingsDisplay.onMapScreenSelected(actionCallback2, function1);
            case 2:
                return FragmentSettingsDisplay.onKilometersSelected(actionCallback2, function1);
            case 3:
                return FragmentSettingsDisplay.onMilesSelected(actionCallback2, function1);
            case 4:
                return SubscriptionCancellation.onCancelClicked(actionCallback2, function1);
            case 5:
                return VoucherInputScreenKt.submitCode(actionCallback2, function1);
            default:
                return VoucherInputScreenKt.onSkipClicked(actionCallback2, function1);
        }
    }
}
