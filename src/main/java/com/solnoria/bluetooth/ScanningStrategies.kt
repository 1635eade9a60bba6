/*
 * Provides two BLE scanning strategies that share one service-UUID filter, plus a resolver that
 * picks one of them. The default strategy registers a PendingIntent with the system scanner, and
 * the system delivers the results as broadcasts to ScanningReceiver. That receiver fetches Logger
 * and ScanResultManager from the service scope and forwards one result per device address. The
 * legacy strategy keeps a single ScanCallback and forwards each result as it arrives.
 * ScanningStrategyResolver builds both strategies once and returns one of them, based on the SDK
 * level and a stored preference.
 */
package com.solnoria.bluetooth

import android.Manifest
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.ParcelUuid
import androidx.core.content.ContextCompat
import com.solnoria.ext.getServiceScope
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import java.time.Duration
import java.time.Instant
import java.util.Locale
import org.koin.core.component.KoinComponent

/**
 * @see ScanningStrategy
 */
object ScanningStrategies {

    /**
     * Scan results are matched against these three service UUIDs.
     */
    private val SCAN_FILTER = listOf(
        ScanFilter.Builder().setServiceUuid(
            ParcelUuid.fromString(
                "27831523-33ee-9b9c-124d-109d6b0c0a91"
            )
        ).build(),
        ScanFilter.Builder().setServiceUuid(
            ParcelUuid.fromString(
                "27831530-33ee-9b9c-124d-109d6b0c0a91"
        )
        ).build(),
        ScanFilter.Builder().setServiceUuid(
            ParcelUuid.fromString(
                "0000FE59-0000-1000-8000-00805F9B34FB"
        )
        ).build()
    )

