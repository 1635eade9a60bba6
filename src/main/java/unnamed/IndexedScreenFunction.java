/*
 * Zero-argument function that picks one of many screen-state lookups by a fixed case index and
 * applies it to a shared state source on every invoke. The index is set once at construction, so
 * one class serves as many distinct callbacks, and invoke switches on it and returns whatever the
 * chosen static helper computes from the source. Several screens take three consecutive indices,
 * for their value, derived and mapped lookups.
 */
package unnamed;

import com.solnoria.login.ui.OTPScreen;
import com.solnoria.speedlimitreporting.SelectDirectionScreen;
import com.solnoria.speedlimitreporting.SelectLocationScreen;
import com.solnoria.speedlimitreporting.SelectSignTypeScreen;
import com.solnoria.speedlimitreporting.SelectSpeedLimitScreen;
import com.solnoria.speedlimitreporting.SelectZoneTypeScreen;
import com.solnoria.subscription.RedeemedVoucherKt;
import com.solnoria.ui.activatedevice.MoveSubscriptionPickerKt;
import com.solnoria.ui.launch.LocationForegroundScreenKt;
import com.solnoria.ui.settingsalarm.SettingsPoiTypeScreenKt;
import com.solnoria.ui.tripinfo.RoadPricingHistoryFragmentKt;

import kotlin.jvm.functions.Function0;

public final class IndexedScreenFunction implements Function0 {
    /**
     * Fixed at construction; 0 through 28 have their own branches, and any other value, including
     * a negative one, takes the default branch.
     */
    public final int caseIndex;
    /**
     * Handed unchanged to whichever helper the index selects; cases 1 and 7 read its current value
     * directly instead.
     */
    public final ActionCallback2 source;

    public IndexedScreenFunction(ActionCallback2 source, int n) {
        this.caseIndex = n;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int n = this.caseIndex;
        ActionCallback2 actionCallback2 = this.source;
        switch (n) {
            case 28: {
                return SettingsPoiTypeScreenKt.valueFromState(actionCallback2);
            }
            // Reached for index 28-plus-one and above or for negative values, so an out-of-range
            // index still yields the SettingsPoiTypeScreenKt derived lookup.
            default: {
                return SettingsPoiTypeScreenKt.derivedFromState(actionCallback2);
            }
            // Indices 25 to 27 cover SelectZoneTypeScreen as 25 value, 26 derived, 27 mapped; the
            // same value, derived, mapped order repeats per screen down to OTPScreen at 4 to 6.
            case 27: {
                return SelectZoneTypeScreen.mappedFromState(actionCallback2);
            }
            case 26: {
                return SelectZoneTypeScreen.derivedFromState(actionCallback2);
            }
            case 25: {
                return SelectZoneTypeScreen.valueFromState(actionCallback2);
            }
            case 24: {
                return SelectSpeedLimitScreen.mappedFromState(actionCallback2);
            }
            case 23: {
                return SelectSpeedLimitScreen.derivedFromState(actionCallback2);
            }
            case 22: {
                return SelectSpeedLimitScreen.valueFromState(actionCallback2);
            }
            case 21: {
                return SelectSignTypeScreen.mappedFromState(actionCallback2);
            }
            case 20: {
                return SelectSignTypeScreen.derivedFromState(actionCallback2);
            }
            case 19: {
                return SelectSignTypeScreen.valueFromState(actionCallback2);
            }
            case 18: {
                return SelectLocationScreen.mappedFromState(actionCallback2);
            }
            case 17: {
                return SelectLocationScreen.derivedFromState(actionCallback2);
            }
            case 16: {
                return SelectLocationScreen.valueFromState(actionCallback2);
            }
            case 15: {
                return SelectDirectionScreen.mappedFromState(actionCallback2);
            }
            case 14: {
                return SelectDirectionScreen.derivedFromState(actionCallback2);
            }
            case 13: {
                return SelectDirectionScreen.valueFromState(actionCallback2);
            }
            case 12: {
                return RoadPricingHistoryFragmentKt.mappedFromState(actionCallback2);
            }
            case 11: {
                return RoadPricingHistoryFragmentKt.derivedFromState(actionCallback2);
            }
            case 10: {
                return RoadPricingHistoryFragmentKt.valueFromState(actionCallback2);
            }
            case 9: {
                return RedeemedVoucherKt.derivedFromState(actionCallback2);
            }
            case 8: {
                return RedeemedVoucherKt.valueFromState(actionCallback2);
            }
            case 7: {
                // Reads the current value as a SelectedItem, which must be non-null here.
                SelectedItem selectedItem = (SelectedItem)actionCallback2.getValue();
                if (selectedItem == null) {
                    // A null value goes to the illegal-state helper with this fixed message; a
                    // non-null item is returned unchanged below.
                    StateChecks.throwIllegalStateAsVoid("Required value was null.");
                    Log2.unreachable();
                    selectedItem = null;
                }
                return selectedItem;
            }
            case 6: {
                return OTPScreen.mappedFromState(actionCallback2);
            }
            case 5: {
                return OTPScreen.derivedFromState(actionCallback2);
            }
            case 4: {
                return OTPScreen.valueFromState(actionCallback2);
            }
            case 3: {
                return MoveSubscriptionPickerKt.derivedFromState(actionCallback2);
            }
            case 2: {
                return MoveSubscriptionPickerKt.valueFromState(actionCallback2);
            }
            // Index 0 is the only one that reaches LocationForegroundScreenKt.
            case 0: {
                return LocationForegroundScreenKt.valueFromState(actionCallback2);
            }
            case 1: {
                // Casts the current value without a null check, so null is returned as null and a
                // value of another type throws ClassCastException.
                return (CachedLayout)actionCallback2.getValue();
            }
        }
    }
}
