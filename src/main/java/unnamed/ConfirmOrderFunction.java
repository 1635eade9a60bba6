/*
 * Adapts a two-argument function call into a call to FragmentConfirmOrder.confirmOrderContent. The
 * constructor captures the subscription option, compose view, fragment, two callback states and
 * two flags. On each invoke, the two untyped arguments become a Composer and an int, and
 * everything is forwarded in one call whose result is returned.
 */
package unnamed;

import androidx.compose.ui.platform.ComposeView;

import com.solnoria.communication.SubscriptionOption;
import com.solnoria.ui.subscription.FragmentConfirmOrder;

import kotlin.jvm.functions.Function2;

public final class ConfirmOrderFunction implements Function2 {
    public final ActionCallback2 firstState;
    public final ActionCallback2 secondState;
    public final SubscriptionOption subscriptionOption;
    public final ComposeView composeView;
    public final FragmentConfirmOrder fragment;
    public final boolean flagOne;
    public final boolean flagTwo;

    public ConfirmOrderFunction(SubscriptionOption subscriptionOption, ComposeView composeView, FragmentConfirmOrder fragment, ActionCallbackState firstState, boolean flagOne, boolean flagTwo, ActionCallbackState secondState) {
        this.subscriptionOption = subscriptionOption;
        this.composeView = composeView;
        this.fragment = fragment;
        this.firstState = firstState;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The Integer cast unboxes the second argument, so a null or non-Integer argument throws
        // instead of reaching confirmOrderContent.
        int changed = (Integer) changedArg;
        // Arguments are forwarded in the same order the constructor received them.
        return FragmentConfirmOrder.confirmOrderContent(subscriptionOption, composeView, fragment, firstState, flagOne, flagTwo, secondState, composer, changed);
    }
}
