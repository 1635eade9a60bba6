/*
 * Turns a device validation result into a subscription refresh, a dialog or a navigation for the
 * choose-device fragment passed in as device. accept first disposes the pending validation held in
 * the shared Ref, then resolves the serial number, then branches on the result. The VALID path
 * calls the subscription-state use case inside the fragment's view lifecycle scope, so its steps
 * run later and stop if that scope is cancelled. The DEVICE_NOT_ACTIVE path runs straight away and
 * sets fragment fields such as pendingDeviceInfo and showTransferOrBuyDialog for the fragment to
 * act on.
 */
package com.solnoria.ui.subscription

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.communication.DeviceSubscriptionState
import com.solnoria.communication.DeviceValidationResult
import com.solnoria.communication.Tier
import com.solnoria.ext.navigateWithAnim
import com.solnoria.subscription.SubscriptionUtils
import com.solnoria.subscription.UsecaseResult
import com.solnoria.ui.main.subflow.SubFlowViewModel
import java.time.Instant
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer as Predicate2

/**
 * Consumer for the device validation result used by `FragmentChooseDevice`.
 * Disposes the pending validation, then fans out to one of:
 *  - VALID: refreshes the subscription state and either preselects the device back in the list
 *    (subscription soon required), continues with an existing subscription, or navigates to
 *    the already-activated screen,
 *  - DEVICE_NOT_ACTIVE: not-allowed dialog, transfer-or-buy dialog, subscription-tier carousel
 *    or the Premium Plus purchase.
 *
 * Any other outcome logs a warning and sets the sheet state to ERROR.
 */
