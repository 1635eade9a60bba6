/*
 * Shows and edits the settings of one stored peripheral, picked by the MAC address passed as a
 * navigation argument. onCreate loads that peripheral's stored information from Preferences into a
 * view model shared across the devices navigation graph. onCreateView hosts a Compose screen that
 * reads its values from the view model and hands back callbacks for renaming, volume, brightness,
 * double tap, activation, forgetting and DFU toggling. Between onStart and onStop the fragment
 * listens to the active peripheral emitter and to peripheral events. An unpair event removes
 * companion device associations, deletes the stored entry, disconnects, and leaves the screen.
 */
package com.solnoria.ui.devicesettings

import android.app.Application
import android.companion.AssociationInfo
import android.companion.CompanionDeviceManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.devtools.DevTools
import com.solnoria.ext.ctx
import androidx.compose.runtime.livedata.observeAsState
import com.solnoria.ext.navigateWithAnim
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.logging.Logger
import com.solnoria.ui.AlertUtils
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.devices.DevicesViewModel
import com.solnoria.ui.devices.PeripheralEvent
import com.solnoria.utility.Preferences
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.collections.contains
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject


private val TAG = "SolnoriaAppFragmentDeviceSettings"

class FragmentDeviceSettings : Fragment() {
    private val logger by inject<Logger>()
    private val preferences by inject<Preferences>()
    private val args by navArgs<FragmentDeviceSettingsArgs>()

    /**
     * The view model is scoped to nav_graph_devices, so the same instance and its selected
     * peripheral are kept while that graph stays on the back stack, not only for this fragment.
     */
    private val deviceSettingsViewModel: DeviceSettingsViewModel by navGraphViewModels(R.id.nav_graph_devices) { get<AppViewModelFactory>() }
    private val compositeDisposable = CompositeDisposable()
    /**
     * An Instant has no calendar fields of its own, so the zone is required for year, hour and
     * similar fields to format. The ROOT locale keeps the output free of locale-specific text.
     */
    private val formatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            .withLocale(Locale.ROOT)
            .withZone(ZoneId.systemDefault())

