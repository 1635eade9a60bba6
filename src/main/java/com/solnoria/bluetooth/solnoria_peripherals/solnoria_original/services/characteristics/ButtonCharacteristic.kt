package com.solnoria.bluetooth.solnoria_peripherals.solnoria_original.services.characteristics

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic.MotionState
import com.solnoria.communication.DeviceInfo
import com.solnoria.communication.ReportAction
import com.solnoria.communication.ReportablePoi
import com.solnoria.logging.Logger
import com.solnoria.report.ReportEvent

import java.util.Locale

import kotlin.Lazy

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observer

/**
 * Turns notified button bytes into motion-state updates or new reports from the device.
 */
class ButtonCharacteristic(context: Context,
                           logger: Logger,
                           solnoriaService: SolnoriaService,
                           private val motionStateBehaviorSubject: BehaviorSubject<MotionState>,
                           private val reportEventEmitter: Observer<ReportEvent>,
                           deviceInfoLazy: Lazy<DeviceInfo>):
        SolnoriaCharacteristic(
                context,
                logger,
                "27831524-33ee-9b9c-124d-109d6b0c0a91",
                solnoriaService,
                INPUT_MODE
        ) {

  /**
   * Resolved on first use, which is the first report-button press, not at construction.
   */
  private val deviceInfo by deviceInfoLazy

  fun onCharacteristicChanged(characteristic: BluetoothGattCharacteristic) {
    // The low five bits hold the button code. For example, 0x55 & 0x1F = 0x15 = 21, which is car
    // on shoulder. An empty value array throws here.
    val buttonValue = characteristic.value[0].toInt().and(0x1F)
    when {
      buttonValue == BUTTON_STOP_START -> {
        // Bit 6 (0x40) is the stop/start state. For example, 0x40 gives DRIVING and 0x00 gives
        // STOPPED.
        val isStopStartButtonPressed = characteristic.value[0].toInt().and(0x40) > 0
        logger.information(TAG, String.format(Locale.ENGLISH, "Device says 0x%02X", characteristic.value[0]))
        if (isStopStartButtonPressed) {
          motionStateBehaviorSubject.onNext(MotionState.DRIVING)
        } else {
          motionStateBehaviorSubject.onNext(MotionState.STOPPED)
        }
      }
      // Any other code is ignored without logging. For these codes the bits above the low five are
      // not read.
      buttonValue == BUTTON_SPEED_CAMERA || buttonValue == BUTTON_DANGER || buttonValue == BUTTON_CAR_ON_SHOULDER -> {
        // The else branch cannot be reached after the outer check, but a when over an Int needs it
        // to be exhaustive.
        val reportablePoi = when (buttonValue) {
          BUTTON_SPEED_CAMERA -> ReportablePoi.MOBILE_SPEED_CAMERA
          BUTTON_DANGER -> ReportablePoi.DANGER
          BUTTON_CAR_ON_SHOULDER -> ReportablePoi.CAR_ON_SHOULDER
          else -> return
        }
        logger.information(TAG, "Button press registered, mapping to: $reportablePoi")
        // Button reports are always NEW and off route, and carry the device's model, serial,
        // bootloader and firmware details.
        reportEventEmitter.onNext(
                ReportEvent(
                        reportablePoi = reportablePoi,
                        onRoute = false,
                        reportAction = ReportAction.NEW,
                        reportSource = ReportEvent.ReportSource.Device(
                                modelNumber = deviceInfo.modelNumber,
                                serialNumber = deviceInfo.serialNumber,
                                bootLoaderVersion = deviceInfo.bootLoaderVersion,
                                firmwareVersion = deviceInfo.firmwareVersion
                        )
                )
        )
      }
    }
  }

  companion object {
    /**
     * PERMISSION_READ is 1, the same value AlarmCharacteristic passes as OUTPUT_MODE.
     */
    private const val INPUT_MODE = BluetoothGattCharacteristic.PERMISSION_READ
    private const val TAG = "SolnoriaAppButtonCharacteristic"

    // Button codes in the lower five bits of the characteristic value
    private const val BUTTON_STOP_START = 0
    private const val BUTTON_SPEED_CAMERA = 1
    private const val BUTTON_DANGER = 17
    private const val BUTTON_CAR_ON_SHOULDER = 21
  }
}
