/*
 * Three-argument function that renders one of two screens with arguments captured at construction.
 * Variant 0 forwards to the login screen's renderFormContent, and variant 1 forwards to the speed
 * limit report screen's confirmReportContent. Each constructor sets variant and loads its
 * parameters into a shared set of fields, so several fields hold different types per variant. For
 * example, state is an AuthCallback or a ScrollState2, and message is a MessageFlow or a String.
 * At call time invoke receives an ImageScale, a Composer and an Integer. It casts the shared
 * fields back to the types its variant stored and returns whatever the target render function
 * returns.
 */
package unnamed;

import android.content.Context;

import com.solnoria.components.SnackbarType;
import com.solnoria.login.ui.LoginScreenKt;
import com.solnoria.speedlimitreporting.SpeedLimitConfirmReportScreen;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenLambda implements Function3 {
    public final Context context;
    public final boolean enabled;
    /**
     * Field names do not describe contents in every variant. In variant 1, message and
     * innerModifier hold Strings and outerModifier holds a SnackbarType.
     */
    public final Object state;
    public final Function0 onConfirm;
    public final Object screen;
    /**
     * Holds a Function1 in variant 0 and a Function2 in variant 1, and the declared type Function
     * is the common supertype of both.
     */
    public final Function onResult;
    public final Object message;
    public final ActionCallback2 titleState;
    public final ActionCallback2 subtitleState;
    public final ActionCallback2 errorState;
    public final ComposeState modifier;
    public final Function0 onDismiss;
    public final Object innerModifier;
    public final Object outerModifier;
    public final Object contentModifier;
    /**
     * Set to 0 by the login form constructor and 1 by the report constructor, and invoke treats
     * any nonzero value as 1.
     */
    public final int variant;

    public ScreenLambda(Context context, boolean enabled, AuthCallback authCallback, Function0 onConfirm, CountryListState countryListState, Function1 onResult, MessageFlow messageFlow, ActionCallback2 actionCallback2, ActionCallback2 actionCallback22, ActionCallback2 actionCallback23, ComposeState composeState, Function0 onDismiss, ComposeState composeState2, ComposeState composeState3, ComposeState composeState4) {
        // Here screen holds the CountryListState, and the three trailing ComposeState arguments go
        // to innerModifier, outerModifier and contentModifier in that order.
        this.variant = 0;
        this.context = context;
        this.enabled = enabled;
        this.state = authCallback;
        this.onConfirm = onConfirm;
        this.screen = countryListState;
        this.onResult = onResult;
        this.message = messageFlow;
        this.titleState = actionCallback2;
        this.subtitleState = actionCallback22;
        this.errorState = actionCallback23;
        this.modifier = composeState;
        this.onDismiss = onDismiss;
        this.innerModifier = composeState2;
        this.outerModifier = composeState3;
        this.contentModifier = composeState4;
    }

    public ScreenLambda(ScrollState2 scrollState2, ActionCallback2 actionCallback2, SpeedLimitConfirmReportScreen speedLimitConfirmReportScreen, Context context, Function2 onResult, ComposeState composeState, ActionCallback2 actionCallback22, ActionCallback2 actionCallback23, boolean enabled, String message, String secondaryMessage, SnackbarType snackbarType, Function0 onConfirm, ActionCallback2 actionCallback24, Function0 onDismiss) {
        // Parameter order differs from field order here: secondaryMessage goes to innerModifier,
        // snackbarType to outerModifier and the fourth ActionCallback2 to contentModifier.
        this.variant = 1;
        this.state = scrollState2;
        this.titleState = actionCallback2;
        this.screen = speedLimitConfirmReportScreen;
        this.context = context;
        this.onResult = onResult;
        this.modifier = composeState;
        this.subtitleState = actionCallback22;
        this.errorState = actionCallback23;
        this.enabled = enabled;
        this.message = message;
        this.innerModifier = secondaryMessage;
        this.outerModifier = snackbarType;
        this.onConfirm = onConfirm;
        this.contentModifier = actionCallback24;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int variant = this.variant;
        Object outerModifier = this.outerModifier;
        Object innerModifier = this.innerModifier;
        Object message = this.message;
        Function onResult = this.onResult;
        Object screen = this.screen;
        Object state = this.state;
        // Each branch must cast fields to exactly the types its constructor stored, and a mismatch
        // shows up only as ClassCastException when invoke runs.
        switch (variant) {
            case 0:
                {
                    AuthCallback authCallback = (AuthCallback) state;
                    CountryListState countryListState = (CountryListState) screen;
                    Function1 resultCallback = (Function1) onResult;
                    MessageFlow messageFlow = (MessageFlow) message;
                    ComposeState innerState = (ComposeState) innerModifier;
                    ComposeState outerState = (ComposeState) outerModifier;
                    ImageScale imageScale = (ImageScale) obj;
                    Composer composer = (Composer) obj2;
                    // Unboxing throws NullPointerException if the third argument is null and
                    // ClassCastException if it is not an Integer.
                    int changed = (Integer) obj3;
                    // Arguments follow the variant 0 constructor's parameter order, then the three
                    // call-time values.
                    return LoginScreenKt.renderFormContent(this.context, this.enabled, authCallback, this.onConfirm, countryListState, resultCallback, messageFlow, this.titleState, this.subtitleState, this.errorState, this.modifier, this.onDismiss, innerState, outerState, (ComposeState) this.contentModifier, imageScale, composer, changed);
                }
            default:
                {
                    ScrollState2 scrollState2 = (ScrollState2) state;
                    SpeedLimitConfirmReportScreen reportScreen = (SpeedLimitConfirmReportScreen) screen;
                    Function2 reportCallback = (Function2) onResult;
                    String str = (String) message;
                    String str2 = (String) innerModifier;
                    SnackbarType snackbarType = (SnackbarType) outerModifier;
                    // In this variant contentModifier was set from an ActionCallback2, so it is cast
                    // back to that type.
                    ActionCallback2 callbackState = (ActionCallback2) this.contentModifier;
                    ImageScale imageScale = (ImageScale) obj;
                    Composer composer = (Composer) obj2;
                    int changed = (Integer) obj3;
                    // Arguments mirror the variant 1 constructor's parameter order, then the three
                    // call-time values, so a reorder on one side must be matched on the other.
                    return SpeedLimitConfirmReportScreen.confirmReportContent(scrollState2, this.titleState, reportScreen, this.context, reportCallback, this.modifier, this.subtitleState, this.errorState, this.enabled, str, str2, snackbarType, this.onConfirm, callbackState, this.onDismiss, imageScale, composer, changed);
                }
        }
    }
}
