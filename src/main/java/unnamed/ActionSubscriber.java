/*
 * Passes each ActionEvent to the action function first, then calls b on that event.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ActionSubscriber extends BaseSubscriber implements ActionConsumer
{
	public Function1 action;

	@Override
	public final void w0(ActionEvent msg)
	{
		action.invoke(msg);
		msg.b();
	}
}
