/*
 * Groups three characteristics under one GATT service UUID and routes app events to them. Change
 * notifications from the peripheral go to the button characteristic, and POI UI events go to the
 * alarm characteristic. The service counts as correctly initialized only when the service and all
 * three characteristics are available. Motion state, report events and device info are not used
 * here; they are passed through to the button characteristic, while the device type goes to the
 * alarm characteristic.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_original.services

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context

import com.solnoria.PoiUiEvent
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic.MotionState
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_original.services.characteristics.AlarmCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_original.services.characteristics.ButtonCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_original.services.characteristics.SerialNumberCharacteristic
import com.solnoria.communication.DeviceInfo
import com.solnoria.logging.Logger
import com.solnoria.report.ReportEvent

import kotlin.Lazy

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observer

class SolnoriaOriginalService(context: Context,
                           logger: Logger,
                           bluetoothGatt: BluetoothGatt,
                           motionStateBehaviorSubject: BehaviorSubject<MotionState>,
                           reportEventEmitter: Observer<ReportEvent>,
                           deviceInfoLazy: Lazy<DeviceInfo>,
                           deviceType: DeviceType):
        SolnoriaService(
                context,
                logger,
                "27831523-33ee-9b9c-124d-109d6b0c0a91",
                bluetoothGatt) {
  /**
   * Each characteristic is created during construction, in declaration order, and receives this
   * service as its parent.
   */
  val alarmCharacteristic = AlarmCharacteristic(context, logger, this, deviceType)
  val buttonCharacteristic = ButtonCharacteristic(context,
                                                  logger,
                                                  this,
                                                  motionStateBehaviorSubject,
                                                  reportEventEmitter,
                                                  deviceInfoLazy)
  val serialNumberCharacteristic = SerialNumberCharacteristic(context, logger, this)

  /**
   * If any one of these four checks is false, the whole service counts as not initialized.
   */
  override val isInitializedCorrectly: Boolean
    get() = isServiceAvailable
            && alarmCharacteristic.isCharacteristicAvailable
            && buttonCharacteristic.isCharacteristicAvailable
            && serialNumberCharacteristic.isCharacteristicAvailable

  /**
   * Every change passed in goes to the button characteristic, which decodes only the first byte of
   * the value.
   */
  fun onCharacteristicChanged(characteristic: BluetoothGattCharacteristic) {
    buttonCharacteristic.onCharacteristicChanged(characteristic,)
  }

  fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
    alarmCharacteristic.onPoiUiEventReceived(poiUiEvent)
  }
}
