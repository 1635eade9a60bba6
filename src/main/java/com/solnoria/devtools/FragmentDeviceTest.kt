/*
 * A fragment screen for testing nearby devices one at a time. While it is started, it scans
 * actively and subscribes to scan results and to the stream of connected peripherals. Scan results
 * for Evija and Lucid devices go into an unknown list, and a connection starts automatically
 * whenever no device is under test. Peripherals that reach a connected-like state move from the
 * unknown list to the paired list. deviceCurrentlyUnderTest acts as the shared lock between these
 * callbacks: it is set when a connection starts or a peripheral connects, and cleared on
 * disconnect or unpair. Both lists are Compose snapshot lists read by the ComposeView, so each
 * change recomposes the screen.
 */
package com.solnoria.devtools

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.bluetooth.SolnoriaScanResult
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaFirmwareInfo
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.lucid.LucidTestDevice
import com.solnoria.bluetooth.solnoria_peripherals.lucid.SolnoriaLucid
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.SolnoriaEvija
import com.solnoria.components.HeaderWithParagraph
import com.solnoria.components.MenuItem
import com.solnoria.components.MenuItemIconSize
import com.solnoria.components.SolnoriaHorizontalDivider
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.components.Slider
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ext.hasSameMacAddressAs
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.logging.Logger
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.devices.DevicesViewModel
import com.solnoria.ui.devices.PeripheralEvent
import com.solnoria.ui.settingspermissions.PermissionsAndStatusViewModel
import com.solnoria.utility.Preferences
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

private const val TAG = "SolnoriaAppFragmentDeviceTest"


class FragmentDeviceTest : Fragment() {

    /**
     * A flat copy of one row's display values, so the composables work on plain data. Its data
     * class hashCode also serves as the LazyColumn item key.
     */
    data class SolnoriaPeripheralViewModel(
        val name: String,
        val deviceType: DeviceType,
        val peripheralState: PeripheralState,
        val macAddress: String,
        val connected: Boolean
    )

    /**
     * The two view models are scoped to this fragment and built by the AppViewModelFactory
     * resolved through Koin.
     */
    private val logger: Logger by inject()
    private val permissionsAndStatusViewModel : PermissionsAndStatusViewModel by viewModels {
        get<AppViewModelFactory>()
    }
    private val devicesViewModel : DevicesViewModel by viewModels {
        get<AppViewModelFactory>()
    }

    /**
     * Holds the Rx subscriptions made in onStart, so onStop can release them together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * The one device being tested. While it is non-null, scan results do not start a new
     * connection; the scan, peripheral and unpair callbacks all set or clear it.
     */
    private var deviceCurrentlyUnderTest: SolnoriaPeripheral? = null

    /**
     * Holds peripherals by object. DevicesScreen shows only those with pairedStatus, but the
     * others stay in the list and are still updated.
     */
    private val pairedDevicesList = mutableStateListOf<SolnoriaPeripheral>()
    /**
     * Each unknown entry pairs the last known state with its scan result. The scan result's
     * macAddress is the identity used for lookups and de-duplication.
     */
    private val unknownDevicesList = mutableStateListOf<Pair<PeripheralState, SolnoriaScanResult>>()

    fun getViewModel(peripheral: SolnoriaPeripheral) = SolnoriaPeripheralViewModel(
        peripheral.solnoriaPeripheralInformation.name,
        peripheral.solnoriaPeripheralInformation.deviceType,
        peripheral.peripheralState,
        peripheral.solnoriaPeripheralInformation.macAddress,
        peripheral.connected
    )
    /**
     * Entries known only from a scan have no name, so the screen falls back to the device type
     * string, and they always count as not connected.
     */
    fun getViewModel(pair: Pair<PeripheralState, SolnoriaScanResult>) = SolnoriaPeripheralViewModel(
            "",
            pair.second.deviceType,
            pair.first,
            pair.second.macAddress,
            false
        )

    @Composable
    private fun extraTextForPairedDevice(peripheral: SolnoriaPeripheralViewModel): String? {
        // Branches compare by equality against freshly built values, so Connected(true) and
        // Connected(false) are matched by PeripheralState's own equals. Any other state, such as
        // Locked or Verifying, gives null, and the row has no subtitle.
        return when (peripheral.peripheralState) {
            PeripheralState.Connected(true) -> {
                stringResource(R.string.connected)
            }

            PeripheralState.Connected(false) -> {
                stringResource(R.string.device_subscription_needed)
            }

            PeripheralState.Connecting -> {
                stringResource(R.string.connecting)
            }

            PeripheralState.Disconnected -> {
                stringResource(R.string.not_connected)
            }

            else -> {
                null
            }
        }
    }

