/*
 * One Function1 class covers ten settings-change handlers of FragmentSettingsDisplay. The id picks
 * the handler, and invoke casts its single argument to the type that handler expects: Boolean for
 * most, HomeScreen for id 3 and Integer for id 5. An argument of the wrong type causes a
 * ClassCastException.
 */
package unnamed;

import com.solnoria.ui.settingsdisplay.FragmentSettingsDisplay;

import kotlin.jvm.functions.Function1;

public final class SettingsDisplayLambda implements Function1 {
    public final int id;
    public final FragmentSettingsDisplay fragment;

    public SettingsDisplayLambda(FragmentSettingsDisplay fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.id) {
            case 0:
                return FragmentSettingsDisplay.onForceDarkModeChanged(
                        this.fragment,
                        (Boolean) value);
            case 1:
                return FragmentSettingsDisplay.onSatelliteStylePersisted(
                        this.fragment,
                        (Boolean) value);
            case 2:
                return FragmentSettingsDisplay.on3DBuildingsChanged(
                        this.fragment,
                        (Boolean) value);
            case 3:
                // The only case that takes the HomeScreen enum rather than a primitive wrapper.
                return FragmentSettingsDisplay.onHomeScreenChanged(
                        this.fragment,
                        (FragmentSettingsDisplay.HomeScreen) value);
            case 4:
                return FragmentSettingsDisplay.onMarketingAcceptedChanged(
                        this.fragment,
                        (Boolean) value);
            case 5:
                // The black screen timing is passed as an Integer, not a Boolean.
                return FragmentSettingsDisplay.onBlackScreenTimingChanged(
                        this.fragment,
                        (Integer) value);
            case 6:
                return FragmentSettingsDisplay.onShowNearbyPoiChanged(
                        this.fragment,
                        (Boolean) value);
            case 7:
                return FragmentSettingsDisplay.onUseImperialUnitsChanged(
                        this.fragment,
                        (Boolean) value);
            case 8:
                return FragmentSettingsDisplay.onTrafficLayerChanged(
                        this.fragment,
                        (Boolean) value);
            // Reached for id 9 and for any id outside 0 to 8, which then goes to the automatic
            // day/night handler.
            default:
                return FragmentSettingsDisplay.onAutomaticDayNightChanged(
                        this.fragment,
                        (Boolean) value);
        }
    }
}