    /**
     * Gathers current values from the view model and passes them, together with the event
     * callbacks, positionally to the package-level screen, so argument order must match that
     * function's parameters.
     */
    @Composable
    fun DeviceSettingsScreen() {
        // Kept in remembered state so a rename shows at once: the dialog callback writes the new
        // name here, which recomposes the screen without reading the view model again.
        val selectedPeripheralName = remember {
            mutableStateOf(
                deviceSettingsViewModel.getSelectedPeripheralName(requireContext()),
            )
        }

        // Only this value and the two battery values are observed as state and trigger
        // recomposition when their LiveData changes; each is null until its LiveData holds a
        // value. The other reads below refresh only when some other change causes recomposition.
        val peripheralIsNotActivated = deviceSettingsViewModel.peripheralIsNotActivated.observeAsState().value
        val displayVolumeSetting = deviceSettingsViewModel.displayVolumeSetting()
        val maxVolumeLevel = deviceSettingsViewModel.getMaxVolumeLevel()
        val currentVolumeLevel = deviceSettingsViewModel.getVolumeLevel(requireContext())
        val displayBrightnessSetting = deviceSettingsViewModel.displayBrightnessSetting()
        // The slider works in seek bar steps, not raw brightness levels, so both the maximum and
        // the current level are converted here, and the slider callback converts a step back with
        // seekBarStepToBrightnessLevelForSelectedDevice before saving it.
        val maxBrightnessLevel =
            deviceSettingsViewModel.brightnessLevelToSeekBarStepForSelectedDevice(
                deviceSettingsViewModel.getMaxBrightnessLevel(),
            )
        val currentBrightnessLevel =
            deviceSettingsViewModel.brightnessLevelToSeekBarStepForSelectedDevice(
                deviceSettingsViewModel.getBrightnessLevel(requireContext()),
            )
        val displayDoubleTapSetting = deviceSettingsViewModel.displayDoubleTapSetting()
        val doubleTapEnabled = deviceSettingsViewModel.getDoubleTapEnabled()
        val currentPeripheralModel = deviceSettingsViewModel.getSelectedPeripheralType(requireContext())
        val currentPeripheralModelNumber = deviceSettingsViewModel.getSelectedPeripheralModelNumber()
        val currentPeripheralSerialNumber = deviceSettingsViewModel.getSelectedPeripheralSerialNumber()
        val currentPeripheralFirmwareVersion = deviceSettingsViewModel.getSelectedPeripheralFirmwareVersion()
        val currentBatteryPercentage = deviceSettingsViewModel.batteryPercentage.observeAsState().value
        val currentBatteryLevel = deviceSettingsViewModel.batteryLevel.observeAsState().value
        // Instant.EPOCH marks a date that was never recorded; it becomes null here instead of a
        // formatted string.
        val currentPeripheralLastConnectionDate = if (deviceSettingsViewModel.getSelectedPeripheralInformation()?.lastConnectionDate == Instant.EPOCH) {
            null
        } else {
            formatter.format(deviceSettingsViewModel.getSelectedPeripheralInformation()?.lastConnectionDate)
        }
        val currentPeripheralLastDataUploadDate = if (deviceSettingsViewModel.getSelectedPeripheralInformation()?.lastDataUploadDate == Instant.EPOCH) {
            null
        } else {
            formatter.format(deviceSettingsViewModel.getSelectedPeripheralInformation()?.lastDataUploadDate)
        }
        // The DFU toggle is shown only when the selected peripheral's MAC address is in the
        // DevTools force-DFU list; the toggle callback below ignores its Boolean and flips that
        // list membership.
        val showDfuButton = DevTools.getDeviceMacAddressesToForceDfuUpdate().contains(deviceSettingsViewModel.getSelectedPeripheralInformation()?.macAddress)

        // Package-level composable of the same name that draws the screen
        com.solnoria.ui.devicesettings.DeviceSettingsScreen(
            peripheralIsNotActivated,
            {
                // CanNotActivate shows an error dialog. Any other action goes to the subscription
                // graph; if it is not BuyOrActivate, the safe cast gives null and every activation
                // argument is passed as null, with hasFxrSale defaulting to false.
                val buyOrActivateAction = deviceSettingsViewModel.getBuyOrActivateAction()
                if (buyOrActivateAction is DevicesViewModel.NavAction.CanNotActivate) {
                    AlertUtils.createErrorAlertDialog(ctx, R.string.sub_required_but_not_allowed, true).show()
                } else {
                    val activate = buyOrActivateAction as? DevicesViewModel.NavAction.BuyOrActivate
                    NavHostFragment.findNavController(this).navigateWithAnim(
                        FragmentDeviceSettingsDirections.globalNavigateToSubscriptionGraphDestWithDeviceActivation(
                            activate?.activationCode,
                            activate?.serialNumber,
                            activate?.modelNumber,
                            activate?.bootLoaderVersion,
                            activate?.firmwareVersion,
                            activate?.fxrVoucherCode,
                        ).setFxrHasSale(activate?.hasFxrSale ?: false),
                    )
                }
            },
            {
                // Returns to the previous destination in the devices graph.
                findNavController().popBackStack()
            },
            selectedPeripheralName.value,
            {
                // Opens a text dialog prefilled with the current name and limited to the view
                // model's maximum length. On confirm, the name is saved through the view model
                // first and then pushed into the remembered state.
                AlertUtils.createStringInputDialog(
                    requireContext(),
                    R.string.name,
                    deviceSettingsViewModel.getSelectedPeripheralName(requireContext()),
                    deviceSettingsViewModel.getMaxDeviceNameCharactersAllowed(),
                ) { newName: String ->
                    deviceSettingsViewModel.updateSelectedPeripheralName(newName, requireContext())
                    selectedPeripheralName.value = newName
                }.show()
            },
            displayVolumeSetting,
            0,
            maxVolumeLevel,
            currentVolumeLevel,
            { level: Int ->
                deviceSettingsViewModel.setVolumeLevel(level, requireContext())
            },
            displayBrightnessSetting,
            0,
            maxBrightnessLevel,
            currentBrightnessLevel,
            { step: Int ->
                deviceSettingsViewModel.setBrightnessLevel(
                    deviceSettingsViewModel.seekBarStepToBrightnessLevelForSelectedDevice(step),
                    requireContext(),
                )
            },
            displayDoubleTapSetting,
            doubleTapEnabled,
            { enabled: Boolean ->
                deviceSettingsViewModel.setDoubleTapEnabled(enabled, requireContext())
            },
            currentPeripheralModel,
            currentPeripheralModelNumber,
            currentPeripheralSerialNumber,
            currentPeripheralFirmwareVersion,
            currentBatteryPercentage,
            currentBatteryLevel,
            currentPeripheralLastConnectionDate,
            currentPeripheralLastDataUploadDate,
            {
                // Only navigates to the remove-peripheral destination. The unpair work itself runs
                // later, when an UnpairEvent reaches handleUnpairEvent through the observer set up
                // in onStart.
                logger.information(TAG, "(BT) User initiated forget device")
                NavHostFragment.findNavController(this).navigate(
                    FragmentDeviceSettingsDirections.actionNavDevicesDeviceSettingsDestToNavDevicesRemovePeripheralDest(),
                )
            },
            showDfuButton,
            { _: Boolean ->
                deviceSettingsViewModel.getSelectedPeripheralInformation()?.macAddress?.let { macAddress ->
                    DevTools.addOrRemoveDeviceToDeviceMacAddressesToForceDfuUpdate(macAddress)
                }
            },
            logger,
            preferences,
        )
    }

