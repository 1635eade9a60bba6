/*
 * One function object that stands in for three composable renderers and picks one by variant: 0
 * draws the overview spinner, 1 draws the move-picker top banner, and any other value draws the
 * no-subscriptions content. Each call forwards the stored modifier and the two stored ints
 * together with the composer and int passed in.
 */
package unnamed;

import com.solnoria.ui.activatedevice.MoveSubscriptionPickerKt;
import com.solnoria.ui.subscription.FragmentSubscriptionOverviewKt;
import com.solnoria.ui.subscription.SubscriptionOptionsKt;

import kotlin.jvm.functions.Function2;

public final class SubscriptionLambda implements Function2 {
    /**
     * Fixed at construction; every value other than 0 and 1 takes the default branch.
     */
    public final int variant;
    public final UiModifier modifier;
    public final int changed;
    public final int defaults;

    public SubscriptionLambda(UiModifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.variant;
        UiComposer composer = (UiComposer)object;
        // The second argument is unboxed, so it must be a non-null Integer.
        int n2 = (Integer)object2;
        switch (n) {
            case 0:
                return FragmentSubscriptionOverviewKt.renderSpinner(this.modifier, this.changed, this.defaults, composer, n2);
            case 1:
                return MoveSubscriptionPickerKt.renderTopBanner(this.modifier, this.changed, this.defaults, composer, n2);
            default:
                return SubscriptionOptionsKt.noSubscriptionsAvailableContent(this.modifier, this.changed, this.defaults, composer, n2);
        }
    }
}