internal class DeviceValidationConsumer(
    private val validationDisposable: Ref.ObjectRef<Disposable>,
    private val device: FragmentChooseDevice,
    private val macAddress: String,
    private val peripheral: SolnoriaPeripheral,
) : Predicate2<DeviceValidationResult> {
    override fun accept(it: DeviceValidationResult) {
        // This disposes the subscription that delivered this result; element may still be null if
        // the Ref was never assigned, so the safe call skips it.
        validationDisposable.element?.dispose()
        val currentPeripheral = device.solnoriaManager.connectedPeripheralsHandler.getPeripheralFromMacAddress(macAddress)
        // Prefers the serial of the currently connected peripheral for this MAC address, but only
        // when it is non-empty; for example, a connected peripheral whose serial is "" falls back
        // to the serial of the peripheral captured at construction.
        val deviceSerial = currentPeripheral?.solnoriaPeripheralInformation?.serialNumber?.takeIf { string -> string.isNotEmpty() } ?: peripheral.solnoriaPeripheralInformation.serialNumber

        when (it) {
            DeviceValidationResult.VALID -> {
                val neededFeatureKey = device.subFlowViewModel.neededFeatureKey.value
                device.logger.information(
                    TAG,
                    "Device $deviceSerial validated - refreshing subscription state (neededFeatureKey=$neededFeatureKey)",
                )

                device.viewLifecycleOwner.lifecycleScope.launch {
                    // refreshed is null when the use case does not return Success or when no
                    // returned entry matches the serial, compared ignoring case; a null value then
                    // goes on to the neededFeatureKey branch.
                    val refreshed =
                        device.getDeviceSubscriptionStatesUseCase(listOf(deviceSerial)).let { refreshResult ->
                            (refreshResult as? UsecaseResult.Success)
                                ?.value
                                ?.firstOrNull {
                                    it.serialNumber.equals(
                                        deviceSerial,
                                        ignoreCase = true,
                                    )
                                }?.state
                        }

                    // This check runs before the neededFeatureKey check, so a device that will
                    // soon need a subscription always goes back to the list with the sheet closed
                    // and scanning stopped, instead of to another screen.
                    if (refreshed == DeviceSubscriptionState.WILL_SOON_REQUIRE_SUBSCRIPTION) {
                        device.logger.information(
                            TAG,
                            "Device $deviceSerial soon requires subscription - returning to list with preselection",
                        )
                        device.showPairingSheet = false
                        device.stopScanning()

                        val deviceToUpdate =
                            device.solnoriaManager.connectedPeripheralsHandler.getPeripheralFromMacAddress(macAddress)
                                ?: peripheral
                        // Only a blank serial or MAC address is filled in, so existing values are
                        // kept; the connection date is always set to now.
                        deviceToUpdate.safeUpdatePeripheralInfo(true) {
                            if (it.serialNumber.isEmpty()) {
                                it.serialNumber = deviceSerial
                            }
                            if (it.macAddress.isEmpty()) {
                                it.macAddress = macAddress
                            }
                            it.lastConnectionDate = Instant.now()
                        }

                        device.viewModel.refreshAndPreselectDevice(deviceSerial)
                        return@launch
                    }

                    // When a feature is needed, the refreshed state picks the screen; a null or
                    // any other state falls back to the already-activated screen and logs a
                    // warning.
                    if (neededFeatureKey != null) {
                        when (refreshed) {
                            DeviceSubscriptionState.HAS_SUBSCRIPTION -> {
                                device.showDeviceHasSubscriptionAlertAndContinue()
                            }
                            DeviceSubscriptionState.DOES_NOT_REQUIRE_SUBSCRIPTION -> {
                                device.findNavController().navigateWithAnim(
                                    FragmentChooseDeviceDirections.navigateToDeviceAlreadyActivatedDest(),
                                )
                            }
                            else -> {
                                device.logger.warning(
                                    TAG,
                                    "Unexpected or missing refreshed subscription state for $deviceSerial: $refreshed - fallback to device already activated",
                                )
                                device.findNavController().navigateWithAnim(
                                    FragmentChooseDeviceDirections.navigateToDeviceAlreadyActivatedDest(),
                                )
                            }
                        }
                    } else {
                        device.logger.information(
                            TAG,
                            "Device $deviceSerial already activated - navigating to FragmentDeviceAlreadyActivated",
                        )
                        device.findNavController().navigateWithAnim(
                            FragmentChooseDeviceDirections.navigateToDeviceAlreadyActivatedDest(),
                        )
                    }
                }
            }
            DeviceValidationResult.DEVICE_NOT_ACTIVE -> {
                device.logger.information(
                    TAG,
                    "Device $deviceSerial not activated - proceeding with subscription flow",
                )
                device.showPairingSheet = false
                device.stopScanning()

                // Built from the captured peripheral, not the connected one, so its serialNumber
                // can differ from the deviceSerial used in the log lines.
                val deviceInfo =
                    SubFlowViewModel.DeviceActivationInfo(
                        bootLoaderVersion = peripheral.solnoriaPeripheralInformation.bootLoaderVersion,
                        firmwareVersion = peripheral.solnoriaPeripheralInformation.firmwareVersion,
                        modelNumber = peripheral.solnoriaPeripheralInformation.modelNumber,
                        serialNumber = peripheral.solnoriaPeripheralInformation.serialNumber,
                        null,
                    )
                device.subFlowViewModel.setCurrentDevice(deviceInfo)

                val deviceTypeAndVariant = SubscriptionUtils.extractDeviceTypeAndVariant(deviceInfo.modelNumber)
                // Options are used only if the view model already holds Ready data; any other
                // state gives an empty list and therefore the not-allowed dialog. Only options
                // whose canActivateDeviceTypes contains the type and variant taken from the model
                // number are kept.
                val options =
                    ((device.subFlowViewModel.subscriptionOptionsState.value as? SubFlowViewModel.SubscriptionOptionData.Ready)
                        ?.value
                        ?.filter { it.canActivateDeviceTypes.contains(deviceTypeAndVariant) }) ?: emptyList()

                if (options.isEmpty()) {
                    device.showSubscriptionRequiredButNotAllowedDialog()
                    return
                }

                // This has to run before the next statement, which reads the
                // deviceActivationDetails this call sets.
                device.buyOrActivateDeviceViewModel.createAndSetDeviceActivationDetails(deviceInfo.modelNumber)
                val hasTransferableLicences =
                    !device.buyOrActivateDeviceViewModel.deviceActivationDetails
                        ?.allUserManageableLicences
                        .isNullOrEmpty()
                // Transferable licences take priority over buying: deviceInfo is kept for the
                // dialog, and the method returns without navigating.
                if (hasTransferableLicences) {
                    device.pendingDeviceInfo = deviceInfo
                    device.showTransferOrBuyDialog = true
                    return
                }

                // If the options contain any tier other than PREMIUM_PLUS, the tier carousel
                // opens; if PREMIUM_PLUS is the only tier, it is set directly and the purchase is
                // requested for this serial.
                if (options.any { it.tier != Tier.PREMIUM_PLUS }) {
                    device.findNavController().navigateWithAnim(
                        FragmentChooseDeviceDirections.navigateToSubscriptionTierCarouselFromChooseDeviceDest(),
                    )
                } else {
                    device.subFlowViewModel.setTier(Tier.PREMIUM_PLUS)
                    device.viewModel.requestBuyPremiumPlusNavigation(deviceInfo.serialNumber)
                }
            }
            else -> {
                // Every other validation result ends here, and the pairing sheet switches to its
                // ERROR state.
                device.logger.warning(
                    TAG,
                    "Device validation failed for $deviceSerial with result: $it",
                )
                device.pairingSheetState = PairDeviceSheetState.ERROR
            }
        }
    }
}
