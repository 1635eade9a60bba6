/*
 * Packs the captured arguments of three different composable content calls into one Function3, and
 * kind picks which call invoke makes. Each constructor stores its values in the shared generic
 * slots in the layout its target expects. invoke casts the values back and appends the layout
 * scope, composer and integer argument it receives.
 */
package unnamed;

import com.solnoria.communication.Tier;
import com.solnoria.speedlimitreporting.FragmentSpeedLimitReportsListKt;
import com.solnoria.subscriptionconversion.ConvertConfirmationScreenData$FromSubscription;
import com.solnoria.subscriptionconversion.ConvertConfirmationScreenData$ToSubscription;
import com.solnoria.subscriptionconversion.ConvertConfirmationScreenKt;
import com.solnoria.ui.main.subflow.SubFlowViewModel;
import com.solnoria.ui.subscription.FragmentSubscriptionOptionsKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class LambdaWrapper implements Function3 {
    /**
     * The value is 0 for the conversion-confirmation content, 1 for the reports list content and 2
     * for the subscription options content; only the constructors set it.
     */
    public final int kind;
    public final Object first;
    public final boolean flag1;
    public final Function0 callback;
    public final boolean flag2;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public LambdaWrapper(ScreenRoute screenRoute, ConvertConfirmationScreenData$ToSubscription toSubscription, ConvertConfirmationScreenData$FromSubscription fromSubscription, Function0 callback, boolean flag1, boolean flag2, MutableStateHolder stateHolder) {
        kind = 0;
        this.first = screenRoute;
        this.second = toSubscription;
        this.third = fromSubscription;
        this.callback = callback;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.fourth = stateHolder;
    }

    /**
     * Kind 2: first holds the option data, second the tier, third the handler and fourth the final
     * callback.
     */
    public LambdaWrapper(boolean flag1, Function0 callback, SubFlowViewModel.SubscriptionOptionData subscriptionOptionData, Tier tier, Function1 handler, boolean flag2, Function0 finalCallback) {
        kind = 2;
        this.first = subscriptionOptionData;
        this.second = tier;
        this.third = handler;
        this.flag1 = flag1;
        this.callback = callback;
        this.flag2 = flag2;
        this.fourth = finalCallback;
    }

    /**
     * Kind 1: first and third are both lists, second is the handler and fourth is the final
     * callback; first is the one passed as the reports argument.
     */
    public LambdaWrapper(List reports, boolean flag1, Function0 callback, boolean flag2, Function1 handler, List items, Function0 finalCallback) {
        kind = 1;
        this.first = reports;
        this.flag1 = flag1;
        this.callback = callback;
        this.flag2 = flag2;
        this.second = handler;
        this.third = items;
        this.fourth = finalCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each branch's casts must match what the constructor for that kind stored, and a mismatch
        // shows up only here as a ClassCastException.
        switch (kind) {
            case 0:
                LayoutScope layoutScope = (LayoutScope) obj;
                Composer composer = (Composer) obj2;
                // The third argument arrives boxed and is unboxed, so a null there throws
                // NullPointerException.
                return ConvertConfirmationScreenKt.renderConvertContent((ScreenRoute) this.first, (ConvertConfirmationScreenData$ToSubscription) this.second, (ConvertConfirmationScreenData$FromSubscription) this.third, this.callback, this.flag1, this.flag2, (MutableStateHolder) this.fourth, layoutScope, composer, ((Integer) obj3).intValue());
            case 1:
                LayoutScope layoutScope2 = (LayoutScope) obj;
                Composer composer2 = (Composer) obj2;
                return FragmentSpeedLimitReportsListKt.reportsTabContent((List) this.first, this.flag1, this.callback, this.flag2, (Function1) this.second, (List) this.third, (Function0) this.fourth, layoutScope2, composer2, ((Integer) obj3).intValue());
            // The default branch serves kind 2, the only remaining value the constructors set.
            default:
                LayoutScope layoutScope3 = (LayoutScope) obj;
                Composer composer3 = (Composer) obj2;
                return FragmentSubscriptionOptionsKt.subscriptionOptionsContent(this.flag1, this.callback, (SubFlowViewModel.SubscriptionOptionData) this.first, (Tier) this.second, (Function1) this.third, this.flag2, (Function0) this.fourth, layoutScope3, composer3, ((Integer) obj3).intValue());
        }
    }
}
