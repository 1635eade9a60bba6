/*
 * Adapts the settings fragment's static handlers to a no-argument function object, so one class
 * serves several callbacks; the stored caseId selects the handler on each invoke, and the stored
 * fragment is its argument.
 */
package unnamed;

import com.solnoria.ui.devicesettings.FragmentDeviceSettings;

import kotlin.jvm.functions.Function0;

// Calls one of the fragment's callbacks, chosen by caseId.
public final class DeviceSettingsLambda implements Function0 {
    @Override
    public final Object invoke() {
      switch (this.caseId) {
          case 0:
              return FragmentDeviceSettings.provideViewModelFactory(this.settings);
          case 1:
              return FragmentDeviceSettings.onBuyOrActivateClick(this.settings);
          case 2:
              return FragmentDeviceSettings.onNavigateUpClick(this.settings);
          // Any caseId other than 0, 1 or 2 lands here, so unexpected values trigger the
          // forget-device handler.
          default:
              return FragmentDeviceSettings.onForgetDeviceClick(this.settings);
      }
    }
    public final int caseId;
    public final FragmentDeviceSettings settings;
    public DeviceSettingsLambda(FragmentDeviceSettings fragmentDeviceSettings, int i) {
        this.caseId = i;
        this.settings = fragmentDeviceSettings;
    }
}
