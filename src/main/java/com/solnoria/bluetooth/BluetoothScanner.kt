/*
 * Drives Bluetooth scanning through a strategy that the resolver picks again on every access. When
 * the strategy allows full-time scanning, start, stop and restart go straight to it, and only
 * starts consult the scan-start tracker. Otherwise the legacy path keeps a scanning flag and arms
 * a restart timer after each successful start. It retries failed or denied starts by stopping and
 * then posting a delayed start on the main thread. Each timer emission forces an immediate
 * restart, and dispose cancels that subscription and any posted restartScanCommand.
 */
package com.solnoria.bluetooth

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.solnoria.ext.disposeIfNeeded
import com.solnoria.ext.deviceIdleMode
import com.solnoria.logging.Logger
import com.solnoria.utility.BroadcastReceiverTimer
import com.solnoria.utility.PermissionManager
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.component.KoinComponent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class BluetoothScanner(
    private val context: Context,
    private val logger: Logger,
    private val scanResultManager: ScanResultManager,
    private val scanningStrategyResolver: ScanningStrategies.ScanningStrategyResolver,
    private val scanStartTracker: ScanStartTracker
) : KoinComponent, Disposable {
    private val permissionManager = PermissionManager()

    /**
     * Its broadcastSubject feeds restartScannerObserver; the receiver is created only after a
     * legacy start succeeds and removed on every legacy stop.
     */
    private val broadcastReceiverRestartScanner = get<BroadcastReceiverTimer> {
        parametersOf(
            900000L, // 15 minutes
            BroadcastReceiverTimer.Type.RESTART_SCANNER_RECEIVER.requestCode,
            "RESTART_SCANNER_RECEIVER",
            false
        )
    }

    private var restartScannerDisposable: Disposable? = null

    private val mainThreadHandler = Handler(Looper.getMainLooper())
    /**
     * Calls startScan with immediate false, so on the legacy path the real start is posted to the
     * main thread once more.
     */
    private val restartScanCommand = Runnable {
        startScan()
    }

    /**
     * Used only on the legacy path to skip duplicate starts; the legacy stop clears it in its
     * finally block.
     */
    private val _scanning = AtomicBoolean(false)
    private var scanning: Boolean
        get() = _scanning.get()
        set(value) = _scanning.set(value)

    /**
     * Each read calls resolve() again, so one method can log with one strategy and act on another
     * if the resolver's answer changes in between.
     */
    private val scanningStrategy: ScanningStrategy
        get() = scanningStrategyResolver.resolve()

    /**
     * Set only by dispose and reported by isDisposed; no other method reads it.
     */
    private var disposed: Boolean = false

    private val restartScannerObserver = object : Observer<Boolean> {
        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
            // Kept so dispose can end the subscription to the timer.
            restartScannerDisposable = d
        }

        // The emitted value is ignored; every tick restarts immediately, which on the legacy path
        // means a stop and then a start on the calling thread.
        override fun onNext(value: Boolean) {
            context.deviceIdleMode.let {
                logger.information(
                    TAG,
                    "(BT) 15 Minute Scan Restart - deviceIdleMode=$it"
                )
            }
            restartScan(StartScanOption.Immediately)
        }

        override fun onError(e: Throwable) {

        }

    }

    init {
        // Subscribing here means timer-driven restarts run from construction until dispose.
        broadcastReceiverRestartScanner.broadcastSubject.subscribe(restartScannerObserver)
    }

    private fun handleRestartForDefaultScanningStrategy() {
        logger.information(TAG, "Handling restart for default strategy")
        // The full-time strategy restarts without stopping first and ignores the start option.
        startScan(true)
    }

    private fun handleRestartForLegacyStrategy(startScanOption: StartScanOption) {
        logger.information(TAG, "Handling restart for legacy strategy")
        // With its default, stopScan removes any posted restartScanCommand and clears scanning, so
        // the start below is not skipped as a duplicate.
        stopScan()
        when (startScanOption) {
            is StartScanOption.After -> {
                val delay = startScanOption.delay.seconds
                logger.information(
                    TAG,
                    "(BT) Restarting scan - stop scan, then start after $delay seconds delay"
                )
                // For example, a delay of 6 seconds posts restartScanCommand 6000 ms later on the
                // main looper.
                mainThreadHandler.postDelayed(
                    restartScanCommand,
                    TimeUnit.SECONDS.toMillis(delay)
                )
            }

            is StartScanOption.Immediately -> {
                logger.information(TAG, "(BT) Restarting scan - stop scan, then start immediately")
                startScan(true)
            }
        }
    }

    private fun handleStartScanForDefaultStrategy() {
        // A denied request ends the attempt with no retry, unlike the legacy path.
        val startAllowed = scanStartTracker.requestScanStart()
        if (!startAllowed) {
            logger.warning(TAG, "(BT) scan request denied")
            return
        }

        try {
            logger.information(TAG, "(BT) Starting scan using ${scanningStrategy.strategyName}")
            // On failure, neither a retry nor the restart timer is set up.
            scanningStrategy.startScan()
        } catch (ex: Exception) {
            logger.error(
                TAG,
                "(BT) Failed to start scan using ${scanningStrategy.strategyName}: ${ex.localizedMessage} - not restarting scan"
            )
        }
    }

    private fun handleStartScanForLegacyStrategy(immediate: Boolean) {
        // starts the scan and arms the restart timer; on failure a delayed restart is scheduled
        fun start() {
            try {
                scanningStrategy.startScan()
                // Because the timer is armed only after startScan returns, a start that throws
                // never arms it.
                broadcastReceiverRestartScanner.createBroadcastReceiver()
                logger.information(
                    TAG,
                    "(BT) Started scan using ${scanningStrategy.strategyName}"
                )
            } catch (ex: Exception) {
                logger.error(
                    TAG,
                    "(BT) Failed to start scan using ${scanningStrategy.strategyName}: ${ex.localizedMessage} - restarting scan"
                )
                // With the default option this stops the scan, which clears scanning and removes
                // the receiver, and then schedules another start.
                restartScan()
            }
        }

        // The flag is checked first, so a duplicate call never reaches the tracker.
        if (scanning) {
            logger.warning(TAG, "(BT) We're already scanning - skipping start scan")
            return
        } else if (!scanStartTracker.requestScanStart()) {
            logger.warning(TAG, "(BT) scan request denied - scheduling scan restart in 6 seconds")
            restartScan()
            return
        }

        // Set before start runs, even when start is posted, so calls that arrive in between are
        // skipped.
        scanning = true
        when (immediate) {
            true -> {
                start()
            }

            false -> {
                // This lambda is a separate Runnable from restartScanCommand, so
                // removeCallbacks(restartScanCommand) in stop or dispose does not remove it.
                mainThreadHandler.post {
                    start()
                }
            }
        }

    }

    private fun handleStopScanForDefaultStrategy() {
        logger.information(TAG, "(BT) Stop scan")
        try {
            // The default path leaves the scanning flag, the restart timer and posted callbacks
            // untouched.
            scanningStrategy.stopScan()
        } catch (exception: Exception) {
            logger.error(
                TAG,
                "(BT) Stopping scan using ${scanningStrategy.strategyName} failed: ${exception.localizedMessage}."
            )
        }
    }

    private fun handleStopScanForLegacyStrategy(cancelPendingStartScanDelayedOperations: Boolean) {
        logger.information(
            TAG,
            "(BT) Stop Scan${if (cancelPendingStartScanDelayedOperations) " and cancel pending start scan" else ""}"
        )

        if (cancelPendingStartScanDelayedOperations) {
            // With false, a scheduled restartScanCommand still fires after this stop.
            mainThreadHandler.removeCallbacks(restartScanCommand)
        }

        try {
            scanningStrategy.stopScan()
        } catch (exception: Exception) {
            logger.error(
                TAG,
                "(BT) Stopping scan using ${scanningStrategy.strategyName} failed: ${exception.localizedMessage}. Cleaning up..."
            )
        } finally {
            // Runs even if stopScan throws, so a failed stop never leaves scanning true and blocks
            // later starts.
            broadcastReceiverRestartScanner.removeBroadcastReceiver()
            scanning = false
        }
    }

    private fun startScan(immediate: Boolean = false) {
        // Below Android 12 (API 31) location permission is required; without it the start returns
        // with only a warning and is not retried.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !permissionManager.hasLocationPermissions(
                context
            )
        ) {
            logger.warning(TAG, "(BT) We don't have location permissions - skipping start scan")
            return
        }

        if (isPersistentScanningBehaviorAllowed()) {
            handleStartScanForDefaultStrategy()
            return
        }

        handleStartScanForLegacyStrategy(immediate)
    }

    fun stopScan(cancelPendingStartScanDelayedOperations: Boolean = true) {
        if (isPersistentScanningBehaviorAllowed()) {
            handleStopScanForDefaultStrategy()
            return
        }

        handleStopScanForLegacyStrategy(cancelPendingStartScanDelayedOperations)
    }

    /**
     * Returns the manager's stream as it is; nothing in this class emits into it.
     */
    fun getSolnoriaPeripheralScanResults(): Observable<SolnoriaScanResult> =
        scanResultManager.solnoriaPeripheralScanResults

    fun isPersistentScanningBehaviorAllowed(): Boolean {
        // Selects default or legacy handling in startScan, stopScan and restartScan, and is
        // resolved anew on each call.
        return scanningStrategy.isFullTimeScanningAllowed
    }

    /**
     * Does not stop an active scan or remove the timer receiver; stopScan does that.
     */
    override fun dispose() {
        disposed = true
        restartScannerDisposable.disposeIfNeeded()
        mainThreadHandler.removeCallbacks(restartScanCommand)
    }

    override fun isDisposed(): Boolean = disposed

    /**
     * The option matters only on the legacy strategy.
     */
    fun restartScan(startScanOption: StartScanOption = StartScanOption.DEFAULT_DELAY) {
        if (isPersistentScanningBehaviorAllowed()) {
            handleRestartForDefaultScanningStrategy()
            return
        }

        handleRestartForLegacyStrategy(startScanOption)
    }

    companion object {
        private const val TAG = "SolnoriaAppBluetoothScanner"
    }
}
