/*
 * Groups the three characteristics of one GATT service and builds them in init with this service
 * as their owner. It forwards POI events to the alarm characteristic only. isInitializedCorrectly
 * combines the availability of the service and of each characteristic.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.services.ra

import android.bluetooth.BluetoothGatt
import android.content.Context
import com.solnoria.PoiUiEvent
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.services.ra.characteristics.AlarmCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.services.ra.characteristics.ConfigurationCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.services.ra.characteristics.ReportCharacteristic
import com.solnoria.logging.Logger

class RaService(context: Context, logger: Logger, bluetoothGatt: BluetoothGatt) :
    SolnoriaService(context, logger, "278315A0-33EE-9B9C-124D-109D6B0C0A91", bluetoothGatt) {

    internal val alarmCharacteristic: AlarmCharacteristic
    internal val configurationCharacteristic: ConfigurationCharacteristic
    internal val reportCharacteristic: ReportCharacteristic

    init {
        this.alarmCharacteristic = AlarmCharacteristic(context, logger, this)
        this.configurationCharacteristic = ConfigurationCharacteristic(context, logger, this)
        this.reportCharacteristic = ReportCharacteristic(context, logger, this)
    }

    /**
     * True only when the service and all three characteristics are available; the !! never throws,
     * because the fields are non-null vals assigned in init.
     */
    override val isInitializedCorrectly: Boolean
        get() =
            (this.isServiceAvailable && this.alarmCharacteristic!!.isCharacteristicAvailable && this.configurationCharacteristic!!.isCharacteristicAvailable) && this.reportCharacteristic!!.isCharacteristicAvailable

    fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
        // The configuration and report characteristics are not touched by POI events.
        this.alarmCharacteristic.onPoiUiEventReceived(poiUiEvent)
    }

    companion object
}
