/*
 * Drives one connected Solnoria One Plus over Bluetooth GATT, from service discovery through
 * device identification, a firmware check and two authentication exchanges, and then handles live
 * button, motion, battery and watchdog traffic. After discovery, GattOperationQueue carries every
 * characteristic read, characteristic write and descriptor write. The GATT callbacks route each
 * result by UUID to the matching service handler and then hand it back to the queue. Four
 * device-information reads must all finish before the auth characteristics are registered and the
 * state moves to Verifying. Backend success then enables the remaining services in a fixed order
 * and reports Connected. Button events become ReportEvents, and volume is kept in the
 * configuration characteristic, the peripheral information and Preferences.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context

import com.solnoria.PoiUiEvent
import com.solnoria.R
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessage
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessageType
import com.solnoria.bluetooth.solnoria_peripherals.common.BackendAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughDfuDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralAuthenticatable
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaFirmwareInfo
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.bluetooth.solnoria_peripherals.common.VolumeAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.services.battery.BatteryService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.ConnectionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.device_information.DeviceInformationService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.dfu.DfuService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.MotionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.services.ra.RaService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.services.ra.SolnoriaOnePlusDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.services.battery.SpiderBatteryService
import com.solnoria.communication.ReportAction
import com.solnoria.communication.ReportablePoi
import com.solnoria.logging.Logger
import com.solnoria.notifications.NotificationWarning
import com.solnoria.report.ReportEvent
import com.solnoria.tone.UserTones.SolnoriaOnePlusTone
import com.solnoria.utility.ByteConverter
import com.solnoria.utility.Preferences

import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.getKoin
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Class controlling interaction with Solnoria One Plus.
 */
class SolnoriaOnePlus : SolnoriaPeripheral, BackendAuthenticatable, PeripheralAuthenticatable, FirmwareUpdatableThroughDfuDevice, VolumeAdjustable {
  /**
   * Wraps peripheral information that already exists and passes it unchanged to the base class.
   */
  constructor(context: Context, solnoriaPeripheralInformation: SolnoriaPeripheralInformation, logger: Logger): super(
      context,
      solnoriaPeripheralInformation,
      logger
  )
  /**
   * Builds a fresh instance from a scanned device and its signal strength, with the type fixed to
   * DeviceType.SolnoriaOnePlus.
   */
  constructor(context: Context, bluetoothDevice: BluetoothDevice, rssi: Int, logger: Logger): super(
    context,
    bluetoothDevice,
    rssi,
    DeviceType.SolnoriaOnePlus,
    logger
  )

  /**
   * Bounds checked by setVolumeLevel. With 0x00 and 0x0f the permitted levels are 0 through 15
   * inclusive, so a request for 16 throws.
   */
  companion object {
    private val minVolumeLevel = 0x00
    val maxVolumeLevel = 0x0f
  }

  override val supportsPadlock = true
  /**
   * Created in onServicesDiscovered. Until then every queue call in this class is skipped by the
   * safe calls.
   */
  private var gattOperationQueue: GattOperationQueue? = null
  /**
   * Created at service discovery. Its four reads gate the start of authentication.
   */
  private var deviceInformationService: DeviceInformationService? = null
  /**
   * Created only when the firmware revision read arrives. startDfuMode disconnects while it is
   * null or not initialized.
   */
  private var dfuService: DfuService? = null
  /**
   * Motion, battery and RA services are created only in authenticationSucceeded. Notifications
   * that arrive earlier compare against a null UUID and are ignored.
   */
  private var motionService: MotionService? = null
  private var batteryService: BatteryService? = null
  /**
   * Created at service discovery, unlike the other services. Both authentication flows and the
   * watchdog depend on it.
   */
  private var connectionService: ConnectionService? = null
  private var raService: RaService? = null
  /**
   * Number of Pressed events since the last Pushed. It is read on Released to choose the report
   * type.
   */
  private var buttonPressCount = 0
  /**
   * Set by authenticationSucceeded. It is false after an empty backend token, and UI events then
   * only show the padlock light sequence.
   */
  private var isActivated = true

  /**
   * Overload used by setVolumeLevel. It plays the tone with the blue 2.4 Hz flashing light and
   * runs the light as many times as the tone's playCount.
   */
  private fun playTestTone(
    solnoriaOnePlusTone: SolnoriaOnePlusTone
  ) {
    playTestTone(
      solnoriaOnePlusTone,
      SolnoriaOnePlusDataTypes.LightSequence.LIGHT_SEQUENCE_BLUE_FLASHING_2_4HZ,
      solnoriaOnePlusTone.playCount
    )
  }

