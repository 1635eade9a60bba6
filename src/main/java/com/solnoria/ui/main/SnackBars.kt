/*
 * Binds ten CustomSnackBar error banners on the map screen to two view models. Each status
 * LiveData from PermissionsAndStatusViewModel feeds handleGenericStateChange, which writes a
 * visibility flag into SnackbarsViewModel, and an observer on that flag shows or hides the banner.
 * Per-banner ignored flags are plain properties on SnackbarsViewModel; they keep a banner hidden
 * while its condition stays bad, until the condition clears. The server-connection banner gives
 * way to the data banner, and the two location-permission states also switch the Mapbox location
 * component. initializeSnackBars must run after the fragment's view exists, because every observer
 * is bound to fragment.viewLifecycleOwner and every banner is looked up in view.
 */
package com.solnoria.ui.main

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.mapbox.maps.plugin.locationcomponent.locationComponent
import com.solnoria.R
import com.solnoria.databinding.FragmentMapBinding
import com.solnoria.ui.settingspermissions.PermissionsAndStatusViewModel
import com.solnoria.ui.snack_bar.CustomSnackBar
import com.solnoria.ui.snack_bar.SnackbarsViewModel
import java.util.Objects

/**
 * Holds no banner state of its own apart from snackbarServerConnection; all visibility and ignored
 * state is read from and written to snackbarsViewModel, so a new instance built for a recreated
 * view picks up the same state. mapInitialized is a val read once at construction, so later map
 * readiness is not seen by the location-permission handlers.
 */