    /**
     * Locale.ENGLISH keeps the format independent of the device locale; the result is the
     * localized label, a colon, then the address.
     */
    private fun formatMacAddress(macAddress: String, context: Context): String =
        String.format(Locale.ENGLISH, "%s: %s", context.getString(R.string.mac_address), macAddress)

    /**
     * For Evija and Lucid, a connected device in Connected(false) gets the lock warning icon,
     * matching the subscription-needed subtitle. Other types look only at connected, and Unknown
     * always gets the same icon whatever its state.
     */
    fun getDeviceIconResourceByDeviceType(state: PeripheralState, deviceType: DeviceType, connected: Boolean): Int {
        return when (deviceType) {
            DeviceType.SolnoriaMc ->  if (connected) R.drawable.ic_device_mc_connected else R.drawable.ic_device_mc_disconnected
            DeviceType.SolnoriaDrive, DeviceType.SolnoriaDriveDfu -> if (connected) R.drawable.ic_device_drive_connected else R.drawable.ic_device_drive_disconnected
            DeviceType.SolnoriaTitan, DeviceType.SolnoriaTitanDfu -> if (connected) R.drawable.ic_device_titan_connected else R.drawable.ic_device_titan_disconnected
            DeviceType.SolnoriaEvija, DeviceType.SolnoriaEvijaDfu -> {
                if (connected) {
                    if (state == PeripheralState.Connected(false)) {
                        R.drawable.ic_lock_warning
                    } else {
                        R.drawable.ic_device_evija_connected
                    }
                } else {
                    R.drawable.ic_device_evija_disconnected
                }
            }
            DeviceType.SolnoriaLucid -> {
                if (connected) {
                    if (state == PeripheralState.Connected(false)) {
                        R.drawable.ic_lock_warning
                    } else {
                        R.drawable.ic_device_solnoria_t_connected
                    }
                } else {
                    R.drawable.ic_device_solnoria_t_disconnected
                }
            }
            DeviceType.SolnoriaOne -> if (connected) R.drawable.ic_device_one_connected else R.drawable.ic_device_one_disconnected
            DeviceType.SolnoriaOnePlus, DeviceType.SolnoriaOnePlusDfu -> if (connected) R.drawable.ic_device_oneplus_connected else R.drawable.ic_device_oneplus_disconnected
            DeviceType.SolnoriaSpider, DeviceType.SolnoriaSpiderDfu -> if (connected) R.drawable.ic_car_integration else R.drawable.ic_car_integration_disconnected
            DeviceType.Unknown -> R.drawable.ic_black_screen
        }
    }

