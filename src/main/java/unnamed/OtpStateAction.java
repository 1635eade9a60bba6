/*
 * Routes a composer callback to the send-logs dialog content or the OTP screen content, passing
 * the same action and two state holders either way.
 */
package unnamed;

import com.solnoria.login.ui.OTPScreen;
import com.solnoria.ui.information.FragmentSendLogsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OtpStateAction
implements Function2 {
    public final int tag;
    public final Function0 action;
    public final ActionCallback2 firstState;
    public final ActionCallback2 secondState;

    public OtpStateAction(Function0 action, ActionCallback2 firstState, ActionCallback2 secondState, int tag) {
        this.tag = tag;
        this.action = action;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int tag = this.tag;
        UiComposer composer = (UiComposer) composerArg;
        int changed = (Integer) changedArg;
        // Tag 0 selects FragmentSendLogsKt.dialogContent; every other tag, not just 1, selects
        // OTPScreen.otpContent, and the unboxed changed value is forwarded to both.
        switch (tag) {
            case 0: {
                return FragmentSendLogsKt.dialogContent(this.action, this.firstState, this.secondState, composer, changed);
            }
            default: {
                return OTPScreen.otpContent(this.action, this.firstState, this.secondState, composer, changed);
            }
        }
    }
}
