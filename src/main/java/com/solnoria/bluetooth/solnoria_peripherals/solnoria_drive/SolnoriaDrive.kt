/*
 * Drives one Solnoria Drive peripheral over Bluetooth GATT, from service discovery through
 * authentication to normal display, alarm, report and volume traffic. After discovery it reads the
 * device-information characteristics; once all four have arrived it moves to Verifying, and
 * callers then run the app-to-peripheral and peripheral-to-backend authentication rounds. Backend
 * messages arrive through handleAuthenticationMessage and end in authenticationSucceeded, which
 * turns on the remaining services and sets either normal or padlock mode. Every read and write
 * goes through the shared GattOperationQueue, and the GATT callbacks hand each result back to it.
 * Results are matched to a service by comparing characteristic UUIDs.
 */
package com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context

import com.solnoria.PoiUiEvent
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
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.AdminService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.admin.characteristics.CommandCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.ConnectionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.device_information.DeviceInformationService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.dfu.DfuService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.MotionService
import com.solnoria.bluetooth.solnoria_peripherals.common.services.motion.characteristics.MotionStateCharacteristic
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationPriorityLevel
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.RaddService
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.SolnoriaDriveDataTypes
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.characteristics.AlarmCharacteristic
import com.solnoria.communication.ReportAction
import com.solnoria.communication.ReportablePoi
import com.solnoria.logging.Logger
import com.solnoria.poi_view_model.SolnoriaDrivePoiViewModel
import com.solnoria.report.ReportEvent
import com.solnoria.tone.UserTones.SolnoriaDriveTone
import com.solnoria.utility.ByteConverter
import com.solnoria.utility.Preferences

import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

import kotlin.Pair

import com.solnoria.communication.RoadSide
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.koin.android.ext.android.getKoin

/**
 * The class sits between the GATT callbacks and the queued operations. Each service field stays
 * null until discovery or authentication creates it, so every `?.` call before then does nothing.
 */
