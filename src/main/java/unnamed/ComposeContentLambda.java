/*
 * Serves as four composable content lambdas in one Function2 class. caseId picks which function to
 * call with the stored state and onChange; the Composer and the change flags come from the invoke
 * arguments. Case 0 is the automatic log-sending toggle, 1 and 2 are the kilometer and mile
 * options, and any other caseId renders the voucher toolbar content.
 */
package unnamed;

import com.solnoria.ui.information.FragmentSendLogsKt;
import com.solnoria.ui.settingsdisplay.FragmentSettingsDisplay;
import com.solnoria.ui.subscription.VoucherInputScreenKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final int caseId;
    public final Function1 onChange;
    public final ActionCallback2 state;

    public ComposeContentLambda(Function1 function1, ActionCallback2 actionCallback2, int i) {
        this.caseId = i;
        this.onChange = function1;
        this.state = actionCallback2;
    }

    @Override
    public final Object invoke(Object obj, Object p2) {
        int caseId = this.caseId;
        Composer composer = (Composer) obj;
        // The second argument must be a boxed Integer; the cast unboxes it and fails on null.
        int changed = (Integer) p2;
        switch (caseId) {
            case 0:
                return FragmentSendLogsKt.automaticSendToggleItem(this.state, this.onChange, composer, changed);
            case 1:
                return FragmentSettingsDisplay.kilometerOptionContent(this.state, this.onChange, composer, changed);
            case 2:
                return FragmentSettingsDisplay.milesOptionContent(this.state, this.onChange, composer, changed);
            default:
                return VoucherInputScreenKt.invokeToolbarContent(this.state, this.onChange, composer, changed);
        }
    }

    /**
     * Takes the same three values in the other parameter order and sets the fields identically.
     */
    public ComposeContentLambda(ActionCallback2 actionCallback2, Function1 function1, int i) {
        this.caseId = i;
        this.state = actionCallback2;
        this.onChange = function1;
    }
}