class SnackBars(
    private val permissionsAndStatusViewModel: PermissionsAndStatusViewModel,
    private val snackbarsViewModel: SnackbarsViewModel,
    private val mapInitialized: Boolean,
    private val context: Context,
    private val fragment: Fragment,
    private val binding: FragmentMapBinding? = null,
    private val view: View
) {
    /**
     * Assigned only in initializeSnackBarServerConnection; reading it earlier throws
     * UninitializedPropertyAccessException, which is why hideServerSnackBarOnDataVisible depends
     * on the server banner being set up first.
     */
    lateinit var snackbarServerConnection: CustomSnackBar

    private fun initializeBatteryOptimizationSnackBar() {
        // requireNonNull turns a missing banner view or string into an immediate
        // NullPointerException during setup instead of a failure later on a click or observer
        // callback.
        val snackBar = CustomSnackBar(
            Objects.requireNonNull(view.findViewById(R.id.snack_bar_error_battery_optimization)),
            Objects.requireNonNull(context.getString(R.string.battery_optimization_enabled_title))
        )
        val positiveActionText = context.getString(R.string.deactivate)
        // Battery optimization uses the same generic wiring as the other banners, so it shares the
        // ignore and reset rules of handleGenericStateChange.
        initializeGenericSnackBar(
            snackBar = snackBar,
            positiveActionText = positiveActionText,
            visibilityLiveData = snackbarsViewModel.snackbarBatteryOptimizationVisible,
            stateLiveData = permissionsAndStatusViewModel.getBatteryOptimizationState(),
            setVisibility = { visible -> snackbarsViewModel.setSnackbarBatteryOptimizationVisible(visible) },
            visible = { isBatteryOptimizationVisible() },
            setIgnored = { ignored -> setBatteryOptimizationIgnored(ignored) },
            ignored = { isBatteryOptimizationIgnored() }
        )
    }

    private fun initializeBluetoothSnackBar() {
        val snackBar = CustomSnackBar(
            Objects.requireNonNull(view.findViewById(R.id.snack_bar_error_bluetooth)),
            Objects.requireNonNull(context.getString(R.string.bluetooth_is_disabled))
        )
        val positiveActionText = context.getString(R.string.enable)
        initializeGenericSnackBar(
            snackBar = snackBar,
            positiveActionText = positiveActionText,
            visibilityLiveData = snackbarsViewModel.snackbarBluetoothVisible,
            stateLiveData = permissionsAndStatusViewModel.getBluetoothState(),
            setVisibility = { visible -> setSnackbarBluetoothVisible(visible) },
            visible = { isBluetoothSnackBarVisible() },
            setIgnored = { ignored -> setBluetoothSnackBarIgnored(ignored) },
            ignored = { isBluetoothIgnored() }
        )
    }

    /**
     * Shared setup for every banner: it attaches both buttons, observes the visibility flag to
     * drive the view, and observes the status LiveData to update that flag. It then syncs the view
     * from visible() right away. The lambdas let one routine read and write a different pair of
     * view-model fields for each banner.
     */
    private fun initializeGenericSnackBar(
        snackBar: CustomSnackBar,
        positiveActionText: String,
        visibilityLiveData: LiveData<Boolean>,
        stateLiveData: LiveData<Boolean>,
        setVisibility: (Boolean) -> Unit,
        visible: () -> Boolean?,
        setIgnored: (Boolean) -> Unit,
        ignored: () -> Boolean
    ) {
        // Every banner's positive button leads to the same place, the status and permissions
        // screen; only the label differs.
        snackBar.setPositiveAction(positiveActionText) { onPositiveActionClicked() }
        val negativeActionText = context.getString(R.string.ignore)
        // Ignore writes through the same setVisibility and setIgnored lambdas that the state
        // observer uses, so both paths change the same view-model fields.
        snackBar.setNegativeAction(negativeActionText) { onIgnoreClicked(setVisibility, setIgnored) }
        visibilityLiveData.observe(fragment.viewLifecycleOwner) { visible: Boolean ->
            showOrHideSnackBar(snackBar, visible)
        }
        // Status changes never touch the view directly; they only update the visibility flag, and
        // the observer above performs the actual show or hide.
        stateLiveData.observe(fragment.viewLifecycleOwner) { state: Boolean? ->
            handleGenericStateChange(setVisibility, setIgnored, ignored, state)
        }

        // Matches the view to the stored flag at setup. A null value, meaning no visibility has
        // been set yet, counts as hidden, so a fresh screen starts with every banner down until a
        // status arrives.
        if (visible() == true) {
            snackBar.show()
        } else {
            snackBar.hide()
        }
    }

    private fun initializeNotificationsPermissionSnackBar() {
        val snackBar = CustomSnackBar(
            Objects.requireNonNull(view.findViewById(R.id.snack_bar_error_notifications_permission)),
            Objects.requireNonNull(context.getString(R.string.missing_notifications_permission))
        )
        val positiveActionText = context.getString(R.string.permit)
        initializeGenericSnackBar(
            snackBar = snackBar,
            positiveActionText = positiveActionText,
            visibilityLiveData = snackbarsViewModel.snackbarNotificationPermissionVisible,
            stateLiveData = permissionsAndStatusViewModel.getNotificationsPermissionState(),
            setVisibility = { visible -> snackbarsViewModel.setSnackbarNotificationPermissionVisible(visible) },
            visible = { isNotificationsPermissionSnackBarVisible() },
            setIgnored = { ignored -> setNotificationsPermissionIgnored(ignored) },
            ignored = { isNotificationsPermissionIgnored() }
        )
    }

    private fun initializePowerSavingSnackBar() {
        val snackBar = CustomSnackBar(
            Objects.requireNonNull(view.findViewById(R.id.snack_bar_error_power_saving)),
            Objects.requireNonNull(context.getString(R.string.non_optimal_phone_settings))
        )
        val positiveActionText = context.getString(R.string.deactivate)
        initializeGenericSnackBar(
            snackBar = snackBar,
            positiveActionText = positiveActionText,
            visibilityLiveData = snackbarsViewModel.snackbarPowerSavingVisible,
            stateLiveData = permissionsAndStatusViewModel.isPowerSavingDisabled,
            setVisibility = { visible -> snackbarsViewModel.setSnackbarPowerSavingVisible(visible) },
            visible = { getPowerSavingSnackBarVisible() },
            setIgnored = { ignored -> setPowerSavingIgnored(ignored) },
            ignored = { isPowerSavingIgnored() }
        )
    }

    private fun initializeSnackBarBluetoothPermission() {
        val snackBar = CustomSnackBar(
            Objects.requireNonNull(view.findViewById(R.id.snack_bar_error_bluetooth_permissions)),
            Objects.requireNonNull(context.getString(R.string.missing_bluetooth_permissions))
        )
        val positiveActionText = context.getString(R.string.permit)
        initializeGenericSnackBar(
            snackBar = snackBar,
            positiveActionText = positiveActionText,
            visibilityLiveData = snackbarsViewModel.snackbarBluetoothPermissionVisible,
            stateLiveData = permissionsAndStatusViewModel.getBluetoothPermissionState(),
            setVisibility = { visible -> setSnackbarBluetoothPermissionVisible(visible) },
            visible = { isBluetoothPermissionSnackBarVisible() },
            setIgnored = { ignored -> setBluetoothPermissionIgnored(ignored) },
            ignored = { isBluetoothPermissionIgnored() }
        )
    }

    /**
     * The data banner has a second observer on its own visibility flag, besides the generic one,
     * so that it can push the server banner aside.
     */
    private fun initializeSnackBarData() {
        val snackBar = CustomSnackBar(
            Objects.requireNonNull(view.findViewById(R.id.snack_bar_error_data)),
            Objects.requireNonNull(context.getString(R.string.data_is_disabled))
        )
        val positiveActionText = context.getString(R.string.settings)
        initializeGenericSnackBar(
            snackBar = snackBar,
            positiveActionText = positiveActionText,
            visibilityLiveData = snackbarsViewModel.snackbarDataVisible,
            stateLiveData = permissionsAndStatusViewModel.getDataConnectionState(),
            setVisibility = { visible -> setDataSnackBarVisible(visible) },
            visible = { isDataSnackBarVisible() },
            setIgnored = { ignored -> setDataIgnored(ignored) },
            ignored = { isDataIgnored() }
        )
        // Requires snackbarServerConnection to be assigned already; initializeSnackBars sets up
        // the server banner just before this one for that reason.
        snackbarsViewModel.snackbarDataVisible.observe(fragment.viewLifecycleOwner) { visible ->
            hideServerSnackBarOnDataVisible(visible)
        }
    }

    private fun initializeSnackBarLocation() {
        val snackBar = CustomSnackBar(
            Objects.requireNonNull(view.findViewById(R.id.snack_bar_error_location)),
            Objects.requireNonNull(context.getString(R.string.location_is_disabled))
        )
        val positiveActionText = context.getString(R.string.enable)
        initializeGenericSnackBar(
            snackBar = snackBar,
            positiveActionText = positiveActionText,
            visibilityLiveData = snackbarsViewModel.snackbarLocationVisible,
            stateLiveData = permissionsAndStatusViewModel.getLocationEnabled(),
            setVisibility = { visible -> setLocationSnackBarVisible(visible) },
            visible = { getLocationSnackBarVisible() },
            setIgnored = { ignored -> setLocationSnackBarIgnored(ignored) },
            ignored = { isLocationIgnored() }
        )
    }

    /**
     * Besides the generic banner logic, the background permission state also feeds the map's
     * location component through a second observer on the same LiveData.
     */
    private fun initializeSnackBarLocationBackgroundPermission() {
        val snackBar = CustomSnackBar(
            Objects.requireNonNull(view.findViewById(R.id.snack_bar_error_location_background_permissions)),
            Objects.requireNonNull(context.getString(R.string.background_location_access_not_allowed))
        )
        val positiveActionText = context.getString(R.string.permit)
        initializeGenericSnackBar(
            snackBar = snackBar,
            positiveActionText = positiveActionText,
            visibilityLiveData = snackbarsViewModel.snackbarLocationBackgroundPermissionVisible,
            stateLiveData = permissionsAndStatusViewModel.getLocationBackgroundPermissionState(),
            setVisibility = { visible -> setLocationBackgroundPermissionVisible(visible) },
            visible = { getLocationBackgroundPermissionSnackBarVisible() },
            setIgnored = { ignored -> setLocationBackgroundPermissionIgnored(ignored) },
            ignored = { isLocationBackgroundPermissionIgnored() }
        )
        // This observer and the generic one both receive every change of the background permission
        // state; neither depends on the other's result.
        permissionsAndStatusViewModel.getLocationBackgroundPermissionState().observe(fragment.viewLifecycleOwner) { hasPermission: Boolean? ->
            onLocationBackgroundPermissionChanged(hasPermission)
        }
    }

    private fun initializeSnackBarLocationForegroundPermission() {
        val snackBar = CustomSnackBar(
            Objects.requireNonNull(view.findViewById(R.id.snack_bar_error_location_foreground_permissions)),
            Objects.requireNonNull(context.getString(R.string.missing_location_permissions))
        )
        val positiveActionText = context.getString(R.string.permit)
        initializeGenericSnackBar(
            snackBar = snackBar,
            positiveActionText = positiveActionText,
            visibilityLiveData = snackbarsViewModel.snackbarLocationForegroundPermissionVisible,
            stateLiveData = permissionsAndStatusViewModel.getLocationForegroundPermissionState(),
            setVisibility = { visible -> setLocationForegroundPermissionVisible(visible) },
            visible = { getLocationForegroundPermissionSnackBarVisible() },
            setIgnored = { ignored -> setLocationForegroundPermissionIgnored(ignored) },
            ignored = { isLocationForegroundPermissionIgnored() }
        )

        // Observe location foreground permission state
        permissionsAndStatusViewModel.getLocationForegroundPermissionState().observe(fragment.viewLifecycleOwner) { hasPermission: Boolean? ->
            onLocationForegroundPermissionChanged(hasPermission)
        }
    }

    /**
     * The server banner shares the generic logic, but its visibility is also vetoed by the data
     * banner, using the observers added below.
     */
    private fun initializeSnackBarServerConnection() {
        val snackBar = CustomSnackBar(
            Objects.requireNonNull(view.findViewById(R.id.snack_bar_error_server_connection)),
            Objects.requireNonNull(context.getString(R.string.solnoria_server_no_connection))
        )
        val positiveActionText = context.getString(R.string.information)
        initializeGenericSnackBar(
            snackBar = snackBar,
            positiveActionText = positiveActionText,
            visibilityLiveData = snackbarsViewModel.snackbarServerConnectionVisible,
            stateLiveData = permissionsAndStatusViewModel.getServerConnectionState(),
            setVisibility = { visible -> setServerConnectionVisible(visible) },
            visible = { getServerConnectionSnackBarVisible() },
            setIgnored = { ignored -> setServerConnectionIgnored(ignored) },
            ignored = { isServerConnectionIgnored() }
        )

        // Server connection snack bar is suppressed while the data snack bar is visible
        snackbarsViewModel.snackbarServerConnectionVisible.observe(fragment.viewLifecycleOwner) { visible ->
            updateServerConnectionVisibility(visible)
        }

        // Kept so the data snack bar can hide it
        snackbarServerConnection = snackBar
    }

    /**
     * Order matters: the server banner must be set up before the data banner, because the data
     * banner's observer reads the lateinit snackbarServerConnection. The other banners are
     * independent of one another.
     */
    fun initializeSnackBars() {
        initializeBluetoothSnackBar()
        initializeSnackBarLocation()
        initializeSnackBarLocationForegroundPermission()
        initializeSnackBarLocationBackgroundPermission()
        initializeSnackBarBluetoothPermission()
        initializeSnackBarServerConnection()
        initializeSnackBarData()
        initializePowerSavingSnackBar()
        initializeBatteryOptimizationSnackBar()
        initializeNotificationsPermissionSnackBar()
    }

    /**
     * The only place where a visibility flag becomes a show or hide on the view, apart from the
     * one-time sync in initializeGenericSnackBar and the direct hide of the server banner.
     */
    private fun showOrHideSnackBar(snackBar: CustomSnackBar, visible: Boolean) {
        if (visible) {
            snackBar.show()
        } else {
            snackBar.hide()
        }
    }

    /**
     * A true state means the condition is fine: the banner is hidden and its ignored flag is
     * cleared. A false state shows the banner unless the user ignored it. For example, tapping
     * Ignore on the Bluetooth banner sets visible false and ignored true, and further false states
     * leave it hidden. Once a true state arrives, ignored goes back to false, so the next false
     * state shows the banner again.
     */
    private fun handleGenericStateChange(
        setVisibility: (Boolean) -> Unit,
        setIgnored: (Boolean) -> Unit,
        ignored: () -> Boolean,
        state: Boolean?
    ) {
        // A null state means the status is not known yet, so visibility and the ignored flag are
        // left unchanged.
        if (state == null) return
        if (state) {
            setVisibility(false)
            setIgnored(false)
        } else {
            if (!ignored()) {
                setVisibility(true)
            }
        }
    }

    /**
     * The cast requires the fragment to be hosted by ActivityMain; any other host activity throws
     * ClassCastException when the button is tapped.
     */
    private fun onPositiveActionClicked() {
        (fragment.requireActivity() as ActivityMain).deepLinkIntoStatusAndPermissions()
    }

    /**
     * Hides the banner and marks it ignored. The mark survives later false states and is cleared
     * only by handleGenericStateChange when the condition turns true.
     */
    private fun onIgnoreClicked(setVisibility: (Boolean) -> Unit, setIgnored: (Boolean) -> Unit) {
        setVisibility(false)
        setIgnored(true)
    }

    /**
     * Vetoes the server banner while the data banner shows. If data visible is true and a false
     * server state sets server visible to true, this observer writes false back, and the generic
     * observer then hides it. The server ignored flag is left as it was, so the banner can return
     * on a later false server state after the data banner clears.
     */
    private fun updateServerConnectionVisibility(visible: Boolean) {
        if (visible && snackbarsViewModel.snackbarDataVisible.value == true) {
            snackbarsViewModel.setSnackbarServerConnectionVisible(false)
        }
    }

    /**
     * Hides the server banner view directly without writing its visibility flag, so
     * snackbarServerConnectionVisible can still read true while the view is hidden.
     */
    private fun hideServerSnackBarOnDataVisible(visible: Boolean) {
        if (visible) {
            snackbarServerConnection.hide()
        }
    }

    /**
     * The location component is switched only when the map was ready at construction and a binding
     * was supplied; otherwise permission changes affect only the banners.
     */
    private fun onLocationForegroundPermissionChanged(hasPermission: Boolean?) {
        if (hasPermission == null) return
        if (mapInitialized && binding != null) {
            updateMyLocationVisibility(hasPermission)
        }
    }

    /**
     * Either permission keeps the location component on. For example, background false with
     * foreground true gives true, and only when both are false, or foreground is still null, does
     * it turn off.
     */
    private fun onLocationBackgroundPermissionChanged(hasPermission: Boolean?) {
        if (hasPermission == null) return
        if (mapInitialized && binding != null) {
            updateMyLocationVisibility(
                hasPermission || permissionsAndStatusViewModel.getLocationForegroundPermissionState().value == true
            )
        }
    }

    /**
     * If the binding has no map view, or the map view has no location component plugin, the safe
     * calls make this a no-op.
     */
    private fun updateMyLocationVisibility(visible: Boolean) {
        binding?.mapboxMapview?.let {
            val locationComponentPlugin = it.locationComponent
            locationComponentPlugin?.enabled = visible
        }
    }

    //region getters & setters

    private fun getPowerSavingSnackBarVisible(): Boolean? {
        // The visibility getters in this region return the LiveData's current value, which is null
        // until a visibility has been set, and initializeGenericSnackBar treats that null as
        // hidden.
        return snackbarsViewModel.snackbarPowerSavingVisible.value
    }


    private fun isBluetoothSnackBarVisible(): Boolean? {
        return snackbarsViewModel.snackbarBluetoothVisible.value
    }

    /**
     * The ignored flags are plain properties, not LiveData, so writing one never triggers an
     * observer; it only changes how the next false state is handled.
     */
    private fun setBluetoothSnackBarIgnored(ignored: Boolean) {
        snackbarsViewModel.snackbarBluetoothIgnored = ignored
    }

    private fun isBatteryOptimizationVisible(): Boolean? {
        return snackbarsViewModel.snackbarBatteryOptimizationVisible.value
    }

    /**
     * The visibility setters go through view-model methods rather than direct assignment, and each
     * call updates the LiveData that the banner's visibility observer reacts to.
     */
    private fun setSnackbarBluetoothVisible(visible: Boolean) {
        snackbarsViewModel.setSnackbarBluetoothVisible(visible)
    }

    /**
     * Read by handleGenericStateChange only when the Bluetooth state is false, to decide whether
     * the banner reappears.
     */
    private fun isBluetoothIgnored(): Boolean {
        return snackbarsViewModel.snackbarBluetoothIgnored
    }

    private fun isNotificationsPermissionSnackBarVisible(): Boolean? {
        return snackbarsViewModel.snackbarNotificationPermissionVisible.value
    }

    private fun isNotificationsPermissionIgnored(): Boolean {
        return snackbarsViewModel.snackbarNotificationPermissionIgnored
    }

    private fun setNotificationsPermissionIgnored(ignored: Boolean) {
        snackbarsViewModel.snackbarNotificationPermissionIgnored = ignored
    }

    private fun setBatteryOptimizationIgnored(ignored: Boolean) {
        snackbarsViewModel.snackbarBatteryOptimizationIgnored = ignored
    }

    private fun isBatteryOptimizationIgnored(): Boolean {
        return snackbarsViewModel.snackbarBatteryOptimizationIgnored
    }

    private fun isDataSnackBarVisible(): Boolean? {
        return snackbarsViewModel.snackbarDataVisible.value
    }

    private fun setDataIgnored(ignored: Boolean) {
        snackbarsViewModel.snackbarDataIgnored = ignored
    }

    private fun isDataIgnored(): Boolean {
        return snackbarsViewModel.snackbarDataIgnored
    }

    private fun isBluetoothPermissionSnackBarVisible(): Boolean? {
        return snackbarsViewModel.snackbarBluetoothPermissionVisible.value
    }

    private fun setBluetoothPermissionIgnored(ignored: Boolean) {
        snackbarsViewModel.snackbarBluetoothPermissionIgnored = ignored
    }

    private fun isBluetoothPermissionIgnored(): Boolean {
        return snackbarsViewModel.snackbarBluetoothPermissionIgnored
    }

    /**
     * Setting data visible to true also fires hideServerSnackBarOnDataVisible, through the extra
     * observer added in initializeSnackBarData.
     */
    private fun setDataSnackBarVisible(visible: Boolean) {
        snackbarsViewModel.setSnackbarDataVisible(visible)
    }

    private fun isLocationIgnored(): Boolean {
        return snackbarsViewModel.snackbarLocationIgnored
    }

    private fun setPowerSavingIgnored(ignored: Boolean) {
        snackbarsViewModel.snackbarPowerSavingIgnored = ignored
    }

    private fun isPowerSavingIgnored(): Boolean {
        return snackbarsViewModel.snackbarPowerSavingIgnored
    }

    private fun getLocationBackgroundPermissionSnackBarVisible(): Boolean? {
        return snackbarsViewModel.snackbarLocationBackgroundPermissionVisible.value
    }

    private fun setLocationBackgroundPermissionIgnored(ignored: Boolean) {
        snackbarsViewModel.snackbarLocationBackgroundPermissionIgnored = ignored
    }

    private fun isLocationBackgroundPermissionIgnored(): Boolean {
        return snackbarsViewModel.snackbarLocationBackgroundPermissionIgnored
    }

    private fun getLocationForegroundPermissionSnackBarVisible(): Boolean? {
        return snackbarsViewModel.snackbarLocationForegroundPermissionVisible.value
    }

    private fun isLocationForegroundPermissionIgnored(): Boolean {
        return snackbarsViewModel.snackbarLocationForegroundPermissionIgnored
    }

    private fun setLocationForegroundPermissionIgnored(ignored: Boolean) {
        snackbarsViewModel.snackbarLocationForegroundPermissionIgnored = ignored
    }

    private fun setLocationForegroundPermissionVisible(visible: Boolean) {
        snackbarsViewModel.setSnackbarLocationForegroundPermissionVisible(visible)
    }

    /**
     * Read only by the one-time sync in initializeGenericSnackBar; later server visibility changes
     * arrive through the observers instead.
     */
    private fun getServerConnectionSnackBarVisible(): Boolean? {
        return snackbarsViewModel.snackbarServerConnectionVisible.value
    }

    private fun isServerConnectionIgnored(): Boolean {
        return snackbarsViewModel.snackbarServerConnectionIgnored
    }

    /**
     * Cleared by handleGenericStateChange when the server state turns true and set by the Ignore
     * button; updateServerConnectionVisibility never writes it.
     */
    private fun setServerConnectionIgnored(ignored: Boolean) {
        snackbarsViewModel.snackbarServerConnectionIgnored = ignored
    }

    private fun setLocationSnackBarVisible(visible: Boolean) {
        snackbarsViewModel.setSnackbarLocationVisible(visible)
    }

    private fun getLocationSnackBarVisible(): Boolean? {
        return snackbarsViewModel.snackbarLocationVisible.value
    }

    private fun setLocationSnackBarIgnored(ignored: Boolean) {
        snackbarsViewModel.snackbarLocationIgnored = ignored
    }

    /**
     * Each call is seen by both the generic visibility observer and
     * updateServerConnectionVisibility, so a true value can be turned back to false at once while
     * the data banner is visible.
     */
    private fun setServerConnectionVisible(visible: Boolean) {
        snackbarsViewModel.setSnackbarServerConnectionVisible(visible)
    }

    private fun setSnackbarBluetoothPermissionVisible(visible: Boolean) {
        snackbarsViewModel.setSnackbarBluetoothPermissionVisible(visible)
    }

    /**
     * Used only by the generic logic; the background permission observer changes the map location
     * component, not this flag.
     */
    private fun setLocationBackgroundPermissionVisible(visible: Boolean) {
        snackbarsViewModel.setSnackbarLocationBackgroundPermissionVisible(visible)
    }

    //endregion
}
