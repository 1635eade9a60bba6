/*
 * Groups a connection service's client authentication, server authentication and watchdog
 * characteristics, each built against this service instance. Readiness requires the service and
 * both authentication characteristics but not the watchdog, so a missing watchdog still counts as
 * initialized.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common.services.connection

import android.bluetooth.BluetoothGatt
import android.content.Context
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.characteristics.ClientAuthCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.characteristics.ServerAuthCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.characteristics.WatchdogCharacteristic
import com.solnoria.logging.Logger

class ConnectionService(context: Context, logger: Logger, gatt: BluetoothGatt) : SolnoriaService(context, logger, "27831530-33ee-9b9c-124d-109d6b0c0a91", gatt) {

    val clientAuthCharacteristic = ClientAuthCharacteristic(context, logger, this)
    val serverAuthCharacteristic = ServerAuthCharacteristic(context, logger, this)
    /**
     * Not checked by isInitializedCorrectly, so callers must test its own availability before use.
     */
    val watchdogCharacteristic = WatchdogCharacteristic(context, logger, this)

    override val isInitializedCorrectly: Boolean get() = isServiceAvailable && clientAuthCharacteristic.isCharacteristicAvailable && serverAuthCharacteristic.isCharacteristicAvailable
}
