package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

/**
 * A bound component's name together with its {@code IBinder}.
 */
public final class ServiceBinding {
    public final ComponentName componentName;
    public final IBinder binder;

    /**
     * Both values are stored as given, with no null checks.
     */
    public ServiceBinding(ComponentName componentName, IBinder binder) {
        this.componentName = componentName;
        this.binder = binder;
    }
}
