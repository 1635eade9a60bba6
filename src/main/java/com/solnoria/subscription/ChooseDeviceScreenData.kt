/*
 * Holds the row model for a device-choice screen, with identification, versions and display text
 * for each device.
 */
package com.solnoria.subscription

import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.communication.PostponedBillingStartInformation
import java.time.Instant

class ChooseDeviceScreenData {
    /**
     * voucherInfo, fxrVoucherCode and activationDeadline are nullable and may be absent for a
     * device.
     */
    data class DeviceItem(
        val serialNumber: String,
        val modelNumber: String,
        val bootLoaderVersion: String,
        val firmwareVersion: String,
        val deviceName: String,
        val deviceType: DeviceType,
        val lastConnectedText: String,
        val voucherInfo: PostponedBillingStartInformation?,
        val hasFxrSale: Boolean,
        val fxrVoucherCode: String?,
        val activationDeadline: Instant?
    )
}
