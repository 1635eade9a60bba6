/*
 * Two-argument function that renders one of eight composable screen parts, picked by kind, from
 * three stored objects and a flag. The constructors differ only in which field receives which
 * argument, so the constructor used must match the casts made for that kind in invoke. invoke
 * takes the Composer as its first argument and an Integer as its second, and passes both after the
 * stored values.
 */
package unnamed;

import android.content.Context;

import com.solnoria.communication.FeatureKey;
import com.solnoria.communication.SubscriptionOption;
import com.solnoria.devtools.DevToolsScreensKt;
import com.solnoria.devtools.FeatureKeysDevToolsViewModel;
import com.solnoria.login.ui.OTPScreen;
import com.solnoria.speedlimitreporting.SpeedLimitConfirmReportScreen;
import com.solnoria.subscriptionconversion.ConvertConfirmationScreenKt;
import com.solnoria.ui.settingsalarm.SettingsPoiTypeScreenKt;
import com.solnoria.ui.subscription.ConfirmOrderScreenKt;
import com.solnoria.ui.subscription.FragmentSubscriptionDetail;
import com.solnoria.ui.subscription.FragmentSubscriptionDetailKt;
import com.solnoria.ui.subscription.SubscriptionItem;
import com.solnoria.ui.subscription.SubscriptionOverviewViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenInvoker2 implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Object subject;
    public final Object callback;
    public final Object detail;

    /**
     * The second argument goes to detail and the fourth to callback. For example, kind 0 expects
     * detail to be a SubscriptionOption and callback a Function0.
     */
    public ScreenInvoker2(Object obj, Object obj2, boolean z, Object obj3, int i) {
        this.kind = i;
        this.subject = obj;
        this.detail = obj2;
        this.flag = z;
        this.callback = obj3;
    }

    /**
     * The third argument becomes detail here. The next overload is chosen whenever that argument's
     * static type is Function0, and it stores the argument as callback instead.
     */
    public ScreenInvoker2(Object obj, boolean z, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.subject = obj;
        this.flag = z;
        this.detail = obj2;
        this.callback = obj3;
    }

    public ScreenInvoker2(Object obj, boolean z, Function0 function0, Object obj2, int i) {
        this.kind = i;
        this.subject = obj;
        this.flag = z;
        this.callback = function0;
        this.detail = obj2;
    }

    /**
     * Fixes kind 7, which invoke handles in its default branch as sendReportButton.
     */
    public ScreenInvoker2(boolean z, ActionCallback2 actionCallback2, Context context, Function0 function0) {
        this.kind = 7;
        this.flag = z;
        this.subject = actionCallback2;
        this.detail = context;
        this.callback = function0;
    }

    /**
     * Fixes kind 4, with the fields laid out as NavbarContent expects.
     */
    public ScreenInvoker2(OTPScreen screen, boolean z, Function0 function0, ActionCallback2 actionCallback2) {
        this.kind = 4;
        this.flag = z;
        this.subject = screen;
        this.callback = function0;
        this.detail = actionCallback2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.kind;
        Object obj3 = this.callback;
        Object obj4 = this.detail;
        Object obj5 = this.subject;
        boolean z2 = this.flag;
        // The second argument is unboxed to int, so it must be a non-null Integer.
        int intValue = (Integer) obj2;
        switch (i2) {
            case 0:
                return ConfirmOrderScreenKt.ConfirmOrderBottomBar((ScreenRoute) obj5, (SubscriptionOption) obj4, z2, (Function0) obj3, (Composer) obj, intValue);
            case 1:
                return ConvertConfirmationScreenKt.renderActionButtons((ScreenRoute) obj5, z2, (Function0) obj3, (ActionCallback2) obj4, (Composer) obj, intValue);
            case 2:
                return DevToolsScreensKt.renderFeatureKeyItem((FeatureKey) obj5, z2, (FeatureKeysDevToolsViewModel) obj4, (Function2) obj3, (Composer) obj, intValue);
            case 3:
                return FragmentSubscriptionDetailKt.paymentMethodItem((SubscriptionItem) obj5, (SubscriptionOverviewViewModel.Operation) obj4, z2, (FragmentSubscriptionDetail.SubscriptionClickListener) obj3, (Composer) obj, intValue);
            case 4:
                return OTPScreen.NavbarContent(z2, (OTPScreen) obj5, (Function0) obj3, (ActionCallback2) obj4, (Composer) obj, intValue);
            case 5:
                return SettingsPoiTypeScreenKt.voiceAlarmItem((Context) obj5, z2, (Function0) obj3, (Function0) obj4, (Composer) obj, intValue);
            case 6:
                // Here detail is cast to Function1 and callback to ActionCallback2, the reverse of
                // their roles in case 1.
                return SettingsPoiTypeScreenKt.smartAlarmItem((Context) obj5, z2, (Function1) obj4, (ActionCallback2) obj3, (Composer) obj, intValue);
            // Kind 7, and any kind above 6 or below 0, lands here.
            default:
                return SpeedLimitConfirmReportScreen.sendReportButton(z2, (ActionCallback2) obj5, (Context) obj4, (Function0) obj3, (Composer) obj, intValue);
        }
    }
}
