/*
 * Backs a device settings screen for one selected peripheral. The caller binds the screen with
 * setSelectedPeripheralInformation. Most getters and setters then read that information, plus the
 * connected peripheral whose MAC address matches it. Brightness, volume and double tap go to the
 * live peripheral while it is connected; otherwise they come from and go to the cached information
 * and per-device-type Preferences. The init block subscribes to the manager's connection stream
 * and device auth status to keep the activation flag, a pending navigation action and the battery
 * LiveData current; onCleared disposes those subscriptions.
 */
package com.solnoria.ui.devicesettings

import android.app.Application
import android.content.Context
import com.solnoria.R
import com.solnoria.authentication.PeripheralToBackendAuthentication
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.solnoria_peripherals.common.BatteryReadable
import com.solnoria.bluetooth.solnoria_peripherals.common.BrightnessAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.bluetooth.solnoria_peripherals.common.VolumeAdjustable
import com.solnoria.bluetooth.solnoria_peripherals.lucid.SolnoriaLucid
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.SolnoriaDrive
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.SolnoriaEvija
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.SolnoriaOnePlus
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.SolnoriaTitan
import com.solnoria.logging.Logger
import com.solnoria.ui.devices.DevicesViewModel
import com.solnoria.ui.devices.PeripheralEvent
import com.solnoria.utility.Preferences
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign
import org.koin.android.ext.android.get

/**
 * Log tag passed with every logger call in this class.
 */
private val TAG = "SolnoriaAppDeviceSettingsViewModel"


/**
 * solnoriaManager supplies the connection stream, the auth status stream, the connected-peripheral
 * lookup and disconnecting; logger receives the information and error messages.
 */
