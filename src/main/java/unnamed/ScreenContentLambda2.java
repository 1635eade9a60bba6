/*
 * Two-argument function that re-invokes one of four badge functions with the captured billing
 * information and device index. Kind 0 and 1 call the choose-device screen functions, while 2 and
 * any other value call the locked-device screen functions.
 */
package unnamed;

import com.solnoria.communication.PostponedBillingStartInformation;
import com.solnoria.subscription.ChooseDeviceScreenKt;
import com.solnoria.ui.subscription.LockedDeviceScreenKt;

import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda2 implements Function2 {
    public final int kind;
    public final int deviceIndex;
    public final PostponedBillingStartInformation information;

    /**
     * Argument order differs from field order: the int after the information is the device index,
     * and the last int is the kind.
     */
    public ScreenContentLambda2(PostponedBillingStartInformation postponedBillingStartInformation, int i, int i2) {
        this.kind = i2;
        this.information = postponedBillingStartInformation;
        this.deviceIndex = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed before the switch, so every branch receives it as an int;
        // a non-Integer throws ClassCastException.
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                ao1 composer = (ao1) obj;
                return ChooseDeviceScreenKt.recomposeVoucherPrepaidBadge(this.information, this.deviceIndex, composer, intValue);
            case 1:
                ao1 composer2 = (ao1) obj;
                return ChooseDeviceScreenKt.recomposeVoucherPrepaidBadgeTwin(this.information, this.deviceIndex, composer2, intValue);
            case 2:
                ao1 composer3 = (ao1) obj;
                return LockedDeviceScreenKt.voucherDurationBadgeRecomposer(this.information, this.deviceIndex, composer3, intValue);
            default:
                ao1 composer4 = (ao1) obj;
                return LockedDeviceScreenKt.voucherDurationBadgeContent(this.information, this.deviceIndex, composer4, intValue);
        }
    }
}
