/*
 * Groups the four characteristics of one GATT service and passes caller input on to them. Each
 * characteristic is built with this service as its parent. The service counts as ready only when
 * it and all four characteristics report themselves available. POI UI events and the two state
 * streams enter here and go to the display and alarm characteristics.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad

import android.bluetooth.BluetoothGatt
import android.content.Context
import com.solnoria.PoiUiEvent
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.characteristics.AlarmCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.characteristics.ConfigurationCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.characteristics.DisplayCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.characteristics.ReportCharacteristic
import com.solnoria.logging.Logger
import io.reactivex.rxjava3.core.Observable

class RadService(
	context : Context,
	logger : Logger,
	bluetoothGatt : BluetoothGatt
	) : SolnoriaService(
	context,
	logger,
	"27831540-33EE-9B9C-124D-109D6B0C0A91",
	bluetoothGatt
)
{
	//region Characteristics
	val alarmCharacteristic = AlarmCharacteristic(
		context,
		logger,
		this)
	val configurationCharacteristic = ConfigurationCharacteristic(context, logger, this)
	internal val displayCharacteristic = DisplayCharacteristic(context, logger, this)
	val reportCharacteristic = ReportCharacteristic(
		context,
		logger,
		this)
	//endregion

	//region Initializers
	init
	{
		// Must stay below the characteristic declarations, since Kotlin runs property initializers
		// and init blocks in textual order and displayCharacteristic exists only from this point.
		displayCharacteristic.setPoiProgress(255)
	}
	//endregion

	//region Public Functions
	override val isInitializedCorrectly: Boolean
		get() = isServiceAvailable &&
			alarmCharacteristic.isCharacteristicAvailable &&
			configurationCharacteristic.isCharacteristicAvailable &&
			displayCharacteristic.isCharacteristicAvailable &&
			reportCharacteristic.isCharacteristicAvailable

	fun onPoiUiEventReceived(poiUiEvent : PoiUiEvent)
	{
		// Both characteristics get the same event, display first and alarm second.
		displayCharacteristic.onPoiUiEventReceived(poiUiEvent)
		alarmCharacteristic.onPoiUiEventReceived(poiUiEvent)
	}

	/**
	 * Only the display characteristic takes this stream, and the same holds for the location
	 * stream below.
	 */
	fun setDataStateObserver(dataStateSource: Observable<Boolean>) {
		displayCharacteristic.setDataStateObserver(dataStateSource)
	}

	fun setLocationStateObserver(observable: Observable<Boolean>) {
		displayCharacteristic.setLocationStateObserver(observable)
	}
	//endregion

	companion object
	{
	}
}