class DeviceSettingsViewModel(private val solnoriaManager: SolnoriaManager,
                              private val logger: Logger) : ViewModel() {

    /**
     * Navigation action the screen reads through getBuyOrActivateAction; only the auth status
     * subscription in init writes it, and it is null when the latest handled status needs no
     * navigation.
     */
    private var _buyOrActivateAction : DevicesViewModel.NavAction? = null
    /**
     * Peripheral being edited; null until setSelectedPeripheralInformation is called. The setters
     * mutate this object in place (brightness, volume, name, double tap), so any other holder of
     * the same reference sees those changes.
     */
    private var selectedPeripheralInformation : SolnoriaPeripheralInformation? = null
    /**
     * Holds the three init subscriptions so onCleared can dispose them together.
     */
    private var disposable = CompositeDisposable()
    /**
     * Exposed through getMaxDeviceNameCharactersAllowed; nothing in this class enforces it.
     */
    private val maxDeviceNameCharactersAllowed: Int = 32
    /**
     * Connection stream shared by two init subscriptions and returned by
     * getActivePeripheralEmitter; subscribeOn makes the subscription itself happen on the Android
     * main thread.
     */
    private val activePeripheralEmitter = solnoriaManager.solnoriaPeripheralConnectionBehaviourSubject.subscribeOn(AndroidSchedulers.mainThread())
    /**
     * Both battery LiveData are seeded at construction, before any peripheral is selected, and are
     * refreshed by setSelectedPeripheralInformation and by the battery subscription in init.
     */
    private val _batteryPercentage = MutableLiveData(currentBatteryPercentage())
    val batteryPercentage: LiveData<Int?>  = _batteryPercentage
    private val _batteryLevel = MutableLiveData(currentBatteryLevel())
    val batteryLevel : LiveData<String> = _batteryLevel

    init {
        // Recomputes the not-activated flag on every connection emission. ON_ERROR_MISSING hands
        // stream errors to RxJavaPlugins' global error handler instead of handling them here.
        disposable += activePeripheralEmitter.subscribe({ peripheral ->
            _peripheralIsNotActivated.value = selectedIsConnectedButNotActivated(peripheral)
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        // Example: with a pending BuyOrActivate, a UserCanNotBuyCurrentDevice status fails both
        // tests and the pending action stays; with a pending CanNotActivate, any other status
        // replaces it, and an unmatched status sets it to null.
        disposable += solnoriaManager.latestDeviceAuthState.subscribe({ status ->
            //a pending buy or activate action is only replaced by a new one
            if (status is PeripheralToBackendAuthentication.DeviceAuthStatus.UserMustBuyOrActivate
                || _buyOrActivateAction !is DevicesViewModel.NavAction.BuyOrActivate) {
                // Copies the activation details from the status into the navigation action, so the
                // screen needs no further lookup when it navigates.
                _buyOrActivateAction = when (status) {
                    is PeripheralToBackendAuthentication.DeviceAuthStatus.UserMustBuyOrActivate -> DevicesViewModel.NavAction.BuyOrActivate(
                        status.activationCode, status.modelNumber, status.serialNumber,
                        status.bootLoaderVersion, status.firmwareVersion, status.fxrVoucherCode,
                        status.hasFxrSale)
                    is PeripheralToBackendAuthentication.DeviceAuthStatus.UserCanNotBuyCurrentDevice -> DevicesViewModel.NavAction.CanNotActivate
                    else -> null
                }
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        // Each connection emission is mapped to that peripheral's battery stream, or to an empty
        // stream when it is not the selected one or cannot report battery. flatMap merges inner
        // streams rather than switching, so a battery stream opened for an earlier emission stays
        // subscribed after later emissions. With delayErrors false, the first inner error ends the
        // merged stream.
        disposable += activePeripheralEmitter.flatMap({ peripheral ->
            //follow the battery level of the selected peripheral while it is connected
            if (selectedIsConnected(peripheral) && peripheral is BatteryReadable) {
                peripheral.getBatteryLevelObservable()
            } else {
                Observable.empty()
            }
        }, false).subscribeOn(AndroidSchedulers.mainThread()).subscribe({
            // The emitted battery value is not used; both LiveData are re-read from
            // selectedPeripheralInformation, so they show whatever batteryLevel that object holds
            // at that moment.
            _batteryLevel.value = currentBatteryLevel()
            _batteryPercentage.value = currentBatteryPercentage()
        })
    }

    /**
     * Starts true; updated from selectedIsConnectedButNotActivated by the connection subscription
     * and by setSelectedPeripheralInformation.
     */
    private val _peripheralIsNotActivated = MutableLiveData(true)
    val peripheralIsNotActivated : LiveData<Boolean> = _peripheralIsNotActivated
    /**
     * Written only by unpairSelectedPeripheral.
     */
    private val _peripheralEvent = MutableLiveData<PeripheralEvent<*>>()
    val peripheralEvent : LiveData<PeripheralEvent<*>> = _peripheralEvent

    /**
     * Looks up a connected peripheral by the selected MAC address, so "active" here means
     * connected and matching the selection. The result is null when nothing matches.
     */
    private fun getActivePeripheral() : SolnoriaPeripheral? {
        return solnoriaManager.connectedPeripheralsHandler.getPeripheralFromMacAddress(selectedPeripheralInformation?.macAddress ?: "")
    }

    /**
     * -1 marks an unknown level and yields an empty string; any other value gets a percent sign,
     * so 75 becomes "75%".
     */
    private fun currentBatteryLevel(): String {
        val batteryLevelInt = selectedPeripheralInformation?.batteryLevel
        return if (batteryLevelInt == -1) { "" } else { "$batteryLevelInt%" }
    }

    /**
     * Raw level, so -1 for unknown and null when nothing is selected.
     */
    private fun currentBatteryPercentage() : Int? {
        return selectedPeripheralInformation?.batteryLevel
    }

    /**
     * Compares the selected MAC with the MAC held in the looked-up peripheral's own information.
     */
    private fun isSelectedDeviceActive(): Boolean {
        return selectedPeripheralInformation?.macAddress == getActivePeripheral()?.solnoriaPeripheralInformation?.macAddress
    }

    /**
     * Used by the init subscriptions and setSelectedPeripheralInformation, which already hold a
     * peripheral from the connection stream instead of looking one up.
     */
    private fun selectedIsConnected(connectedPeripheral: SolnoriaPeripheral?) : Boolean {
        return connectedPeripheral?.solnoriaPeripheralInformation?.macAddress == selectedPeripheralInformation?.macAddress
    }

    /**
     * Relies on PeripheralState equality with Connected(false); Connected(true) or any other state
     * gives false.
     */
    private fun selectedIsConnectedButNotActivated(connectedPeripheral: SolnoriaPeripheral?): Boolean {
        // Only a connected, not activated peripheral counts as not activated. A null state does not.
        return selectedIsConnected(connectedPeripheral) && connectedPeripheral?.peripheralState == PeripheralState.Connected(false)
    }

    /**
     * Delegates to the selected type's converter; -1 means no selection or a type without
     * brightness control. seekBarStepToBrightnessLevelForSelectedDevice performs the reverse
     * mapping for the same three types.
     */
    fun brightnessLevelToSeekBarStepForSelectedDevice(brightnessLevel: Int) : Int {
        logger.information(TAG, "Parsing brightnessLevel ($brightnessLevel) to seekBarStep for connectedDevice (${getActivePeripheral()?.solnoriaPeripheralInformation?.name})")
        return when (selectedPeripheralInformation?.deviceType) {
            DeviceType.SolnoriaTitan -> SolnoriaTitan.brightnessLevelToStep(brightnessLevel)
            DeviceType.SolnoriaEvija -> SolnoriaEvija.brightnessLevelToStep(brightnessLevel)
            DeviceType.SolnoriaLucid -> SolnoriaLucid.brightnessLevelToStep(brightnessLevel)
            else -> {
                logger.error(TAG,"Failed to parse brightnessLevelToSeekBarStepForConnectedDevice. No device connected or connected device (${getActivePeripheral()?.solnoriaPeripheralInformation?.name}) unsupported.")
                -1
            }
        }
    }

    /**
     * Forwards to the manager by device type, independent of the current selection.
     */
    fun disconnectFromCurrentlyConnectedPeripheral(deviceType: DeviceType) {
        solnoriaManager.disconnectFromDevice(deviceType)
    }

    /**
     * These three types are the only ones the brightness converters, getMaxBrightnessLevel and the
     * offline brightness preferences handle; all others get -1 there.
     */
    fun displayBrightnessSetting(): Boolean {
        when(selectedPeripheralInformation?.deviceType) {
            DeviceType.SolnoriaTitan, DeviceType.SolnoriaEvija, DeviceType.SolnoriaLucid  -> {
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Matches getDoubleTapEnabled and setDoubleTapEnabled, which only act on a connected
     * SolnoriaTitan instance.
     */
    fun displayDoubleTapSetting(): Boolean {
        return selectedPeripheralInformation?.deviceType == DeviceType.SolnoriaTitan
    }

    /**
     * These five types match getMaxVolumeLevel and the preference keys used by getVolumeLevel and
     * setVolumeLevel.
     */
    fun displayVolumeSetting(): Boolean {
        when(selectedPeripheralInformation?.deviceType) {
            DeviceType.SolnoriaTitan, DeviceType.SolnoriaEvija, DeviceType.SolnoriaLucid , DeviceType.SolnoriaDrive, DeviceType.SolnoriaOnePlus -> {
                return true
            }
            else -> {
                return false
            }
        }
    }

    fun getActivePeripheralEmitter() : Observable<SolnoriaPeripheral> {
        return activePeripheralEmitter
    }

    /**
     * Resolves in three steps. First, the live value when the selected device is connected, or -1
     * if it is not BrightnessAdjustable. Next, the cached value on the selection unless it is -1.
     * Last, the stored preference for its type, or -1 for unsupported types. Example: a
     * disconnected Lucid with cached brightness -1 returns Preferences.lucidBrightnessLevel. The
     * offline path needs a selection because of the !!.
     */
    fun getBrightnessLevel(context: Context): Int {
        return if (selectedDeviceConnected()) {
            //try to read the brightness level from the active device
            if (getActivePeripheral() is BrightnessAdjustable) {
                (getActivePeripheral() as BrightnessAdjustable).brightnessLevel
            }
            else {
                logger.information(TAG, "Unable to get brightness level for ${getActivePeripheral()?.solnoriaPeripheralInformation?.name}. Device type not supported.")
                -1
            }
        } else {
            //try to get the last remembered selected peripheral brightness level
            selectedPeripheralInformation!!.brightnessLevel.let {
                if (it != -1) {
                    it
                } else {
                    //if still unable to get the brightness level from the currently selected
                    //peripheral information, try to get one from the preferences
                    val applicationContext = context.applicationContext as Application
                    var brightnessLevel = 50
                    when(selectedPeripheralInformation?.deviceType) {
                        DeviceType.SolnoriaTitan -> {
                            brightnessLevel = applicationContext.get<Preferences>().solnoriaTitanBrightnessLevel
                        }
                        DeviceType.SolnoriaEvija -> {
                            brightnessLevel = applicationContext.get<Preferences>().solnoriaEvijaBrightnessLevel
                        }
                        DeviceType.SolnoriaLucid -> {
                            brightnessLevel = applicationContext.get<Preferences>().lucidBrightnessLevel
                        }
                        else -> {
                            logger.information(TAG, "Unable to get brightness level for ${selectedPeripheralInformation?.name}. Device type not supported.")
                            brightnessLevel = -1
                        }
                    }
                    brightnessLevel
                }
            }
        }
    }

    /**
     * Returns the latest stored action without clearing it.
     */
    fun getBuyOrActivateAction() : DevicesViewModel.NavAction? {
        return _buyOrActivateAction
    }

    /**
     * False when the selection is not connected, and for any connected peripheral that is not a
     * SolnoriaTitan instance.
     */
    fun getDoubleTapEnabled() : Boolean {
        return if (selectedDeviceConnected()) {
            if (getActivePeripheral() is SolnoriaTitan) {
                (getActivePeripheral() as SolnoriaTitan).doubleTapEnabled
            } else {
                logger.information(TAG, "Unable to get double tap enabled for ${getActivePeripheral()?.solnoriaPeripheralInformation?.name}. Device type not supported.")
                false
            }
        }
        else {
            false
        }
    }

    /**
     * Per-type maximum from the device classes; -1 for no selection or a type without brightness.
     */
    fun getMaxBrightnessLevel() : Int {
        return when (selectedPeripheralInformation?.deviceType) {
            DeviceType.SolnoriaTitan -> {
                SolnoriaTitan.maxBrightnessLevel
            }
            DeviceType.SolnoriaEvija -> {
                SolnoriaEvija.maxBrightnessLevel
            }
            DeviceType.SolnoriaLucid -> {
                SolnoriaLucid.maxBrightnessLevel
            }
            else -> {
                logger.information(TAG, "Unable to get max brightness level for ${selectedPeripheralInformation?.name}. Device type not supported.")
                -1
            }
        }
    }

    fun getMaxDeviceNameCharactersAllowed(): Int {
        return maxDeviceNameCharactersAllowed
    }

    /**
     * Same five types as displayVolumeSetting; -1 otherwise.
     */
    fun getMaxVolumeLevel() : Int {
        return when(selectedPeripheralInformation?.deviceType) {
            DeviceType.SolnoriaTitan -> {
                SolnoriaTitan.maxVolumeLevel
            }
            DeviceType.SolnoriaEvija -> {
                SolnoriaEvija.maxVolumeLevel
            }
            DeviceType.SolnoriaLucid -> {
                SolnoriaLucid.maxVolumeLevel
            }
            DeviceType.SolnoriaDrive -> {
                SolnoriaDrive.maxVolumeLevel
            }
            DeviceType.SolnoriaOnePlus -> {
                SolnoriaOnePlus.maxVolumeLevel
            }
            else -> {
                logger.information(TAG, "Unable to get max volume level for ${selectedPeripheralInformation?.name}. Device type not supported.")
                -1
            }
        }
    }

    fun getSelectedPeripheralFirmwareVersion(): String? {
        return selectedPeripheralInformation?.firmwareVersion
    }

    fun getSelectedPeripheralInformation(): SolnoriaPeripheralInformation? {
        return selectedPeripheralInformation
    }

    fun getSelectedPeripheralModelNumber(): String? {
        return selectedPeripheralInformation?.modelNumber
    }

    /**
     * Falls back from a non-empty name, to the localized type name, to the generic device string.
     * Example: a Titan selection with an empty name shows the Titan type string.
     */
    fun getSelectedPeripheralName(context: Context): String {
        return if (selectedPeripheralInformation != null && !selectedPeripheralInformation?.name.isNullOrEmpty()) {
            selectedPeripheralInformation?.name!!
        } else {
            //unable to get the peripheral name, try to get the peripheral type instead
            getSelectedPeripheralType(context) ?: context.getString(R.string.device)
        }
    }

    fun getSelectedPeripheralSerialNumber(): String? {
        return selectedPeripheralInformation?.serialNumber
    }

    /**
     * Null when nothing is selected or the type has no resourceStringIdentifier.
     */
    fun getSelectedPeripheralType(context: Context): String? {
        return selectedPeripheralInformation?.deviceType?.resourceStringIdentifier?.let {
            context.getString(it)
        }
    }

    /**
     * Same three-step fallback as getBrightnessLevel, over five types. Example: a disconnected
     * Drive with cached volume -1 returns solnoriaDriveToneVolumeLevel. The offline path requires
     * a selection because of the !!.
     */
    fun getVolumeLevel(context: Context) : Int {
        return if (selectedDeviceConnected()) {
            //try to read the volume level from the active device
            if (getActivePeripheral() is VolumeAdjustable) {
                (getActivePeripheral() as VolumeAdjustable).volumeLevel
            }
            else {
                logger.information(TAG, "Unable to get volume level for ${getActivePeripheral()?.solnoriaPeripheralInformation?.name}. Device type not supported.")
                -1
            }
        } else {
            //try to get the last remembered selected peripheral volume level
            selectedPeripheralInformation!!.volumeLevel.let {
                if (it != -1) {
                    it
                } else {
                    //if still unable to get the volume level from the currently selected
                    //peripheral information, try to get one from the preferences
                    val applicationContext = context.applicationContext as Application
                    var volumeLevel = 50
                    when(selectedPeripheralInformation?.deviceType) {
                        DeviceType.SolnoriaTitan -> {
                            volumeLevel = applicationContext.get<Preferences>().solnoriaTitanToneVolumeLevel
                        }
                        DeviceType.SolnoriaEvija -> {
                            volumeLevel = applicationContext.get<Preferences>().solnoriaEvijaToneVolumeLevel
                        }
                        DeviceType.SolnoriaLucid -> {
                            volumeLevel = applicationContext.get<Preferences>().lucidToneVolumeLevel
                        }
                        DeviceType.SolnoriaOnePlus -> {
                            volumeLevel = applicationContext.get<Preferences>().solnoriaOnePlusToneVolumeLevel
                        }
                        DeviceType.SolnoriaDrive -> {
                            volumeLevel = applicationContext.get<Preferences>().solnoriaDriveToneVolumeLevel
                        }
                        else -> {
                            logger.information(TAG, "Unable to get volume level for ${selectedPeripheralInformation?.name}. Device type not supported.")
                            volumeLevel = -1
                        }
                    }
                    volumeLevel
                }
            }
        }
    }

    /**
     * Ends all three init subscriptions. A disposed CompositeDisposable also disposes anything
     * added to it later.
     */
    override fun onCleared() {
        disposable.dispose()
    }

    /**
     * Reverse of brightnessLevelToSeekBarStepForSelectedDevice; -1 for no selection or an
     * unsupported type.
     */
    fun seekBarStepToBrightnessLevelForSelectedDevice(seekBarStep: Int) : Int {
        logger.information(TAG, "Parsing seekBarStep ($seekBarStep) to brightnessLevel for connectedDevice (${getActivePeripheral()?.solnoriaPeripheralInformation?.name})")
        return when (selectedPeripheralInformation?.deviceType) {
            DeviceType.SolnoriaTitan -> SolnoriaTitan.brightnessStepToLevel(seekBarStep)
            DeviceType.SolnoriaEvija -> SolnoriaEvija.brightnessStepToLevel(seekBarStep)
            DeviceType.SolnoriaLucid -> SolnoriaLucid.brightnessStepToLevel(seekBarStep)
            else -> {
                logger.error(TAG,"Failed to parse seekBarStepToBrightnessLevelForConnectedDevice. No device connected or connected device (${getActivePeripheral()?.solnoriaPeripheralInformation?.name}) unsupported.")
                -1
            }
        }
    }

    /**
     * A null connected flag counts as not connected.
     */
    fun selectedDeviceConnected() : Boolean {
        return isSelectedDeviceActive() && getActivePeripheral()?.connected == true
    }

    /**
     * When connected, updates the cached value and then the device, or only logs if the peripheral
     * is not BrightnessAdjustable. When disconnected, it needs a selection. It updates the cached
     * value, stores it under the type's preference key and persists the whole selection.
     * Unsupported types return before persisting, so only the in-memory change remains.
     */
    fun setBrightnessLevel(brightnessLevel: Int, context: Context) {
        //update and store the last remembered selected peripheral brightness level
        if (selectedDeviceConnected()) {
            logger.information(TAG, "Setting brightness level for ${getActivePeripheral()?.solnoriaPeripheralInformation?.name}: $brightnessLevel")
            if (getActivePeripheral() is BrightnessAdjustable) {
                selectedPeripheralInformation?.brightnessLevel = brightnessLevel
                (getActivePeripheral() as BrightnessAdjustable).setBrightnessLevel(brightnessLevel, true, true)
            }
            else {
                logger.information(TAG, "Unable to set brightness level for ${getActivePeripheral()?.solnoriaPeripheralInformation?.name}: $brightnessLevel. Device type not supported.")
            }
        } else {
            //set brightness level in currently selected peripheral information
            selectedPeripheralInformation!!.brightnessLevel = brightnessLevel
            logger.information(TAG, "Setting brightness level for ${selectedPeripheralInformation?.name}: $brightnessLevel")
            //save brightness level to user preferences
            val applicationContext = context.applicationContext as Application
            when(selectedPeripheralInformation?.deviceType) {
                DeviceType.SolnoriaTitan -> {
                    applicationContext.get<Preferences>().solnoriaTitanBrightnessLevel = brightnessLevel
                }
                DeviceType.SolnoriaEvija -> {
                    applicationContext.get<Preferences>().solnoriaEvijaBrightnessLevel = brightnessLevel
                }
                DeviceType.SolnoriaLucid -> {
                    applicationContext.get<Preferences>().lucidBrightnessLevel = brightnessLevel
                }
                else -> {
                    logger.information(TAG, "Unable to set brightness level for ${selectedPeripheralInformation?.name}: $brightnessLevel. Device type not supported.")
                    return
                }
            }
            // Saves the entire selection object, so other in-memory changes on it, such as a
            // renamed device, are persisted as well.
            with(applicationContext.get<Preferences>()) {
                selectedPeripheralInformation?.let {
                    setSolnoriaPeripheralInformation(it)
                }
            }
            selectedPeripheralInformation!!.brightnessLevel = brightnessLevel
        }
    }

    /**
     * Does nothing, not even logging, when the selection is not connected. Otherwise it writes the
     * device, the Titan preference key and the cached selection.
     */
    fun setDoubleTapEnabled(enabled: Boolean, context: Context) {
        if (selectedDeviceConnected()) {
            if (getActivePeripheral() is SolnoriaTitan) {
                (getActivePeripheral() as SolnoriaTitan).setDoubleTapEnabled(enabled)
                val applicationContext = context.applicationContext as Application
                applicationContext.get<Preferences>().solnoriaTitanDoubleTapEnabled = enabled
                selectedPeripheralInformation?.let {
                    selectedPeripheralInformation!!.doubleTapEnabled = enabled
                }
            }
            else {
                logger.information(TAG, "Device does not support double tap. Unable to set double tap enabled.")
            }
        }
    }

    /**
     * The connection subscription only reacts to new emissions, so the flag is recomputed here
     * from the subject's current value, which may be null. The battery LiveData are refreshed from
     * the new selection in the same call.
     */
    fun setSelectedPeripheralInformation(value: SolnoriaPeripheralInformation?) {
        this.selectedPeripheralInformation = value
        _peripheralIsNotActivated.value = selectedIsConnectedButNotActivated(solnoriaManager.solnoriaPeripheralConnectionBehaviourSubject.value)

        //updating battery level
        _batteryLevel.value = currentBatteryLevel()
        //updating battery percentage
        _batteryPercentage.value = currentBatteryPercentage()
    }

    /**
     * Takes the device path whenever the selected MAC resolves to a peripheral, without checking
     * its connected flag. Otherwise it follows the same cache, preference and persist steps as
     * setBrightnessLevel, over five types, and requires a selection.
     */
    fun setVolumeLevel(volumeLevel: Int, context: Context) {
        if (isSelectedDeviceActive()) {
            logger.information(TAG, "Setting volume level for ${getActivePeripheral()?.solnoriaPeripheralInformation?.name}: $volumeLevel")
            if (getActivePeripheral() is VolumeAdjustable) {
                selectedPeripheralInformation?.volumeLevel = volumeLevel
                (getActivePeripheral() as VolumeAdjustable).setVolumeLevel(volumeLevel, true, true)
            }
            else {
                logger.information(TAG, "Unable to set volume level ${getActivePeripheral()?.solnoriaPeripheralInformation?.name}: $volumeLevel. Device type not supported.")
            }
        } else {
            //set volume level in currently selected peripheral information
            selectedPeripheralInformation!!.volumeLevel = volumeLevel
            logger.information(TAG, "Setting volume level for ${selectedPeripheralInformation?.name}: $volumeLevel")
            //save volume level to user preferences
            val applicationContext = context.applicationContext as Application
            when(selectedPeripheralInformation?.deviceType) {
                DeviceType.SolnoriaTitan -> {
                    applicationContext.get<Preferences>().solnoriaTitanToneVolumeLevel = volumeLevel
                }
                DeviceType.SolnoriaEvija -> {
                    applicationContext.get<Preferences>().solnoriaEvijaToneVolumeLevel = volumeLevel
                }
                DeviceType.SolnoriaLucid -> {
                    applicationContext.get<Preferences>().lucidToneVolumeLevel = volumeLevel
                }
                DeviceType.SolnoriaDrive -> {
                    applicationContext.get<Preferences>().solnoriaDriveToneVolumeLevel = volumeLevel
                }
                DeviceType.SolnoriaOnePlus -> {
                    applicationContext.get<Preferences>().solnoriaOnePlusToneVolumeLevel = volumeLevel
                }
                else -> {
                    logger.information(TAG, "Unable to set volume level for ${selectedPeripheralInformation?.name}: $volumeLevel. Device type not supported.")
                    return
                }
            }
            // Persists the whole selection after the type-specific preference was stored.
            with(applicationContext.get<Preferences>()) {
                selectedPeripheralInformation?.let {
                    setSolnoriaPeripheralInformation(it)
                }
            }
            selectedPeripheralInformation!!.volumeLevel = volumeLevel
        }
    }

    /**
     * Emits an UnpairEvent carrying the selection, or an InvalidEvent when nothing is selected,
     * for observers of peripheralEvent.
     */
    fun unpairSelectedPeripheral() {
        _peripheralEvent.value = if (selectedPeripheralInformation != null){
            PeripheralEvent.UnpairEvent(selectedPeripheralInformation!!)
        } else PeripheralEvent.InvalidEvent()
    }

    /**
     * Renames the cached selection first. Then it either renames the active peripheral's own
     * information through safeUpdatePeripheralInfo or, when the selection is not active, persists
     * the renamed selection in Preferences. No length check happens here.
     */
    fun updateSelectedPeripheralName(updatedName: String, context: Context) {
        selectedPeripheralInformation?.name = updatedName
        if (isSelectedDeviceActive()) {
            //try to change the name for the currently active peripheral
            getActivePeripheral()?.let {
               it.safeUpdatePeripheralInfo(true) { activePeripheralInformation ->
                   activePeripheralInformation.name = updatedName
               }
            }
        } else {
            //save new peripheral name to user preferences
            val applicationContext = context.applicationContext as Application
            with(applicationContext.get<Preferences>()) {
                selectedPeripheralInformation?.let {
                    setSolnoriaPeripheralInformation(it)
                }
            }
        }
    }
}
