/*
 * Turns the paired devices stored in preferences into three subscription buckets for a device
 * picker, and turns a buy request into a one-shot navigation event. refreshData filters the stored
 * devices, asks GetDeviceSubscriptionStatesUseCase for their states and writes the sorted result
 * to _deviceData, which the UI reads through deviceData. The same run applies any serial queued by
 * refreshAndPreselectDevice to selectedDevice and sets errorState. requestBuyPremiumPlusNavigation
 * reads the last lists or fetches one state, then publishes pendingNavigation, which stays set
 * until the UI calls consumePendingNavigation.
 */
package com.solnoria.ui.subscription

import android.content.Context

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.communication.DeviceSubscriptionState
import com.solnoria.communication.DeviceSubscriptionStateResult
import com.solnoria.communication.PostponedBillingStartInformation
import com.solnoria.communication.requiresLegacyActivationFlow
import com.solnoria.subscription.ChooseDeviceScreenData.DeviceItem
import com.solnoria.subscription.GetDeviceSubscriptionStatesUseCase
import com.solnoria.subscription.UsecaseResult
import com.solnoria.ui.activatedevice.timeSince
import com.solnoria.utility.Preferences

import java.time.Instant

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FragmentChooseDeviceViewModel(
    private val context: Context,
    private val getDeviceSubscriptionStatesUseCase: GetDeviceSubscriptionStatesUseCase,
    private val preferences: Preferences
) : ViewModel() {

    /**
     * Each state result from a refresh goes into at most one of these lists, picked by its
     * DeviceSubscriptionState.
     */
    data class Data(
        val devicesWithoutSubscription: List<DeviceItem>,
        val devicesSoonRequiringSubscription: List<DeviceItem>,
        val devicesWithSubscription: List<DeviceItem>
    )

    /**
     * NO_DEVICES_NEED_SUB means only subscribed devices were found. NO_DEVICES_AT_ALL covers both
     * no paired devices with a serial and a refresh where no device fell into any of the three
     * buckets.
     */
    enum class ErrorState {
        NONE, NETWORK_ERROR, NO_DEVICES_NEED_SUB, NO_DEVICES_AT_ALL
    }

    /**
     * Cleared only when a refresh finds a matching device, so it survives failed refreshes and
     * refreshes where that serial is absent.
     */
    private var pendingPreselectSerial: String ?= null
    /**
     * A navigation request held as state, so the UI can act on it after it starts collecting.
     */
    sealed class PendingNavigation {
        data class BuyPremiumPlus(
            val serialNumber: String,
            val hasFxrSale: Boolean,
            val fxrVoucherCode: String?
        ) : PendingNavigation()
    }

    /**
     * Holds its value until consumePendingNavigation clears it, so a collector that does not clear
     * it gets the same request again when it collects anew.
     */
    private val _pendingNavigation = MutableStateFlow<PendingNavigation?>(null)
    val pendingNavigation: StateFlow<PendingNavigation?> = _pendingNavigation.asStateFlow()

    fun consumePendingNavigation() {
        _pendingNavigation.update { null }
    }

    private val _deviceData = MutableStateFlow(Data(emptyList(), emptyList(), emptyList()))
    /**
     * _deviceData is itself a StateFlow, so its value is kept between collectors;
     * WhileSubscribed(5_000) only ends the upstream collection five seconds after the last
     * collector leaves.
     */
    val deviceData: StateFlow<Data> = _deviceData
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            Data(emptyList(), emptyList(), emptyList())
        )

    /**
     * Kept so a newer buy request can cancel an older fetch that has not finished.
     */
    private var buyPremiumPlusJob: Job? = null

    /**
     * If a refresh is already running, refreshData returns at once, but that run reads
     * pendingPreselectSerial only after its fetch, so the new serial is still applied.
     */
    fun refreshAndPreselectDevice(serialNumber: String) {
        pendingPreselectSerial = serialNumber

        refreshData()
    }

    private fun fetchPairedDevices(): List<SolnoriaPeripheralInformation> {
        return preferences.solnoriaPeripheralsInformation
    }

    /**
     * Not cleared by refreshData, so it can hold an item built by an earlier refresh.
     */
    private val _selectedDevice = mutableStateOf<DeviceItem?>(null)
    val selectedDevice: State<DeviceItem?> = _selectedDevice

    fun selectDevice(device: DeviceItem) {
        _selectedDevice.value = device
    }

    val isLoading = mutableStateOf(false)
    val errorState = mutableStateOf(ErrorState.NONE)

    /**
     * Drops refreshData calls while a fetch is in flight; reset at the end of the coroutine and on
     * the early return.
     */
    private var isRefreshing = false


    fun refreshData() {
        if (isRefreshing) return
        isRefreshing = true
        // Devices with an empty serial are dropped, since states are matched back to devices by
        // serial.
        val pairedDevices = fetchPairedDevices().filter {
            val isValid = it.serialNumber.isNotEmpty()

            isValid
        }

        // No paired devices means no network call and no loading indicator.
        if (pairedDevices.isEmpty()) {
            _deviceData.update { Data(emptyList(), emptyList(), emptyList()) }
            errorState.value = ErrorState.NO_DEVICES_AT_ALL
            isRefreshing = false
            return
        }

        isLoading.value = true
        errorState.value = ErrorState.NONE

        viewModelScope.launch {
            val result = getDeviceSubscriptionStatesUseCase.invoke(
                pairedDevices.map { it.serialNumber }
            )
            when (result) {
                is UsecaseResult.Success -> {
                    // Results whose serial matches no paired device are dropped. If two paired
                    // devices share a serial, the first one in the list is used.
                    val devicesWithStates: List<Pair<DeviceSubscriptionStateResult, SolnoriaPeripheralInformation>> =
                        result.value.mapNotNull { stateResult ->
                            val matchingDevice = pairedDevices.firstOrNull { device ->
                                stateResult.serialNumber.contentEquals(device.serialNumber)
                            }
                            if (matchingDevice != null) {
                                stateResult to matchingDevice
                            } else null
                        }

                    val devicesWithoutSubscription = mutableListOf<DeviceItem>()
                    val devicesSoonRequiringSubscription = mutableListOf<DeviceItem>()
                    val devicesWithSubscription = mutableListOf<DeviceItem>()

                    devicesWithStates.forEach { (userData, peripheralData) ->
                        val sale = userData.sale
                        val voucherPostponedInfo = sale?.voucherInformation?.voucherValue
                        val isFxr = !sale.requiresLegacyActivationFlow()
                        // A voucher code is kept only when a sale exists and does not need the
                        // legacy activation flow; otherwise it is null.
                        val fxrVoucherCode = sale?.takeUnless { it.requiresLegacyActivationFlow() }
                            ?.voucherInformation?.voucherCode
                        // States other than these three are skipped, so such a device does not
                        // appear in any list.
                        when (userData.state) {
                            DeviceSubscriptionState.REQUIRES_SUBSCRIPTION -> {
                                devicesWithoutSubscription.add(
                                    peripheralData.toDeviceItem(
                                        voucherInfo = voucherPostponedInfo,
                                        hasFxrSale = isFxr,
                                        fxrVoucherCode = fxrVoucherCode
                                    )
                                )
                            }
                            // Only this bucket carries an activation deadline into the DeviceItem.
                            DeviceSubscriptionState.WILL_SOON_REQUIRE_SUBSCRIPTION -> {
                                devicesSoonRequiringSubscription.add(
                                    peripheralData.toDeviceItem(
                                        voucherInfo = voucherPostponedInfo,
                                        hasFxrSale = isFxr,
                                        fxrVoucherCode = fxrVoucherCode,
                                        activationDeadline = userData.activationDeadline
                                    )
                                )
                            }
                            DeviceSubscriptionState.HAS_SUBSCRIPTION -> {
                                devicesWithSubscription.add(
                                    peripheralData.toDeviceItem(
                                        voucherInfo = voucherPostponedInfo,
                                        hasFxrSale = isFxr,
                                        fxrVoucherCode = fxrVoucherCode
                                    )
                                )
                            }
                            else -> {
                                // Other states are not listed
                            }
                        }
                    }

                    _deviceData.update {
                        Data(devicesWithoutSubscription, devicesSoonRequiringSubscription, devicesWithSubscription)
                    }

                    // Preselect device if needed
                    pendingPreselectSerial?.let { preselectSerial ->
                        val createdList = (devicesSoonRequiringSubscription + devicesWithoutSubscription + devicesWithSubscription)
                        createdList.firstOrNull { it.serialNumber.contentEquals(preselectSerial) }?.let { device ->
                            _selectedDevice.value = device
                            pendingPreselectSerial = null
                        }
                    }

                    // Example: 0 without, 0 soon and 2 with gives NO_DEVICES_NEED_SUB. If every
                    // device had an unlisted state, all three lists are empty and the result is
                    // NO_DEVICES_AT_ALL.
                    errorState.value = when {
                        devicesWithoutSubscription.isEmpty() &&
                                devicesSoonRequiringSubscription.isEmpty() &&
                                devicesWithSubscription.isNotEmpty() -> ErrorState.NO_DEVICES_NEED_SUB
                        devicesWithoutSubscription.isEmpty() &&
                                devicesSoonRequiringSubscription.isEmpty() &&
                                devicesWithSubscription.isEmpty() -> ErrorState.NO_DEVICES_AT_ALL
                        else -> ErrorState.NONE
                    }
                }

                is UsecaseResult.Failure, is UsecaseResult.Timeout -> {
                    // The previous deviceData is left as it was, so the UI can show old lists next
                    // to the error.
                    errorState.value = ErrorState.NETWORK_ERROR
                }
            }
            // Runs after both branches, so the loading flag and the refresh guard are reset
            // whether or not the fetch succeeded.
            isLoading.value = false
            isRefreshing = false
        }
    }

    /**
     * Uses the stored name unless it is empty; then it falls back to the string resource of the
     * device type.
     */
    private fun SolnoriaPeripheralInformation.toDeviceItem(
        voucherInfo: PostponedBillingStartInformation? = null,
        hasFxrSale: Boolean = false,
        fxrVoucherCode: String? = null,
        activationDeadline: Instant? = null,
    ) = DeviceItem(
        serialNumber = this.serialNumber,
        modelNumber = this.modelNumber,
        bootLoaderVersion = this.bootLoaderVersion,
        firmwareVersion = this.firmwareVersion,
        deviceName = this.name.takeIf { it.isNotEmpty() } ?: context.getString(deviceType.resourceStringIdentifier),
        deviceType = this.deviceType,
        lastConnectedText = lastConnectionDate.timeSince(),
        voucherInfo = voucherInfo,
        hasFxrSale = hasFxrSale,
        fxrVoucherCode = fxrVoucherCode,
        activationDeadline = activationDeadline
    )

    /**
     * Uses the lists already loaded when the serial is in them; only otherwise does it fetch the
     * state of that single device.
     */
    fun requestBuyPremiumPlusNavigation(serialNumber: String) {

        // Cancelling first means only the latest request can publish a navigation.
        buyPremiumPlusJob?.cancel()
        errorState.value = ErrorState.NONE

        val current = _deviceData.value
        val deviceFromList = (current.devicesWithoutSubscription +
                current.devicesSoonRequiringSubscription +
                current.devicesWithSubscription).firstOrNull { it.serialNumber.contentEquals(serialNumber) }

        // A cached hit publishes at once, with no network call and no loading state.
        if (deviceFromList != null) {
            _pendingNavigation.value = PendingNavigation.BuyPremiumPlus(
                serialNumber = serialNumber,
                hasFxrSale = deviceFromList.hasFxrSale,
                fxrVoucherCode = deviceFromList.fxrVoucherCode
            )
            return
        }


        isLoading.value = true
        buyPremiumPlusJob = viewModelScope.launch {
            val result = getDeviceSubscriptionStatesUseCase.invoke(listOf(serialNumber))
            when (result) {
                is UsecaseResult.Success -> {
                    // If the result has no entry for this serial, sale is null, and a navigation
                    // is still published without a voucher code.
                    val stateResult = result.value.firstOrNull { it.serialNumber.contentEquals(serialNumber) }
                    val sale = stateResult?.sale
                    val isFxr = !sale.requiresLegacyActivationFlow()
                    val fxrCode = sale?.takeUnless { it.requiresLegacyActivationFlow() }
                        ?.voucherInformation?.voucherCode
                    _pendingNavigation.value = PendingNavigation.BuyPremiumPlus(
                        serialNumber = serialNumber,
                        hasFxrSale = isFxr,
                        fxrVoucherCode = fxrCode
                    )
                    isLoading.value = false
                }
                is UsecaseResult.Failure, is UsecaseResult.Timeout -> {
                    // On failure or timeout no navigation is published; the error is shown
                    // instead.
                    errorState.value = ErrorState.NETWORK_ERROR
                    isLoading.value = false
                }
            }
        }
    }

}
