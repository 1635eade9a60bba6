/*
 * Adapts a fixed set of static lambda bodies to the two-argument Function2 interface, choosing one
 * by the integer index given at construction. Each instance stays bound to a single target for its
 * lifetime. invoke casts its two untyped arguments to the types that target expects and returns
 * the target's result. Most targets take a Composer and an Integer. A caller must therefore pass
 * arguments that match the selected index, or the cast throws ClassCastException.
 */
package unnamed;

import com.solnoria.communication.Tier;
import com.solnoria.components.ComposableSingletons$NavbarKt;
import com.solnoria.login.ui.ComposableSingletons$OTPScreenKt;
import com.solnoria.subscription.ComposableSingletons$RedeemedVoucherKt;
import com.solnoria.ui.activatedevice.ComposableSingletons$MoveSubscriptionPickerKt;
import com.solnoria.ui.subscription.ComposableSingletons$FragmentSubscriptionDetailKt;
import com.solnoria.ui.subscription.ComposableSingletons$FragmentSubscriptionOverviewKt;
import com.solnoria.ui.subscription.ComposableSingletons$LockedDeviceScreenKt;
import com.solnoria.ui.subscription.ComposableSingletons$PairDeviceForSubscriptionSheetKt;

import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {
    /**
     * Selects the target in invoke. Values 0 to 28 name specific lambdas; any other value,
     * including 29, negatives and larger numbers, falls to the default branch.
     */
    public final int index;

    /**
     * The index is not validated here. An unexpected value is accepted and only shows up when
     * invoke runs the default target.
     */
    public ComposableDispatcher(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // The switch is evaluated on every call, so the numbering must stay in step with whatever
        // code creates these instances. Renumbering a case silently redirects existing callers to
        // a different lambda.
        switch (this.index) {
            case 0:
                return ComposableSingletons$FragmentSubscriptionDetailKt.lambda$1623716306$lambda$4$lambda$20$lambda$19((Composer) p0, (Integer) p1);
            case 1:
                return ComposableSingletons$FragmentSubscriptionDetailKt.lambda$239363139$lambda$5$lambda$22$lambda$21((Composer) p0, (Integer) p1);
            case 2:
                return ComposableSingletons$FragmentSubscriptionOverviewKt.lambda$105998097$lambda$3((Composer) p0, (Integer) p1);
            case 3:
                return ComposableSingletons$FragmentSubscriptionOverviewKt.lambda$1314374444$lambda$12((Composer) p0, (Integer) p1);
            case 4:
                return ComposableSingletons$FragmentSubscriptionOverviewKt.lambda$481216478$lambda$14((Composer) p0, (Integer) p1);
            case 5:
                return ComposableSingletons$FragmentSubscriptionOverviewKt.lambda$1017199910$lambda$2((Composer) p0, (Integer) p1);
            case 6:
                return ComposableSingletons$FragmentSubscriptionOverviewKt.lambda$1788673122$lambda$11((Composer) p0, (Integer) p1);
            case 7:
                return ComposableSingletons$FragmentSubscriptionOverviewKt.lambda$466252309$lambda$13((Composer) p0, (Integer) p1);
            case 8:
                return ComposableSingletons$FragmentSubscriptionOverviewKt.lambda$1745875244$lambda$10((Composer) p0, (Integer) p1);
            case 9:
                return ComposableSingletons$FragmentSubscriptionOverviewKt.lambda$1054231498$lambda$4((Composer) p0, (Integer) p1);
            case 10:
                return ComposableSingletons$FragmentSubscriptionOverviewKt.lambda$1699585530$lambda$9((Composer) p0, (Integer) p1);
            case 11:
                return ComposableSingletons$FragmentSubscriptionOverviewKt.lambda$1653299804$lambda$8((Composer) p0, (Integer) p1);
            case 12:
                return ComposableSingletons$FragmentSubscriptionOverviewKt.lambda$1607014078$lambda$7((Composer) p0, (Integer) p1);
            case 13:
                return ComposableSingletons$LockedDeviceScreenKt.lambda$1116286451$lambda$7((Composer) p0, (Integer) p1);
            case 14:
                return ComposableSingletons$LockedDeviceScreenKt.lambda$1321137507$lambda$5((Composer) p0, (Integer) p1);
            case 15:
                return ComposableSingletons$MoveSubscriptionPickerKt.lambda$2014970603$lambda$6((Composer) p0, (Integer) p1);
            case 16:
                return ComposableSingletons$MoveSubscriptionPickerKt.lambda$478758195$lambda$5((Composer) p0, (Integer) p1);
            case 17:
                return ComposableSingletons$MoveSubscriptionPickerKt.lambda$995700299$lambda$4((Composer) p0, (Integer) p1);
            case 18:
                return ComposableSingletons$MoveSubscriptionPickerKt.lambda$1186214304$lambda$2((Composer) p0, (Integer) p1);
            case 19:
                // Case 19 is the only one whose arguments are a String and a Tier rather than a
                // Composer and an Integer. Passing Composer arguments here throws
                // ClassCastException.
                return ComposableSingletons$MoveSubscriptionPickerKt.lambda$1509554677$lambda$3((String) p0, (Tier) p1);
            case 20:
                return ComposableSingletons$NavbarKt.lambda$710700717$lambda$10((Composer) p0, (Integer) p1);
            case 21:
                return ComposableSingletons$NavbarKt.lambda$761153184$lambda$11((Composer) p0, (Integer) p1);
            case 22:
                return ComposableSingletons$NavbarKt.lambda$32792802$lambda$9((Composer) p0, (Integer) p1);
            case 23:
                return ComposableSingletons$OTPScreenKt.lambda$666072808$lambda$3((Composer) p0, (Integer) p1);
            case 24:
                return ComposableSingletons$OTPScreenKt.lambda$63954823$lambda$4((Composer) p0, (Integer) p1);
            case 25:
                return ComposableSingletons$PairDeviceForSubscriptionSheetKt.lambda$541234682$lambda$4((Composer) p0, (Integer) p1);
            case 26:
                return ComposableSingletons$PairDeviceForSubscriptionSheetKt.lambda$538993432$lambda$2((Composer) p0, (Integer) p1);
            case 27:
                return ComposableSingletons$PairDeviceForSubscriptionSheetKt.lambda$398457914$lambda$6((Composer) p0, (Integer) p1);
            case 28:
                return ComposableSingletons$PairDeviceForSubscriptionSheetKt.lambda$533892630$lambda$3((Composer) p0, (Integer) p1);
            default:
                // Catch-all for every index outside 0 to 28, so an out-of-range index runs this
                // lambda instead of failing.
                return ComposableSingletons$RedeemedVoucherKt.lambda$1629981778$lambda$1$lambda$0((Composer) p0, (Integer) p1);
        }
    }
}
