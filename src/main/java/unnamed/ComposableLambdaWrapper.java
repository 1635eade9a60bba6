/*
 * One Function2 class that stands in for three composable calls, selected by kind. Most arguments
 * are captured at construction in loosely typed fields. invoke adds the composer and changed value
 * supplied at call time and casts everything to the types the selected target needs. A wrong
 * object in $tierName or $conversation therefore fails only when invoked, not when built.
 */
package unnamed;

import com.solnoria.components.SpeedLimitSignKt;
import com.solnoria.components.SpeedSignTypes;
import com.solnoria.ui.subscription.SolnoriaPullToRefresh;
import com.solnoria.ui.subscription.SubscriptionTierCarouselKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper implements Function2 {
    public final Object $conversation;
    public final boolean $isSelected;
    public final int $subscriptionListIMAGES;
    public final ComposeModifier $subscriptions;
    public final int $subscriptions0;
    public final Object $tierName;
    public final int kind;

    /**
     * Serves kinds 0 and 1. For kind 0, first must be the pull-to-refresh object and second an
     * AnimationTarget. For kind 1, first must be a String and second a SpeedSignTypes. changed and
     * defaultFlags pass through unchanged as the last two captured integers.
     */
    public ComposableLambdaWrapper(Object first, ComposeModifier modifier, Object second, boolean selected, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.$tierName = first;
        this.$subscriptions = modifier;
        this.$conversation = second;
        this.$isSelected = selected;
        this.$subscriptions0 = changed;
        this.$subscriptionListIMAGES = defaultFlags;
    }

    /**
     * Always sets kind 2. Here the selected flag precedes the modifier, matching the argument
     * order of renderTierChipWithArgs, and onClick is kept in $conversation to be cast back to
     * Function0.
     */
    public ComposableLambdaWrapper(String str, boolean selected, ComposeModifier modifier, Function0 onClick, int fail, int dirty) {
        this.kind = 2;
        this.$tierName = str;
        this.$isSelected = selected;
        this.$subscriptions = modifier;
        this.$conversation = onClick;
        this.$subscriptions0 = fail;
        this.$subscriptionListIMAGES = dirty;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return SolnoriaPullToRefresh.invokeIndicator((SolnoriaPullToRefresh) this.$tierName, this.$subscriptions, (AnimationTarget) this.$conversation, this.$isSelected, this.$subscriptions0, this.$subscriptionListIMAGES, (Composer) composer, (Integer) changed);
            case 1:
                return SpeedLimitSignKt.updateSpeedLimitSignFromText((String) this.$tierName, this.$subscriptions, (SpeedSignTypes) this.$conversation, this.$isSelected, this.$subscriptions0, this.$subscriptionListIMAGES, (Composer) composer, (Integer) changed);
            // Reached for kind 2 and for any other value besides 0 and 1.
            default:
                return SubscriptionTierCarouselKt.renderTierChipWithArgs((String) this.$tierName, this.$isSelected, this.$subscriptions, (Function0) this.$conversation, this.$subscriptions0, this.$subscriptionListIMAGES, (Composer) composer, (Integer) changed);
        }
    }
}
