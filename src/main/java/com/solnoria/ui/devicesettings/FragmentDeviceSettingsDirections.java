/*
 * Lists the device settings screen's exits. One is an argument-free action toward peripheral
 * removal. The other enters the subscription graph with device activation, forwarding six device
 * strings unchanged to the devices graph's directions.
 */
package com.solnoria.ui.devicesettings;

import com.solnoria.NavGraphDevicesDirections;
import com.solnoria.R;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

public abstract class FragmentDeviceSettingsDirections {
    public static NavDirections actionNavDevicesDeviceSettingsDestToNavDevicesRemovePeripheralDest() {
        return new ActionOnlyNavDirections(R.id.action_nav_devices_deviceSettings_dest_to_nav_devices_removePeripheral_dest);
    }

    /**
     * The strings are passed positionally in the same order they arrive, so swapping two arguments
     * at a call site would deliver the wrong values.
     */
    public static NavGraphDevicesDirections.GlobalNavigateToSubscriptionGraphDestWithDeviceActivation globalNavigateToSubscriptionGraphDestWithDeviceActivation(String deviceMacAddress, String deviceName, String deviceModel, String deviceTypeID, String deviceFirmwareVersion, String level) {
        return NavGraphDevicesDirections.globalNavigateToSubscriptionGraphDestWithDeviceActivation(deviceMacAddress, deviceName, deviceModel, deviceTypeID, deviceFirmwareVersion, level);
    }
}
