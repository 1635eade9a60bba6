/*
 * Handler bound to a given Looper that passes each received Message, together with its EventOwner,
 * to the static EventOwner.dispatchMessage.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

final class OwnerHandler extends LooperHandler {
    final EventOwner owner;

    public OwnerHandler(EventOwner eventOwner, Looper looper) {
        super(looper);
        this.owner = eventOwner;
    }

    @Override
    public final void handleMessage(Message message) {
        EventOwner.dispatchMessage(this.owner, message);
    }
}
