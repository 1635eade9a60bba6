/*
 * Routes one activity result to a static handler on FragmentSettingsStatusAndPermissions, chosen
 * by the index fixed at construction.
 */
package unnamed;

import androidx.activity.result.ActivityResult;

import com.solnoria.ui.settingspermissions.FragmentSettingsStatusAndPermissions;

import java.util.Map;

public final class PermissionsResultCallback implements ResultCallback {

  public final int index;

  public PermissionsResultCallback(FragmentSettingsStatusAndPermissions permissions, int index) {
    this.index = index;
    this.permissions = permissions;
  }

  public final FragmentSettingsStatusAndPermissions permissions;

  /**
   * Indexes 0 to 4 each pick a specific handler, and any other index, negative ones included, goes
   * to the alarm scheduling handler. The result is cast to the type that handler expects: a Map
   * for 1, a Boolean for 3 and an ActivityResult otherwise. A mismatched result therefore throws
   * ClassCastException.
   */
  @Override
  public final void onResult(Object result) {
    int index = this.index;
    FragmentSettingsStatusAndPermissions permissions = this.permissions;
    switch (index) {
      case 0:
        FragmentSettingsStatusAndPermissions.onOpenSettingsResult(permissions, (ActivityResult) result);
        break;
      case 1:
        FragmentSettingsStatusAndPermissions.onBluetoothPermissionResult(permissions, (Map) result);
        break;
      case 2:
        FragmentSettingsStatusAndPermissions.onBatteryOptimizationResult(permissions, (ActivityResult) result);
        break;
      case 3:
        FragmentSettingsStatusAndPermissions.onNotificationsResult(permissions, (Boolean) result);
        break;
      case 4:
        FragmentSettingsStatusAndPermissions.onPowerSaveModeResult(permissions, (ActivityResult) result);
        break;
      default:
        FragmentSettingsStatusAndPermissions.onAlarmSchedulingResult(permissions, (ActivityResult) result);
        break;
    }
  }
}