  /**
   * Each notification is matched by UUID against one characteristic per service. If a service is
   * still null, its side of the comparison is null and that branch never matches.
   */
  override fun onCharacteristicChanged(
    gatt: BluetoothGatt,
    characteristic: BluetoothGattCharacteristic
  ) {
    if (characteristic.uuid == raService?.reportCharacteristic?.bluetoothGattCharacteristic?.uuid) {
      onButtonPressed(characteristic)
    } else if (characteristic.uuid == motionService?.motionStateCharacteristic?.bluetoothGattCharacteristic?.uuid){
      onMotionStateChanged(characteristic)
    } else if (characteristic.uuid == connectionService?.watchdogCharacteristic?.bluetoothGattCharacteristic?.uuid){
      // The watchdog value is only logged, as its first byte in two hex digits. For example, byte
      // 5 logs "Device says 0x05".
      logger.information(
        TAG,
        String.format(Locale.ENGLISH, "Device says 0x%02X", characteristic.value[0])
      )
    } else if (characteristic.uuid == batteryService?.voltageCharacteristic?.bluetoothGattCharacteristic?.uuid) {
      // The voltage is formatted with the locale named by the language_code resource. A null
      // result leaves batteryLevelMV unchanged.
      val readVoltage = batteryService?.voltageCharacteristic?.voltageToString(characteristic.value, Locale(context.getString(R.string.language_code)))

      logger.information(
        TAG,
        String.format(Locale.ENGLISH, "Device Battery Measurement voltage: %s", readVoltage)
      )

      safeUpdatePeripheralInfo(true) {
        if (readVoltage != null) {
          it.batteryLevelMV = readVoltage
        }
      }
      // The diagnostics listener gets a copy taken after the update, so it already sees the new
      // voltage.
      deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
    }
  }

  /**
   * The four with-blocks each test the UUID against a different service. The queue is told about
   * the read at the end, whether or not any block matched.
   */
  override fun onCharacteristicRead(
    gatt: BluetoothGatt,
    characteristic: BluetoothGattCharacteristic,
    status: Int
  ) {
    val characteristicUUID = characteristic.uuid

    with(deviceInformationService) {
      if (characteristicUUID == this?.firmwareRevisionCharacteristic?.bluetoothGattCharacteristic?.uuid) {
        // A new DfuService is built on every firmware revision read, and its update state is
        // derived from the bytes just read.
        dfuService = DfuService(context, logger, this@SolnoriaOnePlus, SolnoriaFirmwareInfo.SolnoriaFirmwareVersion.onePlus)
        if (dfuService?.isInitializedCorrectly == true) {
          dfuService?.setDfuState(characteristic.value)

          safeUpdatePeripheralInfo(false) {
            it.firmwareVersion = dfuService?.firmwareVersionString ?: ""
          }

          // Optional and required updates both stop the connection flow. firmwareVersionFetched
          // stays false, so readPeripheralAuthCharacteristics never passes its gate, and observers
          // see UpdateRequired.
          when (dfuService?.dfuState) {
            DfuService.DfuState.UpdateOptional, DfuService.DfuState.UpdateRequired -> {
              logger.information(
                TAG,
                "Solnoria One Plus requires an update!"
              )

              // Persists the current peripheral information in Preferences, which is reached
              // through Koin on the Application context.
              context.applicationContext.let {
                (it as Application).getKoin().get<Preferences>(Preferences::class, null, null).setSolnoriaPeripheralInformation(solnoriaPeripheralInformation)
              }

              peripheralState = PeripheralState.UpdateRequired
              solnoriaPeripheralBehaviourSubject.onNext(this@SolnoriaOnePlus)
            }
            else -> {
              logger.information(
                TAG,
                String.format(
                  Locale.ENGLISH,
                  "firmware version: %s",
                  solnoriaPeripheralInformation.firmwareVersion
                )
              )

              // Only the up-to-date branch marks the firmware as fetched, which is one of the four
              // flags the auth gate needs.
              firmwareVersionFetched = true
              readPeripheralAuthCharacteristics()
            }
          }
        } else {
          // An uninitialized DFU service ends the connection before any further identification.
          disconnect()
        }
      }
      else if (characteristicUUID == this?.serialNumberCharacteristic?.bluetoothGattCharacteristic?.uuid) {
        // The device-information values arrive as raw bytes and are decoded as UTF-8 strings.
        val serialNumber = characteristic.value.toString(Charsets.UTF_8)
        safeUpdatePeripheralInfo(false) {
          it.serialNumber = serialNumber
        }
        logger.information(
          TAG,
          String.format(
            Locale.ENGLISH,
            "Serial Number: %s",
            solnoriaPeripheralInformation.serialNumber
          )
        )
        // Each of the four reads sets its flag and then calls the gate. Only the call after the
        // last of them arrives gets past it, whatever order they come in.
        serialNumberFetched = true
        readPeripheralAuthCharacteristics()
      }
      else if (characteristicUUID == this?.bootLoaderCharacteristic?.bluetoothGattCharacteristic?.uuid) {
        val bootLoaderVersion = characteristic.value.toString(Charsets.UTF_8)
        safeUpdatePeripheralInfo(false) {
          it.bootLoaderVersion = bootLoaderVersion
        }
        logger.information(
          TAG,
          String.format(
            Locale.ENGLISH,
            "Boot loader version: %s",
            solnoriaPeripheralInformation.bootLoaderVersion
          )
        )
        bootLoaderFetched = true
        readPeripheralAuthCharacteristics()
      }
      else if (characteristicUUID == this?.modelNumberCharacteristic?.bluetoothGattCharacteristic?.uuid) {
        val modelNumber = characteristic.value.toString(Charsets.UTF_8)
        safeUpdatePeripheralInfo(false) {
          it.modelNumber = modelNumber
        }
        logger.information(
          TAG,
          String.format(
            Locale.ENGLISH,
            "Model Number: %s",
            solnoriaPeripheralInformation.modelNumber
          )
        )
        modelNumberFetched = true
        readPeripheralAuthCharacteristics()
      }
    }

    with(connectionService) {
      if (characteristicUUID == this?.clientAuthCharacteristic?.bluetoothGattCharacteristic?.uuid) {
        // Pairs the bytes placed in the client auth characteristic with the bytes read back, for
        // whoever subscribed to the subject returned by initializeAuthenticateAppToPeripheral. The
        // !! throws if the connection service or its pending array is null when the read arrives.
        appToPeripheralAuthChallengeResponseSubject.onNext(
          Pair(
            this?.clientAuthCharacteristic?.pendingCharacteristicByteArray!!,
            characteristic.value
          )
        )
      } else if (characteristicUUID == this?.serverAuthCharacteristic?.bluetoothGattCharacteristic?.uuid) {
        // Forward the server auth value to the backend authentication flow
        peripheralToBackendCharacteristicReadSubject.onNext(characteristic.value)
      }
    }

    // Handles reads queued by checkVoltage. Notified voltages take the branch in
    // onCharacteristicChanged instead.
    with(batteryService){
      if (characteristicUUID == this?.voltageCharacteristic?.bluetoothGattCharacteristic?.uuid) {
        val readVoltage = this?.voltageCharacteristic?.voltageToString(characteristic.value, Locale(context.getString(R.string.language_code)))
        logger.information(
          TAG,
          String.format(Locale.ENGLISH, "Battery voltage: %s", readVoltage)
        )

        // isVoltageLow is given the threshold 2600. The per-connection flag limits the warning to
        // one per connection, and the notification ID is borrowed from SpiderBatteryService.
        if (this?.voltageCharacteristic?.isVoltageLow(characteristic.value, 2600) == true && !hasSentLowBatteryNotificationOnCurrentConnectionToDevice) {
          NotificationWarning(context,
                              context.getString(R.string.battery_low),
                              String.format(context.getString(R.string.battery_change_for), context.getString(R.string.solnoria_one_plus))
            ).send(SpiderBatteryService.LOW_BATTERY_NOTIFICATION_ID)

          hasSentLowBatteryNotificationOnCurrentConnectionToDevice = true
        }

        // The stored voltage is updated whether or not the low warning fired.
        safeUpdatePeripheralInfo(true) {
          if (readVoltage != null) {
            this@SolnoriaOnePlus.solnoriaPeripheralInformation.batteryLevelMV = readVoltage
          }
        }
        deviceDiagnosticsCallback?.onDiagnosticsUpdate(safeCopyPeripheralInfo())
      }
    }

    with(motionService){
      // Reads queued by readMotionState go through the same handler as notifications, so the
      // initial state is published and tracked like any later change.
      if (characteristicUUID == this?.motionStateCharacteristic?.bluetoothGattCharacteristic?.uuid){
        onMotionStateChanged(characteristic)
      }
    }

    // The queue is informed only after this class has handled the value.
    gattOperationQueue?.onCharacteristicRead(characteristic)
  }