    /**
     * take(1) handles only the first emission, so each start shows at most one Connected or
     * Disconnected toast, and only when the emitted peripheral's MAC matches the selected one. The
     * subscription is added to compositeDisposable so onStop can end it before it emits.
     */
    private fun subscribeToActivePeripheralState() {
        compositeDisposable.add(
            deviceSettingsViewModel.getActivePeripheralEmitter()
                .take(1L)
                .subscribe { solnoriaPeripheral: SolnoriaPeripheral ->
                    if (solnoriaPeripheral.solnoriaPeripheralInformation.macAddress == deviceSettingsViewModel.getSelectedPeripheralInformation()?.macAddress) {
                        // The branches name every other state explicitly instead of using else;
                        // those states show no toast.
                        when (val peripheralState = solnoriaPeripheral.peripheralState) {
                            is PeripheralState.Connected -> {
                                Toast.makeText(requireContext(), requireContext().getString(R.string.connected), Toast.LENGTH_SHORT).show()
                            }

                            is PeripheralState.Disconnected -> {
                                Toast.makeText(requireContext(), requireContext().getString(R.string.disconnected), Toast.LENGTH_SHORT).show()
                            }

                            is PeripheralState.UpdateRequired,
                            is PeripheralState.Connecting,
                            is PeripheralState.Verifying,
                            is PeripheralState.Unsupported,
                            is PeripheralState.Locked -> Unit
                        }
                    }
                },
        )
    }

    /**
     * The observer is tied to the view lifecycle and is removed again in onStop. Re-observing a
     * LiveData delivers its latest value, so an event may arrive again after a restart; the
     * isConsumed check in handleUnpairEvent skips repeats.
     */
    private fun subscribeToUnpairEvents() {
        deviceSettingsViewModel.peripheralEvent.observe(viewLifecycleOwner) { event ->
            handleUnpairEvent(event)
        }
    }

