/*
 * Node whose apply passes the SettingsRegistry straight to the stored function and discards
 * whatever that function returns.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FunctionCallbackNode extends BaseTimeLayout implements CallbackHost {
    public final Function1 callback;
    public FunctionCallbackNode(Function1 function1) {
        super();
        this.callback = function1;
    }

    @Override
    public final void apply(SettingsRegistry settingsRegistry) {
        this.callback.invoke(settingsRegistry);
    }

}
