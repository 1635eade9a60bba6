/*
 * Routes a car-app click to one of four static handlers on CarSettingsScreen, chosen by the kind
 * code fixed at construction, so one listener class serves several settings rows.
 */
package unnamed;

import androidx.car.app.model.OnClickListener;

import com.solnoria.auto.settings.CarSettingsScreen;

public final class CarSettingsClickListener implements OnClickListener {
    public final int kind;
    public final CarSettingsScreen screen;

    @Override // androidx.car.app.model.OnClickListener
    public final void onClick() {
        int kind = this.kind;
        CarSettingsScreen carSettingsScreen = this.screen;
        switch (kind) {
            case 0:
                CarSettingsScreen.onLogoutClicked(carSettingsScreen);
                return;
            case 1:
                CarSettingsScreen.onSendLogClicked(carSettingsScreen);
                return;
            case 2:
                CarSettingsScreen.onAlarmTypesClicked(carSettingsScreen);
                return;
            // Any kind other than 0, 1 or 2, negatives included, runs the play-sound handler.
            default:
                CarSettingsScreen.onPlaySoundClicked(carSettingsScreen);
                return;
        }
    }

    public CarSettingsClickListener(CarSettingsScreen carSettingsScreen, int kind) {
        this.kind = kind;
        this.screen = carSettingsScreen;
    }
}