  override fun onCharacteristicWrite(
    gatt: BluetoothGatt,
    characteristic: BluetoothGattCharacteristic,
    status: Int
  ) {
    // Write results are passed to the queue together with their status. This class does not
    // inspect them itself.
    gattOperationQueue?.onCharacteristicWrite(characteristic, status)
  }

  override fun onConnectionStateChanged(
    gatt: BluetoothGatt,
    status: Int,
    newState: Int
  ) {
  }

  override fun onDescriptorRead(
    gatt: BluetoothGatt,
    descriptor: BluetoothGattDescriptor,
    status: Int
  ) {
  }

  override fun onDescriptorWrite(
    gatt: BluetoothGatt,
    descriptor: BluetoothGattDescriptor,
    status: Int
  ) {
    // The queue only learns success or failure. Any status other than GATT_SUCCESS counts as
    // failure.
    gattOperationQueue?.onDescriptorWrite(status == BluetoothGatt.GATT_SUCCESS)
  }

  /**
   * When not activated, the event itself is ignored and the alarm gets the padlock light sequence.
   * In both branches the alarm is written only when showAlarm is true after the update.
   */
  override fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
    if (!isActivated) {
      raService?.alarmCharacteristic?.setPadlockLightSequence()
      if (raService?.alarmCharacteristic?.showAlarm == true) {
        gattOperationQueue?.addCharacteristicWriteGattOperation(raService?.alarmCharacteristic, GattOperationPriorityLevel.HIGH)
      }
    } else {
      raService?.onPoiUiEventReceived(poiUiEvent)
      if (raService?.alarmCharacteristic?.showAlarm == true) {
        gattOperationQueue?.addCharacteristicWriteGattOperation(raService?.alarmCharacteristic, GattOperationPriorityLevel.HIGH)
      }
    }
  }

  /**
   * The queue is bound to the bluetoothGatt field and the services to the gatt passed in. If the
   * field is null, the method returns before creating anything.
   */
  override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
    with(bluetoothGatt) {
      gattOperationQueue = GattOperationQueue(this ?: return, false, logger, context)
      deviceInformationService = DeviceInformationService(context, logger, gatt)
      connectionService = ConnectionService(context, logger, gatt)

      // Each characteristic is registered with the queue and then read at HIGH priority. The auth
      // gate waits for all four, so the order of these reads does not matter.
      with(deviceInformationService) {
        if (this?.isInitializedCorrectly == true) {
          gattOperationQueue?.registerSolnoriaCharacteristic(this.serialNumberCharacteristic)
          gattOperationQueue?.addCharacteristicReadGattOperation(this.serialNumberCharacteristic, GattOperationPriorityLevel.HIGH)
          gattOperationQueue?.registerSolnoriaCharacteristic(this.firmwareRevisionCharacteristic)
          gattOperationQueue?.addCharacteristicReadGattOperation(this.firmwareRevisionCharacteristic, GattOperationPriorityLevel.HIGH)
          gattOperationQueue?.registerSolnoriaCharacteristic(this.modelNumberCharacteristic)
          gattOperationQueue?.addCharacteristicReadGattOperation(this.modelNumberCharacteristic, GattOperationPriorityLevel.HIGH)
          gattOperationQueue?.registerSolnoriaCharacteristic(this.bootLoaderCharacteristic)
          gattOperationQueue?.addCharacteristicReadGattOperation(this.bootLoaderCharacteristic, GattOperationPriorityLevel.HIGH)
        } else {
          // Without a usable device-information service there is nothing to identify the device
          // by, so the connection is dropped.
          disconnect()
        }
      }
    }
  }

  /**
   * Needs the DfuService created by the firmware read. Indications are enabled on every descriptor
   * of the DFU characteristic, and the DFU command write is queued after those descriptor writes.
   */
  override fun startDfuMode() {
    with(dfuService) {
      if (this?.isInitializedCorrectly != true) {
        disconnect()
        return
      }

      gattOperationQueue?.registerSolnoriaCharacteristic(this.dfuCharacteristic)
      bluetoothGatt?.setCharacteristicNotification(this.dfuCharacteristic?.bluetoothGattCharacteristic, true)
      this.dfuCharacteristic?.bluetoothGattCharacteristic?.descriptors?.forEach {
        it.value =  BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
        gattOperationQueue?.addDescriptorWriteGattOperation(it, GattOperationPriorityLevel.HIGH)
      }
      dfuService?.dfuCharacteristic?.enableDfu()
      gattOperationQueue?.addCharacteristicWriteGattOperation(this.dfuCharacteristic, GattOperationPriorityLevel.HIGH)
    }
    logger.information(TAG, "Starting firmware update")
  }

  /**
   * Queues a voltage read. The result is handled by the battery block of onCharacteristicRead.
   */
  private fun checkVoltage() {
    gattOperationQueue?.addCharacteristicReadGattOperation(batteryService?.voltageCharacteristic, GattOperationPriorityLevel.HIGH)
  }

  /**
   * The report value is parsed into a button and an event. If either is missing, nothing happens.
   */
  private fun onButtonPressed(characteristic: BluetoothGattCharacteristic) {
    raService?.reportCharacteristic?.setReportResponse(characteristic.value)

    val button = raService?.reportCharacteristic?.button ?: return
    val buttonEvent = raService?.reportCharacteristic?.buttonEvent ?: return

    when (buttonEvent) {
      // Pushed resets the counter and emits an UNDEFINED report with useSavedLocation false,
      // carrying the device's model, serial, boot loader and firmware.
      SolnoriaOnePlusDataTypes.ButtonEvent.Pushed -> {
        buttonPressCount = 0
        logger.information(
          TAG,
          "Button pushed - button pressed count $buttonPressCount"
        )
        val peripheralInformation = solnoriaPeripheralInformation
        reportEventEmitter.onNext(
          ReportEvent(
            reportablePoi = ReportablePoi.UNDEFINED,
            useSavedLocation = false,
            reportSource = ReportEvent.ReportSource.Device(
              peripheralInformation.modelNumber,
              peripheralInformation.serialNumber,
              peripheralInformation.bootLoaderVersion,
              peripheralInformation.firmwareVersion
            )
          )
        )
      }
      // Each Pressed while the button is held adds one to the count read on Released.
      SolnoriaOnePlusDataTypes.ButtonEvent.Pressed -> {
        buttonPressCount++
        logger.information(
          TAG,
          "Button pressed - button pressed count $buttonPressCount"
        )
      }
      SolnoriaOnePlusDataTypes.ButtonEvent.Released -> {
        logger.information(
          TAG,
          "Button released - button pressed count $buttonPressCount"
        )

        // For example, Blue after Pushed and three Pressed events gives count 3, which shows the
        // blue light and reports FIXED_SPEED_CAMERA. A count of 1 or 2 plays the connection test
        // tone and reports nothing. Red gives DANGER at count 0 and CAR_ON_SHOULDER otherwise. Any
        // other button returns without a report.
        val reportableType = when (button) {
          SolnoriaOnePlusDataTypes.Button.Blue -> {
            when (buttonPressCount) {
              0 -> {
                ReportablePoi.MOBILE_SPEED_CAMERA
              }
              in 1..2 -> {
                playConnectionTestTone()
                return
              }
              else -> {
                showBlueLight()
                ReportablePoi.FIXED_SPEED_CAMERA
              }
            }
          }
          SolnoriaOnePlusDataTypes.Button.Red -> when (buttonPressCount) {
              0 -> ReportablePoi.DANGER
              else -> ReportablePoi.CAR_ON_SHOULDER
          }

          else -> return
        }

        val peripheralInformation = solnoriaPeripheralInformation
        // Unlike the Pushed report, this one uses the saved location and ReportAction.NEW.
        reportEventEmitter.onNext(
          ReportEvent(
            reportablePoi = reportableType,
            useSavedLocation = true,
            reportAction = ReportAction.NEW,
            reportSource = ReportEvent.ReportSource.Device(
              peripheralInformation.modelNumber,
              peripheralInformation.serialNumber,
              peripheralInformation.bootLoaderVersion,
              peripheralInformation.firmwareVersion
            )
          )
        )
      }
      else -> { /* No action */ }
    }
  }

  private fun onMotionStateChanged(characteristic: BluetoothGattCharacteristic){
    // The first byte is used as an ordinal into MotionState.entries, so byte 0 selects the first
    // entry.
    val updatedMotionState = MotionStateCharacteristic.MotionState.entries[characteristic.value[0].toInt()]

    motionStatePublishSubject.onNext(updatedMotionState)

    // A voltage read is queued when the stored previous state for this serial number is PARKED or
    // absent, as on the first motion event for a device. This check must run before
    // updatePreviousMotionState, or it would compare against the new state.
    if (
      SolnoriaPeripheral.getPreviousMotionStateForDevice(solnoriaPeripheralInformation.serialNumber) == MotionStateCharacteristic.MotionState.PARKED
      || SolnoriaPeripheral.getPreviousMotionStateForDevice(solnoriaPeripheralInformation.serialNumber) == null
    ) {
      checkVoltage()
    }

    SolnoriaPeripheral.updatePreviousMotionState(
      solnoriaPeripheralInformation.serialNumber,
      updatedMotionState
    )
  }

  /**
   * Sets a single run of the green 1.1 Hz pulsing light with ConnectionTestTone and its play
   * count, then queues one alarm write.
   */
  private fun playConnectionTestTone(){
    raService?.alarmCharacteristic?.setLightSequence(SolnoriaOnePlusDataTypes.LightSequence.LIGHT_SEQUENCE_GREEN_PULSATING_1_1HZ)
    raService?.alarmCharacteristic?.setLightSequenceRunCount(1)
    raService?.alarmCharacteristic?.setTone(SolnoriaOnePlusTone.ConnectionTestTone)
    raService?.alarmCharacteristic?.setTonePlayCount(SolnoriaOnePlusTone.ConnectionTestTone)
    gattOperationQueue?.addCharacteristicWriteGattOperation(raService?.alarmCharacteristic, GattOperationPriorityLevel.HIGH)
  }

  /**
   * Sets a single run of the blue 1.1 Hz pulsing light with tone None, then queues one alarm
   * write.
   */
  private fun showBlueLight(){
    raService?.alarmCharacteristic?.setLightSequence(SolnoriaOnePlusDataTypes.LightSequence.LIGHT_SEQUENCE_BLUE_PULSATING_1_1HZ)
    raService?.alarmCharacteristic?.setLightSequenceRunCount(1)
    raService?.alarmCharacteristic?.setTone(SolnoriaOnePlusTone.None)
    gattOperationQueue?.addCharacteristicWriteGattOperation(raService?.alarmCharacteristic, GattOperationPriorityLevel.HIGH)
  }

  /**
   * Sets tone, tone play count, light sequence and light run count on the alarm characteristic,
   * then queues a single HIGH-priority write.
   */
  fun playTestTone(
    solnoriaOnePlusTone: SolnoriaOnePlusTone,
    lightSequence: SolnoriaOnePlusDataTypes.LightSequence,
    lightSequenceRunCount: Int
  ) {
    raService?.alarmCharacteristic?.setTone(solnoriaOnePlusTone)
    raService?.alarmCharacteristic?.setTonePlayCount(solnoriaOnePlusTone)
    raService?.alarmCharacteristic?.setLightSequence(lightSequence)
    raService?.alarmCharacteristic?.setLightSequenceRunCount(lightSequenceRunCount)
    gattOperationQueue?.addCharacteristicWriteGattOperation(raService?.alarmCharacteristic, GattOperationPriorityLevel.HIGH)
  }

  /**
   * Returns null when bluetoothGatt is absent or the service is not initialized, and
   * authenticationSucceeded treats null as failure. The current motion state read is queued before
   * notifications are enabled.
   */
  private fun enableMotionServiceCharacteristicsAndNotification(): MotionService? {
    motionService = bluetoothGatt
      ?.let {
        MotionService(context, logger, it)
      } ?: return null

    with(motionService) {
      if (this?.isInitializedCorrectly == true) {
        gattOperationQueue?.registerSolnoriaCharacteristic(this.motionStateCharacteristic)
        readMotionState()
        bluetoothGatt?.setCharacteristicNotification(this.motionStateCharacteristic.bluetoothGattCharacteristic, true)
        this.motionStateCharacteristic.bluetoothGattCharacteristic?.descriptors?.forEach {
          it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
          gattOperationQueue?.addDescriptorWriteGattOperation(it, GattOperationPriorityLevel.HIGH)
        }
        return this
      } else {
        return null
      }
    }
  }

  /**
   * Only registers the voltage characteristic. No notification is enabled here, and voltage is
   * read on demand by checkVoltage.
   */
  private fun enableBatteryServiceCharacteristicsAndNotification(): BatteryService? {
    batteryService = bluetoothGatt
      ?.let {
        BatteryService(context, logger, it)
      } ?: return null

    with(batteryService) {
      if (this?.isInitializedCorrectly == true) {
        gattOperationQueue?.registerSolnoriaCharacteristic(this.voltageCharacteristic)
        return this
      } else {
        return null
      }
    }
  }

  /**
   * Reuses the connection service from discovery. Success depends only on the watchdog
   * characteristic being available.
   */
  private fun enableWatchDogServiceCharacteristicsNotification(): ConnectionService? {
    bluetoothGatt ?: return null

    with(connectionService) {
      if (this?.watchdogCharacteristic?.isCharacteristicAvailable == true) {
        bluetoothGatt?.setCharacteristicNotification(this.watchdogCharacteristic.bluetoothGattCharacteristic, true)
        this.watchdogCharacteristic.bluetoothGattCharacteristic?.descriptors?.forEach {
          it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
          gattOperationQueue?.addDescriptorWriteGattOperation(it, GattOperationPriorityLevel.HIGH)
        }
        return this
      } else {
        return null
      }
    }
  }

  /**
   * Registers the alarm characteristic for later writes, enables report notifications that carry
   * button events, and writes the configuration characteristic once.
   */
  private fun enableRaServiceCharacteristicsAndNotifications(): RaService? {
    raService = bluetoothGatt
      ?.let {
        RaService(context, logger, it)
      } ?: return null

    with(raService) {
      if (this?.isInitializedCorrectly == true) {
        gattOperationQueue?.registerSolnoriaCharacteristic(this.alarmCharacteristic)
        bluetoothGatt?.setCharacteristicNotification(this.reportCharacteristic.bluetoothGattCharacteristic, true)
        this.reportCharacteristic.bluetoothGattCharacteristic?.descriptors?.forEach {
          it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
          gattOperationQueue?.addDescriptorWriteGattOperation(it, GattOperationPriorityLevel.HIGH)
        }
        gattOperationQueue?.registerSolnoriaCharacteristic(configurationCharacteristic)
        gattOperationQueue?.addCharacteristicWriteGattOperation(this.configurationCharacteristic, GattOperationPriorityLevel.HIGH)
        return this
      } else {
        return null
      }
    }
  }

  /* Peripheral Authentication */
  private val appToPeripheralAuthChallengeResponseSubject = PublishSubject.create<Pair<ByteArray, ByteArray>>()
  /**
   * Holds the current app-verdict subscription so a new round can dispose of it.
   */
  private var appToPeripheralVerifiedDisposable: Disposable? = null

  /**
   * Stores the challenge in the client auth characteristic, listens for the verdict, queues the
   * auth operations and returns the subject fed from onCharacteristicRead. It is a PublishSubject,
   * so pairs emitted before anyone subscribes are lost.
   */
  override fun initializeAuthenticateAppToPeripheral(
    challenge: ByteArray,
    appToPeripheralVerifiedObservable: Observable<Boolean>
  ): Observable<Pair<ByteArray, ByteArray>> {
    logger.information(TAG, String.format("Challenge for peripheral %s", ByteConverter.byteArrayToHex(challenge)))
    connectionService?.clientAuthCharacteristic?.setChallenge(challenge)

    // Disposing first leaves one verdict listener per round. A false verdict disconnects.
    appToPeripheralVerifiedDisposable?.dispose()
    appToPeripheralVerifiedDisposable = appToPeripheralVerifiedObservable.subscribe(
      Consumer<Boolean> { result ->
        val macAddress = solnoriaPeripheralInformation.macAddress

        if (result == true) {
          logger.information(TAG, String.format("Solnoria One Plus authenticated from the app - %s", macAddress))
        }
        else {
          logger.information(TAG, String.format("Unable to authenticate Solnoria One Plus from the app - %s", macAddress))
          disconnect()
        }
      },
      Functions.ON_ERROR_MISSING,
      Functions.EMPTY_ACTION
    )

    queueAppAuthenticationOperations(gattOperationQueue, connectionService?.clientAuthCharacteristic)

    return appToPeripheralAuthChallengeResponseSubject
  }

  /* Device Authentication */
  private val peripheralToBackendCharacteristicReadSubject = PublishSubject.create<ByteArray>()
  /**
   * Holds the backend-message subscription so a new round replaces the previous one.
   */
  private var peripheralToBackendResponseDisposable: Disposable? = null

  /**
   * Subscribes to backend messages before queuing the first server auth read, so the reply to that
   * read finds its handler already in place.
   */
  override fun initializeAuthenticatePeripheralToBackend(
    peripheralToBackendAuthenticationMessageObservable: Observable<PeripheralToBackendAuthenticationMessage>
  ): Observable<ByteArray> {
    logger.information(TAG, "Requesting challenge from peripheral")

    tokenReadAttemptCounter.set(0)
    peripheralToBackendResponseDisposable?.dispose()
    peripheralToBackendResponseDisposable = peripheralToBackendAuthenticationMessageObservable
      .subscribeBy(
        onNext = { peripheralToBackendAuthenticationMessage ->
          when (peripheralToBackendAuthenticationMessage.peripheralToBackendAuthenticationMessageType) {
            // The token is stored even when empty. An empty token leads to
            // authenticationSucceeded(false): not activated, padlock mode.
            PeripheralToBackendAuthenticationMessageType.TOKEN -> {
              storeDeviceToken(peripheralToBackendAuthenticationMessage.message)
              if(peripheralToBackendAuthenticationMessage.message.isEmpty()) {
                logger.information(TAG, "Authentication succeeded with empty token - proceeding with padlock mode")
                authenticationSucceeded(false)
              }
              else {
                logger.information(TAG, "Authentication succeeded")
                authenticationSucceeded(true)
              }
            }
            PeripheralToBackendAuthenticationMessageType.LOCKED -> updateAndPropagateState(PeripheralState.Locked)
            // The hex string is decoded to bytes and written, then read back. The read value goes
            // to the backend as the next step of the exchange.
            PeripheralToBackendAuthenticationMessageType.CHALLENGE_RESPONSE -> {
              connectionService?.serverAuthCharacteristic?.setChallengeResponse(ByteConverter.hexToByteArray(peripheralToBackendAuthenticationMessage.message))

              gattOperationQueue?.addCharacteristicWriteGattOperation(connectionService?.serverAuthCharacteristic, GattOperationPriorityLevel.HIGH)
              gattOperationQueue?.addCharacteristicReadGattOperation(connectionService?.serverAuthCharacteristic, GattOperationPriorityLevel.HIGH)
            }
            // Uses the default, so the device counts as activated.
            PeripheralToBackendAuthenticationMessageType.AUTHENTICATION_ALREADY_SUCCESS -> authenticationSucceeded()
            PeripheralToBackendAuthenticationMessageType.ONGOING_CHALLENGE_RESPONSE_PROCESSING -> {
              // Attempts 1 to 3 re-read serverAuth; the 4th disconnects. The counter is reset when
              // an authentication round starts.
              val tokenReadAttempts = tokenReadAttemptCounter.incrementAndGet()
              if (tokenReadAttempts <= 3) {
                logger.information(TAG, "Token read attempts: $tokenReadAttempts")
                gattOperationQueue?.addCharacteristicReadGattOperation(connectionService?.serverAuthCharacteristic, GattOperationPriorityLevel.HIGH)
              } else {
                logger.warning(
                  TAG,
                  "Token read attempted a maximum of 3 times - disconnecting from peripheral"
                )
                disconnect()
              }
            }
            PeripheralToBackendAuthenticationMessageType.DEVICE_VALIDATION_FAILED -> logger.warning(TAG, "Device validation failed.")
            PeripheralToBackendAuthenticationMessageType.DEVICE_REGION_MISMATCH -> logger.warning(TAG, "Device region mismatch - should not happen on Solnoria One Plus")
            PeripheralToBackendAuthenticationMessageType.NOT_ACTIVE -> {
              // A non-empty challenge response indicates padlock mode
              if (peripheralToBackendAuthenticationMessage.message.isNotEmpty()) {
                if (connectionService?.isInitializedCorrectly == true) {
                  logger.information(TAG, "Received NOT ACTIVE event with challenge response, indicating padlock mode - writing challenge response to device and reading token back")
                  connectionService?.serverAuthCharacteristic?.setChallengeResponse(ByteConverter.hexToByteArray(peripheralToBackendAuthenticationMessage.message))

                  gattOperationQueue?.addCharacteristicWriteGattOperation(connectionService?.serverAuthCharacteristic, GattOperationPriorityLevel.HIGH)
                  gattOperationQueue?.addCharacteristicReadGattOperation(connectionService?.serverAuthCharacteristic, GattOperationPriorityLevel.HIGH)
                }
                else {
                  logger.warning(TAG, "Received NOT ACTIVE event but service not initialized as we attempt to handle padlock mode - disconnecting")
                  disconnect()
                }
              }
              else {
                logger.information(TAG, "Received NOT ACTIVE event with empty challenge response - disconnecting")
                disconnect()
              }
            }
            PeripheralToBackendAuthenticationMessageType.UNSUPPORTED -> {
              updateAndPropagateState(PeripheralState.Unsupported)
            }
          }
        },
        onError = ::handleAuthenticationError
      )

    gattOperationQueue?.addCharacteristicReadGattOperation(
      connectionService?.serverAuthCharacteristic,
      GattOperationPriorityLevel.HIGH
    )

    return peripheralToBackendCharacteristicReadSubject
  }

  /**
   * Counts ONGOING_CHALLENGE_RESPONSE_PROCESSING replies for the current round.
   */
  private val tokenReadAttemptCounter = AtomicInteger(0)

  /**
   * The parameter shadows the field, hence this.isActivated. Services are enabled as motion,
   * battery, connection, then RA, and the first failure logs, disconnects and returns, so
   * Connected is never sent. The volume load needs raService, so it follows the RA step.
   */
  private fun authenticationSucceeded(isActivated: Boolean = true) {
    this.isActivated = isActivated
    updateLastConnectDate()

    enableMotionServiceCharacteristicsAndNotification() ?: run {
      logAndDisconnect("MotionService")
      return
    }

    enableBatteryServiceCharacteristicsAndNotification() ?: run {
      logAndDisconnect("BatteryService")
      return
    }

    enableWatchDogServiceCharacteristicsNotification() ?: run {
      logAndDisconnect("ConnectionService")
      return
    }

    enableRaServiceCharacteristicsAndNotifications() ?: run {
      logAndDisconnect("RaService")
      return
    }

    loadLocallyPersistedVolumeLevel()

    updateAndPropagateState(PeripheralState.Connected(isActivated))
  }

  /**
   * Any error on the backend message stream ends the connection.
   */
  private fun handleAuthenticationError(throwable: Throwable) {
    logger.error(TAG, "Error while waiting for peripheralToBackendAuthentication: ${throwable.message}")

    disconnect()
  }

  /**
   * For example, after the serial, firmware and model reads, bootLoaderFetched is still false and
   * nothing happens; the boot loader read then completes the set. The flags are cleared after
   * passing, even on disconnect, so a later round needs all four reads again.
   */
  private fun readPeripheralAuthCharacteristics() {
    if (
      modelNumberFetched
      && bootLoaderFetched
      && firmwareVersionFetched
      && serialNumberFetched
    ) {
      with(connectionService) {
        if (this?.isInitializedCorrectly == true) {
          gattOperationQueue?.registerSolnoriaCharacteristic(this.clientAuthCharacteristic)
          gattOperationQueue?.registerSolnoriaCharacteristic(this.serverAuthCharacteristic)
          // Verifying is announced by pushing this instance through the behaviour subject.
          peripheralState = PeripheralState.Verifying
          solnoriaPeripheralBehaviourSubject.onNext(this@SolnoriaOnePlus)
        } else {
          disconnect()
        }
      }

      modelNumberFetched = false
      bootLoaderFetched = false
      firmwareVersionFetched = false
      serialNumberFetched = false
    }
  }

  // Additional Characteristic Reads
  private fun readMotionState() {
    // The result reaches onMotionStateChanged through onCharacteristicRead.
    gattOperationQueue?.addCharacteristicReadGattOperation(motionService?.motionStateCharacteristic, GattOperationPriorityLevel.HIGH)
  }

  /**
   * A volumeLevel of -1 in the peripheral information means none is stored for this device, and
   * the level kept in Preferences is returned instead.
   */
  override val volumeLevel: Int
    get() {
    if (solnoriaPeripheralInformation.volumeLevel != -1)
      return solnoriaPeripheralInformation.volumeLevel

    context.applicationContext.let {
      return (it as Application).getKoin().get<Preferences>(Preferences::class, null, null).solnoriaOnePlusToneVolumeLevel
    }
  }

  /**
   * The range is checked before anything else, so 20 throws and nothing is written. The device is
   * written only in the Connected state, while autoPersist saves the level even when not
   * connected.
   */
  override fun setVolumeLevel(volumeLevel: Int, autoPersist: Boolean, playTestTone: Boolean) {

    if (volumeLevel !in minVolumeLevel..maxVolumeLevel) {
      throw IllegalArgumentException(
        "Permitted value only in range of $minVolumeLevel-$maxVolumeLevel (incl). Actual=$volumeLevel"
      )
    }

    if (this.peripheralState is PeripheralState.Connected) {
      raService?.configurationCharacteristic?.setToneVolumeLevel(volumeLevel)
      gattOperationQueue?.addCharacteristicWriteGattOperation(raService?.configurationCharacteristic, GattOperationPriorityLevel.HIGH)

      if (playTestTone)
        playTestTone(SolnoriaOnePlusTone.Notification)
    }

    if (autoPersist)
      persistVolumeLevel(volumeLevel)
  }

  private fun loadLocallyPersistedVolumeLevel() {
    // Written directly, as the state is not Connected yet; the loaded value is not persisted again.
    raService?.configurationCharacteristic?.setToneVolumeLevel(volumeLevel)
    gattOperationQueue?.addCharacteristicWriteGattOperation(raService?.configurationCharacteristic, GattOperationPriorityLevel.HIGH)
  }

  /**
   * Saves the level to Preferences and to the peripheral information. From then on the volumeLevel
   * getter returns it from the information.
   */
  private fun persistVolumeLevel(volumeLevel: Int) {
    context.applicationContext.let {
      (it as Application).getKoin().get<Preferences>(Preferences::class, null, null).solnoriaOnePlusToneVolumeLevel = volumeLevel
    }

    safeUpdatePeripheralInfo(true) {
      it.volumeLevel = volumeLevel
    }
  }

  /**
   * Used by authenticationSucceeded when one of its service-enabling steps returns null.
   */
  private fun logAndDisconnect(serviceOrCharacteristicIdentifier: String) {
    logger.error(TAG, "Enabling $serviceOrCharacteristicIdentifier failed - disconnecting")
    disconnect()
  }

}
