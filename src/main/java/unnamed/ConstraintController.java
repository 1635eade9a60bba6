/*
 * Checks one of several constraint kinds, chosen by an integer. meetsConstraint asks whether a
 * work spec requires that constraint, and isExcluded asks whether a tracked value shows the
 * constraint as unmet. Kinds 0 and 1 and the default read a Boolean value, while kinds 2 and 3
 * cast the value to NetworkState. The value's type must therefore match the kind, or the cast
 * fails.
 */
package unnamed;

import android.os.Build;

import java.util.Objects;

public final class ConstraintController extends ConstraintControllerBase {
    public final int kind;
    public final int threshold;

    public ConstraintController(TrackerSource trackerSource, int i) {
        super(Objects.requireNonNull(trackerSource));
        this.kind = i;
        // Kinds 2 and 3 get threshold 7 and kind 4 gets 9. Any other value, including 0 and 1,
        // gets 6.
        switch (i) {
            case 2:
                this.threshold = 7;
                return;
            case 3:
                this.threshold = 7;
                return;
            case 4:
                this.threshold = 9;
                return;
            default:
                this.threshold = 6;
                return;
        }
    }

    @Override // unnamed.ConstraintControllerBase
    public final boolean meetsConstraint(WorkSpec workSpec) {
        switch (this.kind) {
            case 0:
                return workSpec.constraints.requiresCharging;
            case 1:
                return workSpec.constraints.requiresBatteryNotLow;
            case 2:
                return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
            case 3:
                NetworkType networkType = workSpec.constraints.requiredNetworkType;
                // A temporarily unmetered network counts as unmetered only on API level 30 or
                // later.
                return networkType == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED);
            default:
                return workSpec.constraints.requiresStorageNotLow;
        }
    }

    @Override // unnamed.ConstraintControllerBase
    public final int getThreshold() {
        switch (this.kind) {
            case 0:
                return this.threshold;
            case 1:
                return this.threshold;
            case 2:
                return this.threshold;
            case 3:
                return this.threshold;
            default:
                return this.threshold;
        }
    }

    @Override // unnamed.ConstraintControllerBase
    public final boolean isExcluded(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                return !bool.booleanValue();
            case 1:
                Boolean bool2 = (Boolean) obj;
                return !bool2.booleanValue();
            case 2:
                NetworkState networkState = (NetworkState) obj;
                networkState.getClass();
                // The connected kind is unmet when the network is blocked, disconnected or not
                // validated, so all three must be favorable for it to pass.
                return (networkState.isBlocked || !networkState.isConnected || !networkState.isValidated) ? true : false;
            case 3:
                NetworkState networkState2 = (NetworkState) obj;
                networkState2.getClass();
                // The unmetered kind passes only when the network is connected, not metered and
                // not blocked. Validation is not checked for this kind.
                return (networkState2.isConnected && !networkState2.isMetered && !networkState2.isBlocked) ? false : true;
            default:
                Boolean bool3 = (Boolean) obj;
                return !bool3.booleanValue();
        }
    }

    /**
     * Fixes kind 1 with threshold 5. Passing 1 to the int constructor gives threshold 6 instead.
     */
    public ConstraintController(TrackerHolder trackerHolder) {
        super(Objects.requireNonNull(trackerHolder));
        this.kind = 1;
        this.threshold = 5;
    }
}
