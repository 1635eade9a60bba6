/*
 * Shows the paired and nearby unpaired peripherals in a Compose screen, and turns taps on them
 * into connection, settings, firmware-update or companion-device pairing actions. Paired entries
 * are first loaded from Preferences. The view model's scan-result and connected-peripheral streams
 * then keep them current, while unpaired scan results go into a separate list of state and
 * scan-result pairs. Both are snapshot-state lists, so each change recomposes DevicesScreen.
 * onStart loads the paired list, subscribes to the streams and starts active scanning, and onStop
 * leaves scanning and clears the Rx subscriptions. Tapping an unpaired device runs
 * CompanionDeviceManager.associate, whose chooser result returns through onCompanionDeviceResult
 * and becomes a connect call on SolnoriaManager.
 */
package com.solnoria.ui.devices

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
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
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.solnoria.R
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.SolnoriaScanResult
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.FirmwareUpdatableThroughDfuDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.lucid.SolnoriaLucid
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.SolnoriaDrive
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.SolnoriaDriveDfu
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.SolnoriaEvija
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.SolnoriaEvijaDfu
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.SolnoriaOnePlus
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.SolnoriaOnePlusDfu
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_original.SolnoriaMc
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_original.SolnoriaOne
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_original.SolnoriaUnknown
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.SolnoriaSpider
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.SolnoriaSpiderDfu
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.SolnoriaTitan
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.SolnoriaTitanDfu
import com.solnoria.ext.createAlertDialog
import com.solnoria.ext.ctx
import com.solnoria.ext.hasSameMacAddressAs
import com.solnoria.ext.navigateWithAnim
import com.solnoria.ext.serviceScope
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.logging.Logger
import com.solnoria.ui.AlertUtils
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.settingspermissions.PermissionsAndStatusViewModel
import com.solnoria.utility.Preferences
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.Instant
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * File-private, following the same "SolnoriaApp" plus name pattern as the other tags.
 */
private val TAG = "SolnoriaAppFragmentDevices"

/**
 * The two device lists and the cooldown timestamp live in the fragment, not the view, so they
 * survive onStop; loadPairedPeripheralsFromPreferences upserts by address, so entries already
 * present are replaced rather than duplicated on the next onStart.
 */
internal class FragmentDevices : Fragment() {
	private val logger: Logger by inject()
	/**
	 * Resolved eagerly from serviceScope when the fragment is constructed, unlike the injected
	 * fields, which Koin resolves lazily on first access.
	 */
	private val solnoriaManager = serviceScope.get<SolnoriaManager>()
	private val preferences: Preferences by inject()

	private val permissionsAndStatusViewModel: PermissionsAndStatusViewModel by viewModels { get<AppViewModelFactory>() }
	/**
	 * Scoped to the nav_graph_devices graph, so the same DevicesViewModel instance is shared with
	 * the other destinations of that graph while the graph is on the back stack.
	 */
	private val devicesViewModel: DevicesViewModel by navGraphViewModels(R.id.nav_graph_devices) { get<AppViewModelFactory>() }

	private val compositeDisposable = CompositeDisposable()

	/**
	 * Read by DevicesScreen; replacing an entry in place with remove then add at the same index is
	 * what makes the screen recompose with the new peripheral state.
	 */
	private val pairedDevicesList = mutableStateListOf<SolnoriaPeripheral>()
	/**
	 * Unpaired scan results matched by scanResult.macAddress; the PeripheralState half starts as
	 * Disconnected and only updatePeripheralOnUnknownList replaces it.
	 */
	private val unknownDevicesList = mutableStateListOf<Pair<PeripheralState, SolnoriaScanResult>>()

	private var isConnectionDelayActive = false
	/**
	 * The handler runs on the main looper; onStop removes any pending connectionDelayCommand so it
	 * does not run after the fragment stops.
	 */
	private val connectionDelayHandler = Handler(Looper.getMainLooper())
	private val connectionDelayCommand = Runnable { isConnectionDelayActive = false }
	/**
	 * Kept so showToast can cancel the previous cooldown toast before showing a new one, instead
	 * of queuing them.
	 */
	private var currentToast: Toast? = null

	/**
	 * Time of the last connection attempt to an unpaired device; null until the first attempt,
	 * which therefore skips the cooldown check.
	 */
	private var lastConnectionAttemptTime: Instant? = null

