/*
 * Supplies a view model factory for a FragmentSuccessScreen: kind 0 gives the sub-flow factory and
 * any other kind the main one.
 */
package unnamed;

import com.solnoria.ui.subscription.FragmentSuccessScreen;

import kotlin.jvm.functions.Function0;

public final class SuccessScreenAction implements Function0 {
    public final int kind;
    public final FragmentSuccessScreen screen;

    public SuccessScreenAction(FragmentSuccessScreen fragmentSuccessScreen, int i) {
        this.kind = i;
        this.screen = fragmentSuccessScreen;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        FragmentSuccessScreen screen = this.screen;
        // A new factory is requested on each invoke call; nothing is cached here.
        switch (i) {
            case 0:
                return FragmentSuccessScreen.createSubFlowViewModelFactory(screen);
            default:
                return FragmentSuccessScreen.createMainViewModelFactory(screen);
        }
    }
}