    /**
     * Scanning strategy using [BluetoothLeScanner.startScan] with a
     * [android.app.PendingIntent] that delivers the results to [ScanningReceiver].
     */
    class DefaultScanningStrategy(
        private val context: Context,
        private val logger: Logger,
        private val adapterProvider: () -> BluetoothAdapter?,
    ) : ScanningStrategy {

        // Low-power mode is used here, while the legacy strategy scans in balanced mode.
        private val scanSettings: ScanSettings =
            ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                .build()

        // Builds a PendingIntent on every read, but the component and request code stay the same,
        // so the system reuses one PendingIntent. FLAG_UPDATE_CURRENT refreshes that existing
        // entry, and FLAG_MUTABLE lets the system add the result extras that ScanningReceiver
        // reads.
        private val newScanningPendingIntent: PendingIntent
            get() {
                val scanningIntent = Intent(context, ScanningReceiver::class.java)
                // 35626 is the request code shared by all scanning pending intents
                return PendingIntent.getBroadcast(
                    context,
                    35626,
                    scanningIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
                )
            }

        override fun startScan() {
            // BLUETOOTH_SCAN is only checked from Android 12 (S) on; on older versions this guard
            // is skipped entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH_SCAN
                ) != PackageManager.PERMISSION_GRANTED) {
                logger.warning(TAG, "(BT) Missing scan permissions - not starting scan!")
                return
            }
            // takeIf turns a disabled adapter into null, so a missing adapter and a disabled one
            // both reach the warning in the else branch.
            val adapter = adapterProvider()?.takeIf { it.isEnabled }
            if (adapter != null) {
                val scanner = adapter.bluetoothLeScanner
                if (scanner == null) {
                    logger.warning(TAG, "(BT) no scanner available - not starting scan")
                } else {
                    val forceCancelIntent = Intent(context, ScanningReceiver::class.java)
                    // FLAG_NO_CREATE only looks up a matching PendingIntent and returns null if
                    // none exists. This tells whether a scan PendingIntent was already registered
                    // before this call; nothing is cancelled here.
                    val scanningPendingIntent =
                        PendingIntent.getBroadcast(
                            context,
                            35626,
                            forceCancelIntent,
                            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE,
                        )
                    val wasScheduled = scanningPendingIntent != null
                    // The returned status code is only logged and is not acted on. Both a repeated
                    // start and a fresh start pass the same PendingIntent identity.
                    val result = scanner.startScan(SCAN_FILTER, scanSettings, newScanningPendingIntent)
                    logger.information(
                        TAG,
                        "(BT) start scan attempt status: " +
                                "startScanCode=$result, wasScheduled=$wasScheduled"
                    )
                }
            } else {
                logger.warning(TAG, "(BT) No adapter available or not enabled - not starting scan")
            }
        }

        /**
         * Cancels the currently scheduled scanning pending intent (if it exists) to abort/stop
         * scanning.
         */
        override fun stopScan() {
            // Uses the same component and request code as newScanningPendingIntent, so it finds
            // the PendingIntent created by startScan. After cancel(), this lookup returns null
            // until startScan creates the PendingIntent again.
            val scanningPendingIntent =
                PendingIntent.getBroadcast(
                    context,
                    35626,
                    Intent(context, ScanningReceiver::class.java),
                    PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE,
                )
            if (scanningPendingIntent != null) {
                scanningPendingIntent.cancel()
                logger.information(
                    TAG, "(BT) Cancelled currently active scanning PI on stopScan request")
            } else {
                logger.warning(TAG, "(BT) No active scanning PI found - ignored stopScan request")
            }
        }

        // The legacy strategy returns false here.
        override val isFullTimeScanningAllowed get() = true

        override val strategyName get() = DefaultScanningStrategy::class.java.simpleName

        /**
         * Broadcast receiver for the scanning results delivered through the scanning
         * pending intent; forwards them to the [ScanResultManager].
         */
        class ScanningReceiver : BroadcastReceiver(), KoinComponent {

            /**
             * Resolved from the service scope on each access and never stored in the receiver.
             */
            private val logger: Logger
                get() = getServiceScope().get<Logger>()

            private val scanResultManager: ScanResultManager
                get() = getServiceScope().get<ScanResultManager>()

            /**
             * A broadcast without a result list, such as one that carries only an error code,
             * yields an empty list, so nothing is forwarded.
             */
            private fun getScanResults(intent: Intent): List<ScanResult> =
                intent.getParcelableArrayListExtra<ScanResult>(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT)
                    ?: emptyList()

            /**
             * A null context, a missing BluetoothManager or a missing adapter all count as
             * disabled.
             */
            private fun isAdapterEnabled(context: Context?): Boolean =
                context
                    ?.getSystemService(BluetoothManager::class.java)
                    ?.adapter
                    ?.isEnabled
                    ?: false

            /**
             * A code of 0, the default when the extra is absent, is never logged, and neither is a
             * negative code. Example: an error at 10.0 s is logged and sets the expiry to 11.0 s;
             * an error at 10.5 s is skipped; an error at exactly 11.0 s is logged, because it is
             * not before the expiry.
             */
            private fun logErrorCode(errorCode: Int) {
                if (errorCode > 0 && !Instant.now().isBefore(throttleExpiryTime)) {
                    // Codes 1 to 6 follow ScanCallback's SCAN_FAILED_* constants; any other
                    // positive code is logged as "Unknown".
                    val name = when (errorCode) {
                        1 -> "Already started"
                        2 -> "Application registration failed"
                        3 -> "Internal error"
                        4 -> "Feature unsupported"
                        5 -> "Out of hardware resources"
                        6 -> "Scanning too frequently"
                        else -> "Unknown"
                    }
                    logger.error(
                        TAG,
                        "(BT) Scan failed: $name (code: $errorCode)"
                    )
                    throttleExpiryTime = Instant.now() + THROTTLE_OFFSET
                }
            }

            override fun onReceive(context: Context, intent: Intent) {
                // This runs before the error-code check, so errors delivered while the adapter is
                // off are dropped without being logged.
                if (!isAdapterEnabled(context)) {
                    logger.information(
                        TAG,
                        "(BT) adapter is disabled - dropping scan result"
                    )
                    return
                }
                val errorCode = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, 0)
                logErrorCode(errorCode)
                val results = getScanResults(intent)
                if (results.size > 1) {
                    logger.information(
                        TAG,
                        "(BT) scanResult list contains ${results.size} results"
                    )
                }
                try {
                    // distinctBy keeps the first result for each address, so results from devices
                    // A, B, A notify A (the first one) and then B. If a SecurityException is
                    // thrown, the loop stops and no later results are forwarded.
                    results
                        .distinctBy { it.device.address }
                        .forEach { scanResult ->
                            scanResultManager.notify(scanResult)
                        }
                } catch (securityException: SecurityException) {
                    logger.error(
                        TAG,
                        "(BT) Error encountered when receiving scanning result: " +
                            (securityException.message ?: "N/A")
                    )
                }
            }

            /**
             * Companion state is shared by every receiver instance in the process, so the throttle
             * works across broadcasts.
             */
            companion object {

                /**
                 * Minimum time between two logged scan errors.
                 */
                private val THROTTLE_OFFSET = Duration.ofSeconds(1)

                /**
                 * Scan errors are not logged before this point in time.
                 */
                private var throttleExpiryTime: Instant = Instant.MIN
            }
        }

        companion object {

            /**
             * Name and prefix are joined without a separator, giving
             * "SolnoriaAppDefaultScanningStrategy".
             */
            private val TAG = "SolnoriaApp" + DefaultScanningStrategy::class.simpleName
        }
    }

    /**
     * Scanning strategy using [BluetoothLeScanner.startScan] with a
     * [ScanCallback] to retrieve results.
     */
    class LegacyScanningStrategy(
        private val logger: Logger,
        private val scanResultManager: ScanResultManager,
        private val scannerProvider: () -> BluetoothLeScanner?
    ) : ScanningStrategy {

        private val scanSettings: ScanSettings =
            ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build()

        /**
         * Kept as one field, because stopScan must pass the same callback instance that startScan
         * registered.
         */
        private val scanCallback: ScanCallback = object : ScanCallback() {
            override fun onScanFailed(errorCode: Int) {
                logger.error(TAG, String.format(Locale.ENGLISH, "Scan Failed: %d", errorCode))
            }

            override fun onScanResult(callbackType: Int, scanResult: ScanResult) {
                scanResultManager.notify(scanResult)
            }

            // Batch results are only counted and logged; none are passed to scanResultManager.
            override fun onBatchScanResults(scanResults: List<ScanResult>) {
                logger.error(TAG, String.format(Locale.ENGLISH, "Batch Scan Results: %d", scanResults.size))
            }
        }

        /**
         * No permission check is made before starting; a SecurityException from the scanner is
         * caught and logged instead.
         */
        override fun startScan() {
            val scanner = scannerProvider()
            if (scanner == null) {
                logger.warning(TAG, "No scanner available - not starting scan")
            } else {
                try {
                    scanner.startScan(SCAN_FILTER, scanSettings, scanCallback)
                } catch (securityException: SecurityException) {
                    logger.error(
                        TAG,
                        "Could not start scanning: " + (securityException.message ?: "N/A"))
                }
            }
        }

        override fun stopScan() {
            val scanner = scannerProvider()
            if (scanner == null) {
                logger.warning(TAG, "No scanner available - not stopping scan")
            } else {
                try {
                    scanner.stopScan(scanCallback)
                } catch (securityException: SecurityException) {
                    logger.error(TAG, "Could not stop scanning: " + (securityException.message ?: "N/A"))
                }
            }
        }

        /**
         * The default strategy returns true here.
         */
        override val isFullTimeScanningAllowed get() = false

        override val strategyName get() = LegacyScanningStrategy::class.java.simpleName

        companion object {

            private val TAG = "SolnoriaApp" + LegacyScanningStrategy::class.simpleName
        }
    }

    /**
     * Holds one instance of each strategy and chooses between them on every call to resolve().
     */
    class ScanningStrategyResolver(
        logger: Logger,
        context: Context,
        scanResultManager: ScanResultManager,
        private val prefs: Preferences
    ) {

        /**
         * Both providers look up the adapter on each call, so changes to the adapter are seen
         * without rebuilding the strategies.
         */
        private val defaultScanningStrategy: DefaultScanningStrategy =
            DefaultScanningStrategy(
                context,
                logger,
                { context.getSystemService(BluetoothManager::class.java)?.adapter }
            )

        private val legacyScanningStrategy: LegacyScanningStrategy =
            LegacyScanningStrategy(
                logger,
                scanResultManager,
                { context.getSystemService(BluetoothManager::class.java)?.adapter?.bluetoothLeScanner }
            )

        /**
         * Reads the stored preference only and ignores the forcing rule, so on Android 13+ this
         * can be false while resolve() still returns the default strategy.
         */
        val shouldUseDefaultScanningStrategy: Boolean
            get() = prefs.getShouldUseDefaultScanningStrategy(defaultPrefsValue)

        val isScanningStrategySwitchingAllowed: Boolean
            get() = !shouldForceDefaultScanningStrategy

        fun resolve(): ScanningStrategy {
            // on Android 13 and above, we do not support legacy scanning strategy
            if (shouldForceDefaultScanningStrategy) {
                return defaultScanningStrategy
            }
            // otherwise the stored preference decides; its default depends on the Android version
            return if (prefs.getShouldUseDefaultScanningStrategy(defaultPrefsValue)) {
                defaultScanningStrategy
            } else {
                legacyScanningStrategy
            }
        }

        /**
         * Example: SDK 31 or 32 defaults to true, so the default strategy is used unless false is
         * stored; SDK 30 defaults to false, so the legacy strategy is used unless true is stored.
         */
        private val defaultPrefsValue: Boolean
            get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

        private val shouldForceDefaultScanningStrategy: Boolean
            get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

        /**
         * Returns the preference store's result. On Android 13+ the stored value has no effect on
         * resolve().
         */
        fun setStrategy(shouldUseDefaultStrategy: Boolean): Boolean {
            return prefs.setShouldUseDefaultScanningStrategy(shouldUseDefaultStrategy)
        }
    }
}
