/*
 * Packs many three-argument composable callbacks into one Function3 class. Each instance keeps a
 * fixed index, and invoke uses it to pick one static content function to call. The first argument
 * is cast to the scope type that function expects, while the Composer and Integer are passed
 * through as they are. Each forwarding case returns whatever its target returns. Index 19, and any
 * index outside 0 to 19, returns Unit without calling a content function.
 */
package unnamed;

import com.mapbox.maps.extension.compose.ornaments.compass.MapCompassScope;
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope;
import com.solnoria.components.ComposableSingletons$NavbarKt;
import com.solnoria.login.ui.ComposableSingletons$SignUpDetailsScreenKt;
import com.solnoria.speedlimitreporting.ComposableSingletons$ReportSpeedLimitMapKt;
import com.solnoria.ui.subscription.ComposableSingletons$PremiumCardKt;
import com.solnoria.ui.subscription.ComposableSingletons$SubscriptionOptionsKt;
import com.solnoria.ui.subscription.ComposableSingletons$SuccessScreenKt;
import com.solnoria.ui.subscription.ComposableSingletons$VoucherInfoSheetKt;
import com.solnoria.ui.tripinfo.ComposableSingletons$RoadPricingHistoryFragmentKt;
import com.solnoria.ui.tripinfo.ComposableSingletons$RoadPricingTripDetailFragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Implements the raw Function3, so all three arguments arrive as Object and are cast per case.
 * Passing an argument of the wrong type for the chosen index fails with ClassCastException at the
 * cast.
 */
public final class ComposableLambdaSelector implements Function3 {
    /**
     * Set once in the constructor and never changed, so a given instance always dispatches to the
     * same target. Callers must pass a first argument of the scope type that this index casts to.
     */
    public final int index;

    public ComposableLambdaSelector(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Cases 0 to 18 forward to a content function, and the first argument's cast type differs
        // by case: ImageScale, ContentScope, ColumnScope, MapCompassScope, MapScaleBarScope,
        // ListItemScope or WindowInsetsHandler. For example, index 4 expects a MapCompassScope
        // while index 5 expects a MapScaleBarScope, even though both target the same class.
        switch (this.index) {
            case 0:
                return ComposableSingletons$NavbarKt.lambda$999791699$lambda$2$3((ImageScale) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return ComposableSingletons$PremiumCardKt.cardContent((ContentScope) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                return ComposableSingletons$PremiumCardKt.cardColumnContent((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 3:
                return ComposableSingletons$PremiumCardKt.cardImageContent((ImageScale) obj, (Composer) obj2, (Integer) obj3);
            case 4:
                return ComposableSingletons$ReportSpeedLimitMapKt.compassContent((MapCompassScope) obj, (Composer) obj2, (Integer) obj3);
            case 5:
                return ComposableSingletons$ReportSpeedLimitMapKt.invoke$lambda$9$lambda$8((MapScaleBarScope) obj, (Composer) obj2, (Integer) obj3);
            case 6:
                return ComposableSingletons$RoadPricingHistoryFragmentKt.invoke$lambda$1$lambda$0((ListItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 7:
                return ComposableSingletons$RoadPricingHistoryFragmentKt.historyItemContent((ListItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 8:
                return ComposableSingletons$RoadPricingHistoryFragmentKt.invoke$lambda$8$lambda$5$lambda$4$lambda$3((ListItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 9:
                return ComposableSingletons$RoadPricingHistoryFragmentKt.invoke$lambda$8$lambda$7$lambda$6$lambda$3((ListItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 10:
                return ComposableSingletons$RoadPricingHistoryFragmentKt.historySectionContent((ListItemScope) obj, (Composer) obj2, (Integer) obj3);
            case 11:
                return ComposableSingletons$RoadPricingTripDetailFragmentKt.compassContent((MapCompassScope) obj, (Composer) obj2, (Integer) obj3);
            case 12:
                return ComposableSingletons$RoadPricingTripDetailFragmentKt.invoke$lambda$5$lambda$4((MapScaleBarScope) obj, (Composer) obj2, (Integer) obj3);
            case 13:
                return ComposableSingletons$SignUpDetailsScreenKt.lambda$1428637276$lambda$0((WindowInsetsHandler) obj, (Composer) obj2, (Integer) obj3);
            case 14:
                return ComposableSingletons$SubscriptionOptionsKt.lambda$1968140964$lambda$1((ContentScope) obj, (Composer) obj2, (Integer) obj3);
            case 15:
                return ComposableSingletons$SubscriptionOptionsKt.optionsColumnContent((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 16:
                return ComposableSingletons$SubscriptionOptionsKt.lambda$452570714$lambda$9((ContentScope) obj, (Composer) obj2, (Integer) obj3);
            case 17:
                return ComposableSingletons$SuccessScreenKt.invoke$lambda$1((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 18:
                return ComposableSingletons$VoucherInfoSheetKt.lambda$873743984$lambda$1((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 19:
                // Index 19 is a no-op callback that yields Unit directly.
                return Unit.INSTANCE;
            // Any other index, including negative ones, lands here.
            default:
                // Reads the static value so that its class gets initialized.
                int spacing = LayoutDefaults.SPACING;
                // The value read above is discarded, and the result is Unit just as in case 19.
                return Unit.INSTANCE;
        }
    }
}
