package com.solnoria.ui.devices

import android.app.Activity
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.companion.AssociationInfo
import android.companion.AssociationRequest
import android.companion.BluetoothLeDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.SolnoriaScanResult
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import java.util.concurrent.Executors

/**
 * Helper object for launching Bluetooth association and handling scan results
 * Consolidates all logic for pairing and connecting devices
 */
object BluetoothConnectionHelper {

    /**
     * Launches the companion device association dialog
     * Handles both pairing new devices (macAddress = null) and connecting to known devices (macAddress != null)
     *
     * @param fragment Fragment context for device association
     * @param macAddress MAC address of device to connect to, or null for new pairing
     * @param devicesViewModel ViewModel to stop scanning
     * @param solnoriaManager SDK manager for tracking devices
     * @param companionDeviceActivityResultLauncher Activity result launcher for handling association
     * @param logger Logger for logging events
     * @param tag Tag for logging
     * @param onAssociationCreated Optional callback for API 33+ when association is created
     * @param onFailure Callback when association fails or no device found
     */
    fun launchConnect(
        fragment: Fragment,
        macAddress: String?,
        devicesViewModel: DevicesViewModel,
        solnoriaManager: SolnoriaManager,
        companionDeviceActivityResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
        logger: Logger,
        tag: String,
        onAssociationCreated: ((AssociationInfo) -> Unit)? = null,
        onFailure: ((CharSequence?) -> Unit)? = null
    ) {
        // Stop any existing scan before starting new association
        devicesViewModel.stopScanning()

        // Track device for analytics (if device MAC address is known)
        macAddress?.let { solnoriaManager.trackDeviceForBrazeEvent(it) }

        // Create scan filter: use device address if available, otherwise use service UUID
        val scanFilter =
            if (macAddress == null) {
                // For new device pairing, scan by service UUID to find devices advertising the service
                ScanFilter.Builder()
                    .setServiceUuid(ParcelUuid.fromString("27831530-33ee-9b9c-124d-109d6b0c0a91"))
                    .build()
            } else {
                // For existing device connection, use device address
                ScanFilter.Builder().setDeviceAddress(macAddress).build()
            }

        // Build device filter with scan filter
        val deviceFilter = BluetoothLeDeviceFilter.Builder()
            .setScanFilter(scanFilter)
            .build()

        // Build association request
        val pairingRequest: AssociationRequest = AssociationRequest.Builder()
            .addDeviceFilter(deviceFilter)
            .setSingleDevice(true)
            .build()

        // Get CompanionDeviceManager system service
        val deviceManager = fragment.requireContext().getSystemService(
            Context.COMPANION_DEVICE_SERVICE
        ) as CompanionDeviceManager

        // Only the pre-33 associate overload uses this handler, so legacy callbacks and the
        // launcher call run on the main thread.
        val handler = Handler(Looper.getMainLooper())

        // Create callback based on API level
        val deviceManagerCallback = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Only the API 33+ callback gets onAssociationCreated, because the older callback API
            // has no hook for a created association.
            createCallbackAPI33Plus(companionDeviceActivityResultLauncher, logger, tag, onAssociationCreated, onFailure)
        } else {
            // Without onAssociationCreated, the outcome reaches the caller only through the
            // activity result delivered to the launcher.
            createCallbackPreAPI33(companionDeviceActivityResultLauncher, logger, tag, onFailure)
        }

