/*
 * Applies a VM policy built on top of the current one only when DebugFlags.isEnabled() returns
 * true, and returns the policy that was in place before the call.
 */
package unnamed;

import android.os.StrictMode;

public final class StrictModeHelper {
    public static StrictMode.VmPolicy enableStrictMode() {
        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
        if (DebugFlags.isEnabled()) {
            StrictMode.setVmPolicy(VmPolicyBuilder.configure(new StrictMode.VmPolicy.Builder(vmPolicy)).build());
        }
        return vmPolicy;
    }
}