    @Composable
    fun DevicesScreen(
        onBack: () -> Unit,
        paired : List<SolnoriaPeripheralViewModel>,
        unknown : List<SolnoriaPeripheralViewModel>
    ) {
        val context = LocalContext.current

        DesignSystemTheme {
            SolnoriaScaffold(
                title = "Device test mode",
                onBackClick = onBack,
                content = { paddingValues ->
                    Box(modifier = Modifier.padding(top = paddingValues.calculateTopPadding())) {
                        Column(
                            modifier = Modifier
                                .padding(top = DesignSystemTheme.spacing.spacing80)
                                .fillMaxSize()
                        ) {
                            // The slider starts at -30, the same threshold onCreateView sends. The
                            // view model receives a value only when the drag ends, cut to an Int
                            // by toInt, so -45.7 is sent as -45.
                            var rssi by remember { mutableFloatStateOf(-30f) }

                            Slider(
                                value = rssi,
                                onValueChange = {
                                    rssi = it
                                },
                                onValueChangeFinished = {
                                    devicesViewModel.updateRssiThreshold(rssi.toInt())
                                },
                                valueRange = -90f..-30f,
                                leftLabel = "-90db",
                                rightLabel = "-30db",
                                centerLabel = "$rssi dB"
                            )
                            HeaderWithParagraph(
                                header = "Devices under test",
                                modifier = Modifier.padding(
                                    start = DesignSystemTheme.spacing.spacing160,
                                    bottom = DesignSystemTheme.spacing.spacing40
                                )
                            )

                            if (paired.isNotEmpty()) {
                                LazyColumn {
                                    // The key is the row's data class hashCode, so when a field
                                    // such as state or connected changes, the key usually changes
                                    // too and the row is recreated instead of updated in place.
                                    items(paired, key = { it.hashCode() }) { peripheral ->
                                        val title = peripheral.name
                                            .trim()
                                            .ifEmpty {
                                                // A name that is empty or only whitespace falls back
                                                // to the device type's string resource.
                                                context.getString(peripheral.deviceType.resourceStringIdentifier)
                                            }

                                        MenuItem(
                                            title = title,
                                            subtitle = extraTextForPairedDevice(peripheral),
                                            leftIcon = getDeviceIconForPeripheral(peripheral),
                                            rightIcon = com.solnoria.design_system.R.drawable.caret_right,
                                            rightIconSize = MenuItemIconSize.LARGE,
                                        )
                                        SolnoriaHorizontalDivider()
                                    }
                                }
                            } else {
                                MenuItem(
                                    title = context.getString(R.string.list_is_empty)
                                )
                            }

                            HeaderWithParagraph(
                                header = context.getString(R.string.unknown_devices),
                                modifier = Modifier.padding(
                                    start = DesignSystemTheme.spacing.spacing160,
                                    top = DesignSystemTheme.spacing.spacing160,
                                    bottom = DesignSystemTheme.spacing.spacing40
                                )
                            )

                            if (unknown.isNotEmpty()) {
                                LazyColumn {
                                    items(unknown, key = { it.hashCode() }) { peripheral ->
                                        val title = peripheral.name
                                            .trim()
                                            .ifEmpty {
                                                context.getString(peripheral.deviceType.resourceStringIdentifier)
                                            }

                                        // Unknown rows show the formatted MAC address instead of
                                        // connection text, and they have no right caret.
                                        MenuItem(
                                            title = title,
                                            subtitle = formatMacAddress(peripheral.macAddress, context),
                                            leftIcon = getDeviceIconResourceByDeviceType(
                                                peripheral.peripheralState,
                                                peripheral.deviceType,
                                                peripheral.connected
                                            ),
                                        )
                                        SolnoriaHorizontalDivider()
                                    }
                                }
                            } else {
                                MenuItem(
                                    title = context.getString(R.string.list_is_empty)
                                )
                            }
                        }
                    }
                }
            )
        }
    }

    private fun getDeviceIconForPeripheral(
        peripheral: SolnoriaPeripheralViewModel
    ) = getDeviceIconResourceByDeviceType(
        peripheral.peripheralState,
        peripheral.deviceType,
        peripheral.connected
    )

    @Composable
    fun DevicesScreen() {
        // Both lists are rebuilt from the snapshot lists on each recomposition, so any add, remove
        // or replace in those lists refreshes the screen.
        val paired = pairedDevicesList
            .filter { it.pairedStatus }
            .map {
                getViewModel(it)
            }
        val unknown = unknownDevicesList
            .map {
                getViewModel(it)
            }
        DevicesScreen(
            onBack = {
                findNavController().popBackStack()
            },
            paired = paired,
            unknown = unknown
        )
    }

    /**
     * Each Bluetooth state emission, whatever its value, empties the unknown list, so it fills
     * again only from new scan results.
     */
    private fun subscribeToBluetoothState() {
        permissionsAndStatusViewModel.getBluetoothState().observe(viewLifecycleOwner) { bluetoothState ->
            unknownDevicesList.clear()
        }
    }

