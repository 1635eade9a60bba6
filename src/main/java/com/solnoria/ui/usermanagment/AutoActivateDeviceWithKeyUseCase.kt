/*
 * Tries to activate a device automatically with a vacant activation key from the user's newest
 * subscription, then always asks the manager to reconnect. `activate` fetches owned subscriptions
 * and picks the newest one. It then resolves the device info from its argument or from the first
 * connected peripheral, fetches that device's feature info, and looks for a matching key to send
 * to the server. Each `AutoActivationResult` it returns is preceded by a
 * `reconnectToActivatedDevice` call. On success, a fire-and-forget coroutine checks conversion
 * calculations and may emit a conversion opportunity on the Android main thread.
 */
package com.solnoria.ui.usermanagment

import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.SolnoriaPeripheralCategory
import com.solnoria.communication.ActivateDeviceResult
import com.solnoria.communication.DeviceInfo
import com.solnoria.communication.FeatureInfo
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.logging.Logger
import com.solnoria.subscription.SubscriptionUtils
import com.solnoria.subscriptionconversion.GetSubscriptionConversionCalculationsUseCase
import com.solnoria.ui.main.subflow.SubFlowViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class AutoActivateDeviceWithKeyUseCase(
    private val serverCommunicationManager: ServerCommunicationManager,
    private val solnoriaManagerProvider: () -> SolnoriaManager,
    private val logger: Logger,
    private val getSubscriptionConversionCalculationsUseCase: GetSubscriptionConversionCalculationsUseCase,
) {
    /**
     * Uses a SupervisorJob, so one failed conversion-check coroutine does not cancel the scope for
     * later launches; the launched work starts on the main dispatcher.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    sealed class AutoActivationResult {
        object Success : AutoActivationResult()
        object NoMatchingKey : AutoActivationResult()
        // `result` holds the server's non-success answer, or null when an exception was thrown
        // during or after the activation call.
        data class ActivationFailed(val result: ActivateDeviceResult?) : AutoActivationResult()
    }

    /**
     * Runs as a chain of early exits; any failure before the server activation call is reported as
     * NoMatchingKey rather than ActivationFailed, so callers cannot tell a network error apart
     * from a genuinely missing key.
     */
    suspend fun activate(targetDeviceInfo: SubFlowViewModel.DeviceActivationInfo?): AutoActivationResult {
        logger.information(TAG, "Starting reconnectWithAutomaticKeySelection")
        // Fetch subscriptions
        val subscriptionOwnerships = try {
            serverCommunicationManager.getOwnedSubscriptions()
        } catch (e: Exception) {
            logger.warning(TAG, "Failed to fetch subscription ownerships: ${e.message}")
            // A failed subscription fetch still triggers reconnection, so the device is revived
            // whatever the outcome.
            reconnectToActivatedDevice()
            return AutoActivationResult.NoMatchingKey
        }
        // On equal signupDate values, maxByOrNull keeps the first maximal element in list order;
        // for example, two subscriptions both signed up at the latest date resolve to the earlier
        // one in the list.
        val newestSubscription = subscriptionOwnerships.maxByOrNull { it.signupDate }
            ?: run {
                logger.warning(TAG, "No subscriptions found")
                reconnectToActivatedDevice()
                return AutoActivationResult.NoMatchingKey
            }
        logger.information(TAG, "Newest subscription: ${newestSubscription.subscriptionId} (signupDate: ${newestSubscription.signupDate})")

        // If targetDeviceInfo is null, try to use connectedPeripheralsHandler to get device info
        val deviceInfo: DeviceInfo = targetDeviceInfo?.let { DeviceInfo(it.modelNumber, it.serialNumber, it.bootLoaderVersion, it.firmwareVersion) }
            ?: getConnectedDevicesInfo().firstOrNull()
            ?: run {
                logger.warning(TAG, "No target device info found")
                reconnectToActivatedDevice()
                return AutoActivationResult.NoMatchingKey
            }

        // Fetch feature info for the deviceInfo
        val featureInfo = try {
            fetchFeatureInfoSuspend(deviceInfo)
        } catch (e: Exception) {
            logger.warning(TAG, "Failed to fetch feature info: ${e.message}")
            reconnectToActivatedDevice()
            return AutoActivationResult.NoMatchingKey
        }
        // A null activationKeys block is treated like an empty key list, which ends in
        // NoMatchingKey.
        val deviceKeys = featureInfo.activationKeys?.deviceKeys ?: emptyList()
        // Find vacant key matching newest subscription and device model
        val modelNumber = SubscriptionUtils.extractDeviceTypeAndVariant( deviceInfo.modelNumber)
        // The key must be vacant, belong to the newest subscription and list this device type; if
        // several qualify, the first in server order wins.
        val matchingKey = deviceKeys.firstOrNull {
            it.isKeyVacant &&
            it.subscriptionId == newestSubscription.subscriptionId &&
            it.validForDeviceTypes.contains(modelNumber)
        }
        if (matchingKey == null) {
            logger.information(TAG, "No vacant key found matching subscription ${newestSubscription.subscriptionId} and model ${modelNumber}")
            reconnectToActivatedDevice()
            return AutoActivationResult.NoMatchingKey
        }
        logger.information(TAG, "Found matching vacant key")
        // Activate device
        return try {
            val activationResult = activateDeviceSuspend(
                matchingKey.activationCode,
                deviceInfo.modelNumber,
                deviceInfo.serialNumber,
                deviceInfo.bootLoaderVersion,
                deviceInfo.firmwareVersion
            )
            when (activationResult) {
                // ALREADY_ACTIVATED counts as success, so a repeated auto-activation of the same
                // device still reports Success and runs the conversion check.
                ActivateDeviceResult.ACTIVATED, ActivateDeviceResult.ALREADY_ACTIVATED -> {
                    logger.information(TAG, "Device auto-activation succeeded: $activationResult")
                    // Returns immediately after launching the check, so Success can be returned
                    // before any conversion opportunity is emitted.
                    checkForConversionOpportunities(matchingKey.subscriptionId)
                    reconnectToActivatedDevice()
                    AutoActivationResult.Success
                }
                else -> {
                    logger.warning(TAG, "Device auto-activation failed: $activationResult")
                    reconnectToActivatedDevice()
                    AutoActivationResult.ActivationFailed(activationResult)
                }
            }
        } catch (e: Exception) {
            logger.warning(TAG, "Exception during auto-activation: ${e.message}")
            reconnectToActivatedDevice()
            AutoActivationResult.ActivationFailed(null)
        }
    }

    /**
     * The provider is invoked on each use, so each call gets whatever SolnoriaManager it currently
     * returns.
     */
    fun reconnectToActivatedDevice() {
        // 1. Get the Solnoria peripheral for reconnection
        val solnoriaPeripheral = solnoriaManagerProvider.invoke().connectedPeripheralsHandler.getPeripheralFromDeviceCategory(
            deviceCategory = SolnoriaPeripheralCategory.SolnoriaTrafficPeripheral
        )

        // 2. revive the device
        solnoriaManagerProvider.invoke().reconnectToActivatedDevice(
            solnoriaPeripheral = solnoriaPeripheral
        )
    }

    /**
     * Null peripherals and peripherals without peripheral information are dropped, and the
     * remaining order is preserved, so firstOrNull in activate depends on the handler's ordering.
     */
    private fun getConnectedDevicesInfo(): List<DeviceInfo> {
        val connectedPeripherals = solnoriaManagerProvider.invoke().connectedPeripheralsHandler.getConnectedPeripherals()
        val peripheralInformations = connectedPeripherals
            .mapNotNull { it?.solnoriaPeripheralInformation }
        return peripheralInformations.map { info ->
            DeviceInfo(
                modelNumber = info.modelNumber,
                serialNumber = info.serialNumber,
                bootLoaderVersion = info.bootLoaderVersion,
                firmwareVersion = info.firmwareVersion
            )
        }
    }

    private suspend fun activateDeviceSuspend(
        activationCode: String,
        modelNumber: String,
        serialNumber: String,
        bootLoaderVersion: String,
        firmwareVersion: String
    ): ActivateDeviceResult {
        return serverCommunicationManager.activateDevice(activationCode, modelNumber, serialNumber, bootLoaderVersion, firmwareVersion)
    }

    private suspend fun fetchFeatureInfoSuspend(deviceInfo: DeviceInfo): FeatureInfo {
        // Sends a one-element list, so the returned FeatureInfo concerns just this device.
        return serverCommunicationManager.fetchFeaturesForUser(listOf(deviceInfo))
    }

    private fun checkForConversionOpportunities(activatedDeviceSubscriptionId: String?) {
        // Blank ids are treated like null, so an empty or whitespace subscription id skips the
        // check entirely.
        val activatedSubscriptionId = activatedDeviceSubscriptionId?.takeIf { it.isNotBlank() }
        if (activatedSubscriptionId == null) {
            logger.debug(TAG, "Skipping conversion opportunity check - activated subscription id is null/blank")
            return
        }

        coroutineScope.launch {
            when (val result = getSubscriptionConversionCalculationsUseCase()) {
                is GetSubscriptionConversionCalculationsUseCase.Result.Success -> {
                    // A device transfer is recognised only by a calculation whose target
                    // subscription equals the newly activated one; calculations for other target
                    // subscriptions are ignored.
                    val hasDeviceTransfer = result.calculations.any { it.toSubscriptionId == activatedSubscriptionId }

                    if (hasDeviceTransfer) {
                        logger.information(TAG, "Conversion opportunities found - emitting to conversion opportunity emitter")
                        // Emission is handed to the Rx Android main-thread scheduler and runs
                        // asynchronously, after this coroutine has moved on.
                        AndroidSchedulers.mainThread().scheduleDirect {
                            solnoriaManagerProvider().emitConversionOpportunity(activatedSubscriptionId)
                        }
                    } else {
                        logger.debug(TAG, "No conversion opportunities found")
                    }

                }

                is GetSubscriptionConversionCalculationsUseCase.Result.Failure -> {
                    logger.warning(TAG, "Failed to fetch conversion calculations (reason: ${result.reason}) - ignoring")
                }

                // Intermediate states are ignored silently, with no logging and no emission.
                GetSubscriptionConversionCalculationsUseCase.Result.Loading,
                GetSubscriptionConversionCalculationsUseCase.Result.Uninitialized -> {
                }
            }
        }
    }

}

/**
 * Log tag combining "RoadCompanion" and the use-case's class name.
 */
private val TAG = "RoadCompanion" + AutoActivateDeviceWithKeyUseCase::class.simpleName
