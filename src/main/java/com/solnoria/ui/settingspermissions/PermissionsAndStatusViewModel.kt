/*
 * Gathers device and permission status into LiveData values for a settings or permissions screen.
 * Each Boolean state starts from a current reading on its manager, and the init block's Rx
 * subscriptions then copy later emissions into it, so observers see changes without polling. Four
 * states wrap a PermissionCheckingMutableLiveData built around a check lambda, and callers refresh
 * them through forcePermissionCheck. The location permission states are exposed straight from
 * LocationManager. onCleared disposes the shared CompositeDisposable, which ends every
 * subscription the init block opened.
 */
package com.solnoria.ui.settingspermissions

import android.content.Context
import com.solnoria.bluetooth.BluetoothManager
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.data.DataManager
import com.solnoria.location.LocationManager
import com.solnoria.utility.PermissionCheckingMutableLiveData
import com.solnoria.utility.PowerSaveModeListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

class PermissionsAndStatusViewModel(
    context: Context,
    private val serverCommunicationManager: ServerCommunicationManager,
    private val locationManager: LocationManager,
    private val bluetoothManager: BluetoothManager,
    private val powerSaveModeListener: PowerSaveModeListener,
    dataManager: DataManager
) : ViewModel() {

    /**
     * The application context is kept rather than the one passed in, so a retained ViewModel does
     * not hold an Activity past its lifecycle.
     */
    private val context = context.applicationContext
    /**
     * Collects every init subscription so onCleared can dispose them all with one call.
     */
    private val compositeDisposable = CompositeDisposable()
    private val _bluetoothPermissionState =
        PermissionCheckingMutableLiveData { permissionManager -> permissionManager.hasBluetoothPermissions(this@PermissionsAndStatusViewModel.context) }
    private val _bluetoothState = MutableLiveData(bluetoothManager.isBluetoothEnabled)
    private val _locationEnabled = MutableLiveData(locationManager.isLocationEnabled())
    private val _serverConnectionState = MutableLiveData(serverCommunicationManager.isServerCommunicationEstablished)
    private val _batteryOptimizationState =
        PermissionCheckingMutableLiveData { permissionManager -> permissionManager.isIgnoringBatteryOptimizations(this@PermissionsAndStatusViewModel.context) }
    private val _dataConnectionState = MutableLiveData(dataManager.isDataAvailable())
    private val _powerSavingState = MutableLiveData(powerSaveModeListener.isPowerSaveModeEnabled)

    /**
     * Inverted view of the power-save state: power save on (true) gives false here. As a mapped
     * LiveData it only updates while something observes it.
     */
    val isPowerSavingDisabled: LiveData<Boolean> = _powerSavingState.map { !it }

    private val _notificationsPermissionState =
        PermissionCheckingMutableLiveData { permissionManager -> permissionManager.hasNotificationsPermissions(this@PermissionsAndStatusViewModel.context) }
    /**
     * Starts as LocationDisabled until locationAccuracyState emits its first value.
     */
    private val _locationAccuracyState =
        MutableLiveData<LocationManager.LocationStatus>(LocationManager.LocationStatus.LocationDisabled)
    private val _canScheduleExactAlarmState =
        PermissionCheckingMutableLiveData { permissionManager -> permissionManager.canScheduleExactAlarms(this@PermissionsAndStatusViewModel.context) }

    /**
     * Each callback assigns .value, and LiveData.setValue throws IllegalStateException off the
     * main thread, so these sources must emit on the main thread.
     */
    init {
        compositeDisposable.add(
            bluetoothManager.bluetoothStateBehaviourSubject
                .subscribe { enabledState -> _bluetoothState.value = enabledState }
        )
        compositeDisposable.add(
            locationManager.locationStateBehaviourSubject
                .subscribe { enabledState -> _locationEnabled.value = enabledState }
        )
        compositeDisposable.add(
            locationManager.locationAccuracyState
                .subscribe { accuracyState -> _locationAccuracyState.value = accuracyState }
        )
        compositeDisposable.add(
            locationManager.locationBatteryOptimizationBehaviourSubject
                .subscribe { enabledState -> _batteryOptimizationState.value = enabledState }
        )
        compositeDisposable.add(
            powerSaveModeListener.getPowerSaveModeBehaviorSubject()
                .subscribe { enabledState -> _powerSavingState.value = enabledState }
        )
        compositeDisposable.add(
            serverCommunicationManager.tripChannelConnectivityStateEmitter
                .subscribe { establishedState -> _serverConnectionState.value = establishedState }
        )
        compositeDisposable.add(
            dataManager.dataStateSource
                .subscribe { dataAvailable -> _dataConnectionState.value = dataAvailable }
        )
    }


    /**
     * Location permission is refreshed through LocationManager because its LiveData lives there;
     * the three check-backed states are refreshed here.
     */
    fun forcePermissionStateRefresh() {
        locationManager.refreshLocationPermissionState()
        _bluetoothPermissionState.forcePermissionCheck()
        _notificationsPermissionState.forcePermissionCheck()
        _canScheduleExactAlarmState.forcePermissionCheck()
    }


    fun getBatteryOptimizationState(): LiveData<Boolean> = _batteryOptimizationState
    fun getBluetoothPermissionState(): LiveData<Boolean> = _bluetoothPermissionState
    fun getBluetoothState(): LiveData<Boolean> = _bluetoothState
    fun getLocationPermissionState(): LiveData<Boolean> = locationManager.locationPermissionState
    fun getLocationForegroundPermissionState(): LiveData<Boolean> = locationManager.locationForegroundPermissionState
    fun getLocationBackgroundPermissionState(): LiveData<Boolean> = locationManager.locationBackgroundPermissionState
    fun getNotificationsPermissionState(): LiveData<Boolean> = _notificationsPermissionState
    fun getCanScheduleExactAlarmsState(): LiveData<Boolean> = _canScheduleExactAlarmState

    /**
     * Returns whatever forcePermissionCheck returns, with the type inferred, unlike the LiveData
     * getter just above.
     */
    fun getCanScheduleExactAlarms() = _canScheduleExactAlarmState.forcePermissionCheck()

    fun getLocationEnabled(): LiveData<Boolean> = _locationEnabled
    fun getServerConnectionState(): LiveData<Boolean> = _serverConnectionState
    fun getDataConnectionState(): LiveData<Boolean> = _dataConnectionState
    fun getLocationAccuracyState(): LiveData<LocationManager.LocationStatus> = _locationAccuracyState
    fun getPowerSavingState(): LiveData<Boolean> = _powerSavingState

    /**
     * Calls forcePermissionCheck on each read instead of reading the cached LiveData value.
     */
    val hasNotificationsPermission: Boolean
        get() {
            return _notificationsPermissionState.forcePermissionCheck()
        }

    val hasBluetoothPermission: Boolean
        get() {
            return _bluetoothPermissionState.forcePermissionCheck()
        }

    /**
     * checkNotNull throws IllegalStateException if LocationManager has not yet given this LiveData
     * a value.
     */
    val hasForegroundLocationPermission: Boolean
        get() {
            return checkNotNull(getLocationForegroundPermissionState().value)
        }

    val hasBackgroundLocationPermission: Boolean
        get() {
            return checkNotNull(getLocationBackgroundPermissionState().value)
        }

    /**
     * Throws IllegalStateException if the value is null, which happens only if the initial reading
     * or an emission was null.
     */
    fun isBluetoothEnabled(): Boolean {
        return checkNotNull(_bluetoothState.value)
    }

    fun isLocationEnabled(): Boolean {
        return checkNotNull(_locationEnabled.value)
    }

    /**
     * Runs the check-backed state instead of returning the last subscription value.
     */
    fun isIgnoringBatteryOptimizations(): Boolean {
        return _batteryOptimizationState.forcePermissionCheck()
    }

    fun isServerCommunicationEstablished(): Boolean {
        return checkNotNull(_serverConnectionState.value)
    }

    fun isDataAvailable(): Boolean = checkNotNull(_dataConnectionState.value)

    /**
     * The Bluetooth scan is restarted only when the check returns true; on false nothing else
     * happens.
     */
    fun onBtPermissionsUpdated() {
        if (_bluetoothPermissionState.forcePermissionCheck()) {
            bluetoothManager.restartScan()
        }
    }

    fun onBatteryOptimizationStatusUpdated() {
        _batteryOptimizationState.forcePermissionCheck()
    }

    fun onNotificationsUpdated() {
        _notificationsPermissionState.forcePermissionCheck()
    }

    /**
     * Disposing here stops the manager streams from writing into this ViewModel's LiveData after
     * it is cleared.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
    }
}
