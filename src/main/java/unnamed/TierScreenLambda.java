/*
 * One Function2 class shared by four composables that each take only a Function0 callback. Ids 0,
 * 1 and 2 render the OTP cancel button, the continue button and the undo button. Any other id
 * renders the success screen dock.
 */
package unnamed;

import com.solnoria.login.ui.OTPScreen;
import com.solnoria.ui.subscription.SubscriptionTierCarouselKt;
import com.solnoria.ui.subscription.SuccessScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TierScreenLambda implements Function2 {
    public final int id;

    public final Function0 callback;

    public TierScreenLambda(Function0 function0, int i) {
        this.id = i;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.id) {
            case 0:
                // Each case casts composer to Composer and unboxes changed before the call.
                return OTPScreen.CancelButton(this.callback, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return SubscriptionTierCarouselKt.renderContinueButton(this.callback, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return SubscriptionTierCarouselKt.renderUndoButton(this.callback, (Composer) composer, ((Integer) changed).intValue());
            default:
                return SuccessScreenKt.invokeSuccessScreenDock(this.callback, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
