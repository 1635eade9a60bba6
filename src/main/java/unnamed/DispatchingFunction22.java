/*
 * Packs seven two-argument composable renderers into one Function2 class. The kind fixed at
 * construction picks which renderer runs. Each renderer gets the stored tag string together with
 * the composer and int passed to invoke, and invoke returns that renderer's result unchanged.
 */
package unnamed;

import com.solnoria.components.NavbarKt;
import com.solnoria.speedlimitreporting.FragmentSpeedLimitReportsListKt;
import com.solnoria.ui.subscription.FragmentChooseDevice;
import com.solnoria.ui.subscription.SubscriptionTierCarouselKt;

import kotlin.jvm.functions.Function2;

public final class DispatchingFunction22 implements Function2 {
    /**
     * Kinds 0 to 5 each select one renderer. Any other value, negative or above 5, falls through
     * to the missing-feature caption renderer.
     */
    public final int kind;

    public final String tag;

    public DispatchingFunction22(String str, int i) {
        this.kind = i;
        this.tag = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        ComposerHandle composer = (ComposerHandle) obj;
        // The second argument must be an Integer: null throws NullPointerException on unboxing,
        // and any other type throws ClassCastException.
        int intValue = (Integer) obj2;
        String str = this.tag;
        switch (kind) {
            case 0:
                return FragmentChooseDevice.renderTitle(str, composer, intValue);
            case 1:
                return FragmentChooseDevice.renderSubtitle(str, composer, intValue);
            case 2:
                return FragmentChooseDevice.renderDescription(str, composer, intValue);
            case 3:
                return FragmentChooseDevice.renderLabel(str, composer, intValue);
            case 4:
                return FragmentSpeedLimitReportsListKt.emptyTextContent(str, composer, intValue);
            case 5:
                return NavbarKt.scaffoldTitleText(str, composer, intValue);
            default:
                return SubscriptionTierCarouselKt.renderMissingFeatureCaption(str, composer, intValue);
        }
    }
}
