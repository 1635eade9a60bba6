/*
 * Forwards each action event unchanged to the Kotlin callback, which must be set before the first
 * event arrives.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FunctionListener extends BaseSubscriber implements ActionEventListener {
    public Function1 callback;

    @Override
    public final void onActionEvent(ActionEvent event) {
        callback.invoke(event);
    }
}
