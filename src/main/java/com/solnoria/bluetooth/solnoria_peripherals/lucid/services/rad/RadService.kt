/*
 * Groups the alarm, configuration, display and report characteristics under one GATT service and
 * routes app events to them. Each characteristic gets this service as its parent when it is built.
 * The service counts as set up correctly only when the service and all four characteristics are
 * available. POI UI events always reach the display characteristic but reach the alarm
 * characteristic only while the device is active, and data and location state streams are passed
 * to the display characteristic.
 */
package com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad

import android.bluetooth.BluetoothGatt
import android.content.Context
import com.solnoria.PoiUiEvent
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceReportingFlowsHandler
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.characteristics.AlarmCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.characteristics.ConfigurationCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.characteristics.DisplayCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.lucid.services.rad.characteristics.ReportCharacteristic
import com.solnoria.logging.Logger
import io.reactivex.rxjava3.core.Observable

class RadService(
    context: Context,
    logger: Logger,
    bluetoothGatt: BluetoothGatt,
    defaultButtonConfiguration: ConfigurationCharacteristic.ButtonConfiguration,
    deviceReportingFlowsHandler: DeviceReportingFlowsHandler,
    isAdvisorySpeedLimitSupportEnabled: () -> Boolean
) : SolnoriaService(context,
    logger,
    "27831540-33EE-9B9C-124D-109D6B0C0A91",
    bluetoothGatt) {

    //region Public properties
    val alarmCharacteristic = AlarmCharacteristic(context, logger, this)
    val configurationCharacteristic = ConfigurationCharacteristic(context, logger, this, defaultButtonConfiguration)
    /**
     * The advisory speed limit flag is passed on as a function and is not evaluated here.
     */
    val displayCharacteristic = DisplayCharacteristic(context, logger, this, deviceReportingFlowsHandler, isAdvisorySpeedLimitSupportEnabled)
    val reportCharacteristic = ReportCharacteristic(context, logger, this)
    //endregion

    //region Public initialized properties
    override val isInitializedCorrectly: Boolean
        get() = isServiceAvailable &&
            alarmCharacteristic.isCharacteristicAvailable &&
            configurationCharacteristic.isCharacteristicAvailable &&
            displayCharacteristic.isCharacteristicAvailable &&
            reportCharacteristic.isCharacteristicAvailable
    //endregion

    //region Constructors
    /**
     * Initialize poi progress.
     */
    init {
        // Property initializers and this block run in declaration order, so displayCharacteristic
        // already exists here; moving the block above the properties would make it null at this
        // call.
        displayCharacteristic.setPoiProgress(255)
    }
    //endregion

    //region Public methods
    /**
     * Handle POI UI event.
     */
    fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent, deviceActive: Boolean, powerSaveModeOn: Boolean) {
        displayCharacteristic.onPoiUiEventReceived(poiUiEvent, deviceActive, powerSaveModeOn)

        // While the device is inactive the alarm characteristic is not called, so its showAlarm
        // keeps whatever the last processed event set.
        if (deviceActive) {
            alarmCharacteristic.onPoiUiEventReceived(poiUiEvent)
        }
    }

    fun setDataStateObserver(dataStateSource: Observable<Boolean>) {
        displayCharacteristic.setDataStateObserver(dataStateSource)
    }

    fun setLocationStateObserver(observable: Observable<Boolean>) {
        displayCharacteristic.setLocationStateObserver(observable)
    }
    //endregion

    companion object
}
