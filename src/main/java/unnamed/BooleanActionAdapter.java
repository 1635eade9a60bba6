/*
 * Adapts a Boolean callback to one of two toggle handlers, chosen by selector. invoke unboxes its
 * argument, then passes the captured state, callback and onChange together with that value to the
 * chosen helper and returns the helper's result unchanged.
 */
package unnamed;

import com.solnoria.components.MenuItemKt;
import com.solnoria.ui.information.FragmentSendLogsKt;

import kotlin.jvm.functions.Function1;

public final class BooleanActionAdapter implements Function1 {
    /**
     * Selects the target: 0 goes to the send-logs row handler, and any other value goes to the
     * generic menu toggle.
     */
    public final int selector;
    public final SpeedLimitScreenState state;
    public final ActionCallback2 callback;
    public final Function1 onChange;

    public BooleanActionAdapter(SpeedLimitScreenState state, ActionCallback2 callback, Function1 onChange, int selector) {
        this.selector = selector;
        this.state = state;
        this.callback = callback;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object obj) {
        int selector = this.selector;
        Function1 onChange = this.onChange;
        ActionCallback2 callback = this.callback;
        SpeedLimitScreenState state = this.state;
        // A non-Boolean argument throws ClassCastException, and null throws NullPointerException
        // on unboxing, before either helper runs.
        boolean bValue = ((Boolean) obj).booleanValue();
        switch (selector) {
            case 0:
                return FragmentSendLogsKt.onAutomaticSendRowChanged(state, callback, onChange, bValue);
            default:
                return MenuItemKt.setToggleValue(state, callback, onChange, bValue);
        }
    }
}
