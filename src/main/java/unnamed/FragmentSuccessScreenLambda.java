/*
 * Holds a FragmentSuccessScreen, its success state and a string argument. When invoked with a
 * Composer and an Integer, it passes all five values to one of two static render methods on
 * FragmentSuccessScreen.
 */
package unnamed;

import com.solnoria.ui.subscription.FragmentSuccessScreen;
import com.solnoria.ui.subscription.SuccessScreenData$SuccessScreenState;

import kotlin.jvm.functions.Function2;

public final class FragmentSuccessScreenLambda implements Function2 {
    /**
     * 0 routes invoke to renderSuccessScreen; any other value routes it to renderSuccessContent.
     */
    public final int main;
    public final FragmentSuccessScreen  scope;

    public FragmentSuccessScreenLambda(FragmentSuccessScreen receiver,
                                       SuccessScreenData$SuccessScreenState state,
                                       String argument, int variant) {
        main = variant;
        this.scope = receiver;
        this.state = state;
        this.argument = argument;
    }

    public final SuccessScreenData$SuccessScreenState state;
    public final String argument;

    @Override
    public final Object invoke(Object p1, Object  p2) {
        return switch (main) {
            case 0 -> FragmentSuccessScreen.renderSuccessScreen(
                    scope, state, argument, (Composer) p1, (Integer) p2);
            default -> FragmentSuccessScreen.renderSuccessContent(
                    scope, state, argument, (Composer) p1, (Integer) p2);
        };
    }

}
