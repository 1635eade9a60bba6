/*
 * One Function2 class stands in for three composable render lambdas. The id set at construction
 * picks which screen function invoke calls. Captured values sit in generic fields and are cast
 * back in each case, so the values given to a constructor must match the casts used for that id.
 * The second constructor fixes id 2, which reaches the default branch.
 */
package unnamed;

import com.solnoria.communication.Tier;
import com.solnoria.devtools.DevToolsScreensKt;
import com.solnoria.devtools.PoiDevToolsViewModel;
import com.solnoria.geospatial.types.poi.PoiType;
import com.solnoria.subscription.ChooseDeviceScreenData$DeviceItem;
import com.solnoria.subscription.ChooseDeviceScreenKt;
import com.solnoria.ui.subscription.FragmentChooseDeviceViewModel;
import com.solnoria.ui.subscription.FragmentSubscriptionOptions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int id;

    public final Object arg1;
    public final Object arg2;
    public final Object callback;
    public final Enum enumArg;
    public final boolean flag;

    /**
     * Used for ids 0 and 1. Any other id falls to the default branch, where these fields are cast
     * to the subscription screen's types.
     */
    public ScreenContentLambda(Enum enumValue, boolean flag, Object first, Object second, Function0 function0, int id) {
        this.id = id;
        this.enumArg = enumValue;
        this.flag = flag;
        this.arg1 = first;
        this.arg2 = second;
        this.callback = function0;
    }

    /**
     * The MutableComposeState is kept in callback and read back as a ComposeState in the default
     * case.
     */
    public ScreenContentLambda(Tier tier, FragmentSubscriptionOptions options, TierOptionState optionState, boolean flag, MutableComposeState state) {
        this.id = 2;
        this.enumArg = tier;
        this.arg1 = options;
        this.arg2 = optionState;
        this.flag = flag;
        this.callback = state;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.id) {
            case 0:
                // Error-state footer of the choose-device screen, with scroll state, selected
                // device item and click callback.
                return ChooseDeviceScreenKt.renderCtaFooter(
                        (FragmentChooseDeviceViewModel.ErrorState) this.enumArg,
                        this.flag,
                        (ScrollState2) this.arg1,
                        (ChooseDeviceScreenData$DeviceItem) this.arg2,
                        (Function0) this.callback,
                        (Composer) composer,
                        ((Integer) changed).intValue());
            case 1:
                // One POI type row in the dev tools screen, using the view model and two
                // callbacks.
                return DevToolsScreensKt.renderPoiTypeItem(
                        (PoiType) this.enumArg,
                        this.flag,
                        (PoiDevToolsViewModel) this.arg1,
                        (Function1) this.arg2,
                        (Function0) this.callback,
                        (Composer) composer,
                        ((Integer) changed).intValue());
            // Reached for id 2 and for any id other than 0 or 1.
            default:
                return FragmentSubscriptionOptions.renderScreen(
                        (Tier) this.enumArg,
                        (FragmentSubscriptionOptions) this.arg1,
                        (TierOptionState) this.arg2,
                        this.flag,
                        (ComposeState) this.callback,
                        (Composer) composer,
                        ((Integer) changed).intValue());
        }
    }
}
