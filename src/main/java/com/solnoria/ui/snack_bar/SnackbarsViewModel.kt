/*
 * Holds the on/off state of a set of warning snackbars as LiveData that the UI observes, with a
 * plain "ignored" flag beside most of them. Every setter except one writes its value straight
 * through. The server-connection setter instead debounces: it remembers the last requested state
 * and publishes it only after it has gone unchanged for ten seconds. A pending publication is
 * cancelled by any newer request and by clearing the ViewModel.
 */
package com.solnoria.ui.snack_bar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SnackbarsViewModel : ViewModel() {
    /**
     * Each private MutableLiveData has a read-only LiveData twin, so observers cannot write. No
     * initial value is given, so each holds null until its setter first runs.
     */
    private val _snackbarBluetoothVisible = MutableLiveData<Boolean>()
    val snackbarBluetoothVisible: LiveData<Boolean> = _snackbarBluetoothVisible

    private val _snackbarLocationVisible = MutableLiveData<Boolean>()
    val snackbarLocationVisible: LiveData<Boolean> = _snackbarLocationVisible

    private val _snackbarLocationForegroundPermissionVisible = MutableLiveData<Boolean>()
    val snackbarLocationForegroundPermissionVisible: LiveData<Boolean> = _snackbarLocationForegroundPermissionVisible

    private val _snackbarLocationBackgroundPermissionVisible = MutableLiveData<Boolean>()
    val snackbarLocationBackgroundPermissionVisible: LiveData<Boolean> = _snackbarLocationBackgroundPermissionVisible

    private val _snackbarBluetoothPermissionVisible = MutableLiveData<Boolean>()
    val snackbarBluetoothPermissionVisible: LiveData<Boolean> = _snackbarBluetoothPermissionVisible

    private val _snackbarDataVisible = MutableLiveData<Boolean>()
    val snackbarDataVisible: LiveData<Boolean> = _snackbarDataVisible

    private val _snackbarPowerSavingVisible = MutableLiveData<Boolean>()
    val snackbarPowerSavingVisible: LiveData<Boolean> = _snackbarPowerSavingVisible

    private val _snackbarBatteryOptimizationVisible = MutableLiveData<Boolean>()
    val snackbarBatteryOptimizationVisible: LiveData<Boolean> = _snackbarBatteryOptimizationVisible

    private val _snackbarNotificationPermissionVisible = MutableLiveData<Boolean>()
    val snackbarNotificationPermissionVisible: LiveData<Boolean> = _snackbarNotificationPermissionVisible

    private val _snackbarLocationAccuracyVisible = MutableLiveData<Boolean>()
    private val snackbarLocationAccuracyVisible: LiveData<Boolean> = _snackbarLocationAccuracyVisible

    private val _snackbarServerConnectionVisible = MutableLiveData<Boolean>()
    val snackbarServerConnectionVisible: LiveData<Boolean> = _snackbarServerConnectionVisible

    /**
     * These are plain fields, not LiveData, so changing one notifies no observer.
     */
    var snackbarBluetoothIgnored = false
    var snackbarLocationIgnored = false
    var snackbarLocationForegroundPermissionIgnored = false
    var snackbarLocationBackgroundPermissionIgnored = false
    var snackbarDataIgnored = false
    var snackbarBluetoothPermissionIgnored = false
    var snackbarPowerSavingIgnored = false
    var snackbarBatteryOptimizationIgnored = false
    var snackbarNotificationPermissionIgnored = false
    var snackbarServerConnectionIgnored = false

    /**
     * The Main dispatcher lets the delayed job set LiveData.value, which must be called on the
     * main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Like the other direct setters, this uses value rather than postValue, so callers must be on
     * the main thread.
     */
    fun setSnackbarBluetoothVisible(visible: Boolean) {
        _snackbarBluetoothVisible.value = visible
    }

    fun setSnackbarLocationVisible(visible: Boolean) {
        _snackbarLocationVisible.value = visible
    }

    fun setSnackbarLocationForegroundPermissionVisible(visible: Boolean) {
        _snackbarLocationForegroundPermissionVisible.value = visible
    }

    fun setSnackbarLocationBackgroundPermissionVisible(visible: Boolean) {
        _snackbarLocationBackgroundPermissionVisible.value = visible
    }

    fun setSnackbarBluetoothPermissionVisible(visible: Boolean) {
        _snackbarBluetoothPermissionVisible.value = visible
    }

    fun setSnackbarDataVisible(visible: Boolean) {
        _snackbarDataVisible.value = visible
    }

    fun setSnackbarPowerSavingVisible(visible: Boolean) {
        _snackbarPowerSavingVisible.value = visible
    }

    fun setSnackbarBatteryOptimizationVisible(visible: Boolean) {
        _snackbarBatteryOptimizationVisible.value = visible

    }

    fun setSnackbarNotificationPermissionVisible(visible: Boolean) {
        _snackbarNotificationPermissionVisible.value = visible
    }

    /**
     * The last requested server state, which can run ahead of what observers have seen.
     */
    private var currentServerConnectionState = false
    private var lastServerConnectionStateChangeTime = 0L
    private var serverConnectionStateJob: Job? = null

    /**
     * Example: true at 0s, then false at 4s, cancels the first job and publishes false at 14s, so
     * observers never see true.
     */
    fun setSnackbarServerConnectionVisible(visible: Boolean) {
        // A repeated request for the current state does nothing and does not restart the timer.
        if (currentServerConnectionState != visible) {
            currentServerConnectionState = visible
            lastServerConnectionStateChangeTime = System.currentTimeMillis()
            // Cancelling here keeps an older, superseded state from being published after the
            // newer one.
            serverConnectionStateJob?.cancel()
            serverConnectionStateJob = null
            // The new state is published only once it has held for 10 seconds
            serverConnectionStateJob = scope.launch {
                delay(10000)
                _snackbarServerConnectionVisible.value = visible
            }
        }
    }

    init {
        // The LiveData still holds null at this point, so the comparison yields false. An early
        // call with false is then ignored and leaves the LiveData at null.
        currentServerConnectionState = snackbarServerConnectionVisible.value == true
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a pending delayed write from firing after the ViewModel is cleared.
        serverConnectionStateJob?.cancel()
    }
}