        try {
            // On API 33+ callbacks run on a new single-thread executor, so onAssociationCreated
            // and onFailure are invoked off the main thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                deviceManager.associate(
                    pairingRequest,
                    Executors.newSingleThreadExecutor(),
                    deviceManagerCallback
                )
            } else {
                deviceManager.associate(
                    pairingRequest,
                    deviceManagerCallback,
                    handler
                )
            }
        } catch (e: Exception) {
            logger.error(tag, "(BT) Error starting CDM association: ${e.message}")
            // Note: onFailure callback is not called here as association request itself failed
        }
    }

    /**
     * Creates callback for Android API 33+ (Tiramisu / Android 13+)
     */
    private fun createCallbackAPI33Plus(
        companionDeviceActivityResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
        logger: Logger,
        tag: String,
        onAssociationCreated: ((AssociationInfo) -> Unit)?,
        onFailure: ((CharSequence?) -> Unit)?
    ): CompanionDeviceManager.Callback {
        return object : CompanionDeviceManager.Callback() {
            /**
             * This runs on the executor thread, so the caller's callback must switch threads
             * before touching UI.
             */
            override fun onAssociationCreated(associationInfo: AssociationInfo) {
                logger.information(tag, "(BT) Association created: ${associationInfo.deviceMacAddress}")
                onAssociationCreated?.invoke(associationInfo)
            }

            /**
             * Pending means the user must confirm a device. Launching the IntentSender shows the
             * system chooser, and its result is handed to processScanResult.
             */
            override fun onAssociationPending(intentSender: IntentSender) {
                logger.information(tag, "(BT) Association pending")
                companionDeviceActivityResultLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
            }

            /**
             * The error may be null and is passed on unchanged.
             */
            override fun onFailure(error: CharSequence?) {
                logger.warning(tag, "(BT) CDM Association failed: $error")
                onFailure?.invoke(error)
            }
        }
    }

    /**
     * Creates callback for Android API < 33 (legacy API)
     */
    private fun createCallbackPreAPI33(
        companionDeviceActivityResultLauncher: ActivityResultLauncher<IntentSenderRequest>,
        logger: Logger,
        tag: String,
        onFailure: ((CharSequence?) -> Unit)?
    ): CompanionDeviceManager.Callback {
        return object : CompanionDeviceManager.Callback() {
            /**
             * This is the chooser hook on older API levels. The device is only associated once the
             * user picks it from the launched chooser.
             */
            @Suppress("OVERRIDE_DEPRECATION")
            override fun onDeviceFound(chooserLauncher: IntentSender) {
                companionDeviceActivityResultLauncher.launch(
                    IntentSenderRequest.Builder(chooserLauncher).build()
                )
            }

            /**
             * The error may be null and is passed on unchanged.
             */
            override fun onFailure(error: CharSequence?) {
                logger.warning(tag, "(BT) CDM Association failed: $error")
                onFailure?.invoke(error)
            }
        }
    }

    /**
     * Observes device presence if needed (API 31-32 only)
     *
     * @param context Context for device manager
     * @param macAddress MAC address of device to observe
     * @param logger Logger for logging events
     * @param tag Tag for logging
     */
    fun observeDevicePresenceIfNeeded(
        context: Context,
        macAddress: String,
        logger: Logger,
        tag: String
    ) {
        // The range is API 31 inclusive to 33 exclusive; on any other level this method does
        // nothing. The call used here was introduced in API 31.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Any exception, such as the address having no association, is logged and swallowed,
            // so callers never see it.
            try {
                // Get CompanionDeviceManager system service
                val deviceManager = context.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager

                // Start observing device presence
                deviceManager.startObservingDevicePresence(macAddress)
                logger.information(tag, "(BT) Started observing device presence for $macAddress")
            } catch (e: Exception) {
                logger.error(tag, "(BT) Error starting device presence observation: ${e.message}")
            }
        }
    }

    /**
     * Processes CompanionService scan result and creates SolnoriaScanResult if valid
     *
     * @param result Activity result code
     * @param data Intent data containing scan result
     * @param context Context for processing
     * @param logger Logger for logging events
     * @param preferences Preferences passed on to the scan result
     * @param tag Tag for logging
     * @return SolnoriaScanResult if valid, null otherwise
     */
    fun processScanResult(
        result: Int,
        data: Intent?,
        context: Context,
        logger: Logger,
        preferences: Preferences,
        tag: String
    ): SolnoriaScanResult? {
        // A dismissed or cancelled chooser gives a non-OK code and is treated as having no result.
        if (result != Activity.RESULT_OK) {
            return null
        }

        // Extract scan result - different API levels use different approaches
        val scanResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On API 34+ the ScanResult is reached through the AssociationInfo extra. A null at
            // any step of the chain yields null.
            data?.getParcelableExtra(
                CompanionDeviceManager.EXTRA_ASSOCIATION,
                AssociationInfo::class.java
            )?.associatedDevice?.bleDevice
        } else {
            // Older levels place the ScanResult directly in EXTRA_DEVICE.
            @Suppress("DEPRECATION")
            data?.getParcelableExtra(CompanionDeviceManager.EXTRA_DEVICE) as ScanResult?
        }

        // Get manufacturer data (or fall back to the test manufacturer ID)
        val manufacturerData = scanResult?.scanRecord?.getManufacturerSpecificData(871)
            ?: scanResult?.scanRecord?.getManufacturerSpecificData(4660)
            ?: run {
                // Data under ID 871 is preferred, and 4660 is read only when 871 is absent. If
                // both are missing, or scanResult is null, nothing is returned.
                logger.information(tag, "(BT) Manufacturer specific data not found - not connecting through CompanionService")
                return null
            }

        // Found manufacturer data implies a non-null record. Binding it here gives a non-null
        // record and lets scanResult be smart-cast for the constructor.
        val scanRecord = scanResult?.scanRecord
            ?: run {
                logger.information(tag, "(BT) Scan record not found - not connecting through CompanionService")
                return null
            }
        // The raw advertisement bytes are passed alongside the parsed service UUIDs and
        // manufacturer data.
        return SolnoriaScanResult(
            scanResult.rssi,
            scanResult.device,
            scanRecord.serviceUuids,
            manufacturerData,
            scanRecord.bytes,
            context,
            logger,
            preferences
        )
    }
}
