/*
 * Runs an mcumgr firmware upgrade over BLE and publishes its progress and outcome as
 * FirmwareUpdateProcessState values through a BehaviorSubject. startDfuUpdate stores the device
 * and resource id and builds one transport. startDfuInternal then parses the raw resource into
 * images and starts a FirmwareUpgradeManager whose callback turns library events into states. BUSY
 * (code 10) failures during VALIDATE or UPLOAD are retried with backoff on a shared timer. Once
 * that budget runs out, a reset command is sent over a separate connection, at most once per 24h,
 * and the upgrade is restarted. Counters, the timer and the controller are mutable fields shared
 * by callbacks, timers and main-looper posts.
 */
package com.solnoria.bluetooth.firmwareupdate.bletransport

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.solnoria.bluetooth.FirmwareUpdateProcessState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.runtime.mcumgr.McuMgrCallback
import io.runtime.mcumgr.McuMgrTransport
import io.runtime.mcumgr.ble.McuMgrBleTransport
import io.runtime.mcumgr.dfu.FirmwareUpgradeCallback
import io.runtime.mcumgr.dfu.FirmwareUpgradeController
import io.runtime.mcumgr.dfu.mcuboot.FirmwareUpgradeManager
import io.runtime.mcumgr.exception.McuMgrErrorException
import io.runtime.mcumgr.exception.McuMgrException
import io.runtime.mcumgr.managers.DefaultManager
import io.runtime.mcumgr.response.McuMgrResponse
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class BleTransportFirmwareUpdateHandler(
  private val context: Context,
  private val logger: Logger,
  private val preferences: Preferences,
) {

  /**
   * Built once per DFU in startDfuUpdate and reused by every retry and restart; if it is null, the
   * !! in startDfuInternal throws and the catch there emits an Error.
   */
  private var lasttransport: McuMgrTransport? = null
  private var firmwareUpgradeController: FirmwareUpgradeController? = null
  /**
   * True only while the manager reports the RESET state; attemptCancel refuses to cancel during
   * that window.
   */
  private var isRebootingDevice: Boolean = false
  private var lastDevice: BluetoothDevice? = null
  private var lastFirmwareFileId: Int? = null
  /**
   * BUSY retries since the last upload progress; it is zeroed on each progress report after the
   * first, so the budget of 10 applies per stall, not per DFU.
   */
  private var retryAttempt: Int = 0
  /**
   * Never zeroed by progress, so Success, Aborted and Error all carry the total for the whole DFU.
   */
  private var totalRetryCount: Int = 0 // track all retries for this DFU
  /**
   * Holds the one pending busy retry or post-reset restart; every writer disposes the old one
   * first, so at most one is pending.
   */
  private var retryTimer: Disposable? = null
  private var hasTriedResetAfterFailure: Boolean = false
  /**
   * Allows exactly one reconnect after a failed reset connection, whatever the error; it is
   * cleared before each reset attempt.
   */
  private var hasTriedNudgeForReset: Boolean = false // track if we already nudged for 257 in this attempt
  private var solnoriaPeripheral: SolnoriaPeripheral? = null

  /**
   * A BehaviorSubject replays the latest state to new subscribers, starting with Uninitialized.
   */
  private val _firmwareUpdateState = BehaviorSubject.createDefault<FirmwareUpdateProcessState>(FirmwareUpdateProcessState.Uninitialized)
  val firmwareUpdateProcessState: Observable<FirmwareUpdateProcessState> = _firmwareUpdateState.hide()
  /**
   * Initializing is also emitted while waiting for a retry or a reset, so those waits count as
   * ongoing and block a second startDfuUpdate.
   */
  private val firmwareUpdateOngoing: Boolean
    get() {
      val state = _firmwareUpdateState.value
      return state == FirmwareUpdateProcessState.Initializing ||
              state is FirmwareUpdateProcessState.Ongoing
    }

  /**
   * Failures from cancel and disconnect are swallowed so the reset still goes ahead; the
   * peripheral is disconnected and 500ms pass before a fresh connection is opened.
   */
  private fun attemptResetAfterBusy(device: BluetoothDevice, onDone: () -> Unit) {
    logger.warning(TAG, "(BT) Attempting mcumgr reset after failure...")
    try {
      firmwareUpgradeController?.let { controller -> (controller as FirmwareUpgradeManager).cancel() }
    } catch (e: Throwable) { }
    try {
      solnoriaPeripheral?.disconnect()
    } catch (e: Throwable) { }
    Handler(Looper.getMainLooper()).postDelayed({ connectAndReset(device, onDone) }, 500)
  }

  /**
   * Uses its own McuMgrBleTransport, not lasttransport, and calls onDone exactly once per outcome:
   * reset answered, reset errored, or a second connect failure. The connection is released before
   * each onDone.
   */
  private fun connectAndReset(device: BluetoothDevice, onDone: () -> Unit) {
    val connection = McuMgrBleTransport(context, device)
    val callback = object : McuMgrTransport.ConnectionCallback {
      override fun onConnected() {
        logger.information(TAG, "(BT) Connected for reset")
        // Group 0, write operation, command 5: device reset
        DefaultManager(connection).send(2, 5, null, 2500L, McuMgrResponse::class.java, object : McuMgrCallback<McuMgrResponse> {
          // The rc is logged but not checked, so the DFU restart follows even if the device
          // refused the reset.
          override fun onResponse(response: McuMgrResponse) {
            logger.information(TAG, "(BT) Reset command sent (rc=${response.rc})")
            connection.release()
            onDone()
          }

          override fun onError(error: McuMgrException) {
            logger.error(TAG, "(BT) Reset command failed: $error")
            connection.release()
            onDone()
          }
        })
      }

      // On the first connect failure it disconnects the peripheral and tries again after 1200ms;
      // on the second it gives up but still calls onDone, so the restart is scheduled anyway.
      override fun onError(t: Throwable) {
        val msg = t.message ?: t.toString()
        logger.error(TAG, "(BT) Reset connect failed: $msg")
        if (!hasTriedNudgeForReset) {
          hasTriedNudgeForReset = true
          logger.warning(TAG, "(BT) Reset connect failed with 257. Forcing transport disconnect, then reconnecting for reset")
          try { solnoriaPeripheral?.disconnect() } catch (e: Throwable) { }
          connection.release()
          Handler(Looper.getMainLooper()).postDelayed({ connectAndReset(device, onDone) }, 1200)
          return
        }
        connection.release()
        onDone()
      }
    }

    connection.connect(callback)
  }

  /**
   * Checks the stored timestamp, not a field. Example: last = 1,000,000 and now = 87,399,999 give
   * a difference of 86,399,999 ms, below 86,400,000, so the result is false.
   */
  private fun canAttemptResetNow(nowMillis: Long = System.currentTimeMillis()): Boolean {
    val last = preferences.bleTransportDfuLastResetAttemptTimestamp
    val oneDayMs = 24L * 60L * 60L * 1000L
    return (nowMillis - last) >= oneDayMs
  }

  /**
   * Written before the reset runs, so a reset that fails still uses up the 24h window.
   */
  private fun markResetAttemptNow(nowMillis: Long = System.currentTimeMillis()) {
    preferences.bleTransportDfuLastResetAttemptTimestamp = nowMillis
  }

  /**
   * A typed error is matched on its code value; any other exception falls back to matching its
   * message text, and a null message gives false.
   */
  private fun isBusy10(error: McuMgrException): Boolean {
    return (
            if (error is McuMgrErrorException)
              (error.code.value() == 10)
            else
              (error.message ?: "").contains("Mcu Mgr Error: 10"))
  }

  private fun scheduleBusyRetry() {
    // Backoff 250ms..5s plus up to 250ms of jitter
    val attemptIndex = retryAttempt++
    totalRetryCount++
    val baseMs = BUSY_BACKOFF_MS[minOf(attemptIndex, BUSY_BACKOFF_MS.size - 1)]
    // Example: attemptIndex 0 gives 250 plus 0..249, so 250–499ms; index 7 is clamped to 4, so
    // 5000–5249ms.
    val delayMs = baseMs + Random.nextLong(0, 250)
    // retryAttempt is already incremented here, so the first retry logs 1/10.
    logger.warning(TAG, "(BT) BUSY(10) during VALIDATE/UPLOAD. Retrying ($retryAttempt/10) in ${delayMs}ms")
    _firmwareUpdateState.onNext(FirmwareUpdateProcessState.Initializing)
    retryTimer?.dispose()
    // The timer runs on the main thread; only the file id is passed on, and the retry reuses
    // lasttransport.
    retryTimer = Observable.timer(delayMs, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(
      Consumer {
        val device = lastDevice
        val fileId = lastFirmwareFileId
        if (device != null && fileId != null) startDfuInternal(fileId)
        else logger.error(TAG, "(BT) Retry aborted: missing device/firmware params")
      },
      Consumer { throwable -> logger.error(TAG, "(BT) Retry timer failed: $throwable") }
    )
  }

  /**
   * The 2500ms wait sits in retryTimer so attemptCancel can dispose it. retryAttempt is left at
   * 10, so a BUSY failure before any new progress goes straight to the 24h check, which then
   * refuses and ends in Error.
   */
  private fun scheduleDfuRestart(firmwareFileId: Int) {
    retryTimer?.dispose()
    retryTimer = Observable.timer(2500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(
      Consumer { startDfuInternal(firmwareFileId) },
      Consumer { throwable ->
        logger.error(TAG, "(BT) Reset retry timer failed: $throwable")
      }
    )
  }

  private fun startDfuInternal(firmwareFileId: Int) {
    isRebootingDevice = false
    _firmwareUpdateState.onNext(FirmwareUpdateProcessState.Initializing)

    // These are local to each attempt, so speed is measured from the first progress report of the
    // current attempt.
    var initialBytesSent = 0
    var uploadStartTimestamp = 0L

    val callback = object : FirmwareUpgradeCallback<FirmwareUpgradeManager.State> {
      override fun onStateChanged(prevState: FirmwareUpgradeManager.State, newState: FirmwareUpgradeManager.State) {
        logger.information(TAG, "(BT) DFU state changed: $prevState -> $newState")
        if (newState == FirmwareUpgradeManager.State.RESET) {
          logger.information(TAG, "(BT) Rebooting")
          isRebootingDevice = true
        } else {
          isRebootingDevice = false
        }
      }

      // The controller is kept only so attemptCancel can cancel it.
      override fun onUpgradeStarted(controller: FirmwareUpgradeController) {
        logger.information(TAG, "(BT) DFU started (attempt=${retryAttempt + 1})")
        firmwareUpgradeController = controller
        _firmwareUpdateState.onNext(FirmwareUpdateProcessState.Initializing)
      }

      override fun onUpgradeCompleted() {
        logger.information(TAG, "(BT) DFU completed")
        firmwareUpgradeController = null
        retryAttempt = 0
        retryTimer?.dispose()
        retryTimer = null
        // The analytics event is sent only when at least one busy retry happened.
        if (totalRetryCount > 0) {
          logger.logErrorEvent(
            errorData = com.solnoria.logging.AnalyticsError.errorData(
              code = "dfuRetriesNeeded",
              domain = "dfu",
              detail = "DFU completed with $totalRetryCount retries",
            )
          )
        }
        _firmwareUpdateState.onNext(FirmwareUpdateProcessState.Completed.Success(totalRetryCount))
      }

      override fun onUpgradeCanceled(state: FirmwareUpgradeManager.State) {
        logger.warning(TAG, "(BT) DFU canceled: $state")
        firmwareUpgradeController = null
        retryAttempt = 0
        retryTimer?.dispose()
        retryTimer = null
        if (totalRetryCount > 0) {
          logger.logErrorEvent(
            errorData = com.solnoria.logging.AnalyticsError.errorData(
              code = "dfuRetriesNeeded",
              domain = "dfu",
              detail = "DFU canceled with $totalRetryCount retries",
            )
          )
        }
        _firmwareUpdateState.onNext(FirmwareUpdateProcessState.Completed.Aborted(totalRetryCount))
      }

      // The first report only sets the baseline and emits nothing. If that report has bytesSent 0,
      // the next report becomes the baseline instead.
      override fun onUploadProgressChanged(bytesSent: Int, imageSize: Int, timestamp: Long) {
        if (initialBytesSent == 0) {
          uploadStartTimestamp = timestamp
          initialBytesSent = bytesSent
        } else {
          // Example: 51,200 of 204,800 bytes gives 5,120,000 / 204,800 = 25.
          val progress = (bytesSent * 100f / imageSize).toInt()
          // Elapsed time is clamped to at least 1 so the first report after the baseline never
          // divides by zero.
          val speed: Float = ((bytesSent - initialBytesSent).toFloat() / (timestamp - uploadStartTimestamp).coerceAtLeast(1))
          // new chunk uploaded => retry budget resets
          retryAttempt = 0
          logger.information(TAG, "(BT) DFU Progress: $progress% Speed: $speed Kb/S")
          _firmwareUpdateState.onNext(FirmwareUpdateProcessState.Ongoing(progress, 1, 1))
        }
      }

      override fun onUpgradeFailed(state: FirmwareUpgradeManager.State, error: McuMgrException?) {
        logger.error(TAG, "(BT) DFU failed: $state, error: $error")
        // This is cleared before any retry path, since a new manager is created on each attempt.
        firmwareUpgradeController = null

        // Handle BUSY/10 with retry logic
        if (error != null && isBusy10(error) && (state == FirmwareUpgradeManager.State.VALIDATE || state == FirmwareUpgradeManager.State.UPLOAD)) {
          // While the budget lasts, the method returns here and emits no Error.
          if (retryAttempt < 10) {
            scheduleBusyRetry()
            return
          } else {
            // After 10 busy retries, force a single reset attempt then restart DFU
            val device = lastDevice
            val fileId = lastFirmwareFileId
            if (device != null && fileId != null) {
              val canReset = canAttemptResetNow()
              if (canReset) {
                hasTriedResetAfterFailure = true
                markResetAttemptNow()
                logger.warning(TAG, "(BT) DFU failed more than 10 with BUSY error. Attempting reset + restart...")
                // Emit Initializing while we reset
                _firmwareUpdateState.onNext(FirmwareUpdateProcessState.Initializing)
                hasTriedNudgeForReset = false // reset per-attempt guard
                attemptResetAfterBusy(device) { scheduleDfuRestart(fileId) }
                return
              } else {
                // Falls through to the Error emission below.
                logger.warning(TAG, "(BT) Reset skipped: already attempted within last 24h")
              }
            } else {
              logger.error(TAG, "(BT) Reset requested but missing device/firmware params")
            }
          }
        }

        if (totalRetryCount > 0) {
          logger.logErrorEvent(
            errorData = com.solnoria.logging.AnalyticsError.errorData(
              code = "dfuRetriesNeeded",
              domain = "dfu",
              detail = "DFU failed with $totalRetryCount retries",
            )
          )
        }
        if (error is McuMgrErrorException) {
          // The code string is "code group", e.g. "10 -1" when the error has no group; any other
          // failure uses "-1, -1".
          val errorGroup = error.groupCode?.group ?: -1
          _firmwareUpdateState.onNext(
            FirmwareUpdateProcessState.Completed.Error("${error.code.value()} ${errorGroup}", error.message, totalRetryCount)
          )
        } else {
          _firmwareUpdateState.onNext(
            FirmwareUpdateProcessState.Completed.Error("-1, -1", error?.message, totalRetryCount)
          )
        }
      }
    }

    // Any exception here, such as a missing resource, a bad package or a null transport, ends the
    // DFU with Error and no retry.
    try {
      // A new manager is created each attempt, all on the same transport.
      val controller = FirmwareUpgradeManager(lasttransport!!, callback)
      val requestConfig = FirmwareUpgradeManager.Settings().apply {
        requestTimeoutMillis = 10000
        uploadPipelineSize = 4
        imageUploadPacketSize = 10
      }
      val inputStream = context.resources.openRawResource(firmwareFileId)
      val bytes = inputStream.readBytes()
      val images = ZipPackage(bytes, logger).images
      // The mode can only be changed while no upgrade task is running
      if (controller.isInProgress) {
        logger.information(TAG, "Firmware upgrade is already in progress")
      } else {
        controller.mode = FirmwareUpgradeManager.Mode.CONFIRM_ONLY
      }
      controller.start(images, requestConfig)
    } catch (e: Exception) {
      logger.error(TAG, "(BT) Exception during DFU: $e")
      _firmwareUpdateState.onNext(
        FirmwareUpdateProcessState.Completed.Error("-1, -1", e.message, totalRetryCount)
      )
    }
  }

  /**
   * During a retry wait there is no controller, so the pending timer is cancelled and Aborted is emitted here.
   */
  fun attemptCancel() {
    if (firmwareUpdateOngoing && !isRebootingDevice) {
      logger.information(TAG, "(BT) Cancelling firmware update")
      // This is read before the dispose below. An active controller reports its own Aborted
      // through onUpgradeCanceled, while a pending timer has no one else to do it.
      val hadPendingRestart = retryTimer?.isDisposed == false
      firmwareUpgradeController?.let { controller -> (controller as FirmwareUpgradeManager).cancel() }
      retryTimer?.dispose(); retryTimer = null
      retryAttempt = 0
      if (hadPendingRestart) _firmwareUpdateState.onNext(FirmwareUpdateProcessState.Completed.Aborted(totalRetryCount))
    } else {
      logger.information(TAG, "(BT) Firmware update not in progress or device is rebooting, no cancellation needed")
    }
  }

  fun startDfuUpdate(bluetoothDevice: SolnoriaPeripheral, firmwareFileId: Int) {
    // Also true during retry and reset waits, because Initializing is emitted then.
    if (firmwareUpdateOngoing) {
      logger.warning(TAG, "Firmware update already in progress, skipping")
      return
    }

    this.solnoriaPeripheral = bluetoothDevice
    this.lastDevice = bluetoothDevice.bluetoothDevice
    this.lastFirmwareFileId = firmwareFileId
    // Clears the per-DFU counters and any timer left from an earlier run; hasTriedNudgeForReset is
    // cleared later, before each reset.
    this.retryAttempt = 0
    this.totalRetryCount = 0
    this.hasTriedResetAfterFailure = false
    this.retryTimer?.dispose()
    this.retryTimer = null
    this.lasttransport = this.lastDevice?.let { McuMgrBleTransport(context, it) }
    startDfuInternal(firmwareFileId)
  }

  companion object {
    internal const val TAG = "SolnoriaAppBleTransportFirmwareUpdateHandler"
    /**
     * Indexed by busy attempt number and clamped to the last entry, so every retry from the fifth
     * on waits about 5s.
     */
    private val BUSY_BACKOFF_MS = longArrayOf(250, 600, 1200, 2500, 5000)
  }
}