    private fun subscribeToCurrentPeripheralState() {
        // Each emission carries the current peripheral list; null entries are skipped and each
        // remaining peripheral is handled in turn.
        compositeDisposable.add(
            devicesViewModel
                .currentConnectedPeripheralsEmitter
                .subscribe { solnoriaPeripheralList ->
                    for (peripheral in solnoriaPeripheralList) {
                        if (peripheral == null) continue

                        when (peripheral.peripheralState) {
                            is PeripheralState.Connected,
                            PeripheralState.Connecting,
                            PeripheralState.Locked,
                            PeripheralState.Unsupported,
                            PeripheralState.Verifying -> {
                                // Test mode is switched on only in the Connecting state, once as
                                // the connection starts, not on each later connected emission.
                                if (peripheral.peripheralState is PeripheralState.Connecting) {
                                    peripheral.setDeviceTestMode(true)
                                }

                                // Any connected-like peripheral becomes the device under test,
                                // which stops scan results from starting another connection.
                                deviceCurrentlyUnderTest = peripheral

                                // The peripheral moves from the unknown list to the paired list:
                                // its entry is found by MAC and removed, then it is inserted into
                                // the paired list or replaces the entry there.
                                val result = unknownDevicesList
                                    .firstOrNull { it.second.macAddress == peripheral.solnoriaPeripheralInformation.macAddress }
                                if (result != null) {
                                    unknownDevicesList.remove(result)
                                }
                                addOrUpdatePeripheralOnList(peripheral, pairedDevicesList)
                            }

                            is PeripheralState.UpdateRequired -> {
                                // Takes the same move to the paired list as the connected states
                                // and takes the lock, but leaves test mode unchanged.
                                val result = unknownDevicesList
                                    .firstOrNull { it.second.macAddress == peripheral.solnoriaPeripheralInformation.macAddress }
                                if (result != null) {
                                    unknownDevicesList.remove(result)
                                }
                                addOrUpdatePeripheralOnList(peripheral, pairedDevicesList)

                                deviceCurrentlyUnderTest = peripheral
                            }

                            PeripheralState.Disconnected -> {
                                // Disconnect switches test mode off and releases the lock. The
                                // evija version is built into a "major.minor.revision" string, and
                                // only a peripheral that reports exactly that string is unpaired.
                                peripheral.setDeviceTestMode(false)
                                if (peripheral.solnoriaPeripheralInformation.firmwareVersion == SolnoriaFirmwareInfo.SolnoriaFirmwareVersion.evija.run { "$major.$minor.$revision" }) {
                                    devicesViewModel.unpairPeripheral(peripheral)
                                }

                                deviceCurrentlyUnderTest = null
                            }
                        }
                        // After the state branch, both lists receive the newest object.
                        // Connected-like states already removed the unknown entry, so this step
                        // changes the unknown list only for other states, such as Disconnected. A
                        // disconnected peripheral stays in the paired list with its new state.
                        updatePeripheralOnUnknownList(peripheral, unknownDevicesList)
                        updatePeripheralOnList(peripheral, pairedDevicesList)
                    }
                })
    }

    private fun subscribeToScanResults() {
        compositeDisposable.add(
            devicesViewModel.scanResultEmitter
                .subscribe { result: SolnoriaScanResult ->
                    if (deviceCurrentlyUnderTest == null) {
                        val firstDevice: SolnoriaPeripheral? = unknownDevicesList
                            .maxByOrNull { it.second.RSSI }
                            ?.second?.solnoriaPeripheral
                        logger.debug(TAG, "firstDevice $firstDevice")
                        if (firstDevice is SolnoriaEvija) {
                            logger.debug(TAG, "Found SolnoriaEvija")
                            // The lock is taken before the Evija connection is requested.
                            deviceCurrentlyUnderTest = firstDevice
                            devicesViewModel.connectToPeripheral(firstDevice)
                        } else if (firstDevice is SolnoriaLucid) {
                            logger.debug(TAG, "Found SolnoriaLucid with address ${firstDevice.bluetoothDevice.address}")
                            // The Lucid branch connects the LucidTestDevice carried by the current
                            // scan result. When that is null, the lock stays null and a later
                            // result tries again.
                            val lucidTestDevice: LucidTestDevice? = result.lucidTestDevice
                            deviceCurrentlyUnderTest = lucidTestDevice
                            // The disconnect listener releases the lock, so a later scan result
                            // can start the next test.
                            lucidTestDevice?.setOnDisconnectListener {
                                deviceCurrentlyUnderTest = null
                                logger.debug(TAG, "deviceCurrentlyUnderTest reset to null on disconnect")
                            }
                            lucidTestDevice?.connect()
                        }
                    }

                    // A result whose MAC is already listed is dropped, so each device appears
                    // once; after that, only the peripheral stream changes its state.
                    val resultInList = unknownDevicesList
                        .firstOrNull { it.second.macAddress == result.macAddress }
                    if (resultInList != null) return@subscribe

                    val solnoriaPeripheral = result.solnoriaPeripheral
                    // Only Evija and Lucid results are listed, and each starts in the Disconnected
                    // state.
                    if (solnoriaPeripheral is SolnoriaEvija || solnoriaPeripheral is SolnoriaLucid) {
                        unknownDevicesList.add(Pair(PeripheralState.Disconnected, result))
                    }
                })
    }

