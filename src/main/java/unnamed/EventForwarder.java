/*
 * An event subscriber that passes each event, together with the stored manager, to the static g0.a
 * overload chosen by kind. Kinds 0, 1 and 2 cast the event to a0, b0 and o, and any other value
 * casts it to h, so an event of another type throws ClassCastException.
 */
package unnamed;

import com.braze.events.IEventSubscriber;
import com.braze.managers.g0;

public final class EventForwarder implements IEventSubscriber {
    public final int kind;
    public final g0 manager;

    public EventForwarder(g0 manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void trigger(Object obj) {
        int kind = this.kind;
        g0 manager = this.manager;
        switch (kind) {
            case 0:
                g0.a(manager, (com.braze.events.internal.a0) obj);
                return;
            case 1:
                g0.a(manager, (com.braze.events.internal.b0) obj);
                return;
            case 2:
                g0.a(manager, (com.braze.events.internal.o) obj);
                return;
            default:
                g0.a(manager, (com.braze.events.internal.h) obj);
                return;
        }
    }
}
