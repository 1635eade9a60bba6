/*
 * Shows the device chooser step of the subscription flow: it lists the user's devices grouped by
 * subscription need, routes the chosen device to buying (the tier carousel or the Premium Plus
 * path) or to moving an existing licence, and hosts a Bluetooth pairing sheet for unpaired
 * devices. Compose state held in fragment fields is shared between the Activity Result callbacks,
 * the helper methods and the UI built in onCreateView, so any of them can open or close sheets and
 * dialogs. Scan results, connection status and device validation arrive through RxJava
 * subscriptions kept in one CompositeDisposable. startScanning and stopScanning are guarded by
 * isScanning, so repeated calls in either direction are no-ops. stopScanning clears every
 * subscription at once, including a pending validation.
 */
package com.solnoria.ui.subscription

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.braze.Braze
import com.solnoria.R
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.SolnoriaScanResult
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.communication.FeatureKey
import com.solnoria.communication.Tier
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ext.navigateWithAnim
import com.solnoria.ext.serviceScope
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.logging.Logger
import com.solnoria.subscription.ChooseDeviceScreen
import com.solnoria.subscription.GetDeviceSubscriptionStatesUseCase
import com.solnoria.subscription.SubscriptionUtils
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.activatedevice.BuyOrActivateDeviceViewModel
import com.solnoria.ui.activatedevice.License
import com.solnoria.ui.activatedevice.MoveSubscriptionPicker
import com.solnoria.ui.activatedevice.MoveSubscriptionSheet
import com.solnoria.ui.activatedevice.MoveSubscriptionState
import com.solnoria.ui.activatedevice.SubscriptionLicenseDetails
import com.solnoria.ui.devices.BluetoothConnectionHelper
import com.solnoria.ui.devices.DevicesViewModel
import com.solnoria.ui.devices.SolnoriaPeripheralViewModel
import com.solnoria.ui.main.ActivityMain
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.ui.main.subflow.SubFlowViewModel
import com.solnoria.ui.settingspermissions.PermissionsAndStatusViewModel
import com.solnoria.ui.usermanagment.DeviceActivationDetails
import com.solnoria.utility.Preferences
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Screen view tracking is delegated to the shared Tracker object, which provides
 * startScreenViewObserver and startPhoneOrientationObserver used in onCreateView.
 */
class FragmentChooseDevice : Fragment(), ScreenViewTracker by Tracker {
    /**
     * Scoped to the buy-subscription navigation graph, so the current device, tier and
     * subscription options set here remain visible to the later screens of the same flow.
     */
    internal val subFlowViewModel: SubFlowViewModel by navGraphViewModels(R.id.nav_graph_sub_buy_subscription) { get<AppViewModelFactory>() }
    internal val permissionsAndStatusViewModel : PermissionsAndStatusViewModel by viewModels { get<AppViewModelFactory>() }

    internal val devicesViewModel: DevicesViewModel by viewModels { get<AppViewModelFactory>() }
    internal val viewModel: FragmentChooseDeviceViewModel by viewModels { get<AppViewModelFactory>() }
    internal val buyOrActivateDeviceViewModel: BuyOrActivateDeviceViewModel by viewModels { get<AppViewModelFactory>() }
    internal val logger: Logger by inject()
    /**
     * Resolved from serviceScope when the fragment is constructed, not lazily like the injected
     * fields.
     */
    internal val solnoriaManager : SolnoriaManager = serviceScope.get()
    private val preferences : Preferences by inject()

    internal val getDeviceSubscriptionStatesUseCase : GetDeviceSubscriptionStatesUseCase by inject()

    /**
     * Holds the scan, connection-status and device-validation subscriptions. clear() disposes them
     * but leaves the container usable, so startScanning can add to it again after stopScanning.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Snapshot state list, so Compose recomposes the pairing sheet when entries change. Entries
     * are keyed by scan result macAddress; startScanning replaces an existing entry instead of
     * adding a second one. The PeripheralState half is what the sheet shows for that device.
     */
    private var unknownDevicesList = mutableStateListOf<Pair<PeripheralState, SolnoriaScanResult>>()

    /**
     * Time of the last accepted tap in the pairing sheet, used for the 3000 ms cooldown in
     * handlePairingDeviceClick; null means no tap has been accepted yet.
     */
    private var lastConnectionAttemptTime: Instant? = null
    /**
     * Set and cleared only by startScanning and stopScanning, so the scan mode enter and leave
     * calls stay paired.
     */
    private var isScanning = false

