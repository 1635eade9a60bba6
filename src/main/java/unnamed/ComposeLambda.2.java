/*
 * Packs eleven composable-call lambdas into one Function2 class. The constructor fixes an id, up
 * to three captured arguments and two int flag values. invoke casts the arguments back and calls
 * the composable that matches that id. The composer and changed value that invoke receives are
 * forwarded unchanged, except in ids 0 and 4, which pass a value recomputed from the stored bits
 * instead. Those two return Unit.INSTANCE; every other branch returns what its target returns.
 */
package unnamed;

import android.content.Context;

import com.solnoria.braze.BrazeComposablesKt;
import com.solnoria.communication.Tier;
import com.solnoria.components.GlassIconKt;
import com.solnoria.components.GlassIconType;
import com.solnoria.ui.activatedevice.MoveSubscriptionPickerKt;
import com.solnoria.ui.activatedevice.SubscriptionLicenseDetails;
import com.solnoria.ui.subscription.FragmentSubscriptionOverviewKt;
import com.solnoria.ui.subscription.SubscriptionTierCarouselKt;
import com.solnoria.ui.subscription.SuccessScreenKt;
import com.solnoria.ui.subscription.VoucherInputScreenData$VoucherInputScreenState;
import com.solnoria.ui.subscription.VoucherInputScreenKt;
import com.solnoria.ui.tripinfo.RoadPricingTripDetailFragmentKt;
import com.solnoria.ui.tripinfo.TripDetailData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 9 have their own cases; any other value, negative
     * ones included, falls to the voucher code input branch.
     */
    public final int id;
    /**
     * The captured arguments are held untyped in first, second and third. Which slot holds the
     * modifier depends on the constructor and the branch.
     */
    public final Object first;
    /**
     * Most branches pass flags through unchanged; branch 0 sets its low bit before calling
     * BitUtil.updateChangedFlags.
     */
    public final int flags;
    public final Object second;
    public final Object third;
    /**
     * Most branches pass changedBits through unchanged; branch 4 sets its low bit before calling
     * BitUtil.updateChangedFlags.
     */
    public final int changedBits;

    /**
     * The Composable goes into first and the other two objects into second and third, so the
     * argument order differs from the field order. Branches that cast first to Composable depend
     * on this.
     */
    public ComposeLambda(Object obj, Object obj2, Composable modifier, int i, int i2, int i3) {
        this.id = i3;
        this.second = obj;
        this.third = obj2;
        this.first = modifier;
        this.flags = i;
        this.changedBits = i2;
    }

    /**
     * Stores the arguments in field order, so first may be a Composable, a list or any other
     * object, depending on the id.
     */
    public ComposeLambda(Object obj, Object obj2, Object obj3, int i, int i2, int i3) {
        this.id = i3;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.flags = i;
        this.changedBits = i2;
    }

    /**
     * Fixes the id to 4, the layout-state content branch. first stays an untyped Object and is
     * forwarded as is.
     */
    public ComposeLambda(Object obj, int i, LayoutState layoutState, ComposableLambda content, int i2) {
        this.id = 4;
        this.first = obj;
        this.flags = i;
        this.second = layoutState;
        this.third = content;
        this.changedBits = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int id = this.id;
        Object first = this.first;
        Object third = this.third;
        Object second = this.second;
        switch (id) {
            case 0: {
                Composable modifier = (Composable) first;
                Alignment3 alignment3 = (Alignment3) second;
                ComposableLambda content = (ComposableLambda) third;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                // The getClass call on the cast changedObj throws if it is null or not an Integer,
                // but its value is not used. Only flags gets the low bit here; changedBits passes
                // unchanged.
                FractionHelper.layout(modifier, alignment3, content, composer, BitUtil.updateChangedFlags(this.flags | 1), this.changedBits);
                return Unit.INSTANCE;
            }
            case 1: {
                Composable fragmentContainer = (Composable) first;
                String contentTitle = (String) second;
                String buttonText = (String) third;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                // This branch, like cases 2 to 9 and the default, forwards flags, changedBits, the
                // composer and the unboxed changed value to its target untouched.
                return BrazeComposablesKt.textPartOfCard(fragmentContainer, contentTitle, buttonText, this.flags, this.changedBits, composer, changed);
            }
            case 2: {
                Composable modifier = (Composable) first;
                Function0 onFirst = (Function0) second;
                Function0 onSecond = (Function0) third;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return FragmentSubscriptionOverviewKt.subscriptionOverviewContent(modifier, onFirst, onSecond, this.flags, this.changedBits, composer, changed);
            }
            case 3: {
                // Here first is passed last, after the icon type and the content.
                GlassIconType type = (GlassIconType) second;
                Function2 content = (Function2) third;
                Composable modifier = (Composable) first;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return GlassIconKt.glassIconContent(type, content, modifier, this.flags, this.changedBits, composer, changed);
            }
            case 4: {
                LayoutState layoutState = (LayoutState) second;
                ComposableLambda content = (ComposableLambda) third;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                // The roles are swapped compared with case 0. changedBits gets the low bit set,
                // while flags passes unchanged as the second argument, after the untyped first.
                int changed = BitUtil.updateChangedFlags(this.changedBits | 1);
                DescriptorFactory.content(this.first, this.flags, layoutState, content, composer, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                Composable modifier = (Composable) first;
                SubscriptionLicenseDetails subscriptionLicenseDetailsItem = (SubscriptionLicenseDetails) second;
                Function1 selectLicenseItem = (Function1) third;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return MoveSubscriptionPickerKt.subscriptionLicenseItem(modifier, subscriptionLicenseDetailsItem, selectLicenseItem, this.flags, this.changedBits, composer, changed);
            }
            case 6: {
                // As in cases 3 and 7, the Composable in first becomes the third argument.
                ScreenNavigator navController = (ScreenNavigator) second;
                NavGraphBase moveSubscriptionPickerViewModel = (NavGraphBase) third;
                Composable paddingValues = (Composable) first;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return SubscriptionPickerScreen.pickerContent(navController, moveSubscriptionPickerViewModel, paddingValues, this.flags, this.changedBits, composer, changed);
            }
            case 7: {
                Context context = (Context) second;
                TripDetailData tripDetailData = (TripDetailData) third;
                Composable modifier = (Composable) first;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return RoadPricingTripDetailFragmentKt.tripDetailMap(context, tripDetailData, modifier, this.flags, this.changedBits, composer, changed);
            }
            case 8: {
                // Case 8 has no modifier: first holds the tier list.
                List subscriptionTiers = (List) first;
                Function1 onLearnMoreClicked = (Function1) second;
                Function0 onOpenClicked = (Function0) third;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return SubscriptionTierCarouselKt.tierCarouselContent(subscriptionTiers, onLearnMoreClicked, onOpenClicked, this.flags, this.changedBits, composer, changed);
            }
            case 9: {
                Composable modifier = (Composable) first;
                String userName = (String) second;
                Tier tier = (Tier) third;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return SuccessScreenKt.successScreenContent(modifier, userName, tier, this.flags, this.changedBits, composer, changed);
            }
            // Reached for id 10 and any value outside 0 to 9. The voucher state is cast from
            // third, so other captured types fail here.
            default: {
                Composable modifier = (Composable) first;
                Function1 onUpdateCode = (Function1) second;
                VoucherInputScreenData$VoucherInputScreenState voucherInputScreenState = (VoucherInputScreenData$VoucherInputScreenState) third;
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                return VoucherInputScreenKt.codeInputContent(modifier, onUpdateCode, voucherInputScreenState, this.flags, this.changedBits, composer, changed);
            }
        }
    }
}
