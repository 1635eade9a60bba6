/*
 * Groups the four characteristics of the service with the given UUID and routes events to them.
 * Each characteristic is built with this service as its owner, and the display characteristic also
 * gets the reporting handler and the advisory-speed-limit switch. POI events and the data and
 * location observables go to the display, and alarms run only while the device is active.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad

import android.bluetooth.BluetoothGatt
import android.content.Context
import com.solnoria.PoiUiEvent
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceReportingFlowsHandler
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.characteristics.AlarmCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.characteristics.ConfigurationCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.characteristics.DisplayCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.characteristics.ReportCharacteristic
import com.solnoria.logging.Logger
import io.reactivex.rxjava3.core.Observable

class RadService(
    context: Context,
    logger: Logger,
    bluetoothGatt: BluetoothGatt,
    defaultButtonConfiguration: ConfigurationCharacteristic.ButtonConfiguration,
    deviceReportingFlowsHandler: DeviceReportingFlowsHandler,
    isAdvisorySpeedLimitSupportEnabled: () -> Boolean
) : SolnoriaService(
    context,
    logger,
    "27831540-33EE-9B9C-124D-109D6B0C0A91",
    bluetoothGatt
) {
    /**
     * These are declared before init, so they are constructed by the time init runs.
     */
    val alarmCharacteristic = AlarmCharacteristic(context, logger, this)
    val configurationCharacteristic = ConfigurationCharacteristic(context, logger, this, defaultButtonConfiguration)
    val displayCharacteristic = DisplayCharacteristic(context, logger, this, deviceReportingFlowsHandler, isAdvisorySpeedLimitSupportEnabled)
    val reportCharacteristic = ReportCharacteristic(context, logger, this)

    /**
     * True only when the service and all four characteristics are available. If any one is
     * missing, the service is not initialized.
     */
    override val isInitializedCorrectly get() = isServiceAvailable &&
        alarmCharacteristic.isCharacteristicAvailable &&
        configurationCharacteristic.isCharacteristicAvailable &&
        displayCharacteristic.isCharacteristicAvailable &&
        reportCharacteristic.isCharacteristicAvailable

    init {
        // Seeds the POI progress with 255 when the service is constructed.
        displayCharacteristic.setPoiProgress(255)
    }

    /**
     * The display gets every event, together with the active and power-save flags. The alarm gets
     * the event only when deviceActive is true, so an inactive device does not sound an alarm.
     */
    fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent, deviceActive: Boolean, powerSaveModeOn: Boolean) {
        displayCharacteristic.onPoiUiEventReceived(poiUiEvent, deviceActive, powerSaveModeOn)
        if (deviceActive) {
            alarmCharacteristic.onPoiUiEventReceived(poiUiEvent)
        }
    }

    /**
     * Only the display characteristic subscribes to these sources.
     */
    fun setDataStateObserver(dataStateSource: Observable<Boolean>) {
        displayCharacteristic.setDataStateObserver(dataStateSource)
    }

    fun setLocationStateObserver(observable: Observable<Boolean>) {
        displayCharacteristic.setLocationStateObserver(observable)
    }

    companion object
}
