/*
 * Captures ten values at construction, including a Tier, two actions, two flags and the changed
 * and defaults ints. When invoked with a Composer and an int, it replays them into a
 * LockedDeviceScreenKt function. Variant 0 calls l, and every other variant calls g, passing the
 * same arguments in the same order.
 */
package unnamed;

import com.solnoria.communication.Tier;
import com.solnoria.ui.subscription.LockedDeviceScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LockedDeviceScreenInvoker implements Function2 {
    public final int variant;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changed;
    public final int defaults;
    public final int firstNumber;
    public final int secondNumber;
    public final boolean firstFlag;
    public final Tier tier;
    public final boolean secondFlag;

    /**
     * variant is the last parameter, and the fields are assigned in a different order from their
     * declarations. The argument order at each call site must match this signature, because
     * swapping the int counts or the two booleans still compiles.
     */
    public LockedDeviceScreenInvoker(int firstNumber, int secondNumber, boolean firstFlag, Tier tier, Function0 firstAction, Function0 secondAction, boolean secondFlag, int changed, int defaults, int variant) {
        this.variant = variant;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.firstFlag = firstFlag;
        this.tier = tier;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.secondFlag = secondFlag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Unboxing the second argument throws NullPointerException if it is null.
                int intValue = ((Integer) obj2).intValue();
                return LockedDeviceScreenKt.l(this.firstNumber, this.secondNumber, this.firstFlag, this.tier, this.firstAction, this.secondAction, this.secondFlag, this.changed, this.defaults, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return LockedDeviceScreenKt.g(this.firstNumber, this.secondNumber, this.firstFlag, this.tier, this.firstAction, this.secondAction, this.secondFlag, this.changed, this.defaults, composer2, intValue2);
        }
    }
}
