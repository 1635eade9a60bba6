/*
 * Reads one snack-bar state from a SnackBars instance, chosen by index, so one class serves many
 * zero-argument lambdas. Each call reads the current state again rather than caching it.
 */
package unnamed;

import com.solnoria.ui.main.SnackBars;

import kotlin.jvm.functions.Function0;

public final class SnackBarsAccessor implements Function0 {
    public final int index;
    public final SnackBars bars;

    public SnackBarsAccessor(SnackBars bars, int i) {
        this.index = i;
        this.bars = bars;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        SnackBars snackBars = this.bars;
        // The get calls return their values as is, while the is calls are boxed through
        // Boolean.valueOf because invoke returns Object. Indexes mostly pair a visible getter with
        // the matching ignored check, but not always: 0 reads notifications visible while 12 reads
        // notifications ignored, and 11 and 13 pair the Bluetooth permission.
        switch (i) {
            case 0:
                return SnackBars.getNotificationsPermissionSnackBarVisible(snackBars);
            case 1:
                return SnackBars.getDataSnackBarVisible(snackBars);
            case 2:
                return Boolean.valueOf(SnackBars.isDataIgnored(snackBars));
            case 3:
                return SnackBars.getServerConnectionSnackBarVisible(snackBars);
            case 4:
                return Boolean.valueOf(SnackBars.isServerConnectionIgnored(snackBars));
            case 5:
                return SnackBars.getLocationForegroundPermissionSnackBarVisible(snackBars);
            case 6:
                return Boolean.valueOf(SnackBars.isLocationForegroundPermissionIgnored(snackBars));
            case 7:
                return SnackBars.getPowerSavingSnackBarVisible(snackBars);
            case 8:
                return Boolean.valueOf(SnackBars.isPowerSavingIgnored(snackBars));
            case 9:
                return SnackBars.getBluetoothSnackBarVisible(snackBars);
            case 10:
                return Boolean.valueOf(SnackBars.isBluetoothIgnored(snackBars));
            case 11:
                return SnackBars.getBluetoothPermissionSnackBarVisible(snackBars);
            case 12:
                return Boolean.valueOf(SnackBars.isNotificationsPermissionIgnored(snackBars));
            case 13:
                return Boolean.valueOf(SnackBars.isBluetoothPermissionIgnored(snackBars));
            case 14:
                return SnackBars.getLocationSnackBarVisible(snackBars);
            case 15:
                return Boolean.valueOf(SnackBars.isLocationIgnored(snackBars));
            case 16:
                return SnackBars.getLocationBackgroundPermissionSnackBarVisible(snackBars);
            case 17:
                return Boolean.valueOf(SnackBars.isLocationBackgroundPermissionIgnored(snackBars));
            case 18:
                return SnackBars.getBatteryOptimizationSnackBarVisible(snackBars);
            // Covers index 19 and any other value, negative ones included, so an unknown index
            // reads the battery optimization ignored state.
            default:
                return Boolean.valueOf(SnackBars.isBatteryOptimizationIgnored(snackBars));
        }
    }
}
