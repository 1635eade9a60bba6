/*
 * A two-argument function that renders one of two screens, chosen by kind. Each constructor stores
 * its screen's captured values in shared generic slots, in its own order. invoke then casts those
 * slots back and passes them, together with the two call arguments, to that screen's render
 * method.
 */
package unnamed;

import android.content.Context;

import com.solnoria.login.ui.MarketingOptOutScreen;
import com.solnoria.ui.launch.ActivityLaunchNavigation$SignUpDetailsSource;
import com.solnoria.ui.subscription.FragmentChooseDevice;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchingFunction2 implements Function2 {
    /**
     * The slots hold different objects in each mode, so a slot's type depends on which constructor
     * set it.
     */
    public final Object first;
    public final int kind;
    public final Object p1;
    public final Object p2;
    public final Object p3;
    public final Object p4;
    public final ActionCallback2 p5;
    public final ActionCallback2 p6;
    public final ComposeState p7;
    public final ComposeState p8;
    public final ComposeState p9;
    public final Object second;
    public final Object third;

    /**
     * Mode 0 captures the values for the device-choosing screen. The slot order here must match
     * the casts in the first branch of invoke.
     */
    public DispatchingFunction2(NavController navControllerP4, ComposeState uiState2, FragmentChooseDevice fragmentChooseDevice, ActionCallback2 uiState, ActionCallback2 uiState3, ActionCallback2 actionCallback5, ActionCallback2 actionCallback, ActionCallback2 actionCallback6, ActionCallback2 actionCallback22, ActionCallback2 actionCallback7, ActionCallback2 actionCallback3, ActionCallback2 actionCallback8) {
        this.kind = 0;
        this.first = navControllerP4;
        this.p7 = uiState2;
        this.p2 = fragmentChooseDevice;
        this.p8 = uiState;
        this.p9 = uiState3;
        this.second = actionCallback5;
        this.p5 = actionCallback;
        this.p6 = actionCallback6;
        this.third = actionCallback22;
        this.p3 = actionCallback7;
        this.p4 = actionCallback3;
        this.p1 = actionCallback8;
    }

    /**
     * Mode 1 captures the values for the marketing opt-out screen, stored in slot order first
     * through p9.
     */
    public DispatchingFunction2(ActivityLaunchNavigation$SignUpDetailsSource activityLaunchNavigation$SignUpDetailsSource, Context context, MarketingOptOutScreen marketingOptOutScreen, Function0 function0, Function0 function02, Function0 function03, CompositeDisposable compositeDisposable, ActionCallback2 actionCallback2, ActionCallback2 actionCallback22, ActionCallback2 uiState, ActionCallback2 uiState2, ActionCallback2 uiState3) {
        this.kind = 1;
        this.first = activityLaunchNavigation$SignUpDetailsSource;
        this.second = context;
        this.third = marketingOptOutScreen;
        this.p1 = function0;
        this.p2 = function02;
        this.p3 = function03;
        this.p4 = compositeDisposable;
        this.p5 = actionCallback2;
        this.p6 = actionCallback22;
        this.p7 = uiState;
        this.p8 = uiState2;
        this.p9 = uiState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return FragmentChooseDevice.renderDeviceContent((NavController) this.first, this.p7, (FragmentChooseDevice) this.p2, this.p8, this.p9, (ComposeState) this.second, this.p5, this.p6, (ComposeState) this.third, (ActionCallback2) this.p3, (ActionCallback2) this.p4, (ComposeState) this.p1, (Composer) obj, ((Integer) obj2).intValue());
            // Any kind other than 0 takes this branch, which only the second constructor sets up.
            default:
                return MarketingOptOutScreen.renderThemedContent((ActivityLaunchNavigation$SignUpDetailsSource) this.first, (Context) this.second, (MarketingOptOutScreen) this.third, (Function0) this.p1, (Function0) this.p2, (Function0) this.p3, (CompositeDisposable) this.p4, this.p5, this.p6, this.p7, this.p8, this.p9, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