    // region Activity Result Launchers
    private val bluetoothPermissionActivityResultLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (!permissions.all { it.value }) {
                // A single denied permission ends handling here, and pairingSheetState keeps
                // whatever value it had. An empty result map passes the all check and continues.
                logger.warning(TAG, "(BT) Bluetooth permission not granted")
                return@registerForActivityResult
            }
            logger.information(TAG, "(BT) Bluetooth permissions granted")
            // Lets the view model refresh its permission state, so the bluetoothPermissionGranted
            // value observed in onCreateView updates.
            permissionsAndStatusViewModel.onBtPermissionsUpdated()
            // Permission alone is not enough; with the adapter off the sheet switches to its
            // Bluetooth-disabled content and no scan starts.
            if (!isBluetoothEnabled()) {
                pairingSheetState = PairDeviceSheetState.BLUETOOTH_DISABLED
                return@registerForActivityResult
            }
            pairingSheetState = PairDeviceSheetState.LOADING
            startScanning()
        }

    /**
     * Only RESULT_OK starts a scan. A cancelled request is only logged, and the sheet stays on its
     * Bluetooth-disabled content.
     */
    private val enableBluetoothActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                logger.information(TAG, "(BT) Bluetooth enabled")
                pairingSheetState = PairDeviceSheetState.LOADING
                startScanning()
                return@registerForActivityResult
            }
            logger.warning(TAG, "(BT) Bluetooth enable cancelled")
        }

    /**
     * Handles the companion device chooser started by launchConnect. A peripheral returned from it
     * is connected, and this screen then waits for its validation.
     */
    private val companionDeviceActivityResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            val scanResult = BluetoothConnectionHelper.processScanResult(
                result.resultCode,
                result.data,
                requireContext(),
                logger,
                preferences,
                TAG
            )
            // A result without a solnoriaPeripheral, such as a cancelled chooser, ends handling with
            // nothing connected.
            val solnoriaPeripheral = scanResult?.solnoriaPeripheral ?: return@registerForActivityResult
            // Captured now, so the validation listener can tell this device apart from validations
            // of other peripherals.
            val macAddress = solnoriaPeripheral.solnoriaPeripheralInformation.macAddress
            var validateDeviceDisposable: Disposable? = null
            // The listener is registered before connect is called. On each emission it reads the
            // manager's currently connected peripheral and compares that peripheral's macAddress
            // with the one tapped. A mismatch is ignored and the listener stays subscribed.
            validateDeviceDisposable = solnoriaManager.validateDeviceResultEmitter.subscribe { _ ->
                // React once, to the validation of the device connected from this screen
                val validatedMacAddress = solnoriaManager.solnoriaPeripheralConnectionBehaviourSubject.value
                    ?.solnoriaPeripheralInformation?.macAddress
                if (validatedMacAddress == macAddress) {
                    // Once the match is seen, the listener disposes itself, closes the sheet and
                    // stops scanning. refreshData reloads the device lists so the newly paired
                    // device can appear among them.
                    validateDeviceDisposable?.dispose()
                    showPairingSheet = false
                    stopScanning()
                    viewModel.refreshData()
                }
            }
            // Kept in the shared container, so stopScanning or onDestroyView drops it even if
            // validation for this device never arrives.
            compositeDisposable.add(validateDeviceDisposable)
            solnoriaManager.connect(solnoriaPeripheral)
            // Asks the helper to watch the device's presence, when it needs to, using the same
            // macAddress the listener compares against.
            BluetoothConnectionHelper.observeDevicePresenceIfNeeded(
                requireContext(),
                solnoriaPeripheral.solnoriaPeripheralInformation.macAddress,
                logger,
                TAG
            )
        }
    // endregion

    internal var showPairingSheet by mutableStateOf(false)
    /**
     * Selects the sheet content. LOADING stays until the first unpaired scan result arrives and
     * startScanning switches it to NORMAL.
     */
    internal var pairingSheetState by mutableStateOf(PairDeviceSheetState.LOADING)
    /**
     * Null means no info dialog is shown. The confirm handler in onCreateView decides where each
     * dialog type leads.
     */
    internal var activeDialog by mutableStateOf<SubscriptionDialogType?>(null)

    /**
     * NONE hides the picker, SHOW_MOVE_SUBSCRIPTION_SHEET shows it, and MOVING is set once
     * activation of the chosen licence starts.
     */
    internal var showMoveSubscriptionSheet by mutableStateOf(MoveSubscriptionState.NONE)
    internal var selectedSubscriptionTier by mutableStateOf<Tier?>(null)

    internal var showTransferOrBuyDialog by mutableStateOf(false)

    /**
     * Device chosen while the user already has manageable licences. The transfer, buy and move
     * steps read it; dismissing or finishing those steps sets it back to null, and
     * MoveSubscriptionSheet is only composed while it is non-null.
     */
    internal var pendingDeviceInfo by mutableStateOf<SubFlowViewModel.DeviceActivationInfo?>(null)

    // region Computed Properties
    internal fun isBluetoothEnabled() =
        permissionsAndStatusViewModel.getBluetoothState().value == true


    // Factory method to create SolnoriaPeripheralViewModel from existing Pair data
    private fun getViewModel(peripheralPair: Pair<PeripheralState, SolnoriaScanResult>): SolnoriaPeripheralViewModel {
        // Builds a new view model for each list entry every time the list is composed. Only the
        // device type, state and macAddress come from the pair; the first and last arguments are
        // fixed values.
        return SolnoriaPeripheralViewModel(
            "",
            peripheralPair.second.deviceType,
            peripheralPair.first,
            peripheralPair.second.macAddress,
            false
        )
    }

    /**
     * Closes the pairing sheet and stops scanning before the dialog appears. Confirming this
     * dialog type leads to continueToSubscriptionTierCarousel.
     */
    fun showDeviceHasSubscriptionAlertAndContinue() {
        showPairingSheet = false
        stopScanning()
        activeDialog = SubscriptionDialogType.DEVICE_HAS_SUBSCRIPTION
    }

    /**
     * Confirming this dialog type calls closeSubscriptionFlow, so the user leaves the flow.
     */
    fun showSubscriptionRequiredButNotAllowedDialog() {
        activeDialog = SubscriptionDialogType.SUBSCRIPTION_REQUIRED_BUT_NOT_ALLOWED
    }

    /**
     * Leaves the subscription flow through its exit direction, not by popping a single screen.
     */
    private fun closeSubscriptionFlow() {
        val navController = findNavController()
        navController.navigate(
            FragmentChooseDeviceDirections.exitSubFlowFromChooseDevice()
        )
    }

    /**
     * requireCarIntegration is true only when the flow was started for FeatureKey.CAR_INTEGRATION;
     * any other or missing key gives false.
     */
    private fun continueToSubscriptionTierCarousel() {
        val requireCarIntegration =
            subFlowViewModel.neededFeatureKey.value == FeatureKey.CAR_INTEGRATION
        val navController = findNavController()
        navController.navigateWithAnim(
            FragmentChooseDeviceDirections.navigateToSubscriptionTierCarouselFromChooseDeviceDest()
                .setRequireCarIntegration(requireCarIntegration),
        )
    }

    /**
     * Called from the buy choice of the transfer-or-buy dialog. A null device does nothing, so the
     * dialog simply closes.
     */
    private fun proceedToBuySubscription(deviceInfo: SubFlowViewModel.DeviceActivationInfo?) {
        deviceInfo ?: return
        subFlowViewModel.setCurrentDevice(deviceInfo)

        // The device variant extracted from the model number decides which subscription options
        // apply to this device.
        val deviceVariant = SubscriptionUtils.extractDeviceTypeAndVariant(deviceInfo.modelNumber)

        // Options that are not Ready count as no options at all.
        val subscriptionOptions =
            (subFlowViewModel.subscriptionOptionsState.value as? SubFlowViewModel.SubscriptionOptionData.Ready)
                ?.value
                ?.filter { it.canActivateDeviceTypes.contains(deviceVariant) }
                .orEmpty()

        // all on an empty list is true, so a device with no matching options also takes the
        // Premium Plus path. Options of two PREMIUM_PLUS entries give true; adding one entry of
        // any other tier gives false and leads to the carousel.
        val showOnlyPremiumPlus =
            subscriptionOptions.all { it.tier == Tier.PREMIUM_PLUS }

        if (showOnlyPremiumPlus) {
            subFlowViewModel.setTier(Tier.PREMIUM_PLUS)
            // handleBuyPremiumPlusCommand runs when viewModel.pendingNavigation becomes a
            // BuyPremiumPlus command.
            viewModel.requestBuyPremiumPlusNavigation(deviceInfo.serialNumber)
        } else {
            // Unlike continueToSubscriptionTierCarousel, this call sets no requireCarIntegration
            // argument.
            findNavController().navigateWithAnim(
                FragmentChooseDeviceDirections.navigateToSubscriptionTierCarouselFromChooseDeviceDest()
            )
        }
    }

    fun handleBuyPremiumPlusCommand(command: FragmentChooseDeviceViewModel.PendingNavigation.BuyPremiumPlus) {
        // Update the current device with the FXR voucher details when it is the device of the command.
        val currentDeviceInfo = subFlowViewModel.deviceActivationInfo.value
        // Serials are compared ignoring case. With no current device, or a different serial,
        // nothing is updated but the navigation below still happens.
        if (
            currentDeviceInfo != null &&
            currentDeviceInfo.serialNumber.equals(command.serialNumber, ignoreCase = true)
        ) {
            subFlowViewModel.setCurrentDevice(
                currentDeviceInfo.copy(
                    fxrVoucherCode = command.fxrVoucherCode,
                    hasFxrSale = command.hasFxrSale,
                )
            )
        }

        val direction = if (command.hasFxrSale) {
            // Trong trạng thái sale FXR, chuyển sang Subscription Options
            FragmentChooseDeviceDirections.navigateToSubscriptionOptionsFromChooseDeviceDest()
        } else {
            // Trong trạng thái không sale, chuyển sang luồng nhập voucher
            FragmentChooseDeviceDirections.navigateToVoucherInputFromChooseDeviceDest()
        }
        // The command's hasFxrSale alone chooses the destination, whether or not the current
        // device was updated.
        findNavController().navigateWithAnim(direction)
    }

    /**
     * Checks run in order: the tapped device must be in the scan list, Bluetooth must be on, no
     * peripheral may be connecting, and the cooldown must have passed. Any failed check returns
     * without changing state.
     */
    private fun handlePairingDeviceClick(peripheral: SolnoriaPeripheralViewModel) {
        val peripheralPair =
            unknownDevicesList.firstOrNull { it.second.macAddress == peripheral.macAddress }
                ?: return
        val device = peripheralPair.second
        if (!isBluetoothEnabled()) {
            logger.warning(
                TAG,
                "(BT) Bluetooth is disabled - not handling device tap"
            )
            return
        }
        if (this.devicesViewModel.isAPeripheralConnecting()) {
            logger.information(
                TAG,
                "(BT) User tapped device, but already connecting - ignoring"
            )
            return
        }
        val now = Instant.now()
        // Taps within 3000 ms of the last accepted tap are ignored. With an accepted tap at 0 ms,
        // a tap at 2000 ms fails (3000 is after 2000), while a tap at exactly 3000 ms passes
        // because isAfter is false for equal instants.
        if (lastConnectionAttemptTime?.plusMillis(3000)?.isAfter(now) == true) {
            logger.information(
                TAG,
                "(BT) User tapped device, but on cooldown - ignoring"
            )
            return
        }

        // The cooldown starts here, before the disconnect and before the solnoriaPeripheral check. A
        // device without a solnoriaPeripheral still consumes the 3000 ms window even though no
        // connection is launched.
        lastConnectionAttemptTime = now
        logger.information(
            TAG,
            "(BT) User tapped unpaired device: ${peripheral.macAddress} - attempting connection"
        )

        // An existing connection of the same device type is dropped before the new one is
        // attempted.
        this.devicesViewModel.disconnectFromCurrentlyConnectedDeviceWithSameType(peripheral.deviceType)
        val solnoriaPeripheral = device.solnoriaPeripheral
        if (solnoriaPeripheral != null) {
            val deviceIndexInList = unknownDevicesList.indexOfFirst {
                it.second.macAddress == solnoriaPeripheral.solnoriaPeripheralInformation.macAddress
            }

            // The entry shows Connecting right away. Later states from
            // currentConnectedPeripheralsEmitter overwrite it, as long as scanning is active.
            if (deviceIndexInList != -1) {
                unknownDevicesList[deviceIndexInList] =
                    PeripheralState.Connecting to unknownDevicesList[deviceIndexInList].second
            }

            // Registers the device with the manager for its Braze event tracking before the
            // connect is launched.
            this.solnoriaManager.trackDeviceForBrazeEvent(solnoriaPeripheral.solnoriaPeripheralInformation.macAddress)

            // The connect address comes from bluetoothDevice, while the list lookups use
            // solnoriaPeripheralInformation.macAddress.
            val macAddress = solnoriaPeripheral.bluetoothDevice.address

            // The connect outcome comes back through companionDeviceActivityResultLauncher.
            launchConnect(macAddress)
        }
    }

    /**
     * The helper receives the companion launcher, so any chooser it starts reports back to the
     * result callback above.
     */
    private fun launchConnect(macAddress: String) {
        BluetoothConnectionHelper.launchConnect(
            this,
            macAddress,
            devicesViewModel,
            solnoriaManager,
            companionDeviceActivityResultLauncher,
            logger,
            TAG,
        )
    }

    /**
     * Builds the move-licence picker entries. Active and inactive subscriptions are combined, each
     * subscription gets the user's manageable licences whose subscriptionId matches subId, and
     * subscriptions left with no licences are dropped.
     */
    private fun mapToSubscriptionLicenseDetails(
        subscriptionData: SubFlowViewModel.SubscriptionData?,
        deviceActivationDetails: DeviceActivationDetails?
    ): List<com.solnoria.ui.activatedevice.SubscriptionLicenseDetails> {
        // Return empty list if either parameter is null
        val allSubscriptions =
            (subscriptionData ?: return emptyList()).let { sub -> sub.active + sub.inactive }
        // Without activation details there are no licences to list, so the picker gets an empty
        // list.
        val peripherals = deviceActivationDetails?.allUserManageableLicences ?: return emptyList()
        val solnoriaPeripherals = preferences.solnoriaPeripheralsInformation

        return allSubscriptions.map { subscriptionEntity ->
            // Filter user manageable licenses for this subscription
            val userSubscriptionLicenses =
                peripherals.filter { it.subscriptionId == subscriptionEntity.subId }

            // Map each license to the proper License class
            val licenses = userSubscriptionLicenses.map { license ->
                val peripheral =
                    subscriptionEntity.activatedDevices.find { it.serialNumber == license.deviceSerialNumber }
                val solnoriaPeripheral =
                    solnoriaPeripherals.firstOrNull { it.serialNumber == license.deviceSerialNumber }
                // Instant.EPOCH from stored preferences is treated as never connected and shown as
                // no date.
                val lastConnectionDate =
                    solnoriaPeripheral?.lastConnectionDate?.takeIf { it != Instant.EPOCH }
                License(
                    activationCode = license.activationCode,
                    deviceType = peripheral?.let {
                        // A deviceType string that is not a number maps to identifier 0. The
                        // device type stays null when the licence's serial is not among the
                        // subscription's activated devices.
                        DeviceType.fromIdentifier(
                            it.deviceType.toIntOrNull() ?: 0
                        )
                    },
                    lastConnectionTime = lastConnectionDate
                )
            }

            // nextBillingDate must carry an ISO offset. A missing offset or a malformed value is
            // logged, and the current time is used as the renewal date.
            val renewalDate: Instant =
                try {
                    OffsetDateTime.parse(
                        subscriptionEntity.nextBillingDate,
                        DateTimeFormatter.ISO_OFFSET_DATE_TIME
                    ).toInstant()
                } catch (e: Exception) {
                    logger.warning(
                        TAG,
                        "Failed to parse renewal date: ${subscriptionEntity.nextBillingDate} - ${e.message}"
                    )
                    Instant.now()
                }
            // One entry per subscription; the final filter removes any subscription with no
            // matching licences.
            SubscriptionLicenseDetails(
                subscriptionTier = subscriptionEntity.tier,
                subscriptionPlanName = subscriptionEntity.subscriptionPlanName,
                subscriptionPaymentInterval = subscriptionEntity.period,
                subscriptionRenewalDate = renewalDate,
                licences = licenses,
            )
        }.filter { it.licences.isNotEmpty() }
    }

    // region Lifecycle

    fun startScanning() {
        // Calling this while already scanning is a no-op, so the add-device, permission and
        // Bluetooth-enable paths can each call it without doubling subscriptions.
        if (isScanning) {
            return
        }
        isScanning = true
        // Paired with leaveActiveScanningMode in stopScanning.
        devicesViewModel.enterActiveScanningMode()
        // Results that arrive while the view is below STARTED are dropped. Results whose
        // peripheral is already paired are never listed.
        compositeDisposable.add(
            devicesViewModel.scanResultEmitter.subscribe { scanResult ->
                if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    // Only results with no solnoriaPeripheral or an unpaired one are listed. Paired
                    // devices never appear in the pairing sheet.
                    if (scanResult.solnoriaPeripheral?.pairedStatus != true) {
                        // A repeated macAddress keeps its current state, such as Connecting, and
                        // only refreshes the scan result.
                        val existingDevice =
                            unknownDevicesList.firstOrNull { peripheral -> peripheral.second.macAddress == scanResult.macAddress }
                        if (existingDevice == null) {
                            unknownDevicesList.add(PeripheralState.Disconnected to scanResult)
                        } else {
                            val index = unknownDevicesList.indexOf(existingDevice)
                            unknownDevicesList[index] = existingDevice.first to scanResult
                        }

                        // Only LOADING moves to NORMAL on the first listed device. The permission
                        // and Bluetooth-disabled states are left alone.
                        if (pairingSheetState == PairDeviceSheetState.LOADING && unknownDevicesList.isNotEmpty()) {
                            pairingSheetState = PairDeviceSheetState.NORMAL
                        }
                    }
                }
            }
        )

        // Setup connection status emitter
        val statusDisposable =
            devicesViewModel.currentConnectedPeripheralsEmitter.subscribe { peripherals ->
                for (peripheral in peripherals) {
                    // Null entries in the emitted collection are skipped.
                    if (peripheral == null) continue
                    val existingDeviceIndex =
                        unknownDevicesList.indexOfFirst { it.second.macAddress == peripheral.solnoriaPeripheralInformation.macAddress }
                    // Only devices already in the scan list get a state update. Connected
                    // peripherals that were never scanned here are ignored.
                    if (existingDeviceIndex != -1) {
                        val updatedStatus = unknownDevicesList[existingDeviceIndex].second
                        unknownDevicesList[existingDeviceIndex] = peripheral.peripheralState to updatedStatus

                    }
                }
            }

        // Added to the same container, so stopScanning ends it together with the scan
        // subscription.
        compositeDisposable.add(statusDisposable)
    }

    /**
     * Calling this while not scanning does nothing. When scanning, clear() also disposes a
     * validation listener still waiting from the companion callback.
     */
    fun stopScanning() {
        if (!isScanning) {
            return
        }
        isScanning = false
        devicesViewModel.leaveActiveScanningMode()
        compositeDisposable.clear()
    }

    /**
     * Sets up theme and trackers, then returns a ComposeView whose content reads both the view
     * models and the fragment's own state fields.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        updateThemeAndColor()
        startScreenViewObserver("FragmentChooseDevice", this)
        startPhoneOrientationObserver(resources.configuration.orientation, this)


        val navController = findNavController()
        // Starts loading subscription options, which decide the routing after a device is
        // confirmed.
        subFlowViewModel.refreshSubOptions()

        return ComposeView(requireContext()).apply {
            setContent {
                val selectedDevice by viewModel.selectedDevice
                val isLoading by viewModel.isLoading
                val errorState by viewModel.errorState
                val deviceData by viewModel.deviceData.collectAsStateWithLifecycle()
                val subscriptionOptions by subFlowViewModel.subscriptionOptionsState.collectAsState()
                val subscriptionItems by subFlowViewModel.subscriptionItems.collectAsState()
                // Both Bluetooth values start as false until the LiveData emits, so the first
                // composition treats permission and the adapter as unavailable.
                val bluetoothEnabled by permissionsAndStatusViewModel.getBluetoothState().observeAsState(false)
                val bluetoothPermissionGranted by permissionsAndStatusViewModel.getBluetoothPermissionState().observeAsState(false)

                // Keep the pairing sheet in line with the Bluetooth permission and state
                LaunchedEffect(bluetoothEnabled, bluetoothPermissionGranted, showPairingSheet) {
                    // Acts only while the sheet is open. Losing permission or Bluetooth switches
                    // the content to match. When both come back from one of those states, the
                    // sheet restarts at LOADING with a scan; for example, an open sheet on
                    // BLUETOOTH_DISABLED moves to LOADING once the adapter turns on.
                    if (showPairingSheet) {
                        if (!bluetoothPermissionGranted) {
                            pairingSheetState = PairDeviceSheetState.NO_BLUETOOTH_PERMISSION
                        } else if (!bluetoothEnabled) {
                            pairingSheetState = PairDeviceSheetState.BLUETOOTH_DISABLED
                        } else if (
                            pairingSheetState == PairDeviceSheetState.NO_BLUETOOTH_PERMISSION ||
                            pairingSheetState == PairDeviceSheetState.BLUETOOTH_DISABLED
                        ) {
                            pairingSheetState = PairDeviceSheetState.LOADING
                            startScanning()
                        }
                    }
                }

                // Kept across recompositions. hasNavigatedToSubscription stops later option
                // updates from recomputing showOnlyPremiumPlus once the user has moved on.
                var showOnlyPremiumPlus by remember { mutableStateOf(false) }
                var hasNavigatedToSubscription by remember { mutableStateOf(false) }

                LaunchedEffect(subscriptionOptions) {
                    if (!hasNavigatedToSubscription) {
                        val options =
                            (subscriptionOptions as? SubFlowViewModel.SubscriptionOptionData.Ready)?.value.orEmpty()
                        // Here an empty option list gives false, unlike the all check on its own
                        // in proceedToBuySubscription.
                        showOnlyPremiumPlus =
                            options.isNotEmpty() && options.all { it.tier == Tier.PREMIUM_PLUS }
                    }
                }

                val pendingNavigation by viewModel.pendingNavigation.collectAsStateWithLifecycle()
                // Re-runs only when pendingNavigation changes, so the same command value triggers
                // one navigation.
                LaunchedEffect(pendingNavigation) {
                    val navigation = pendingNavigation
                    if (navigation is FragmentChooseDeviceViewModel.PendingNavigation.BuyPremiumPlus) {
                        handleBuyPremiumPlusCommand(navigation)
                    }
                }

                // Stops scanning when this content leaves composition, in addition to the stop in
                // onStop.
                DisposableEffect(Unit) {
                    onDispose {
                        stopScanning()
                    }
                }

                DesignSystemTheme {
                    // Arguments are positional, so their order must match ChooseDeviceScreen's
                    // parameters: back, confirm, select, add device, the three device lists,
                    // selection, error, retry, loading, info click, then the pairing sheet values
                    // and callbacks.
                    ChooseDeviceScreen(
                        { navController.popBackStack() },
                        onSelectConfirm@{
                            // Confirm with nothing selected does nothing.
                            val item = selectedDevice ?: return@onSelectConfirm
                            // The last field is null; the FXR details are set later by
                            // handleBuyPremiumPlusCommand.
                            val deviceInfo = SubFlowViewModel.DeviceActivationInfo(
                                item.bootLoaderVersion,
                                item.firmwareVersion,
                                item.modelNumber,
                                item.serialNumber,
                                null
                            )
                            subFlowViewModel.setCurrentDevice(deviceInfo)
                            // Activation details are created for this model before the licence
                            // check below reads them.
                            buyOrActivateDeviceViewModel.createAndSetDeviceActivationDetails(deviceInfo.modelNumber)
                            val deviceVariant = SubscriptionUtils.extractDeviceTypeAndVariant(deviceInfo.modelNumber)
                            val matchingOptions =
                                (subscriptionOptions as? SubFlowViewModel.SubscriptionOptionData.Ready)
                                    ?.value
                                    ?.filter { it.canActivateDeviceTypes.contains(deviceVariant) }
                                    .orEmpty()
                            // No option applies to this device variant, so the not-allowed dialog
                            // is shown; confirming it leaves the flow.
                            if (matchingOptions.isEmpty()) {
                                showSubscriptionRequiredButNotAllowedDialog()
                                return@onSelectConfirm
                            }
                            // A user with any manageable licence first chooses between transfer
                            // and buy, and routing waits for that choice.
                            if (buyOrActivateDeviceViewModel.deviceActivationDetails?.allUserManageableLicences.isNullOrEmpty().not()) {
                                pendingDeviceInfo = deviceInfo
                                showTransferOrBuyDialog = true
                                return@onSelectConfirm
                            }
                            // Same routing as proceedToBuySubscription, but the result is also
                            // stored in the remembered state.
                            showOnlyPremiumPlus = matchingOptions.all { it.tier == Tier.PREMIUM_PLUS }
                            if (showOnlyPremiumPlus) {
                                subFlowViewModel.setTier(Tier.PREMIUM_PLUS)
                                viewModel.requestBuyPremiumPlusNavigation(deviceInfo.serialNumber)
                            } else {
                                navController.navigateWithAnim(
                                    FragmentChooseDeviceDirections.navigateToSubscriptionTierCarouselFromChooseDeviceDest()
                                )
                            }
                            // Set after either route, so later option refreshes leave
                            // showOnlyPremiumPlus as chosen here.
                            hasNavigatedToSubscription = true
                        },
                        { item ->
                            logger.information(TAG, "user selected $item")
                            viewModel.selectDevice(item)
                        },
                        {
                            // The add-device action picks the sheet's starting content from the
                            // current permission and Bluetooth values. It scans only when both
                            // allow it.
                            if (!bluetoothPermissionGranted) {
                                pairingSheetState = PairDeviceSheetState.NO_BLUETOOTH_PERMISSION
                                showPairingSheet = true
                            } else if (!bluetoothEnabled) {
                                pairingSheetState = PairDeviceSheetState.BLUETOOTH_DISABLED
                                showPairingSheet = true
                            } else {
                                pairingSheetState = PairDeviceSheetState.LOADING
                                showPairingSheet = true
                                startScanning()
                            }
                        },
                        deviceData.devicesWithoutSubscription,
                        deviceData.devicesSoonRequiringSubscription,
                        deviceData.devicesWithSubscription,
                        selectedDevice,
                        errorState,
                        { viewModel.refreshData() },
                        isLoading,
                        {
                            // Records a Braze custom event when the info element is clicked.
                            Braze.getInstance(requireContext()).logCustomEvent("phoenixInfoClicked")
                        },
                        showPairingSheet,
                        pairingSheetState,
                        unknownDevicesList.map { getViewModel(it) },
                        { peripheral -> handlePairingDeviceClick(peripheral) },
                        {
                            showPairingSheet = false
                            stopScanning()
                        },
                        {
                            // Runtime Bluetooth scan and connect permissions exist from API 31. On
                            // older versions this callback does nothing.
                            if (Build.VERSION.SDK_INT >= 31) {
                                bluetoothPermissionActivityResultLauncher.launch(
                                    arrayOf(
                                        "android.permission.BLUETOOTH_SCAN",
                                        "android.permission.BLUETOOTH_CONNECT"
                                    )
                                )
                            }
                        },
                        {
                            // Uses the standard request-enable action; the result returns to
                            // enableBluetoothActivityResultLauncher.
                            enableBluetoothActivityResultLauncher.launch(
                                Intent("android.bluetooth.adapter.action.REQUEST_ENABLE")
                            )
                        },
                        {
                            // A restart empties the list and rebuilds the subscriptions.
                            // pairingSheetState is not reset here.
                            unknownDevicesList.clear()
                            stopScanning()
                            startScanning()
                        },
                        {
                            // Leaves the whole flow, not just the sheet, after stopping the scan.
                            showPairingSheet = false
                            stopScanning()
                            closeSubscriptionFlow()
                        },
                    )

                    activeDialog?.let { dialogType ->
                        SubscriptionInfoDialog(
                            type = dialogType,
                            onConfirm = {
                                activeDialog = null
                                when (dialogType) {
                                    // Only the not-allowed dialog exits the flow on confirm. The
                                    // other two types continue to the tier carousel.
                                    SubscriptionDialogType.SUBSCRIPTION_REQUIRED_BUT_NOT_ALLOWED -> {
                                        closeSubscriptionFlow()
                                    }

                                    SubscriptionDialogType.DEVICE_HAS_SUBSCRIPTION,
                                    SubscriptionDialogType.DEVICE_DOES_NOT_REQUIRE_SUBSCRIPTION -> {
                                        continueToSubscriptionTierCarousel()
                                    }
                                }
                            },
                            onDismiss = { activeDialog = null }
                        )
                    }

                    // A licence counts as free when it has no device serial; the count only
                    // changes the dialog wording.
                    if (showTransferOrBuyDialog) {
                        // Licences that are not bound to any device yet
                        val freeLicenseCount = buyOrActivateDeviceViewModel.deviceActivationDetails
                            ?.allUserManageableLicences
                            .orEmpty()
                            .count { it.deviceSerialNumber.isEmpty() }
                        // Transfer opens the move picker and keeps pendingDeviceInfo; buy passes
                        // it to proceedToBuySubscription; dismiss clears it.
                        TransferOrBuyDialog(
                            licenseCount = freeLicenseCount,
                            onTransfer = {
                                showTransferOrBuyDialog = false
                                showMoveSubscriptionSheet = MoveSubscriptionState.SHOW_MOVE_SUBSCRIPTION_SHEET
                            },
                            onBuy = {
                                showTransferOrBuyDialog = false
                                proceedToBuySubscription(pendingDeviceInfo)
                            },
                            onDismiss = {
                                showTransferOrBuyDialog = false
                                pendingDeviceInfo = null
                            })
                    }

                    // Move subscription picker
                    if (showMoveSubscriptionSheet == MoveSubscriptionState.SHOW_MOVE_SUBSCRIPTION_SHEET) {
                        // Subscription items that are not Ready become null, which makes the
                        // picker list empty.
                        val subscriptionData = subscriptionItems.let {
                            if (it is SubFlowViewModel.ViewState.Ready) it.data else null
                        }
                        MoveSubscriptionPicker(
                            mapToSubscriptionLicenseDetails(
                                subscriptionData,
                                buyOrActivateDeviceViewModel.deviceActivationDetails
                            ),
                            {
                                // Closing the picker resets the move state and reloads the device
                                // lists and subscription options.
                                showMoveSubscriptionSheet = MoveSubscriptionState.NONE
                                pendingDeviceInfo = null
                                viewModel.refreshData()
                                subFlowViewModel.refreshSubOptions()
                            },
                            onActivate@{ activationCode, tier ->
                                val pendingDevice = pendingDeviceInfo ?: return@onActivate
                                // The chosen tier is stored for MoveSubscriptionSheet, and MOVING
                                // is set before activation starts. A null activation code is sent
                                // as an empty string.
                                selectedSubscriptionTier = tier
                                showMoveSubscriptionSheet = MoveSubscriptionState.MOVING
                                buyOrActivateDeviceViewModel.onClickActivateDevice(
                                    activationCode.orEmpty(),
                                    pendingDevice.modelNumber,
                                    pendingDevice.serialNumber,
                                    pendingDevice.bootLoaderVersion,
                                    pendingDevice.firmwareVersion
                                )
                            },
                        )
                    }

                    // Passed to MoveSubscriptionSheet together with the move state.
                    val isActivatedFlow by buyOrActivateDeviceViewModel.isActivatedFlow.collectAsStateWithLifecycle()
                    // The sheet is composed only while a pending device exists. Its state callback
                    // can change showMoveSubscriptionSheet directly.
                    pendingDeviceInfo?.let { pending ->
                        MoveSubscriptionSheet(
                            showMoveSubscriptionSheet,
                            { state -> showMoveSubscriptionSheet = state },
                            isActivatedFlow,
                            pending,
                            selectedSubscriptionTier,
                            {
                                // This callback clears the pending device and leaves the flow.
                                showMoveSubscriptionSheet = MoveSubscriptionState.NONE
                                pendingDeviceInfo = null
                                closeSubscriptionFlow()
                            },
                            {
                                // This callback only hides the sheet and keeps pendingDeviceInfo.
                                showMoveSubscriptionSheet = MoveSubscriptionState.NONE
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * onStop has already called stopScanning by this point. Clearing again drops any subscription
     * added in between.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Unregister listeners
        compositeDisposable.clear()
    }

    /**
     * The tab bar is hidden while this screen is started, and the device data reloads on each
     * start.
     */
    override fun onStart() {
        (activity as? ActivityMain)?.hideTabBar()
        super.onStart()
        viewModel.refreshData()
    }

    override fun onStop() {
        // Scanning stops before the tab bar returns. A later start needs the user to open the
        // sheet or the permission flow again.
        stopScanning()
        (activity as? ActivityMain)?.showTabBar()
        super.onStop()

    }

    // endregion

    // region UI
    @Composable
    private fun SubscriptionInfoDialog(
        type: SubscriptionDialogType,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        // The not-allowed type has no title, so the title slot composes nothing for it.
        val title = when (type) {
            SubscriptionDialogType.SUBSCRIPTION_REQUIRED_BUT_NOT_ALLOWED -> null
            SubscriptionDialogType.DEVICE_HAS_SUBSCRIPTION -> stringResource(R.string.device_already_activated_title)
            SubscriptionDialogType.DEVICE_DOES_NOT_REQUIRE_SUBSCRIPTION -> stringResource(R.string.subscription_not_required_title)
        }
        val description = when (type) {
            SubscriptionDialogType.SUBSCRIPTION_REQUIRED_BUT_NOT_ALLOWED -> stringResource(R.string.sub_required_but_not_allowed)
            SubscriptionDialogType.DEVICE_HAS_SUBSCRIPTION -> stringResource(R.string.feature_unlock_device_already_activated_description)
            SubscriptionDialogType.DEVICE_DOES_NOT_REQUIRE_SUBSCRIPTION -> stringResource(R.string.subscription_not_required_description)
        }
        // Only the not-allowed type uses continue wording on its single button; the other types
        // share another label.
        val confirmText = when (type) {
            SubscriptionDialogType.SUBSCRIPTION_REQUIRED_BUT_NOT_ALLOWED -> stringResource(R.string.continue_button)
            else -> stringResource(R.string.i_understand)
        }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                SolnoriaButton(
                    SolnoriaButtonSize.MEDIUM,
                    SolnoriaButtonType.PRIMARY,
                    SolnoriaButtonBehavior.FULL_WIDTH,
                    text = confirmText,
                    onClick = onConfirm
                )
            },
            dismissButton = {},
            title = {
                title?.let {
                    Text(
                        text = it,
                        color = DesignSystemTheme.colors.labels.primary,
                        style = DesignSystemTheme.typography.captionL
                    )
                }
            },
            text = {
                Text(
                    text = description,
                    color = DesignSystemTheme.colors.labels.primary,
                    style = DesignSystemTheme.typography.paragraphS
                )
            },
            containerColor = DesignSystemTheme.colors.background.elevated.primary
        )

    }

    @Composable
    private fun TransferOrBuyDialog(
        licenseCount: Int,
        onTransfer: () -> Unit,
        onBuy: () -> Unit,
        onDismiss: () -> Unit
    ) {
        // Any free licence switches all three texts to the free-licence wording; zero uses the
        // move wording.
        val free = licenseCount > 0
        val title =
            if (free) stringResource(R.string.free_license_header_alert) else stringResource(R.string.move_license_header_alert)
        val description =
            if (free) stringResource(R.string.free_license_subtext_alert) else stringResource(R.string.move_license_subtext_alert)
        val confirmText =
            if (free) stringResource(R.string.use_license_button) else stringResource(
                R.string.transfer_licens_button
            )
        // The primary button calls onTransfer and the secondary button calls onBuy. Dismissing
        // outside the buttons calls onDismiss.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                SolnoriaButton(
                    SolnoriaButtonSize.MEDIUM,
                    SolnoriaButtonType.PRIMARY,
                    SolnoriaButtonBehavior.FULL_WIDTH,
                    text = confirmText,
                    onClick = onTransfer
                )
            },
            dismissButton = {
                SolnoriaButton(
                    SolnoriaButtonSize.MEDIUM,
                    SolnoriaButtonType.SECONDARY,
                    SolnoriaButtonBehavior.FULL_WIDTH,
                    text = stringResource(R.string.buy_new_button),
                    onClick = onBuy
                )
            },
            title = {
                Text(
                    text = title,
                    color = DesignSystemTheme.colors.labels.primary,
                    style = DesignSystemTheme.typography.captionL
                )
            },
            text = {
                Text(
                    text = description,
                    color = DesignSystemTheme.colors.labels.primary,
                    style = DesignSystemTheme.typography.paragraphS
                )
            },
            containerColor = DesignSystemTheme.colors.background.elevated.primary
        )
    }
    // endregion

    companion object
}