	// Result launchers
	private val bluetoothPermissionActivityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
		onBluetoothPermissionResult(it)
	}

	/**
	 * Receives the companion-device chooser result that launchConnect's association callbacks
	 * start.
	 */
	private val companionDeviceActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
		onCompanionDeviceResult(it)
	}

	/**
	 * showOBDDialouge puts the message into EXTRA_TEXT of this intent right before it starts
	 * shareIntent.
	 */
	private val sendIntent: Intent = Intent().apply {
		action = Intent.ACTION_SEND
		type = "text/plain"
	}
	private val shareIntent = Intent.createChooser(sendIntent, "Solnoria OBDII Data")

	/**
	 * Row model for an unpaired scan result: the name is left empty and connected is false,
	 * because only the state and the scan result are known.
	 */
	fun getViewModel(device: Pair<PeripheralState, SolnoriaScanResult>): SolnoriaPeripheralViewModel {

		return SolnoriaPeripheralViewModel(
			"",
			device.second.deviceType,
			device.first,
			device.second.macAddress,
			false
		)
	}

	/**
	 * Row model for a paired peripheral, taking name, type, state, address and connection flag
	 * from the peripheral itself.
	 */
	fun getViewModel(device: SolnoriaPeripheral): SolnoriaPeripheralViewModel {

		return SolnoriaPeripheralViewModel(
			device.solnoriaPeripheralInformation.name,
			device.solnoriaPeripheralInformation.deviceType,
			device.peripheralState,
			device.solnoriaPeripheralInformation.macAddress,
			device.connected,
		)
	}

	/**
	 * Masks all but the last two octets, e.g. "AA:BB:CC:DD:EE:FF" with SolnoriaOne gives "SolnoriaOne
	 * (XX:XX:XX:XX:EE:FF)". An address without colons is kept whole after the mask.
	 */
	private fun getDeviceString(macAddr: String, deviceType: DeviceType): String {
		val shortenedMacAddr = try {
			val shortened = macAddr.split(":").takeLast(2).joinToString(":")
			"XX:XX:XX:XX:$shortened"
		} catch (throwable: Throwable) {
			"N/A"
		}

		return "$deviceType ($shortenedMacAddr)"
	}

	/**
	 * True only when the observed Bluetooth state holds true; a null value before the first
	 * emission counts as disabled.
	 */
	private val isBluetoothEnabled: Boolean
		get() = permissionsAndStatusViewModel.getBluetoothState().value == true

	/**
	 * Upserts by MAC address: an existing entry is replaced at its own index, so list order stays
	 * stable; otherwise the peripheral is appended. For example, [A, B, C] with a new B gives [A,
	 * B', C].
	 */
	private fun addOrUpdatePeripheralOnList(peripheral: SolnoriaPeripheral, list: MutableList<SolnoriaPeripheral>) {
		val existingEntry = list.firstOrNull { it.hasSameMacAddressAs(peripheral) }
		if (existingEntry != null) {
			val index: Int = list.indexOf(list.firstOrNull {
				it.solnoriaPeripheralInformation.macAddress == peripheral.solnoriaPeripheralInformation.macAddress
			})

			list.removeAt(index)
			list.add(index, peripheral)

			return
		}

		list.add(peripheral)
	}

	/**
	 * Like addOrUpdatePeripheralOnList but it never appends: a peripheral not already in the list
	 * is ignored, so state updates cannot add devices to the paired list.
	 */
	private fun updatePeripheralOnList(peripheral: SolnoriaPeripheral, list: MutableList<SolnoriaPeripheral>) {
		list.firstOrNull { it.hasSameMacAddressAs(peripheral) } ?: return
		val index: Int = list.indexOf(list.firstOrNull {
			it.solnoriaPeripheralInformation.macAddress == peripheral.solnoriaPeripheralInformation.macAddress
		})

		list.removeAt(index)
		list.add(index, peripheral)
	}

	/**
	 * Keeps the stored scan result and swaps only the PeripheralState half, so an unpaired row
	 * shows the live state of the peripheral with the same MAC address; unmatched peripherals are
	 * ignored.
	 */
	private fun updatePeripheralOnUnknownList(peripheral: SolnoriaPeripheral, list: MutableList<Pair<PeripheralState, SolnoriaScanResult>>) {
		val existingEntry = list.firstOrNull { it.second.macAddress == peripheral.solnoriaPeripheralInformation.macAddress } ?: return
		val peripheralState = peripheral.peripheralState
		val index = list.indexOf(existingEntry)

		list.removeAt(index)
		list.add(index, Pair(peripheralState, existingEntry.second))
	}

	/**
	 * Rebuilds peripheral objects from the stored information. It skips entries whose address
	 * fails BluetoothAdapter.checkBluetoothAddress, which accepts only upper-case colon-separated
	 * form such as "AA:BB:CC:DD:EE:FF", and device types that have no branch in the when.
	 */
	private fun loadPairedPeripheralsFromPreferences() {
		val preferences = (requireContext().applicationContext as Application).get<Preferences>()

		for (peripheralInformation in preferences.solnoriaPeripheralsInformation) {
			if (!BluetoothAdapter.checkBluetoothAddress(peripheralInformation.macAddress)) {
				continue
			}

			val peripheral = when (peripheralInformation.deviceType) {
				DeviceType.SolnoriaOne -> SolnoriaOne(ctx, peripheralInformation, logger)
				DeviceType.SolnoriaMc -> SolnoriaMc(ctx, peripheralInformation, logger)
				DeviceType.SolnoriaTitan -> SolnoriaTitan(ctx, peripheralInformation, logger)
				DeviceType.SolnoriaEvija -> SolnoriaEvija(ctx, peripheralInformation, logger)
				DeviceType.SolnoriaDrive -> SolnoriaDrive(ctx, peripheralInformation, logger)
				DeviceType.SolnoriaOnePlus -> SolnoriaOnePlus(ctx, peripheralInformation, logger)
				DeviceType.SolnoriaSpider -> SolnoriaSpider(ctx, peripheralInformation, logger)
				DeviceType.SolnoriaLucid -> SolnoriaLucid(ctx, peripheralInformation, logger)
				DeviceType.Unknown -> SolnoriaUnknown(ctx, peripheralInformation, logger)
				else -> continue
			}

			// Upserting here, rather than appending, keeps repeated onStart calls from duplicating
			// entries that are still in the list.
			addOrUpdatePeripheralOnList(peripheral, pairedDevicesList)
		}
	}

	/**
	 * Called from onCreateView, so it observes once per view with viewLifecycleOwner. errorDialog
	 * is captured by the observer lambda, so each new error dismisses the previous dialog instead
	 * of stacking dialogs.
	 */
	private fun setupViewEventObservation() {
		var errorDialog: AlertDialog? = null
		devicesViewModel.getViewEvent().observe(viewLifecycleOwner) { viewEvent ->
			logger.debug(TAG, "Received ViewEvent: $viewEvent")

			when (viewEvent) {
				is ViewEvent.Error -> {
					// A null message means there is nothing to show, so the event is dropped and
					// the current dialog is left as it is.
					val errorMessage = viewEvent.getMessageOrNull() ?: return@observe

					errorDialog?.dismiss()
					errorDialog = AlertUtils.createErrorAlertDialog(ctx, errorMessage, true)
					errorDialog?.show()
				}
				is ViewEvent.DeviceLocked -> {
					val messageResId: Int = viewEvent.getMessageOrNull() ?: return@observe
					val eventPayload = viewEvent.getPayloadOrNull() ?: return@observe

					val serialNumber: String = eventPayload.first
					val deviceType: DeviceType = eventPayload.second

					// The message is the formatted lock text with the device type's name, then a
					// blank line, then the serial-number label followed by ": " and the serial
					// from the payload.
					val errorMessage = getString(messageResId, getString(deviceType.resourceStringIdentifier)) + "\n\n" +
						getString(R.string.serial_number) + ": $serialNumber"

					// Removes the locked device from the paired list by serial number; when
					// nothing matches, firstOrNull gives null and remove(null) removes nothing.
					pairedDevicesList.remove(pairedDevicesList.firstOrNull { it.solnoriaPeripheralInformation.serialNumber == serialNumber })

					errorDialog?.dismiss()
					errorDialog = AlertUtils.createErrorAlertDialog(ctx, errorMessage, true)
					errorDialog?.show()
				}
				is ViewEvent.NavEvent -> Unit
				null -> Unit
			}
		}
	}

	/**
	 * Shows the given text, with a share button that sends it as plain text through the system
	 * chooser.
	 */
	private fun showOBDDialouge(msg: String) {
		AlertDialog.Builder(ctx)
			.setTitle("OBDII Car Data")
			.setMessage(msg)
			.setNegativeButton("close") { dialog, _ -> dialog.dismiss() }
			.setPositiveButton("share") { _, _ ->
				sendIntent.putExtra(Intent.EXTRA_TEXT, msg)
				startActivity(shareIntent)
			}
			.create()
			.show()
	}

	/**
	 * Cancels the previous toast and returns the new one; the caller stores it in currentToast so
	 * the next call can cancel it.
	 */
	private fun showToast(): Toast {
		currentToast?.cancel()
		return Toast.makeText(ctx, getString(R.string.connection_delay_message), Toast.LENGTH_LONG).also {
			it.show()
		}
	}

	/**
	 * Each Bluetooth state value, including the current one delivered when observation starts,
	 * empties the unpaired list, so scan results from before the change are not offered.
	 */
	private fun subscribeToBluetoothState() {
		permissionsAndStatusViewModel.getBluetoothState().observe(viewLifecycleOwner) { isEnabled ->
			unknownDevicesList.clear()
		}
	}

	/**
	 * For each emission, a Connected or UpdateRequired peripheral that is not one of the five Dfu
	 * types moves from the unknown list into the paired list, and other states only update
	 * existing paired entries. Null slots in the emitted collection are skipped.
	 */
	private fun subscribeToCurrentPeripheralState() {
		compositeDisposable.add(
			devicesViewModel.currentConnectedPeripheralsEmitter.subscribe { peripherals ->
				for (peripheral in peripherals) {
					if (peripheral == null) {
						continue
					}

					when (peripheral.peripheralState) {
						is PeripheralState.Connected, is PeripheralState.UpdateRequired -> {
							// Dfu variants are excluded, so a peripheral in firmware-update mode
							// is neither added as a paired entry nor removed from the unknown
							// list.
							if (peripheral !is SolnoriaDriveDfu && peripheral !is SolnoriaTitanDfu && peripheral !is SolnoriaOnePlusDfu && peripheral !is SolnoriaEvijaDfu && peripheral !is SolnoriaSpiderDfu) {
								val unknownEntry = unknownDevicesList.firstOrNull { it.second.macAddress == peripheral.solnoriaPeripheralInformation.macAddress }
								if (unknownEntry != null) {
									unknownDevicesList.remove(unknownEntry)
								}
								addOrUpdatePeripheralOnList(peripheral, pairedDevicesList)
							}
						}
						else -> updatePeripheralOnList(peripheral, pairedDevicesList)
					}
					// Both lists then receive the peripheral's latest state, so a row in either
					// list reflects it.
					updatePeripheralOnUnknownList(peripheral, unknownDevicesList)
					updatePeripheralOnList(peripheral, pairedDevicesList)
				}
			},
		)
	}

	/**
	 * Unpaired addresses go into the unknown list once each, keeping the first scan result seen.
	 * Scan results for paired addresses upsert their peripheral into the paired list when the scan
	 * result produced one.
	 */
	private fun subscribeToScanResults() {
		compositeDisposable.add(
			devicesViewModel.scanResultEmitter.subscribe { scanResult ->
				val preferences = (requireContext().applicationContext as Application).get<Preferences>()

				if (!preferences.isPaired(scanResult.macAddress)) {
					if (unknownDevicesList.none { it.second.macAddress == scanResult.macAddress }) {
						unknownDevicesList += Pair(PeripheralState.Disconnected, scanResult)
					}
					return@subscribe
				}

				val peripheral: SolnoriaPeripheral? = scanResult.solnoriaPeripheral
				if (peripheral != null) {
					addOrUpdatePeripheralOnList(peripheral, pairedDevicesList)
				}
			},
		)
	}

	/**
	 * onStop removes the peripheralEvent observers for viewLifecycleOwner, so the next onStart
	 * does not add a second one.
	 */
	private fun subscribeToUnpairEvents() {
		devicesViewModel.peripheralEvent.observe(viewLifecycleOwner) { event ->
			onPeripheralEvent(event)
		}
	}

	/**
	 * With Bluetooth on, an unconsumed unpair event removes the stored information and drops the
	 * address from SolnoriaManager's tracking. It then disconnects the device type of any current
	 * peripheral with the same MAC and takes the peripheral off the paired list.
	 */
	private fun onPeripheralEvent(event: PeripheralEvent<*>) {
		if (!isBluetoothEnabled) {
			logger.warning(TAG, "(BT) Bluetooth is disabled - not handling PeripheralEvent")
			return
		}

		when (event) {
			is PeripheralEvent.UnpairEvent<*> -> {
				if (!event.isConsumed) {
					// A payload that is not a SolnoriaPeripheral, null included, is logged and
					// ignored.
					val peripheral: SolnoriaPeripheral = event.solnoriaPeripheral as? SolnoriaPeripheral ?: run {
						logger.warning(TAG, "(BT) Event had null peripheral - not handling UnpairEvent")
						return
					}

					(requireContext().applicationContext as Application).get<Preferences>().removeSolnoriaPeripheralInformation(peripheral.solnoriaPeripheralInformation)
					solnoriaManager.removeDeviceFromBrazeTracking(peripheral.solnoriaPeripheralInformation.macAddress)

					devicesViewModel.getCurrentPeripherals().forEach {
						if (it?.hasSameMacAddressAs(peripheral) == true) {
							// The disconnect is by device type, not by address, so the view model
							// decides which connected device of that type to drop.
							devicesViewModel.disconnectFromCurrentlyConnectedDeviceWithSameType(it.solnoriaPeripheralInformation.deviceType)
						}
					}

					pairedDevicesList.remove(peripheral)
				}

			}
			is PeripheralEvent.InvalidEvent<*> -> Unit
		}
	}

	/**
	 * Refreshes the view model's permission state first. If any permission was denied, it shows
	 * the rationale dialog when the system says a rationale applies to any requested permission,
	 * and otherwise the dont-ask-again text. An empty map, as returned when the request is
	 * cancelled, shows nothing.
	 */
	private fun onBluetoothPermissionResult(permissionsGranted: Map<String, @JvmSuppressWildcards Boolean>) {
		permissionsAndStatusViewModel.onBtPermissionsUpdated()

		if (permissionsGranted.isNotEmpty()) {
			val deniedPermissions = permissionsGranted.entries.any { !it.value }

			when {
				deniedPermissions -> {
					val isRationaleNeeded = permissionsGranted.entries.any { shouldShowRequestPermissionRationale(it.key) }

					if (isRationaleNeeded) {
						createAlertDialog(R.string.permission_bluetooth, R.string.permission_bluetooth_text_rationale, false).show()
					} else {
						createAlertDialog(R.string.permission_bluetooth, R.string.permission_dont_ask_again_mode, false).show()
					}
				}
			}
		}
	}

	/**
	 * Turns the companion chooser's selection into a connection. It reads the chosen BLE
	 * ScanResult from the result intent and needs manufacturer data under one of two ids. It then
	 * builds a SolnoriaScanResult and connects its peripheral if one results. A result other than
	 * RESULT_OK returns at once.
	 */
	private fun onCompanionDeviceResult(result: ActivityResult) {
		val deviceManager = requireContext().getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
		if (result.resultCode != Activity.RESULT_OK) {
			return
		}

		val device: ScanResult?
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			// From API 34 the selection arrives inside an AssociationInfo; bleDevice is null when
			// the associated device is not a BLE one.
			device = result.data?.getParcelableExtra(
				CompanionDeviceManager.EXTRA_ASSOCIATION,
				AssociationInfo::class.java,
			)?.associatedDevice?.bleDevice
		} else {
			@Suppress("DEPRECATION")
			device = result.data?.getParcelableExtra(CompanionDeviceManager.EXTRA_DEVICE)
		}

		// The first manufacturer id is tried first; the second is used only when the first gives
		// nothing.
		var manufacturerData: ByteArray? = (device?.scanRecord)?.getManufacturerSpecificData(0x0367)

		// Fall back to the alternative manufacturer id
		if (manufacturerData == null) {
			manufacturerData = device?.scanRecord?.getManufacturerSpecificData(0x1234)
		}

		// Without manufacturer data under either id the device is not turned into a
		// SolnoriaScanResult, so nothing connects.
		if (manufacturerData == null) {
			logger.information(TAG, "(BT) Manufacturer specific data not found - not connecting through CompanionService")
			return
		}

		val scanRecord = device?.scanRecord
		// Rechecked so device and scanRecord are smart-cast to non-null for the constructor below.
		if (device == null || scanRecord == null) {
			logger.information(TAG, "(BT) Scan record not found - not connecting through CompanionService")
			return
		}

		val scanResult = SolnoriaScanResult(
			device.rssi,
			device.device,
			scanRecord.serviceUuids,
			manufacturerData,
			scanRecord.bytes,
			requireContext(),
			logger,
			preferences,
		)

		// When the scan result yields no peripheral, no connection is made, though presence
		// observation below still runs on API 31 and 32.
		scanResult.solnoriaPeripheral?.let { peripheral ->
			solnoriaManager.connect(peripheral)
		}

		// Presence observation is started here only on API 31 and 32; on API 33 and later,
		// onAssociationCreated in launchConnect starts it instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			deviceManager.startObservingDevicePresence(device.device.address)
		}
	}

	private fun navigateBack() {
		findNavController().navigateUp()
	}

	private fun navigateToDevicesSettings() {
		findNavController().navigateWithAnim(FragmentDevicesDirections.navigateToDevicesSettingsDest())
	}

	/**
	 * Navigates to that device's settings screen first. Then, with Bluetooth on, it acts on the
	 * state: Connected and Disconnected show the OBD dialog when modelId is "17", Disconnected
	 * also shows the force-connect hint, and UpdateRequired starts a DFU update. Other states are
	 * only logged.
	 */
	private fun onPairedDeviceTapped(device: SolnoriaPeripheralViewModel) {
		val peripheral = pairedDevicesList.firstOrNull { it.solnoriaPeripheralInformation.macAddress == device.macAddress } ?: return
		val devString = getDeviceString(peripheral.solnoriaPeripheralInformation.macAddress, peripheral.solnoriaPeripheralInformation.deviceType)
		NavHostFragment.findNavController(this).navigateWithAnim(FragmentDevicesDirections.navigateToDeviceSettingsDest(peripheral.solnoriaPeripheralInformation.macAddress))

		if (!isBluetoothEnabled) {
			logger.warning(TAG, "(BT) Bluetooth is disabled - dropping tap on $devString")
			return
		}

		when (peripheral.peripheralState) {
			is PeripheralState.Connected -> {
				if (peripheral.solnoriaPeripheralInformation.modelId == "17") {
					showOBDDialouge(peripheral.solnoriaPeripheralInformation.obdIIdiaginfo)
				}
				logger.warning(TAG, "(BT) Tap on $devString: connected (model=${peripheral.solnoriaPeripheralInformation.modelId})")
			}
			is PeripheralState.Verifying -> {
				logger.warning(TAG, "(BT) Tap on $devString: verifying")
			}
			is PeripheralState.Connecting -> {
				logger.warning(TAG, "(BT) Tap on $devString: connecting")
			}
			is PeripheralState.Disconnected -> {
				if (peripheral.solnoriaPeripheralInformation.modelId == "17") {
					showOBDDialouge(peripheral.solnoriaPeripheralInformation.obdIIdiaginfo)
				}
				Toast.makeText(ctx, getString(R.string.settings_devices_pairedDeviceForceConnectInfo), Toast.LENGTH_LONG).show()
			}
			is PeripheralState.Unsupported -> {
				logger.warning(TAG, "(BT) Tap on $devString: unsupported")
			}
			is PeripheralState.UpdateRequired -> {
				// Only FirmwareUpdatableThroughDfuDevice peripherals can be updated; others return
				// here, which also skips the list clearing below.
				if (peripheral !is FirmwareUpdatableThroughDfuDevice) {
					logger.warning(TAG, "(BT) Cannot launch firmware update, as $devString doesn't support it - dropping tap")
					return
				}

				devicesViewModel.startDfuUpdateForPeripheral(peripheral)
			}
			is PeripheralState.Locked -> {
				logger.warning(TAG, "(BT) Tap on $devString: locked")
			}
		}

		// Both lists stay empty until the next onStart reloads the paired list and the streams
		// refill them.
		this.pairedDevicesList.clear()
		this.unknownDevicesList.clear()
	}

	/**
	 * Starts a connection attempt to an unpaired device unless Bluetooth is off, another
	 * peripheral is connecting, or the last attempt was under CONNECTION_DELAY_IN_MILLIS ago. For
	 * example, after an attempt at t = 0 s, a tap at t = 5.5 s is refused with a toast, and a tap
	 * at t = 6 s proceeds because isAfter is false there.
	 */
	private fun onUnknownDeviceTapped(device: SolnoriaPeripheralViewModel) {
		val peripheralAndScanResult = unknownDevicesList.firstOrNull { it.second.macAddress == device.macAddress } ?: return
		val scanResult = peripheralAndScanResult.second

		val devString = getDeviceString(scanResult.macAddress, scanResult.deviceType)
		if (!isBluetoothEnabled) {
			logger.warning(TAG, "(BT) Bluetooth is disabled - not handling tap on unknown device: $devString")
			return
		}

		val now = Instant.now()

		if (!devicesViewModel.isAPeripheralConnecting()) {
			val lastAttemptTime = lastConnectionAttemptTime
			if (lastAttemptTime != null) {
				val whenWillBeConnectable = lastAttemptTime.plusMillis(CONNECTION_DELAY_IN_MILLIS)
				if (whenWillBeConnectable.isAfter(now)) {
					logger.information(TAG, "(BT) User tapped unpaired device: $devString, but we're on cooldown from last attempt - ignoring")

					currentToast = showToast()
					return
				}
			}

			// Set before connecting, so the cooldown counts from this attempt even if the
			// association later fails.
			lastConnectionAttemptTime = now

			logger.information(TAG, "(BT) User tapped unpaired device: $devString - attempting connection")

			// Disconnect from current peripheral if it's the same type
			devicesViewModel.disconnectFromCurrentlyConnectedDeviceWithSameType(device.deviceType)
			// Nothing is launched when the scan result has no peripheral; launchConnect runs the
			// companion association filtered to the peripheral's BluetoothDevice address.
			scanResult.solnoriaPeripheral?.let { peripheral ->
				solnoriaManager.trackDeviceForBrazeEvent(peripheral.solnoriaPeripheralInformation.macAddress)
				launchConnect(peripheral.bluetoothDevice.address)
			}
		} else {
			logger.information(TAG, "(BT) User tapped unpaired device: $devString, but we're already connecting to another device - ignoring")
		}
	}

	/**
	 * Without Bluetooth permission it requests BLUETOOTH_SCAN and BLUETOOTH_CONNECT, which exist
	 * only from API 31, so below that level the tap does nothing. With permission it opens the
	 * system prompt to enable Bluetooth.
	 */
	private fun onBluetoothButtonClicked() {
		if (!permissionsAndStatusViewModel.hasBluetoothPermission) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				bluetoothPermissionActivityResultLauncher.launch(
					arrayOf(
						Manifest.permission.BLUETOOTH_SCAN,
						Manifest.permission.BLUETOOTH_CONNECT,
					),
				)
			}
		} else {
			ctx.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), null)
		}
	}

	/**
	 * Stops scanning and asks CompanionDeviceManager to associate with a single matching BLE
	 * device. The filter is the given address or, when it is null, a fixed service UUID. A
	 * callback shows the chooser through companionDeviceActivityResultLauncher, and the result
	 * continues in onCompanionDeviceResult.
	 */
	fun launchConnect(macAdress: String?) {
		devicesViewModel.stopScanning()
		if (macAdress != null) {
			solnoriaManager.trackDeviceForBrazeEvent(macAdress)
		}

		val deviceManager = requireContext().getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager

		// Filter by the MAC address when it's known, otherwise by the service UUID
		val scanFilter = if (macAdress == null) {
			ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString("27831530-33ee-9b9c-124d-109d6b0c0a91")).build()
		} else {
			ScanFilter.Builder().setDeviceAddress(macAdress).build()
		}

		val deviceFilter: android.companion.BluetoothLeDeviceFilter = BluetoothLeDeviceFilter
			.Builder()
			.setScanFilter(scanFilter)
			.build()

		val pairingRequest = AssociationRequest.Builder()
			.addDeviceFilter(deviceFilter)
			.setSingleDevice(true)
			.build()

		// onAssociationPending and onAssociationCreated exist only from API 33, while older
		// releases deliver the chooser through onDeviceFound, so the callback object is chosen by
		// SDK level.
		val callback = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			object : CompanionDeviceManager.Callback() {
				override fun onAssociationCreated(associationInfo: AssociationInfo) {
					val macAddr = associationInfo.deviceMacAddress
					val associationId = associationInfo.id

					logger.information(TAG, "(BT) Association created with id: $associationId and macAddress: $macAddr")

					// deviceMacAddress is a MacAddress; toString gives the address string that
					// startObservingDevicePresence takes.
					deviceManager.startObservingDevicePresence(macAddr.toString())

					devicesViewModel.enterActiveScanningMode()
				}

				override fun onAssociationPending(chooserLauncher: IntentSender) {
					logger.information(TAG, "(BT) Association pending")
					companionDeviceActivityResultLauncher.launch(
						IntentSenderRequest.Builder(chooserLauncher).build(),
					)
				}

				override fun onFailure(error: CharSequence?) {
					logger.error(TAG, "(BT) Association failed: $error")

					// Show a generic error to the user
					com.solnoria.ui.AlertUtils.createErrorAlertDialog(requireContext(), R.string.error_toast_unknown_error_title, true).show()

					// If we're at least STARTED - we may want to enter active scanning mode
					if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
						logger.information(TAG, "(BT) Received failed pairing callback - entering active scanning mode")
						devicesViewModel.enterActiveScanningMode()
					} else {
						logger.information(TAG, "(BT) Lifecycle isn't at least STARTED on failed paing callback - not entering active scanning mode")
					}
				}
			}
		} else {
			object : CompanionDeviceManager.Callback() {
				override fun onDeviceFound(chooserLauncher: IntentSender) {
					logger.information(TAG, "(BT) Association pending")
					companionDeviceActivityResultLauncher.launch(
						IntentSenderRequest.Builder(chooserLauncher).build(),
					)
				}

				override fun onFailure(error: CharSequence?) {
					logger.error(TAG, "(BT) Association failed: $error")

					// Show a generic error to the user
					com.solnoria.ui.AlertUtils.createErrorAlertDialog(requireContext(), R.string.error_toast_unknown_error_title, true).show()

					// If we're at least STARTED - we may want to enter active scanning mode
					if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
						logger.information(TAG, "(BT) Received failed pairing callback - entering active scanning mode")
						devicesViewModel.enterActiveScanningMode()
					} else {
						logger.information(TAG, "(BT) Lifecycle isn't at least STARTED on failed paing callback - not entering active scanning mode")
					}
				}
			}
		}

		// Callbacks are delivered on the main looper, so they can launch the result launcher and
		// touch the view model directly.
		deviceManager.associate(pairingRequest, callback, Handler(Looper.getMainLooper()))
	}

	/**
	 * Only paired entries with pairedStatus true are shown. Both lists are mapped to row models on
	 * every recomposition, and reading the snapshot lists here subscribes the screen to their
	 * changes.
	 */
	@Composable
	fun DevicesScreen() {
		val bluetoothPermissionState by permissionsAndStatusViewModel.getBluetoothPermissionState().observeAsState(initial = false)

		DevicesScreen(
			::navigateBack,
			::navigateToDevicesSettings,
			pairedDevicesList.filter { it.pairedStatus }.map { getViewModel(it) },
			unknownDevicesList.map { getViewModel(it) },
			::onUnknownDeviceTapped,
			::onPairedDeviceTapped,
			isBluetoothEnabled,
			bluetoothPermissionState,
			::onBluetoothButtonClicked,
		)
	}

	/**
	 * The ViewEvent observer is tied to viewLifecycleOwner once per view here, while the stream
	 * subscriptions are renewed in onStart.
	 */
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		updateThemeAndColor()

		setupViewEventObservation()

		val composeView = ComposeView(requireContext())

		composeView.setContent {
			DevicesScreen()
		}

		return composeView
	}

	/**
	 * onStop clears the Rx subscriptions and the peripheralEvent observer, so those are not
	 * doubled on the next start.
	 */
	override fun onStart() {
		super.onStart()

		loadPairedPeripheralsFromPreferences()
		subscribeToScanResults()
		subscribeToCurrentPeripheralState()
		subscribeToBluetoothState()
		subscribeToUnpairEvents()

		// Active scanning lasts while the fragment is started; onStop leaves it.
		devicesViewModel.enterActiveScanningMode()
		permissionsAndStatusViewModel.forcePermissionStateRefresh()
	}

	override fun onStop() {
		super.onStop()

		devicesViewModel.leaveActiveScanningMode()

		connectionDelayHandler.removeCallbacks(connectionDelayCommand)
		compositeDisposable.clear()
		devicesViewModel.peripheralEvent.removeObservers(viewLifecycleOwner)
	}

	companion object {

		/**
		 * Minimum gap between connection attempts to unpaired devices, 6 s.
		 */
		private const val CONNECTION_DELAY_IN_MILLIS = 6000L
	}
}
