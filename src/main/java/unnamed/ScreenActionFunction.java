/*
 * Lets one Function2 class supply several composable buttons and screen pieces. It keeps a context
 * and an action callback, and on invoke it treats the first argument as the Composer and the
 * second as an Integer. It then calls the static function chosen by the variant with all four.
 */
package unnamed;

import android.content.Context;

import com.solnoria.login.ui.NameScreenKt;
import com.solnoria.login.ui.SuccessScreenKt;
import com.solnoria.speedlimitreporting.SelectLocationScreen;
import com.solnoria.ui.launch.AbortOnboardingFlowDialogKt;
import com.solnoria.ui.launch.WelcomeScreenKt;
import com.solnoria.ui.settingsalarm.SettingsPoiTypeScreenKt;
import com.solnoria.ui.subscription.SubscriptionOptionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenActionFunction implements Function2 {

    /**
     * Fixed in the constructor; values 0 to 8 pick named targets and anything else falls to the
     * welcome continue call.
     */
    public final int variant;

    public final Context context;

    public final Function0 action;

    public ScreenActionFunction(Context context, Function0 function0, int i) {
        this.variant = i;
        this.context = context;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Context context = this.context;
        Function0 function0 = this.action;
        // These casts throw ClassCastException when other types are passed, and unboxing a null
        // second argument throws NullPointerException.
        Composer composer = (Composer) obj;
        // The int is passed on unchanged to the target and is never read here.
        int intValue = ((Integer) obj2).intValue();
        switch (this.variant) {
            // Cases 0 and 1, 5 and 6, and 7 and 8 each call two functions of one class with the
            // same context and action.
            case 0:
                return AbortOnboardingFlowDialogKt.exitButton(context, function0, composer, intValue);
            case 1:
                return AbortOnboardingFlowDialogKt.stayButton(context, function0, composer, intValue);
            case 2:
                return NameScreenKt.navbarContent(context, function0, composer, intValue);
            case 3:
                return SelectLocationScreen.renderOkButton(context, function0, composer, intValue);
            case 4:
                return SettingsPoiTypeScreenKt.testAlarmItem(context, function0, composer, intValue);
            case 5:
                return SubscriptionOptionsKt.confirmButtonContent(context, function0, composer, intValue);
            case 6:
                return SubscriptionOptionsKt.cancelButtonContent(context, function0, composer, intValue);
            case 7:
                return SuccessScreenKt.ContinueButton(context, function0, composer, intValue);
            case 8:
                return SuccessScreenKt.SuccessScreenUIContent(context, function0, composer, intValue);
            default:
                return WelcomeScreenKt.WelcomeContinueCta(context, function0, composer, intValue);
        }
    }
}
