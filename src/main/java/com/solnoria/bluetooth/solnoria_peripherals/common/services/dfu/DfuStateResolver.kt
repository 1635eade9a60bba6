package com.solnoria.bluetooth.solnoria_peripherals.common.services.dfu

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaFirmwareInfo
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.services.dfu.DfuService.DfuState
import com.solnoria.devtools.DevTools
import com.solnoria.logging.Logger
import java.util.Locale

/**
 * Singleton for resolving a solnoria peripheral's firmware version to a DfuState enum.
 */
object DfuStateResolver {
    private const val TAG = "SolnoriaAppDfuStateResolver"

    /**
     * Test if the device is up-to-date, update optional or required.
     *
     * If DevTools is enabled and the peripheral's MAC address is listed for a forced DFU update,
     * the address is removed from that list and UpdateRequired is reported.
     *
     * @param firmwareVersionString version number string (e.g. "1.02.00")
     * @param newestAvailableFirmwareVersion newest firmware version supported by the app
     *
     * @return DfuState for the peripheral's current firmware version.
     */
    fun resolveDfuState(
        firmwareVersionString: String,
        newestAvailableFirmwareVersion: SolnoriaFirmwareInfo.SolnoriaFirmwareVersion,
        solnoriaPeripheral: SolnoriaPeripheral, logger: Logger
    ): DfuState {
        // At least three dot-separated integer fields are needed. Fewer throws
        // IndexOutOfBoundsException, and a non-integer field, padding included, throws
        // NumberFormatException. Extra fields are ignored.
        val currentFirmwareVersionArray = firmwareVersionString.split(".") // e.g. 1.03.0

        // toInt drops leading zeros, so "1.02.00" becomes 1, 2, 0.
        val currentFirmwareVersion = SolnoriaFirmwareInfo.SolnoriaFirmwareVersion(currentFirmwareVersionArray[0].toInt(), currentFirmwareVersionArray[1].toInt(), currentFirmwareVersionArray[2].toInt())

        // Locale.ENGLISH keeps ASCII digits in the log whatever the device locale is.
        logger.information(
            TAG,
            String.format(
                Locale.ENGLISH, "Current firmware version: %d.%d.%d",
                currentFirmwareVersion.major, currentFirmwareVersion.minor, currentFirmwareVersion.revision
            )
        )
        logger.information(
            TAG,
            String.format(
                Locale.ENGLISH, "Supported firmware version: %d.%d.%d",
                newestAvailableFirmwareVersion.major, newestAvailableFirmwareVersion.minor,
                newestAvailableFirmwareVersion.revision
            )
        )

        val devToolsEnabled = DevTools.isEnabled

        // Version 0.0.0 is treated as up to date
        val dfuState = if (currentFirmwareVersion.major == 0 && currentFirmwareVersion.minor == 0 && currentFirmwareVersion.revision == 0) {
            DfuState.UpToDate
        } else if (currentFirmwareVersion.major < newestAvailableFirmwareVersion.major) {
            // The 0.0.0 check must stay first, or 0.0.0 would land here whenever the newest major
            // is above 0.
            DfuState.UpdateRequired
        } else if (currentFirmwareVersion.major > newestAvailableFirmwareVersion.major) {
            DfuState.AppUpdateRequired
        } else if (currentFirmwareVersion.minor < newestAvailableFirmwareVersion.minor) {
            // Only a major mismatch forces an update. With newest 1.03.02, both 1.02.05 and
            // 1.03.01 give UpdateOptional, while 1.04.00 and 1.03.02 give UpToDate.
            DfuState.UpdateOptional
        } else if (currentFirmwareVersion.minor > newestAvailableFirmwareVersion.minor) {
            DfuState.UpToDate
        } else if (currentFirmwareVersion.revision < newestAvailableFirmwareVersion.revision) {
            DfuState.UpdateOptional
        } else {
            DfuState.UpToDate
        }

        // This overrides every computed state, including 0.0.0 and AppUpdateRequired. The list is
        // read only when DevTools is enabled.
        return if (devToolsEnabled && DevTools.getDeviceMacAddressesToForceDfuUpdate()
                .contains(
                    solnoriaPeripheral
                        .solnoriaPeripheralInformation.macAddress)) {

            // Force the update only once for this address
            DevTools.getDeviceMacAddressesToForceDfuUpdate().remove(solnoriaPeripheral
                                                                        .solnoriaPeripheralInformation.macAddress)

            DfuState.UpdateRequired
        } else dfuState
    }
}
