/*
 * Packs one of ten composable calls into a Function2, so the call can be made again later with a
 * composer and an integer flags value. Each constructor captures up to four objects and two ints
 * and fixes kind. invoke switches on kind, casts the captured fields back to the target's
 * parameter types, and appends the composer and the unboxed flags. The fields receiver and arg1 to
 * arg3 hold different things for each kind, so the field a constructor fills must match the slot
 * its case in invoke reads.
 */
package unnamed;

import android.content.Context;

import com.solnoria.communication.Tier;
import com.solnoria.components.BottomBarTabs;
import com.solnoria.components.HeaderWithParagraphKt;
import com.solnoria.components.NavbarKt;
import com.solnoria.login.Country;
import com.solnoria.login.ui.SignUpDetailsScreenKt;
import com.solnoria.ui.launch.AutoStartScreen;
import com.solnoria.ui.settingsalarm.AdvisedSpeedLimitSelectorSheetKt;
import com.solnoria.ui.settingsalarm.AdvisorySpeedLimitSettingEnum;
import com.solnoria.ui.settingsalarm.FragmentSettingsAlarmsKt;
import com.solnoria.ui.soundsettings.FragmentSoundSettingsKt;
import com.solnoria.ui.subscription.FragmentChooseDevice;
import com.solnoria.ui.subscription.SuccessScreenData$ActivatedDevice;
import com.solnoria.ui.subscription.SuccessScreenKt;
import com.solnoria.ui.subscription.VoucherInputScreenData$VoucherInputScreenState;
import com.solnoria.ui.subscription.VoucherInputScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchedFunction2 implements Function2 {
    /**
     * Selects the call in invoke: the typed constructors set 1, 2, 3, 4, 6, 7 or 9, and kinds 0, 5
     * and 8 come only from the seven-argument constructor.
     */
    public final int kind;
    public final Object receiver;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * changed and changed1 go to the target unchanged, but their place in the call differs by
     * kind; kind 4, for example, passes changed first.
     */
    public final int changed;
    public final int changed1;

    /**
     * Kind 1: receiver is the Context, arg1 the Function0, arg2 the screen and arg3 the state
     * holder, in line with how case 1 reads them.
     */
    public SwitchedFunction2(Context receiver, int changed, int changed1, AutoStartScreen arg2, MutableStateHolder arg3, Function0 arg1) {
        this.kind = 1;
        this.receiver = receiver;
        this.changed = changed;
        this.changed1 = changed1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg1 = arg1;
    }

    /**
     * Kind 6: the three Function0 values go to arg1, arg2 and arg3 in order, with changed passed
     * between the first two, as case 6 reads them.
     */
    public SwitchedFunction2(BottomBarTabs receiver, Function0 arg1, int changed, Function0 arg2, Function0 arg3, int changed1) {
        this.kind = 6;
        this.receiver = receiver;
        this.arg1 = arg1;
        this.changed = changed;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changed1 = changed1;
    }

    /**
     * Kind 2: receiver is the fragment itself, and case 2 passes it back as the first argument of
     * chooseDeviceContent.
     */
    public SwitchedFunction2(FragmentChooseDevice receiver, int changed, Function0 arg1, Function0 arg2, Function0 arg3, int changed1) {
        this.kind = 2;
        this.receiver = receiver;
        this.changed = changed;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changed1 = changed1;
    }

    /**
     * General form for any kind, and the only one used for kinds 0, 5 and 8. Its first argument is
     * arg1, not receiver, and kind comes last. A kind whose case expects other types makes invoke
     * throw ClassCastException.
     */
    public SwitchedFunction2(Object arg1, Object receiver, Object arg2, Object arg3, int changed, int changed1, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.receiver = receiver;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Kind 7: arg3 holds the List that is passed first, arg1 the selected Country, receiver the
     * Function1 and arg2 the String.
     */
    public SwitchedFunction2(List arg3, Country arg1, Function1 receiver, String arg2, int changed, int changed1) {
        this.kind = 7;
        this.arg3 = arg3;
        this.arg1 = arg1;
        this.receiver = receiver;
        this.arg2 = arg2;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Kind 4: changed is passed first to renderSoundVolume, ahead of the Function1 held in
     * receiver.
     */
    public SwitchedFunction2(int changed, Function1 receiver, Boolean arg2, Function0 arg1, Function0 arg3, int changed1) {
        this.kind = 4;
        this.changed = changed;
        this.receiver = receiver;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.changed1 = changed1;
    }

    /**
     * Kind 3: the two lists are stored crosswise, with arg3 read as the first List and arg2 as the
     * second, so swapping them here swaps them in the call.
     */
    public SwitchedFunction2(Function0 arg1, Function0 receiver, List arg3, List arg2, int changed, int changed1) {
        this.kind = 3;
        this.arg1 = arg1;
        this.receiver = receiver;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Kind 9, which invoke handles in its default branch together with any other unmatched value.
     */
    public SwitchedFunction2(Function0 arg1, VoucherInputScreenData$VoucherInputScreenState arg2, Function0 arg3, Function1 receiver, int changed, int changed1) {
        this.kind = 9;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.receiver = receiver;
        this.changed = changed;
        this.changed1 = changed1;
    }

    // Re-invokes the composable selected by kind with the captured arguments.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        // flags arrives boxed and is unboxed with intValue, so a null or non-Integer value throws.
        switch (this.kind) {
            case 0:
                return AdvisedSpeedLimitSelectorSheetKt.recomposeAdvisedSpeedLimitSelectorSheet((Function0) this.arg1, (Function1) this.receiver, (AdvisorySpeedLimitSettingEnum) this.arg2, (List) this.arg3, this.changed, this.changed1, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return AutoStartScreen.recomposeAutoStartContent((Context) this.receiver, this.changed, this.changed1, (AutoStartScreen) this.arg2, (MutableStateHolder) this.arg3, (Function0) this.arg1, (Composer) composer, ((Integer) flags).intValue());
            case 2:
                return FragmentChooseDevice.chooseDeviceContent((FragmentChooseDevice) this.receiver, this.changed, (Function0) this.arg1, (Function0) this.arg2, (Function0) this.arg3, this.changed1, (Composer) composer, ((Integer) flags).intValue());
            case 3:
                return FragmentSettingsAlarmsKt.recomposeSettingsAlarmScreen((Function0) this.arg1, (Function0) this.receiver, (List) this.arg3, (List) this.arg2, this.changed, this.changed1, (Composer) composer, ((Integer) flags).intValue());
            case 4:
                return FragmentSoundSettingsKt.renderSoundVolume(this.changed, (Function1) this.receiver, (Boolean) this.arg2, (Function0) this.arg1, (Function0) this.arg3, this.changed1, (Composer) composer, ((Integer) flags).intValue());
            case 5:
                return HeaderWithParagraphKt.invokeHeaderWithParagraph((String) this.arg1, (ComposeModifier) this.receiver, (String) this.arg2, (String) this.arg3, this.changed, this.changed1, (Composer) composer, ((Integer) flags).intValue());
            case 6:
                return NavbarKt.invokeSolnoriaBottomBar((BottomBarTabs) this.receiver, (Function0) this.arg1, this.changed, (Function0) this.arg2, (Function0) this.arg3, this.changed1, (Composer) composer, ((Integer) flags).intValue());
            case 7:
                return SignUpDetailsScreenKt.recomposeCountrySelector((List) this.arg3, (Country) this.arg1, (Function1) this.receiver, (String) this.arg2, this.changed, this.changed1, (Composer) composer, ((Integer) flags).intValue());
            case 8:
                return SuccessScreenKt.invokeDualContentLayout((ComposeModifier) this.arg1, (String) this.receiver, (Tier) this.arg2, (SuccessScreenData$ActivatedDevice) this.arg3, this.changed, this.changed1, (Composer) composer, ((Integer) flags).intValue());
            default:
                return VoucherInputScreenKt.invokeVoucherInputScreen((Function0) this.arg1, (VoucherInputScreenData$VoucherInputScreenState) this.arg2, (Function0) this.arg3, (Function1) this.receiver, this.changed, this.changed1, (Composer) composer, ((Integer) flags).intValue());
        }
    }
}