    /**
     * Runs before onCreateView, so the view model already holds the selection when the composable
     * first reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext().applicationContext as Application
        deviceSettingsViewModel.setSelectedPeripheralInformation(
            context.get<Preferences>().getSolnoriaPeripheralInformation(args.macAddress),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Applies theme and color before the ComposeView is created.
        updateThemeAndColor()

        // Create and return Compose View
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            DeviceSettingsScreen()
        }

        return composeView
    }

    override fun onStart() {
        super.onStart()
        // Both subscriptions are made here and undone in onStop, so they are live only while the
        // fragment is started.
        subscribeToActivePeripheralState()
        subscribeToUnpairEvents()
    }

    override fun onStop() {
        super.onStop()
        // clear() rather than dispose() leaves the container usable, so the next onStart can add a
        // new subscription.
        compositeDisposable.clear()
        deviceSettingsViewModel.peripheralEvent.removeObservers(viewLifecycleOwner)
    }

    /**
     * Only unconsumed UnpairEvents carrying SolnoriaPeripheralInformation cause any action; other
     * events are logged and ignored.
     */
    private fun handleUnpairEvent(peripheralEvent: PeripheralEvent<*>?) {
        when (peripheralEvent) {
            is PeripheralEvent.UnpairEvent<*> -> {
                // Skip events that were already handled
                if (peripheralEvent.isConsumed) {
                    return
                }

                // The event's payload is generic, so a payload of any other type makes this null
                // and falls through to the warning.
                val peripheralInfo = peripheralEvent.solnoriaPeripheral as? SolnoriaPeripheralInformation
                if (peripheralInfo != null) {
                    // Order matters: associations are removed first, then the stored entry is
                    // deleted, then the disconnect uses the selection already in the view model,
                    // which still holds this peripheral's device type.
                    unpairDevice(peripheralInfo)

                    // Delete peripheral that user just unpaired
                    val context = requireContext().applicationContext as Application
                    context.get<Preferences>().removeSolnoriaPeripheralInformation(peripheralInfo)

                    // Disconnect if device is connected
                    if (deviceSettingsViewModel.selectedDeviceConnected()) {
                        deviceSettingsViewModel.getSelectedPeripheralInformation()?.deviceType?.let { deviceType ->
                            deviceSettingsViewModel.disconnectFromCurrentlyConnectedPeripheral(deviceType)
                        }
                    }

                    // Leave the screen after a short delay
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            // The fragment may be detached or lose its view within the 500 ms
                            // delay; popping then would fail, so the pop is skipped.
                            if (isAdded && view != null) {
                                findNavController().popBackStack()
                            }
                        },
                        500,
                    )
                } else {
                    logger.warning(TAG, "Event had null info - not handling unpair event")
                }
            }

            is PeripheralEvent.InvalidEvent<*>, null -> {
                logger.warning(TAG, "Invalid or null peripheralEvent - not handling")
            }
        }
    }

    /**
     * Removes every companion device association matching the peripheral's MAC address, using the
     * API that the running Android version offers.
     */
    fun unpairDevice(deviceToUnpair: SolnoriaPeripheralInformation) {
        // MAC address used to match associations for API < 33
        val deviceMacAddress = deviceToUnpair.macAddress

        val deviceManager = requireContext().getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager

        logger.information(TAG, "(BT) Unpairing device: $deviceToUnpair")

        // API 33 and above return AssociationInfo objects; the MAC addresses are compared after
        // lowercasing both sides, so "AA:BB" matches "aa:bb".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // If Android Version 13+
            val myAssociations: MutableList<AssociationInfo> = deviceManager.getMyAssociations()
            for (associationInfo in myAssociations.filter {
                it.deviceMacAddress.toString().lowercase() ==
                    deviceToUnpair.macAddress.lowercase()
            }) {
                logger.information(TAG, "(BT) Disassociating and stopping observing: $deviceToUnpair")
                // Presence observation is stopped before the association is removed.
                deviceManager.stopObservingDevicePresence(associationInfo.deviceMacAddress.toString())
                deviceManager.disassociate(associationInfo.id)
            }
        } else {
            // If Android Version 12-
            val myAssociations: MutableList<String> = deviceManager.getAssociations()
            // Before API 33 the associations come back as plain strings and match only on exact,
            // case-sensitive equality. stopObservingDevicePresence with a String is available from
            // API 31, hence the inner check.
            for (macAddress in myAssociations.filter { it == deviceMacAddress }) {
                logger.information(TAG, "(BT) Disassociating: $deviceToUnpair")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    logger.information(TAG, "(BT) Stopping observing: $deviceToUnpair")
                    deviceManager.stopObservingDevicePresence(macAddress)
                }
                deviceManager.disassociate(macAddress)
            }
        }
    }
}
