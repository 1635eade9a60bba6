/*
 * Groups five characteristics under one GATT service and routes calls to them. Each characteristic
 * is created with this service as its owner, and the display's POI progress is then set to 255.
 * POI UI events go to the display characteristic first and then the alarm characteristic.
 * Data-state and location-state observables go to the display characteristic only. The service is
 * correctly initialized only when it and all five characteristics are available.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd

import android.bluetooth.BluetoothGatt
import android.content.Context

import com.solnoria.PoiUiEvent
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.characteristics.AlarmCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.characteristics.ConfigurationCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.characteristics.DisplayCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.characteristics.DisplayStateCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.characteristics.ReportCharacteristic
import com.solnoria.logging.Logger
import io.reactivex.rxjava3.core.Observable


class RaddService(context: Context, logger: Logger, bluetoothGatt: BluetoothGatt, modelNumber: IntArray) :
    SolnoriaService(context, logger, SERVICE_ID, bluetoothGatt) {

    /**
     * modelNumber is passed to this characteristic alone; the other four are built without it.
     */
    val alarmCharacteristic = AlarmCharacteristic(context, logger, this, modelNumber)
    val configurationCharacteristic = ConfigurationCharacteristic(context, logger, this)
    val displayCharacteristic = DisplayCharacteristic(context, logger, this)
    /**
     * Private, unlike the others, yet still counted in isInitializedCorrectly, so if it is missing
     * initialization fails even though callers cannot reach it.
     */
    private val displayStateCharacteristic = DisplayStateCharacteristic(context, logger, this)
    val reportCharacteristic = ReportCharacteristic(context, logger, this)

    /**
     * Runs after the property initializers above, so displayCharacteristic already exists here.
     */
    init {
        displayCharacteristic.setPoiProgress(255)
    }

    override val isInitializedCorrectly: Boolean get() =
        isServiceAvailable &&
            alarmCharacteristic.isCharacteristicAvailable &&
            configurationCharacteristic.isCharacteristicAvailable &&
            displayCharacteristic.isCharacteristicAvailable &&
            displayStateCharacteristic.isCharacteristicAvailable &&
            reportCharacteristic.isCharacteristicAvailable

    fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
        displayCharacteristic.onPoiUiEventReceived(poiUiEvent)
        alarmCharacteristic.onPoiUiEventReceived(poiUiEvent)
    }

    /**
     * Only the display characteristic subscribes to these observables; the alarm characteristic
     * does not receive data or location state.
     */
    fun setDataStateObserver(dataStateSource: Observable<Boolean>) {
        displayCharacteristic.setDataStateObserver(dataStateSource)
    }

    fun setLocationStateObserver(observable: Observable<Boolean>) {
        displayCharacteristic.setLocationStateObserver(observable)
    }

    companion object {
        private const val SERVICE_ID = "27831540-33EE-9B9C-124D-109D6B0C0A91"
    }
}
