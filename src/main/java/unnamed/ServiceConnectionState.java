/*
 * Per-component record for a service connection: the target component, the current connection
 * (null until set), whether it is bound, a queue of pending items and an int state starting at 0.
 */
package unnamed;

import android.content.ComponentName;

import java.util.ArrayDeque;

public final class ServiceConnectionState {
    public final ComponentName componentName;
    public SideChannel connection = null;
    public boolean bound = false;
    public final ArrayDeque pending = new ArrayDeque<>();
    public int state = 0;

    public ServiceConnectionState(ComponentName componentName) {
        this.componentName = componentName;
    }
}