class SolnoriaDrive : SolnoriaPeripheral, BackendAuthenticatable, PeripheralAuthenticatable,
  FirmwareUpdatableThroughDfuDevice, VolumeAdjustable {
  /**
   * Created in onServicesDiscovered. Until then every queued read or write is skipped silently.
   */
  private var gattOperationQueue: GattOperationQueue? = null
  private var raddService: RaddService? = null
  private var deviceInformationService: DeviceInformationService? = null
  private var connectionService: ConnectionService? = null
  private var dfuService: DfuService? = null
  private var motionService: MotionService? = null
  private var adminService: AdminService? = null

  /**
   * Carries (pending challenge bytes, bytes read back from the client-auth characteristic). As a
   * PublishSubject it replays nothing, so a subscriber only sees results read after it subscribed.
   */
  private val appToPeripheralAuthChallengeResponseSubject = PublishSubject.create<Pair<ByteArray, ByteArray>>()
  /**
   * Holds one subscription at a time. A new authentication round disposes the old subscription
   * before replacing it.
   */
  private var peripheralToBackendResponseDisposable: Disposable? = null
  private var appToPeripheralVerifiedDisposable: Disposable? = null

  /**
   * Each read of the server-auth characteristic is pushed here raw, to be answered by the backend
   * side of authentication.
   */
  private val peripheralToBackendCharacteristicReadSubject = PublishSubject.create<ByteArray>()
  /**
   * Counts ONGOING_CHALLENGE_RESPONSE_PROCESSING replies within one peripheral-to-backend round.
   * It is reset to 0 whenever that round starts.
   */
  private val tokenReadAttemptCounter = AtomicInteger(0)

  override val supportsPadlock = true
  /**
   * Starts true and is overwritten only by authenticationSucceeded. False means padlock mode,
   * which changes how UI events are drawn.
   */
  private var isActivated: Boolean = true

  /**
   * In padlock mode only the speed and padlock screen are written, and no alarm is ever sent. When
   * active, the RADD service builds the display from the event itself. The alarm goes at HIGH
   * priority, and only when the alarm characteristic says it should be shown.
   */
  override fun onPoiUiEventReceived(poiUiEvent: PoiUiEvent) {
    if (!isActivated) {
      raddService?.displayCharacteristic?.setSpeedFromLocation(poiUiEvent.gpsLocation)
      raddService?.displayCharacteristic?.setPadlockDisplay()
      this.gattOperationQueue?.addCharacteristicWriteGattOperation(raddService?.displayCharacteristic, GattOperationPriorityLevel.LOW)
    } else {
      raddService?.onPoiUiEventReceived(poiUiEvent)
      this.gattOperationQueue?.addCharacteristicWriteGattOperation(raddService?.displayCharacteristic, GattOperationPriorityLevel.LOW)
      val isAlarm: AlarmCharacteristic? = raddService?.alarmCharacteristic
      if (isAlarm != null && isAlarm.showAlarm) {
        this.gattOperationQueue?.addCharacteristicWriteGattOperation(raddService?.alarmCharacteristic, GattOperationPriorityLevel.HIGH)
      }
    }
  }

  /**
   * Builds the drive from stored peripheral information. The constructor below builds it from a
   * freshly scanned device and its RSSI, with the type fixed to SolnoriaDrive.
   */
  constructor(context: Context, solnoriaPeripheralInformation: SolnoriaPeripheralInformation, logger: Logger) : super(context, solnoriaPeripheralInformation, logger)
  constructor(context: Context, device: BluetoothDevice, rssi: Int, logger: Logger) : super(context, device, rssi, DeviceType.SolnoriaDrive, logger)

  /**
   * Runs once the backend accepts the device. Services are enabled in a fixed order, RADD, motion,
   * watchdog, then admin, and the first one that fails disconnects and stops the sequence. In that
   * case the state never reaches Connected. The volume and padlock writes come after all four, so
   * they are only queued for a fully set-up device.
   */
  private fun authenticationSucceeded(isAuthenticated: Boolean = true) {
    this.isActivated = isAuthenticated
    updateLastConnectDate()

    // Each enable helper returns null on failure, so comparing with null is the only success
    // check.
    if (enableRaddServiceCharacteristicsAndNotifications() == null) {
      logAndDisconnect("RaddService")
      return
    }
    if (enableMotionNotification() == null) {
      logAndDisconnect("MotionService")
      return
    }
    if (enableWatchDogNotification() == null) {
      logAndDisconnect("WatchDog")
      return
    }
    if (enableAdminService() == null) {
      logAndDisconnect("AdminService")
      return
    }

    // Pushes the stored volume (see volumeLevel) into the configuration characteristic, so the
    // device uses the saved level after every connect.
    loadLocallyPersistedVolumeLevel()

    // Padlock setup: buttons are turned off and the padlock screen is shown, both at HIGH
    // priority, ahead of any LOW-priority display update from onPoiUiEventReceived.
    if (!isActivated) {
      logger.information(TAG, "Configuring padlock mode - disabling buttons and showing padlock display")
      raddService?.configurationCharacteristic?.setButtonConfigurationInactive()
      this.gattOperationQueue?.addCharacteristicWriteGattOperation(raddService?.configurationCharacteristic,
        GattOperationPriorityLevel.HIGH)
      raddService?.displayCharacteristic?.setPadlockDisplay()
      this.gattOperationQueue?.addCharacteristicWriteGattOperation(raddService?.displayCharacteristic,
        GattOperationPriorityLevel.HIGH)
    }

    // The flag passed in tells observers whether the connection is fully authenticated or in
    // padlock mode.
    updateAndPropagateState(PeripheralState.Connected(isAuthenticated))
  }

  private fun logAndDisconnect(serviceName: String) {
    logger.error(TAG, "Enabling $serviceName failed - disconnecting")
    disconnect()
  }

  /**
   * The field is assigned before the initialization check. A null return here makes
   * authenticationSucceeded disconnect.
   */
  private fun enableMotionNotification(): MotionService? {
    val bluetoothGatt = this.bluetoothGatt ?: return null
    val service = MotionService(context, logger, bluetoothGatt)
    motionService = service
    if (!service.isInitializedCorrectly) {
      return null
    }
    gattOperationQueue?.registerSolnoriaCharacteristic(service.motionStateCharacteristic)
    val motionStateCharacteristic = service.motionStateCharacteristic
    // Turning on notifications needs two steps: the local setCharacteristicNotification call, and
    // writing ENABLE_NOTIFICATION_VALUE into each descriptor on the device. The descriptor writes
    // go through the queue so they do not overlap other GATT operations.
    bluetoothGatt.setCharacteristicNotification(
      motionStateCharacteristic.bluetoothGattCharacteristic, true)

    if (motionStateCharacteristic.bluetoothGattCharacteristic != null) {
      for (descriptor in motionStateCharacteristic.bluetoothGattCharacteristic!!.descriptors) {
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        gattOperationQueue?.addDescriptorWriteGattOperation(descriptor,
          GattOperationPriorityLevel.HIGH)
      }
    }
    return service
  }


  /**
   * Starts a log-reading loop: write READ_LOG_ITEM, then read the command characteristic.
   * onCharacteristicRead carries on from that read.
   */
  private fun enableAdminService(): AdminService? {
    val bluetoothGatt = this.bluetoothGatt ?: return null
    val service = AdminService(context, logger, bluetoothGatt)
    adminService = service
    if (!service.isInitializedCorrectly) {
      return null
    }
    gattOperationQueue?.registerSolnoriaCharacteristic(service.commandCharacteristic)
    gattOperationQueue?.registerSolnoriaCharacteristic(service.resultCharacteristic)

    // Request a log item from the peripheral
    logger.information(TAG, "Sending read log item command to admin service")
    // The write is queued before the read so the device has the command when the reply is read.
    // Both are HIGH priority.
    service.commandCharacteristic.set(CommandCharacteristic.Command.READ_LOG_ITEM)
    gattOperationQueue?.addCharacteristicWriteGattOperation(service.commandCharacteristic, GattOperationPriorityLevel.HIGH)
    gattOperationQueue?.addCharacteristicReadGattOperation(service.commandCharacteristic, GattOperationPriorityLevel.HIGH)
    return service
  }

  private fun enableRaddServiceCharacteristicsAndNotifications(): RaddService? {
    val bluetoothGatt = this.bluetoothGatt ?: return null
    // The model number is split on "-" and each part is parsed as an integer, so "2-1" gives [2,
    // 1]. A non-numeric part throws NumberFormatException.
    val modelVersion =
      solnoriaPeripheralInformation.modelNumber.split("-").map { it.toInt() }.toIntArray()

    val service = RaddService(context, logger, bluetoothGatt, modelVersion)
    raddService = service
    if (!service.isInitializedCorrectly) {
      return null
    }

    // Configuration, display and alarm are registered for writes only. The report characteristic
    // is not registered; it is only subscribed to below.
    gattOperationQueue?.registerSolnoriaCharacteristic(service.configurationCharacteristic)
    gattOperationQueue?.registerSolnoriaCharacteristic(service.displayCharacteristic)
    gattOperationQueue?.registerSolnoriaCharacteristic(service.alarmCharacteristic)

    // Enable report notifications
    val reportCharacteristic = service.reportCharacteristic
    bluetoothGatt.setCharacteristicNotification(
      reportCharacteristic.bluetoothGattCharacteristic, true)

    if (reportCharacteristic.bluetoothGattCharacteristic != null) {
      for (descriptor in reportCharacteristic.bluetoothGattCharacteristic!!.descriptors) {
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        gattOperationQueue?.addDescriptorWriteGattOperation(descriptor,
          GattOperationPriorityLevel.HIGH)
      }
    }

    return service
  }

  /**
   * Reuses the ConnectionService built in onServicesDiscovered instead of creating one. It returns
   * null when that service is missing or has no watchdog characteristic.
   */
  private fun enableWatchDogNotification(): ConnectionService? {
    val bluetoothGatt = this.bluetoothGatt ?: return null
    val connectionService = this.connectionService ?: return null
    if (!connectionService.watchdogCharacteristic.isCharacteristicAvailable) {
      return null
    }

    // Enable watchdog notifications
    val watchdogCharacteristic = connectionService.watchdogCharacteristic
    bluetoothGatt.setCharacteristicNotification(
      watchdogCharacteristic.bluetoothGattCharacteristic, true)

    if (watchdogCharacteristic.bluetoothGattCharacteristic != null) {
      for (descriptor in watchdogCharacteristic.bluetoothGattCharacteristic!!.descriptors) {
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        gattOperationQueue?.addDescriptorWriteGattOperation(descriptor,
          GattOperationPriorityLevel.HIGH)
      }
    }
    return connectionService
  }

  /**
   * Error handler for the backend message stream. Any error ends the connection.
   */
  private fun disconnectOnAuthenticationError(throwable: Throwable) {
    logger.error(TAG,
      "Error while waiting for peripheralToBackendAuthentication: ${throwable.message}")
    disconnect()
  }

  /**
   * Notifications are routed by UUID. A UUID that matches no branch is ignored.
   */
  override fun onCharacteristicChanged(
    gatt: BluetoothGatt,
    characteristic: BluetoothGattCharacteristic,
  ) {
    // Report characteristic change
    if (characteristic.uuid == raddService?.reportCharacteristic?.bluetoothGattCharacteristic?.uuid) {
      onPoiReported(characteristic)
    } else if (characteristic.uuid == motionService?.motionStateCharacteristic?.bluetoothGattCharacteristic?.uuid) {
      // The first byte indexes MotionState entries by ordinal, so byte 0 maps to the first entry.
      // A byte outside the enum's range throws.
      val state =
        MotionStateCharacteristic.MotionState.entries[characteristic.value[0].toInt()]
      this.motionStatePublishSubject.onNext(state)
    } else if (characteristic.uuid == connectionService?.watchdogCharacteristic?.bluetoothGattCharacteristic?.uuid) {
      // For example, byte 5 logs "0x05". A negative byte prints in unsigned form, so -1 logs
      // "0xFF".
      logger.information(TAG,
        String.format(Locale.ENGLISH, "Device says 0x%02X", characteristic.value[0]))
    }
  }

  /**
   * Diagnostics observers get a copy of the peripheral info on every read, before any branch
   * changes that info. Each device-information branch stores its value, sets its flag and calls
   * readPeripheralAuthCharacteristics. That call only acts once all four flags are set.
   */
  override fun onCharacteristicRead(
    gatt: BluetoothGatt,
    characteristic: BluetoothGattCharacteristic,
    status: Int,
  ) {
    deviceDiagnosticsCallback?.onDiagnosticsUpdate(this.safeCopyPeripheralInfo())

    if (characteristic.uuid == deviceInformationService?.serialNumberCharacteristic?.bluetoothGattCharacteristic?.uuid) {
      val serialNumber = String(characteristic.value)
      safeUpdatePeripheralInfo(false) {
        it.serialNumber = serialNumber
      }
      logger.information(TAG,
        String.format(Locale.ENGLISH, "Serial Number: %s", solnoriaPeripheralInformation.serialNumber))
      serialNumberFetched = true
      readPeripheralAuthCharacteristics()
    } else if (characteristic.uuid == deviceInformationService?.modelNumberCharacteristic?.bluetoothGattCharacteristic?.uuid) {
      val modelNumber = String(characteristic.value)
      safeUpdatePeripheralInfo(false) {
        it.modelNumber = modelNumber
      }
      logger.information(TAG,
        String.format(Locale.ENGLISH, "Model Number: %s", solnoriaPeripheralInformation.modelNumber))
      modelNumberFetched = true
      readPeripheralAuthCharacteristics()
    } else if (characteristic.uuid == deviceInformationService?.bootLoaderCharacteristic?.bluetoothGattCharacteristic?.uuid) {
      val bootLoaderVersion = String(characteristic.value)
      safeUpdatePeripheralInfo(false) {
        it.bootLoaderVersion = bootLoaderVersion
      }
      logger.information(TAG,
        String.format(Locale.ENGLISH, "Boot loader version: %s",
          solnoriaPeripheralInformation.bootLoaderVersion))
      bootLoaderFetched = true
      readPeripheralAuthCharacteristics()
    } else if (characteristic.uuid == deviceInformationService?.firmwareRevisionCharacteristic?.bluetoothGattCharacteristic?.uuid) {
      // The DFU service is built from the firmware-revision read. If it cannot be initialized the
      // device disconnects, and the early return also skips the queue hand-off at the end of this
      // method.
      dfuService = DfuService(context, logger, this, SolnoriaFirmwareInfo.SolnoriaFirmwareVersion.drive)
      if (dfuService?.isInitializedCorrectly != true) {
        disconnect()
        return
      }

      dfuService?.setDfuState(characteristic.value)
      this.safeUpdatePeripheralInfo(false) {
        it.firmwareVersion = this.dfuService?.firmwareVersionString ?: ""
      }

      // When an update is optional or required, firmwareVersionFetched stays false. Verification
      // therefore never starts, and the device is offered for update instead.
      when (this.dfuService?.dfuState) {
        DfuService.DfuState.UpdateOptional, DfuService.DfuState.UpdateRequired -> {
          logger.information(TAG, "Solnoria Drive requires an update!")
          // Persist the peripheral information while the update is pending
          ((context.applicationContext as Application).getKoin()
            .get(Preferences::class, null, null) as Preferences)
            .setSolnoriaPeripheralInformation(solnoriaPeripheralInformation)
          peripheralState = PeripheralState.UpdateRequired
          // Forward the device to observers
          solnoriaPeripheralBehaviourSubject.onNext(this)
        }

        else -> {
          logger.information(TAG,
            String.format(Locale.ENGLISH, "firmware version: %s",
              solnoriaPeripheralInformation.firmwareVersion))
          firmwareVersionFetched = true
          readPeripheralAuthCharacteristics()
        }
      }
    } else if (characteristic.uuid == connectionService?.clientAuthCharacteristic?.bluetoothGattCharacteristic?.uuid) {
      // Pairs the challenge that was written with the device's reply for the app-side check. The
      // `!!` throws if no challenge is pending.
      appToPeripheralAuthChallengeResponseSubject.onNext(
        Pair(connectionService?.clientAuthCharacteristic?.pendingCharacteristicByteArray!!,
          characteristic.value)
      )
    } else if (characteristic.uuid == connectionService?.serverAuthCharacteristic?.bluetoothGattCharacteristic?.uuid) {
      // The raw server-auth bytes go to whoever called initializeAuthenticatePeripheralToBackend.
      // Their backend reply comes back as a message to handleAuthenticationMessage.
      peripheralToBackendCharacteristicReadSubject.onNext(characteristic.value)
    } else if (characteristic.uuid == adminService?.commandCharacteristic?.bluetoothGattCharacteristic?.uuid) {
      logger.information(TAG, "Command code received")
      // The result is read only when the command reports SUCCESS. Any other return code ends the
      // admin loop, because nothing queues a new command.
      if (adminService?.processCommandResponse(characteristic.value,
          "Solnoria Drive") == CommandCharacteristic.CommandReturnCode.SUCCESS) {
        gattOperationQueue?.addCharacteristicReadGattOperation(adminService?.resultCharacteristic,
          GattOperationPriorityLevel.HIGH)
      }
    } else if (characteristic.uuid == adminService?.resultCharacteristic?.bluetoothGattCharacteristic?.uuid) {
      logger.information(TAG, "Result characteristic data received")
      adminService?.processResultResponse(characteristic.value, "Solnoria Drive")

      // Continue with sending next admin combo now that current command and result is complete
      logger.information(TAG, "Sending read log item command to admin service")
      // Re-arms the loop. Each finished result read queues another READ_LOG_ITEM write and command
      // read, so log items keep being fetched while commands succeed.
      adminService?.commandCharacteristic?.set(CommandCharacteristic.Command.READ_LOG_ITEM)
      gattOperationQueue?.addCharacteristicWriteGattOperation(adminService?.commandCharacteristic,
        GattOperationPriorityLevel.HIGH)
      gattOperationQueue?.addCharacteristicReadGattOperation(adminService?.commandCharacteristic,
        GattOperationPriorityLevel.HIGH)
    }
    // The queue is told about every completed read after the branch above has run, so operations
    // queued inside a branch are already waiting.
    gattOperationQueue?.onCharacteristicRead(characteristic)
  }

  /**
   * Writes are passed to the queue with their status, whether or not they matched the display
   * UUID.
   */
  override fun onCharacteristicWrite(
    gatt: BluetoothGatt,
    characteristic: BluetoothGattCharacteristic,
    status: Int,
  ) {
    // Write the configuration once after the first display write
    if (characteristic.uuid == raddService?.displayCharacteristic?.bluetoothGattCharacteristic?.uuid) {
      if (raddService?.configurationCharacteristic != null) {
        // The set flag lives in the configuration characteristic. The configuration is therefore
        // written after the first display write only, not after every display update.
        if (!raddService?.configurationCharacteristic!!.getInitialConfigurationSet()) {
          raddService?.configurationCharacteristic?.setInitialConfigurationSet(true)
          gattOperationQueue?.addCharacteristicWriteGattOperation(
            raddService?.configurationCharacteristic,
            GattOperationPriorityLevel.HIGH)
        }
      }
    }
    gattOperationQueue?.onCharacteristicWrite(characteristic, status)
  }

  override fun onConnectionStateChanged(gatt: BluetoothGatt, status: Int, newState: Int) {
  }

  override fun onDescriptorRead(
    gatt: BluetoothGatt,
    descriptor: BluetoothGattDescriptor,
    status: Int,
  ) {
  }

  override fun onDescriptorWrite(
    gatt: BluetoothGatt,
    descriptor: BluetoothGattDescriptor,
    status: Int,
  ) {
    // The queue receives only a success flag, not the descriptor, so it relies on the descriptor
    // write that was last issued.
    gattOperationQueue?.onDescriptorWrite(status == BluetoothGatt.GATT_SUCCESS)
  }


  /**
   * Builds the operation queue and the two base services. It disconnects if device information is
   * unusable, or if the model-number or boot-loader characteristic is missing. All reads are HIGH
   * priority, and their results continue in onCharacteristicRead.
   */
  override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
    if (this.bluetoothGatt == null) {
      return
    }

    gattOperationQueue = GattOperationQueue(bluetoothGatt!!, false, logger, context)

    // These services take the callback's gatt, while the queue takes the stored bluetoothGatt
    // checked above.
    deviceInformationService = DeviceInformationService(context, logger, gatt)
    connectionService = ConnectionService(context, logger, gatt)

    if (deviceInformationService?.isInitializedCorrectly != true) {
      disconnect()
      return
    }

    // Read serialNumber characteristic
    gattOperationQueue?.registerSolnoriaCharacteristic(deviceInformationService?.serialNumberCharacteristic)
    gattOperationQueue?.addCharacteristicReadGattOperation(
      deviceInformationService?.serialNumberCharacteristic,
      GattOperationPriorityLevel.HIGH)

    // Read modelNumber, bootloader and firmware characteristic
    if (deviceInformationService?.modelNumberCharacteristic?.isCharacteristicAvailable == true && deviceInformationService?.bootLoaderCharacteristic?.isCharacteristicAvailable == true) {
      gattOperationQueue?.registerSolnoriaCharacteristic(deviceInformationService?.modelNumberCharacteristic)
      gattOperationQueue?.addCharacteristicReadGattOperation(
        deviceInformationService?.modelNumberCharacteristic,
        GattOperationPriorityLevel.HIGH)

      gattOperationQueue?.registerSolnoriaCharacteristic(deviceInformationService?.bootLoaderCharacteristic)
      gattOperationQueue?.addCharacteristicReadGattOperation(
        deviceInformationService?.bootLoaderCharacteristic,
        GattOperationPriorityLevel.HIGH)

      // The firmware revision has no availability check of its own; it is read whenever model
      // number and boot loader are both present.
      gattOperationQueue?.registerSolnoriaCharacteristic(deviceInformationService?.firmwareRevisionCharacteristic)
      gattOperationQueue?.addCharacteristicReadGattOperation(
        deviceInformationService?.firmwareRevisionCharacteristic,
        GattOperationPriorityLevel.HIGH)
    } else {
      disconnect()
      return
    }
  }

  /**
   * Uses the volumeLevel getter, so the info value wins and shared preferences are the fallback.
   */
  private fun loadLocallyPersistedVolumeLevel() {
    raddService?.configurationCharacteristic?.setToneVolumeLevel(this.volumeLevel)
    gattOperationQueue?.addCharacteristicWriteGattOperation(
      raddService?.configurationCharacteristic, GattOperationPriorityLevel.HIGH)
  }

  private fun updateVolumeLevelInfo(brightnessLevel: Int, info: SolnoriaPeripheralInformation) {
    info.volumeLevel = brightnessLevel
  }

  /**
   * Turns a report notification into a ReportEvent. The POI decoded by the characteristic falls
   * back to Poi.None and is re-encoded into the byte form that SolnoriaDrivePoiViewModel reads.
   * The road side is always UNKNOWN. The device's identity fields are attached as the report
   * source.
   */
  private fun onPoiReported(characteristic: BluetoothGattCharacteristic) {
    raddService?.reportCharacteristic?.setReportResponse(characteristic.value)

    val encodedPoi: SolnoriaDriveDataTypes.Poi = raddService?.reportCharacteristic?.poi ?: SolnoriaDriveDataTypes.Poi.None
    val poiByteArray: ByteArray = SolnoriaDriveDataTypes().getPoiByteArrayFromPoi(encodedPoi)
    val reportablePoi: ReportablePoi = SolnoriaDrivePoiViewModel(poiByteArray)
      .getReportablePoi()
    val useSavedLocation: Boolean = raddService?.reportCharacteristic?.useSavedLocation() ?: false
    // A confirm report becomes CONFIRM; any other report, including one with no report
    // characteristic, becomes NEW.
    val action: ReportAction =
      if (raddService?.reportCharacteristic?.isConfirm == true) {
        ReportAction.CONFIRM
      } else {
        ReportAction.NEW
      }
    this.reportEventEmitter.onNext(
      ReportEvent(
        reportablePoi,
        useSavedLocation,
        RoadSide.UNKNOWN,
        action,
        ReportEvent.ReportSource.Device(
          this.solnoriaPeripheralInformation.modelNumber,
          this.solnoriaPeripheralInformation.serialNumber,
          this.solnoriaPeripheralInformation.bootLoaderVersion,
          this.solnoriaPeripheralInformation.firmwareVersion
        )
      )
    )

    // Confirm the reported POI on the display
    if (raddService?.reportCharacteristic?.isConfirm == true) {
      // This only changes the display characteristic. No display write is queued in this method.
      raddService?.displayCharacteristic?.confirmCurrentPoi()
    }
  }

  /**
   * Serves as the join point for the four device-information reads, which can complete in any
   * order. Only the call that finds all four flags set goes on.
   */
  private fun readPeripheralAuthCharacteristics() {
    // Proceed only once all device information characteristics have been read
    if (modelNumberFetched && bootLoaderFetched && firmwareVersionFetched && serialNumberFetched) {
      if (connectionService?.isInitializedCorrectly == true) {
        gattOperationQueue?.registerSolnoriaCharacteristic(connectionService?.clientAuthCharacteristic)
        gattOperationQueue?.registerSolnoriaCharacteristic(connectionService?.serverAuthCharacteristic)
        // Verifying plus a fresh emission tells observers the device is ready for the
        // authentication calls below.
        peripheralState = PeripheralState.Verifying
        solnoriaPeripheralBehaviourSubject.onNext(this)
      } else {
        disconnect()
      }
      // The flags are cleared whichever branch ran, so a later discovery round has to read all
      // four again before it can pass this gate.
      modelNumberFetched = false
      bootLoaderFetched = false
      firmwareVersionFetched = false
      serialNumberFetched = false
    }
  }

  /**
   * Step one of authentication. The app's challenge is stored in the client-auth characteristic,
   * and the queued operations make the device answer it. The reply comes out of the returned
   * subject, paired with the challenge. The app's verdict comes back through
   * appToPeripheralVerifiedObservable.
   */
  override fun initializeAuthenticateAppToPeripheral(
    challenge: ByteArray,
    appToPeripheralVerifiedObservable: Observable<Boolean>,
  ): Observable<Pair<ByteArray, ByteArray>> {
    logger.information(TAG, String.format("Challenge for peripheral %s",
      ByteConverter.byteArrayToHex(challenge)))
    connectionService?.clientAuthCharacteristic?.setChallenge(challenge)
    // Disposing first means a repeated call leaves only one verdict subscription alive.
    appToPeripheralVerifiedDisposable?.dispose()

    // Listen for whether the peripheral was authenticated from the app
    appToPeripheralVerifiedDisposable =
      appToPeripheralVerifiedObservable.subscribe(Consumer<Boolean> { success ->
        val mac = solnoriaPeripheralInformation.macAddress

        // A failed app-side check ends the connection at once. Success is only logged; the backend
        // round is what moves the state on.
        if (!success) {
          logger.information(TAG,
            String.format("Unable to authenticate Solnoria Drive from the app - %s", mac))
          disconnect()
          return@Consumer
        }

        logger.information(TAG,
          String.format("Solnoria Drive authenticated from the app - %s", mac))
      }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)

    queueAppAuthenticationOperations(gattOperationQueue,
      connectionService?.clientAuthCharacteristic)
    return appToPeripheralAuthChallengeResponseSubject
  }

  /**
   * Step two of authentication. The device's server-auth value is read and emitted through the
   * returned subject. The caller's backend then answers through the message observable.
   */
  override fun initializeAuthenticatePeripheralToBackend(
    peripheralToBackendAuthenticationMessageObservable: Observable<PeripheralToBackendAuthenticationMessage>,
  ): Observable<ByteArray> {
    logger.information(TAG, "Requesting challenge from peripheral")
    // Resetting here gives each backend round its own budget of token-read retries.
    tokenReadAttemptCounter.set(0)
    peripheralToBackendResponseDisposable?.dispose()
    peripheralToBackendResponseDisposable =
      peripheralToBackendAuthenticationMessageObservable.subscribeBy(onError = this::disconnectOnAuthenticationError,
        onNext = this::handleAuthenticationMessage)

    gattOperationQueue?.addCharacteristicReadGattOperation(
      connectionService?.serverAuthCharacteristic,
      GattOperationPriorityLevel.HIGH)

    return peripheralToBackendCharacteristicReadSubject
  }

  /**
   * Reacts to each backend message. Messages that write a challenge response also queue a read of
   * the same characteristic, so the next device value goes back to the backend. This repeats until
   * a TOKEN, success, lock or disconnect ends it.
   */
  private fun handleAuthenticationMessage(peripheralToBackendAuthenticationMessage: PeripheralToBackendAuthenticationMessage) {
    when (peripheralToBackendAuthenticationMessage.peripheralToBackendAuthenticationMessageType) {
      PeripheralToBackendAuthenticationMessageType.TOKEN -> {
        val token = peripheralToBackendAuthenticationMessage.message
        // The token is stored even when it is empty, before padlock mode is chosen.
        storeDeviceToken(token)

        // Empty token indicates padlock mode
        if (token.isEmpty()) {
          logger.information(TAG, "Authentication succeeded with empty token - proceeding with padlock mode")
          authenticationSucceeded(isAuthenticated = false)
        } else {
          logger.information(TAG, "Authentication succeeded")
          authenticationSucceeded(isAuthenticated = true)
        }
      }

      PeripheralToBackendAuthenticationMessageType.CHALLENGE_RESPONSE -> {
        if (connectionService?.isInitializedCorrectly == true) {
          // The backend sends the response as hex text, and it is converted to bytes before
          // writing. The write is queued before the read so the read returns the device's answer
          // to it.
          connectionService?.serverAuthCharacteristic?.setChallengeResponse(
            ByteConverter.hexToByteArray(
              peripheralToBackendAuthenticationMessage.message))
          gattOperationQueue?.addCharacteristicWriteGattOperation(
            connectionService?.serverAuthCharacteristic, GattOperationPriorityLevel.HIGH)
          gattOperationQueue?.addCharacteristicReadGattOperation(
            connectionService?.serverAuthCharacteristic, GattOperationPriorityLevel.HIGH)
        } else {
          this.disconnect()
        }
      }

      PeripheralToBackendAuthenticationMessageType.ONGOING_CHALLENGE_RESPONSE_PROCESSING -> {
        // The counter is reset when an authentication round starts. Attempts 1 to 3 queue another
        // token read, and the fourth disconnects.
        val readAttempts: Int = tokenReadAttemptCounter.incrementAndGet()
        if (readAttempts <= 3) {
          logger.information(TAG, "Token read attempts: $readAttempts")
          gattOperationQueue?.addCharacteristicReadGattOperation(
            connectionService?.serverAuthCharacteristic, GattOperationPriorityLevel.HIGH)
        } else {
          logger.warning(TAG, "Token read attempted a maximum of 3 times - disconnecting from peripheral")
          this.disconnect()
        }
      }

      // Uses the default parameter, so this path always counts as fully authenticated and never
      // turns on padlock mode.
      PeripheralToBackendAuthenticationMessageType.AUTHENTICATION_ALREADY_SUCCESS -> {
        this.authenticationSucceeded()
      }

      // A NOT_ACTIVE message with a response follows the same write-then-read path as
      // CHALLENGE_RESPONSE. The token read back then reaches the TOKEN branch, where an empty
      // token leads to padlock mode.
      PeripheralToBackendAuthenticationMessageType.NOT_ACTIVE -> {
        val challengeResponse = peripheralToBackendAuthenticationMessage.message

        if (challengeResponse.isNotEmpty()) {
          // Write challenge response to ServerAuthCharacteristic and read token back
          if (connectionService?.isInitializedCorrectly == true) {
            logger.information(TAG, "Received NOT ACTIVE event with challenge response, indicating padlock mode - writing challenge response to device and reading token back")

            connectionService?.serverAuthCharacteristic?.setChallengeResponse(
              ByteConverter.hexToByteArray(challengeResponse))
            gattOperationQueue?.addCharacteristicWriteGattOperation(
              connectionService?.serverAuthCharacteristic, GattOperationPriorityLevel.HIGH)
            gattOperationQueue?.addCharacteristicReadGattOperation(
              connectionService?.serverAuthCharacteristic, GattOperationPriorityLevel.HIGH)
          }
          else {
            logger.warning(TAG, "Received NOT ACTIVE event but service not initialized as we attempt to handle padlock mode - disconnecting")
            this.disconnect()
          }
        }
        else {
          logger.information(TAG, "Received NOT ACTIVE event with empty challenge response - disconnecting")
          this.disconnect()
        }
      }

      PeripheralToBackendAuthenticationMessageType.LOCKED -> {
        // Locked and Unsupported only change state; neither branch disconnects.
        updateAndPropagateState(PeripheralState.Locked)
      }

      PeripheralToBackendAuthenticationMessageType.DEVICE_VALIDATION_FAILED -> {
        // Validation failure and region mismatch are only logged. The state stays the same and the
        // connection stays open.
        logger.warning(TAG, "Device validation failed.")
      }

      PeripheralToBackendAuthenticationMessageType.UNSUPPORTED -> {
        updateAndPropagateState(PeripheralState.Unsupported)
      }

      PeripheralToBackendAuthenticationMessageType.DEVICE_REGION_MISMATCH -> {
        logger.warning(TAG, "Device region mismatch - should not happen on Solnoria Drive")
      }
    }
  }

  /**
   * The display characteristic is disposed before the base class tears down the rest.
   */
  override fun dispose() {
    raddService?.displayCharacteristic?.dispose()
    super.dispose()
  }

  /**
   * -1 in the peripheral info means no level has been stored for this device. For example, an info
   * value of 9 returns 9, while -1 falls back to the app-wide saved drive volume.
   */
  override val volumeLevel: Int
    get() {
    val volumeLevelFromInfoObject = this.solnoriaPeripheralInformation.volumeLevel
    if (volumeLevelFromInfoObject != -1) {
      return volumeLevelFromInfoObject
    }

    val volumeLevelFromSharedPreferences: Int = ((context.applicationContext as Application).getKoin()
      .get(Preferences::class, null, null) as Preferences)
      .solnoriaDriveToneVolumeLevel
    return volumeLevelFromSharedPreferences
  }


  override fun setVolumeLevel(volumeLevel: Int, autoPersist: Boolean, playTestTone: Boolean) {
    // The range is 0 to 15 inclusive. Out-of-range values throw IllegalArgumentException, and nothing is written or
    // persisted.
    if (volumeLevel in minVolumeLevel..maxVolumeLevel) {
      // The write to the device happens only while Connected; persistence does not depend on it.
      if (this.peripheralState is PeripheralState.Connected) {
        // Setting the field and then queueing the write sends the whole configuration
        // characteristic again, not only the volume.
        raddService?.configurationCharacteristic?.setToneVolumeLevel(volumeLevel)
        gattOperationQueue?.addCharacteristicWriteGattOperation(
          raddService?.configurationCharacteristic, GattOperationPriorityLevel.HIGH)
        if (playTestTone) {
          // The test tone plays without flashing the screen.
          this.playTestTone(SolnoriaDriveTone.Notification, false)
        }
      }
      if (autoPersist) {
        this.persistVolumeLevel(volumeLevel)
      }

      return
    }

    throw IllegalArgumentException(
      "Permitted value only in range of $minVolumeLevel-$maxVolumeLevel (incl). Actual=$volumeLevel")
  }

  /**
   * The value is saved in two places: shared preferences for the app-wide fallback, and the
   * peripheral info that the volumeLevel getter reads first.
   */
  private fun persistVolumeLevel(brightnessLevel: Int) {
    ((context.applicationContext as Application).getKoin()
      .get(Preferences::class, null, null) as Preferences)
      .solnoriaDriveToneVolumeLevel = brightnessLevel

    this.safeUpdatePeripheralInfo(true) {
      updateVolumeLevelInfo(brightnessLevel, it)
    }
  }

  /**
   * Sets up the alarm characteristic from the tone's own play count and lighting timings. The
   * write is queued at HIGH priority, whatever the connection state.
   */
  fun playTestTone(solnoriaDriveTone: SolnoriaDriveTone, flashScreen: Boolean) {
    raddService?.alarmCharacteristic?.setTone(solnoriaDriveTone)
    raddService?.alarmCharacteristic?.setTonePlayCount(solnoriaDriveTone.playCount)
    if (flashScreen) {
      raddService?.alarmCharacteristic?.setLightFlashingCount(solnoriaDriveTone.lightFlashingCount)
      raddService?.alarmCharacteristic?.setLightFlashingPeriod(solnoriaDriveTone.lightFlashingPeriod)
      raddService?.alarmCharacteristic?.setLightFlashingOnTime(solnoriaDriveTone.lightFlashingOnTime)
    } else {
      // The flashing fields are set to zero explicitly, so the written alarm asks for no flashing
      // even if earlier values were set.
      raddService?.alarmCharacteristic?.setLightFlashingCount(0)
      raddService?.alarmCharacteristic?.setLightFlashingPeriod(0)
      raddService?.alarmCharacteristic?.setLightFlashingOnTime(0)
    }
    this.gattOperationQueue?.addCharacteristicWriteGattOperation(raddService?.alarmCharacteristic,
      GattOperationPriorityLevel.HIGH)
  }

  /**
   * Both observer setters pass through to the RADD service. They do nothing until
   * authenticationSucceeded has created it.
   */
  fun setDataStateObserver(dataStateSource: Observable<Boolean>) {
    raddService?.setDataStateObserver(dataStateSource)
  }

  fun setLocationStateObserver(observable: Observable<Boolean>) {
    raddService?.setLocationStateObserver(observable)
  }

  /**
   * The DFU characteristic uses indications, not notifications. Its descriptors are queued before
   * the enableDfu write, so indications are armed before the device is told to enter DFU mode. An
   * uninitialized DFU service disconnects instead.
   */
  override fun startDfuMode() {
    if (dfuService?.isInitializedCorrectly == true) {
      val dfuCharacteristic = dfuService?.dfuCharacteristic
      gattOperationQueue?.registerSolnoriaCharacteristic(dfuCharacteristic)

      this.bluetoothGatt?.setCharacteristicNotification(
        dfuCharacteristic?.bluetoothGattCharacteristic, true)
      if (dfuCharacteristic?.bluetoothGattCharacteristic != null) {
        for (descriptor in dfuCharacteristic.bluetoothGattCharacteristic!!.descriptors) {
          descriptor.value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
          gattOperationQueue?.addDescriptorWriteGattOperation(descriptor,
            GattOperationPriorityLevel.HIGH)
        }
      }

      dfuService?.dfuCharacteristic?.enableDfu()
      gattOperationQueue?.addCharacteristicWriteGattOperation(dfuCharacteristic,
        GattOperationPriorityLevel.HIGH)

      logger.information(TAG, "Starting firmware update")
    } else {
      disconnect()
    }
  }

  companion object {
    private const val TAG = "SolnoriaAppSolnoriaDrive"

    /**
     * Lowest allowed volume for setVolumeLevel. maxVolumeLevel below is public, so other code can
     * read the upper bound.
     */
    private const val minVolumeLevel = 0

    val maxVolumeLevel = 15
  }
}
