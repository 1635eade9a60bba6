/*
 * A Car App click listener that sends each click to one of eight static MainMapScreen handlers,
 * chosen by actionIndex, so one class serves every map button. Indices 0 to 6 run zoom in, mute
 * alarms, zoom out, follow mode, reset zoom, search and end navigation. Any other value, including
 * 7 or a negative number, runs the report handler.
 */
package unnamed;

import androidx.car.app.model.OnClickListener;

import com.solnoria.auto.map.MainMapScreen;

public final class MainMapClickListener implements OnClickListener {
    public final int actionIndex;
    public final MainMapScreen screen;

    /**
     * The index is fixed here, so each button needs its own listener instance.
     */
    public MainMapClickListener(MainMapScreen mainMapScreen, int actionIndex) {
        this.actionIndex = actionIndex;
        this.screen = mainMapScreen;
    }

    @Override // androidx.car.app.model.OnClickListener
    public final void onClick() {
        int index = this.actionIndex;
        MainMapScreen mainMapScreen = this.screen;
        switch (index) {
            case 0:
                MainMapScreen.onZoomInClick(mainMapScreen);
                return;
            case 1:
                MainMapScreen.onMuteAlarmsClick(mainMapScreen);
                return;
            case 2:
                MainMapScreen.onZoomOutClick(mainMapScreen);
                return;
            case 3:
                MainMapScreen.onFollowModeClick(mainMapScreen);
                return;
            case 4:
                MainMapScreen.onResetZoomClick(mainMapScreen);
                return;
            case 5:
                MainMapScreen.onSearchClick(mainMapScreen);
                return;
            case 6:
                MainMapScreen.onEndNavigationClick(mainMapScreen);
                return;
            default:
                MainMapScreen.onReportClick(mainMapScreen);
                return;
        }
    }
}
