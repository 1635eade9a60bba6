/*
 * Holds up to four captured arguments, a flag and a changed mask, and forwards them to one of
 * three rendering functions when invoked with two extra arguments, composer and changed. lambdaId
 * picks the target. The same four object fields carry different types for different targets, and
 * invoke casts them back. So each instance must be built with the argument types its lambdaId
 * branch expects, or invoke throws ClassCastException.
 */
package unnamed;

import com.solnoria.login.ui.LoginScreen;
import com.solnoria.ui.subscription.FragmentSubscriptionDetailKt;
import com.solnoria.ui.subscription.SubscriptionCancellationSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LambdaAdapter implements Function2 {
    /**
     * Branch selector for invoke: 0 goes to subscriptionWarning, 1 to renderLoginScreen, and any
     * other value to updateCustomVerticalProgressBar.
     */
    public final int lambdaId;
    /**
     * first through fourth are untyped because each branch reads them as different types; fourth
     * is a Function0 for id 0 but a String for the default branch.
     */
    public final Object first;
    public final boolean flag;
    public final Object fourth;
    public final Object second;
    public final Object third;
    public final int changedFlags;

    /**
     * Used for id 0 and for the default branch, so fourth must be a Function0 when lambdaId is 0
     * and a String otherwise.
     */
    public LambdaAdapter(String first, String second, String third, Object fourth, boolean flag, int changedFlags, int lambdaId) {
        this.lambdaId = lambdaId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    /**
     * Always sets id 1; the three Function0 parameters are passed to renderLoginScreen in the same
     * order they appear here (fourth, second, third).
     */
    public LambdaAdapter(LoginScreen screen, boolean flag, Function0 fourth, Function0 second, Function0 third, int changedFlags) {
        this.lambdaId = 1;
        this.first = screen;
        this.flag = flag;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.lambdaId) {
            case 0: {
                String str = (String) this.first;
                String str2 = (String) this.second;
                String str3 = (String) this.third;
                Function0 function0 = (Function0) this.fourth;
                ao1 composerValue = (ao1) composer;
                // changed is unboxed from an Integer, so a null or non-Integer argument throws
                // before the target is called.
                int changedValue = (Integer) changed;
                return FragmentSubscriptionDetailKt.subscriptionWarning(str, str2, str3, function0, this.flag, this.changedFlags, composerValue, changedValue);
            }
            case 1: {
                LoginScreen loginScreen = (LoginScreen) this.first;
                Function0 function0 = (Function0) this.fourth;
                Function0 function02 = (Function0) this.second;
                Function0 function03 = (Function0) this.third;
                ao1 composerValue = (ao1) composer;
                int changedValue = (Integer) changed;
                return LoginScreen.renderLoginScreen(loginScreen, this.flag, function0, function02, function03, this.changedFlags, composerValue, changedValue);
            }
            default: {
                String str = (String) this.first;
                String str2 = (String) this.second;
                String str3 = (String) this.third;
                String str4 = (String) this.fourth;
                ao1 composerValue = (ao1) composer;
                int changedValue = (Integer) changed;
                return SubscriptionCancellationSheetKt.updateCustomVerticalProgressBar(str, str2, str3, str4, this.flag, this.changedFlags, composerValue, changedValue);
            }
        }
    }
}
