/*
 * Carries a car-settings toggle's new checked state to one of thirteen static handlers on
 * CarSettingsScreen, chosen by the integer kind set at construction. The listener holds no state
 * of its own beyond the screen and kind, so each checked change makes exactly one handler call.
 */
package unnamed;

import androidx.car.app.model.Toggle;

import com.solnoria.auto.settings.CarSettingsScreen;

/**
 * One listener class serves the toggle rows of the car settings, and kind chooses which screen
 * handler gets the new state.
 */
public final class CarSettingsToggleListener implements Toggle.OnCheckedChangeListener {
    /**
     * Fixed at construction: values 0 to 11 each select their own handler, and every other value,
     * negatives included, selects the speedometer-in-top handler.
     */
    public final int kind;
    /**
     * Passed to each handler as its first argument, since the handlers are static.
     */
    public final CarSettingsScreen screen;

    public CarSettingsToggleListener(CarSettingsScreen carSettingsScreen, int kind) {
        this.kind = kind;
        this.screen = carSettingsScreen;
    }

    @Override // androidx.car.app.model.Toggle.OnCheckedChangeListener
    public final void onCheckedChange(boolean isChecked) {
        CarSettingsScreen carSettingsScreen = this.screen;
        // The state is handed on unchanged, so each handler gets true when its toggle turns on.
        switch (this.kind) {
            case 0:
                CarSettingsScreen.onImperialUnitsChanged(carSettingsScreen, isChecked);
                return;
            case 1:
                CarSettingsScreen.onMuteAlarmsChanged(carSettingsScreen, isChecked);
                return;
            case 2:
                CarSettingsScreen.onVoiceAlarmsChanged(carSettingsScreen, isChecked);
                return;
            case 3:
                CarSettingsScreen.onAlarmChannelChanged(carSettingsScreen, isChecked);
                return;
            case 4:
                CarSettingsScreen.onExperimentalDimensionsChanged(carSettingsScreen, isChecked);
                return;
            case 5:
                CarSettingsScreen.onAutoDriveChanged(carSettingsScreen, isChecked);
                return;
            case 6:
                CarSettingsScreen.onSatelliteStyleChanged(carSettingsScreen, isChecked);
                return;
            case 7:
                CarSettingsScreen.onTrafficLayerChanged(carSettingsScreen, isChecked);
                return;
            case 8:
                CarSettingsScreen.onAutomaticDayNightChanged(carSettingsScreen, isChecked);
                return;
            case 9:
                CarSettingsScreen.onForceDarkModeChanged(carSettingsScreen, isChecked);
                return;
            case 10:
                CarSettingsScreen.onBuildings3DChanged(carSettingsScreen, isChecked);
                return;
            case 11:
                CarSettingsScreen.onReduceMapDetailsChanged(carSettingsScreen, isChecked);
                return;
            // Any kind without its own case lands here; for example, 12 and -1 both change the
            // speedometer setting.
            default:
                CarSettingsScreen.onSpeedometerInTopChanged(carSettingsScreen, isChecked);
                return;
        }
    }
}
