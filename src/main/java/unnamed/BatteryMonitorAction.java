/*
 * Adapts an Expected result callback to a battery monitor observer: run unwraps the delivered
 * value and passes it, with the observer, to AndroidBatteryMonitor.Companion.a or .b depending on
 * kind.
 */
package unnamed;

import com.mapbox.bindgen.Expected;
import com.mapbox.common.BatteryMonitorObserver;
import com.mapbox.common.battery.AndroidBatteryMonitor;

public final class BatteryMonitorAction implements Expected.Action {
    // 0 handles a Boolean result, any other value a String one
    public final int kind;
    public final BatteryMonitorObserver observer;

    public BatteryMonitorAction(BatteryMonitorObserver batteryMonitorObserver, int kind) {
        this.kind = kind;
        this.observer = batteryMonitorObserver;
    }

    /**
     * A value of the wrong type for the chosen kind fails its cast with ClassCastException, and a
     * null Boolean fails on unboxing with NullPointerException.
     */
    @Override
    public final void run(Object obj) {
        switch (kind) {
            case 0:
                boolean booleanValue = (Boolean) obj;
                AndroidBatteryMonitor.Companion.a(this.observer, booleanValue);
                return;
            default:
                String value = (String) obj;
                AndroidBatteryMonitor.Companion.b(this.observer, value);
                return;
        }
    }
}
