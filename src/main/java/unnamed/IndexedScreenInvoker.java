/*
 * Wraps one MutableStateHolder and a fixed id in a Function0 whose invoke picks one of nineteen
 * branches by that id. Most branches hand the state to a state lambda in one of several screen
 * classes and return what it yields. One branch reads the state directly.
 */
package unnamed;

import com.solnoria.login.ui.StartScreenKt;
import com.solnoria.speedlimitreporting.SpeedLimitConfirmReportScreen;
import com.solnoria.ui.settingsalarm.SettingsPoiTypeScreenKt;
import com.solnoria.ui.subscription.SubscriptionOptionsKt;
import com.solnoria.ui.subscription.SubscriptionTierCarouselKt;
import com.solnoria.ui.subscription.VoucherInputScreenKt;

import kotlin.jvm.functions.Function0;

public final class IndexedScreenInvoker implements Function0 {
    public final int id;
    public final MutableStateHolder state;

    /**
     * Parameters come as state first and id second, in the reverse order of the fields; the id is
     * never checked against the switch range.
     */
    public IndexedScreenInvoker(MutableStateHolder mutableStateHolder, int i) {
        this.id = i;
        this.state = mutableStateHolder;
    }

    /**
     * Every call re-runs the selected branch against the current holder, so results follow
     * whatever the state holds at invoke time.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int id = this.id;
        MutableStateHolder state = this.state;
        // Ids 0–7 go to the settings POI type lambdas, 8–10 to the speed limit report ones, 11 to
        // the start screen, 12–15 to subscription helpers, and 17 or more to voucher input.
        switch (id) {
            case 0:
                return SettingsPoiTypeScreenKt.firstStateLambda(state);
            case 1:
                return SettingsPoiTypeScreenKt.secondStateLambda(state);
            case 2:
                return SettingsPoiTypeScreenKt.thirdStateLambda(state);
            case 3:
                return SettingsPoiTypeScreenKt.fourthStateLambda(state);
            case 4:
                return SettingsPoiTypeScreenKt.fifthStateLambda(state);
            case 5:
                return SettingsPoiTypeScreenKt.sixthStateLambda(state);
            case 6:
                return SettingsPoiTypeScreenKt.seventhStateLambda(state);
            case 7:
                return SettingsPoiTypeScreenKt.eighthStateLambda(state);
            case 8:
                return SpeedLimitConfirmReportScreen.firstStateLambda(state);
            case 9:
                return SpeedLimitConfirmReportScreen.secondStateLambda(state);
            case 10:
                return SpeedLimitConfirmReportScreen.thirdStateLambda(state);
            case 11:
                return StartScreenKt.stateLambda(state);
            case 12:
                return SubscriptionOptionsKt.firstStateLambda(state);
            case 13:
                return SubscriptionOptionsKt.secondStateLambda(state);
            case 14:
                return SubscriptionOptionsKt.thirdStateLambda(state);
            case 15:
                return SubscriptionTierCarouselKt.stateLambda(state);
            // Returns the held value itself, cast to SelectedItem; a value of another type makes
            // this cast throw ClassCastException.
            case 16:
                return (SelectedItem) state.getValue();
            case 17:
                return VoucherInputScreenKt.firstStateLambda(state);
            // Catches id 18 and also any id outside 0–17, including negative values.
            default:
                return VoucherInputScreenKt.secondStateLambda(state);
        }
    }
}