    private fun subscribeToUnpairEvents() {
        devicesViewModel.peripheralEvent.observe(viewLifecycleOwner) {
            when (it) {
                is PeripheralEvent.InvalidEvent -> {
                    // Empty state
                }

                is PeripheralEvent.UnpairEvent -> {
                    // Unpair releases the lock and at once connects the first unknown entry in
                    // list order, not by RSSI; an entry with no peripheral is skipped. This runs
                    // whether or not the event is consumed.
                    deviceCurrentlyUnderTest = null
                    unknownDevicesList.firstOrNull()?.let {
                        devicesViewModel.connectToPeripheral(
                            it.second.solnoriaPeripheral ?: return@let
                        )
                    }
                    // The cleanup below runs only for an event not marked as consumed.
                    if (!it.isConsumed) {
                        // A payload that is null or not a SolnoriaPeripheral is logged, and
                        // handling stops there.
                        val peripheral = (it.solnoriaPeripheral as? SolnoriaPeripheral ?: run {
                            logger.warning(
                                TAG,
                                "(BT) Event had null peripheral - not handling UnpairEvent"
                            )
                            return@observe
                        })
                        // Preferences is resolved through Koin on the application context, and the
                        // peripheral's stored information is removed from it.
                        val context = this.requireContext().applicationContext

                        (context as Application).get<Preferences>().removeSolnoriaPeripheralInformation(
                            peripheral.solnoriaPeripheralInformation
                        )
                        // Each current peripheral with the same MAC causes the connected device of
                        // its type to be disconnected.
                        for (currentPeripheral in devicesViewModel.getCurrentPeripherals()) {
                            if (currentPeripheral?.hasSameMacAddressAs(peripheral) == true) {
                                devicesViewModel.disconnectFromCurrentlyConnectedDeviceWithSameType(
                                    currentPeripheral.solnoriaPeripheralInformation.deviceType
                                )
                            }
                        }
                        // Removal from the paired list uses the peripheral's equality, not its
                        // MAC.
                        pairedDevicesList.remove(peripheral)
                    }
                    return@observe
                }
            }
        }
    }

    /**
     * Inserts the peripheral or replaces the entry with the same MAC. A replacement keeps its
     * position, so the row does not move, and swapping the object makes the snapshot list notify
     * Compose.
     */
    private fun addOrUpdatePeripheralOnList(
        peripheral: SolnoriaPeripheral,
        list: SnapshotStateList<SolnoriaPeripheral>
    ) {
        val peripheralOnList = list.firstOrNull {
            it.hasSameMacAddressAs(peripheral)
        }
        if (peripheralOnList != null) {
            val index = list.indexOfFirst { it.solnoriaPeripheralInformation.macAddress == peripheral.solnoriaPeripheralInformation.macAddress }
            list.removeAt(index)
            list.add(index, peripheral)
        } else {
            list.add(peripheral)
        }
    }

    /**
     * Only replaces, never inserts, so a peripheral that never reached the paired list is not
     * added here.
     */
    private fun updatePeripheralOnList(
        peripheral: SolnoriaPeripheral,
        list: SnapshotStateList<SolnoriaPeripheral>
    ) {
        val result = list.firstOrNull {
            it.hasSameMacAddressAs(peripheral)
        } ?: return

        val index = list.indexOfFirst {
            it.solnoriaPeripheralInformation.macAddress == peripheral.solnoriaPeripheralInformation.macAddress
        }
        list.removeAt(index)
        list.add(index, peripheral)
    }

    /**
     * Replaces only the state of the matching unknown entry and keeps its original scan result;
     * nothing happens when the MAC is not listed.
     */
    private fun updatePeripheralOnUnknownList(
        peripheral: SolnoriaPeripheral,
        list: SnapshotStateList<Pair<PeripheralState, SolnoriaScanResult>>
    ) {

        val result = list.firstOrNull {
            it.second.macAddress == peripheral.solnoriaPeripheralInformation.macAddress
        } ?: return

        val state = peripheral.peripheralState

        // Remove and add to update recomposition
        val index = list.indexOf(result)
        list.removeAt(index)
        list.add(index, Pair(state, result.second))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        updateThemeAndColor()

        // The initial threshold of -30 matches the slider's starting value.
        devicesViewModel.updateRssiThreshold(-30)

        return ComposeView(requireContext()).apply {
            setContent {
                DevicesScreen()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The unpair observer is tied to viewLifecycleOwner, so it stops with the view.
        subscribeToUnpairEvents()
    }

    override fun onStart() {
        super.onStart()
        // These subscriptions and active scanning are started here and undone in onStop, so they
        // run only while the fragment is started.
        subscribeToScanResults()
        subscribeToCurrentPeripheralState()
        subscribeToBluetoothState()
        devicesViewModel.enterActiveScanningMode()
        permissionsAndStatusViewModel.forcePermissionStateRefresh()
    }

    override fun onStop() {
        super.onStop()
        devicesViewModel.leaveActiveScanningMode()
        // clear disposes the subscriptions but keeps the container usable, so the next onStart can
        // add new ones.
        compositeDisposable.clear()
    }
}
