/*
 * Renders a Compose settings screen that reports the state of location, notifications, exact
 * alarms, network, Bluetooth and battery settings. Each setting appears as a row with a success,
 * warning or error icon, and tapping a row opens a system settings page, starts a permission
 * request or navigates to another screen. State flows one way: the view model exposes LiveData
 * that the screen observes, and a lifecycle observer asks the view model to refresh whenever the
 * host resumes, so changes made outside the app show up on return. Taps go through one
 * ClickHandler object that checks view model state and the API level before acting. Launcher
 * results come back to the callbacks at the end, which log the result and tell the view model to
 * update; on a denied permission they show either a rationale dialog or one that leads to the
 * app's details settings.
 */
package com.solnoria.ui.settingspermissions

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.components.ListGroup
import com.solnoria.components.ListGroupHeader
import com.solnoria.components.MenuItem
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ext.createAlertDialog
import com.solnoria.ext.ctx
import com.solnoria.ext.navigateWithAnim
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.location.LocationManager
import com.solnoria.logging.Logger
import com.solnoria.ui.AlertUtils
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import java.util.Locale
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import com.solnoria.design_system.R as DesignSystemR

/**
 * Implements ScreenViewTracker by delegating to Tracker, so the fragment gets that interface's
 * members without defining them here.
 */
class FragmentSettingsStatusAndPermissions : Fragment(), ScreenViewTracker by Tracker {

    /**
     * Scoped to this fragment by viewModels and built on first access by the AppViewModelFactory
     * resolved from Koin. The screen reads all of its state from here, and the OS callbacks tell
     * it when a setting may have changed.
     */
    private val permissionsAndStatusViewModel: PermissionsAndStatusViewModel by viewModels {
        get<AppViewModelFactory>()
    }
    /**
     * Resolved lazily from Koin. Only the OS result callbacks use it, to log each result they
     * receive.
     */
    private val logger: Logger by inject()

    /**
     * All launchers are registered as property initializers, which runs during construction.
     * ActivityResult registration must happen before the fragment reaches CREATED, so registering
     * from a click handler instead would throw. Each launcher routes its result to the matching
     * on...Result callback below.
     */
    private val openSettingsActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r -> onOpenSettingsResult(r) }
    /**
     * Takes an array of permission names and returns a map from each name to whether it was
     * granted.
     */
    private val bluetoothPermissionActivityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { r -> onBluetoothPermissionResult(r) }
    /**
     * The StartActivityForResult launchers hand back an ActivityResult. The battery callback
     * re-reads the optimization state; the other callbacks only log the result.
     */
    private val batteryOptimizationActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r -> onBatteryOptimizationResult(r) }
    /**
     * Requests a single permission and returns one granted flag.
     */
    private val notificationsActivityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { r -> onNotificationsResult(r) }
    private val powerSaveModeActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r -> onPowerSaveModeResult(r) }
    private val alarmSchedulingActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r -> onAlarmSchedulingResult(r) }

    /**
     * Holds every tap action in one object that is passed down the composable tree, so rows call
     * back into the fragment, where the nav controller, launchers and context are available. Most
     * actions are guarded, so tapping a row whose setting is already in the good state does
     * nothing.
     */
    private val clickHandler: ClickHandler =
        object : ClickHandler {

            override fun onBackClick() {
                // Pops the back stack. It is wired to the scaffold's back action.
                findNavController().navigateUp()
            }

            override fun onLocationStatusClick() {
                // Opens the system location settings only when location is off. A tap on the row
                // while location is on is ignored.
                if (!permissionsAndStatusViewModel.isLocationEnabled())
                    ctx.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), null)
            }

            override fun onNotificationsPermissionClick() {
                // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that level
                // the row is hidden and this call does nothing. A permission that is already
                // granted also skips the request.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && !permissionsAndStatusViewModel.hasNotificationsPermission) {
                    notificationsActivityResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }

            override fun onNotificationsPermissionInfoClick() {
                // Info taps only show a dialog with an explanatory string and change no state.
                AlertUtils.createInfoAlertDialog(ctx, getString(R.string.notifications_permission_desc)).show()
            }

            override fun onBtPermissionClick() {
                // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from API 31,
                // which matches the isApi31OrHigher guard that hides this row on older devices.
                // Both are requested together, so the result map normally carries two entries. The
                // current grant state is not checked before launching.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    bluetoothPermissionActivityResultLauncher.launch(
                        arrayOf(
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT,
                        )
                    )
                }
            }

            override fun onBtPermissionInfoClick() {
                AlertUtils.createInfoAlertDialog(
                    ctx,
                    getString(R.string.permission_bluetooth_text)
                ).show()
            }

            override fun onLocationPermissionClick() {
                // Location permission is granted in two steps: foreground first, then background.
                // Without the foreground permission the user is sent to the foreground screen and
                // the method returns, so the background step is never reached in the same tap.
                val navController = findNavController()
                if (!permissionsAndStatusViewModel.hasForegroundLocationPermission) {
                    navController.navigateWithAnim(R.id.nav_settingsPermissionsLocationForeground_dest)
                    return
                }
                // Background location is a separate permission only from API 29. On older
                // versions, holding the foreground permission is enough and nothing happens.
                // Example: on API 30 with foreground granted and background denied, the tap
                // navigates to the background screen; with both granted, it does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!permissionsAndStatusViewModel.hasBackgroundLocationPermission) {
                        navController.navigateWithAnim(R.id.nav_settingsPermissionsLocationBackground_dest)
                    }
                }
            }

            override fun onLocationPermissionInfoClick() {
                AlertUtils.createInfoAlertDialog(
                    ctx,
                    getString(R.string.location_background_description)
                ).show()
            }

            override fun onPowerSaveModeStatusClick() {
                // Unlike the other status rows, this row always opens the battery saver settings,
                // whether power save mode is on or off.
                powerSaveModeActivityResultLauncher.launch(Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS))
            }

            override fun onDataStatusClick() {
                // Opens the top-level system settings rather than a specific network page, and
                // only when the view model reports that data is unavailable.
                if (!permissionsAndStatusViewModel.isDataAvailable())
                    ctx.startActivity(Intent(Settings.ACTION_SETTINGS), null)
            }

            override fun onDataStatusInfoClick() {
                AlertUtils.createInfoAlertDialog(ctx, getString(R.string.data_information)).show()
            }

            override fun onBtStatusClick(context: Context) {
                // Without the Bluetooth permission only a toast is shown. With the permission and
                // the adapter off, ACTION_REQUEST_ENABLE brings up the system enable prompt; with
                // the adapter on, the tap does nothing. The prompt is started with startActivity,
                // so no result comes back here, and the row updates through the resume refresh.
                if (permissionsAndStatusViewModel.hasBluetoothPermission) {
                    if (!permissionsAndStatusViewModel.isBluetoothEnabled())
                        ctx.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), null)
                } else
                    Toast.makeText(context, R.string.missing_bluetooth_permissions, Toast.LENGTH_SHORT).show()
            }

            override fun onBatteryOptimizationClick() {
                // Asks the system to exempt this package from battery optimizations, identified by
                // a package: URI, and only when it is not already exempt. The result goes to
                // onBatteryOptimizationResult, which re-checks the state.
                if (!permissionsAndStatusViewModel.isIgnoringBatteryOptimizations())
                    batteryOptimizationActivityResultLauncher.launch(
                        Intent().apply {
                            action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                            data = Uri.parse("package:${ctx.packageName}")
                        }
                    )
            }

            override fun onBatteryOptimizationInfoClick() {
                AlertUtils.createInfoAlertDialog(ctx, getString(R.string.ignore_battery_optimizations_text)).show()
            }

            override fun onExactAlarmSchedulingPermissionClick() {
                // Exact-alarm access is a special permission from API 31. Its settings page is
                // opened for this package only when the view model reports that exact alarms
                // cannot be scheduled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !permissionsAndStatusViewModel.getCanScheduleExactAlarms()) {
                    alarmSchedulingActivityResultLauncher.launch(
                        Intent().apply {
                            action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                            data = Uri.parse("package:${ctx.packageName}")
                        }
                    )
                }
            }

            override fun onExactAlarmSchedulingPermissionInfoClick() {
                AlertUtils.createInfoAlertDialog(ctx, getString(R.string.fragment_settings_permission_schedule_alarms_information)).show()
            }

            override fun onSolnoriaServerConnectionStatusClick() {
                // Opens a web page with ACTION_VIEW, and only when the view model reports that
                // server communication is not established.
                if (!permissionsAndStatusViewModel.isServerCommunicationEstablished())
                    ctx.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://support.example/")),
                        null
                    )
            }
        }

//region lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        updateThemeAndColor().let {
            // The view is built inside let after updateThemeAndColor has run. The value passed
            // into let is not used.
            ComposeView(inflater.context).apply {
                setContent {
                    StatusAndPermissionsScreen()
                }
            }
        }

//endregion

//region screen rendering

    @Composable
    private fun StatusAndPermissionsScreen() {
        // Taken from the composition, so the observer below attaches to whichever lifecycle hosts
        // this ComposeView.
        val lifecycleOwner = LocalLifecycleOwner.current
        // The SDK level is fixed for the life of the process, so each flag is computed once,
        // remembered, and never changes afterwards.
        val isApi31OrHigher by remember { mutableStateOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) }
        val isApi33OrHigher by remember { mutableStateOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) }
        // Each LiveData becomes Compose state, so a new value from the view model recomposes the
        // screen. Until a LiveData delivers a value, its initial value is used: false, or
        // LocationDisabled for location accuracy. Before that first delivery, rows show their
        // error state, and rows that depend on a granted permission are hidden.
        val hasBluetoothPermission by permissionsAndStatusViewModel.getBluetoothPermissionState().observeAsState(false)
        val isBluetoothEnabled by permissionsAndStatusViewModel.getBluetoothState().observeAsState(false)
        val hasLocationPermission by permissionsAndStatusViewModel.getLocationPermissionState().observeAsState(false)
        val isLocationEnabled by permissionsAndStatusViewModel.getLocationEnabled().observeAsState(false)
        val locationStatus by permissionsAndStatusViewModel.getLocationAccuracyState().observeAsState(LocationManager.LocationStatus.LocationDisabled)
        val isIgnoringBatteryOptimizations by permissionsAndStatusViewModel.getBatteryOptimizationState().observeAsState(false)
        val hasNotificationsPermission by permissionsAndStatusViewModel.getNotificationsPermissionState().observeAsState(false)
        val isPowerSaveModeEnabled by permissionsAndStatusViewModel.getPowerSavingState().observeAsState(false)
        val isDataAvailable by permissionsAndStatusViewModel.getDataConnectionState().observeAsState(false)
        val isServerConnected by permissionsAndStatusViewModel.getServerConnectionState().observeAsState(false)
        val canScheduleExactAlarms by permissionsAndStatusViewModel.getCanScheduleExactAlarmsState().observeAsState(false)

        // Refresh the permission states whenever the screen is resumed
        DisposableEffect(lifecycleOwner) {
            // Permissions and settings change in system dialogs and settings screens outside this
            // code. State is therefore reread on every ON_RESUME, including the first resume and
            // each return from a screen launched here.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    permissionsAndStatusViewModel.forcePermissionStateRefresh()
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // The observer is removed when the effect leaves the composition or lifecycleOwner
            // changes, so a stale observer never keeps calling the view model.
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        // All state is read here and passed down as plain values, so the content composable
        // depends only on its parameters and the shared click handler.
        StatusAndPermissionsContent(
            isApi31OrHigher,
            isApi33OrHigher,
            hasBluetoothPermission,
            isBluetoothEnabled,
            hasLocationPermission,
            isLocationEnabled,
            locationStatus,
            isIgnoringBatteryOptimizations,
            hasNotificationsPermission,
            isPowerSaveModeEnabled,
            isDataAvailable,
            isServerConnected,
            canScheduleExactAlarms,
            clickHandler
        )
    }

    /**
     * Lays out a scrolling column of headed groups: location, notifications from API 33, exact
     * alarms from API 31, network, Bluetooth and battery. In each row, the subtitle and the
     * trailing StatusIcon follow from a single value, and each header's info tap opens an
     * explanatory dialog. Some rows appear only when a prerequisite holds, so the row count of a
     * group depends on the current state.
     */
    @Composable
    private fun StatusAndPermissionsContent(
        isApi31OrHigher: Boolean,
        isApi33OrHigher: Boolean,
        hasBluetoothPermission: Boolean,
        isBluetoothEnabled: Boolean,
        hasLocationPermission: Boolean,
        isLocationEnabled: Boolean,
        locationStatus: LocationManager.LocationStatus,
        isIgnoringBatteryOptimizations: Boolean,
        hasNotificationsPermission: Boolean,
        isPowerSaveModeEnabled: Boolean,
        isDataAvailable: Boolean,
        isServerConnected: Boolean,
        canScheduleExactAlarms: Boolean,
        clickHandler: ClickHandler,
    ) {
        // Captured during composition because the Bluetooth status row's click lambda runs outside
        // composition and onBtStatusClick needs a Context for its toast.
        val context = LocalContext.current
        DesignSystemTheme {
            // The scaffold's back action is wired to onBackClick. Content padding comes from the
            // scaffold's paddingValues, and only its top value is applied.
            SolnoriaScaffold(
                "",
                DesignSystemTheme.colors.background.primary,
                DesignSystemTheme.colors.background.primary,
                true,
                clickHandler::onBackClick
            ) { paddingValues ->
                Column(
                    modifier = Modifier
                        .padding(
                            start = DesignSystemTheme.spacing.spacing160,
                            top = paddingValues.calculateTopPadding(),
                            end = DesignSystemTheme.spacing.spacing160
                        )
                        .verticalScroll(rememberScrollState())
                        .fillMaxSize()
                ) {
                    ListGroup(listOf<@Composable () -> Unit>({ }))

                    ListGroupHeader(stringResource(R.string.location), clickHandler::onLocationPermissionInfoClick)
                    // buildList is used where rows are conditional, so the list holds only the
                    // rows whose conditions are true at composition time.
                    ListGroup(buildList<@Composable () -> Unit> {
                        add {
                            // The permission row is always present. When granted, its subtitle
                            // formats the lowercased group name into settings_are_correct;
                            // otherwise it shows the not-always text.
                            MenuItem(
                                title = stringResource(R.string.permission_location),
                                subtitle = if (hasLocationPermission)
                                    stringResource(
                                        R.string.settings_are_correct,
                                        stringResource(R.string.location).lowercase(Locale.getDefault())
                                    )
                                else
                                    stringResource(R.string.location_settings_not_always),
                                leading = { SquaredIcon(DesignSystemR.drawable.navigation_arrow) },
                                trailing = { StatusIcon(if (hasLocationPermission) Status.SUCCESS else Status.ERROR) },
                                onClick = clickHandler::onLocationPermissionClick,
                                backgroundColor = Color.Transparent,
                            )
                        }
                        // The location services row appears only once the permission is granted,
                        // and the accuracy row only when services are also on. Example: permission
                        // granted with services off gives two rows, the second showing an error
                        // icon.
                        if (hasLocationPermission) {
                            add {
                                MenuItem(
                                    title = stringResource(R.string.status_location_services),
                                    subtitle = stringResource(
                                        if (isLocationEnabled) R.string.status_location_services_enabled
                                        else R.string.status_location_services_disabled
                                    ),
                                    leading = { SquaredIcon(DesignSystemR.drawable.map_pin) },
                                    trailing = { StatusIcon(if (isLocationEnabled) Status.SUCCESS else Status.ERROR) },
                                    onClick = clickHandler::onLocationStatusClick,
                                    backgroundColor = Color.Transparent,
                                )
                            }
                            // Nested inside the permission check, so the accuracy row needs both a
                            // granted permission and enabled services.
                            if (isLocationEnabled) {
                                add {
                                    // For an Accuracy status, a null formatted value falls back to
                                    // the same no-access text used for LocationDisabled.
                                    val accuracyText = when (locationStatus) {
                                        is LocationManager.LocationStatus.Accuracy ->
                                            locationStatus.formatted?.let { stringResource(R.string.location_accuracy, it) }
                                                ?: stringResource(R.string.no_location_access)
                                        // Both when blocks here are expressions without an else,
                                        // so together they must cover every LocationStatus case. A
                                        // new case therefore has to be added to both blocks.
                                        LocationManager.LocationStatus.LocationDisabled ->
                                            stringResource(R.string.no_location_access)
                                    }
                                    // An Accuracy value flagged isBad shows an error, and any
                                    // other Accuracy value shows success. LocationDisabled always
                                    // shows an error, although this row only appears while
                                    // isLocationEnabled is true.
                                    val accuracyStatus = when (locationStatus) {
                                        is LocationManager.LocationStatus.Accuracy ->
                                            if (locationStatus.isBad) Status.ERROR else Status.SUCCESS
                                        LocationManager.LocationStatus.LocationDisabled -> Status.ERROR
                                    }
                                    // onClick is a no-op, so tapping this row has no effect.
                                    MenuItem(
                                        title = stringResource(R.string.status_location_accuracy),
                                        subtitle = accuracyText,
                                        leading = { SquaredIcon(DesignSystemR.drawable.corners_in) },
                                        trailing = { StatusIcon(accuracyStatus) },
                                        onClick = {},
                                        backgroundColor = Color.Transparent,
                                    )
                                }
                            }
                        }
                    })
                    // The end padding adds two spacing steps, so this caption is inset further on
                    // the right than on the left.
                    Text(
                        stringResource(R.string.location_status_intro),
                        Modifier.padding(
                            start = DesignSystemTheme.spacing.spacing120,
                            top = DesignSystemTheme.spacing.spacing120,
                            end = DesignSystemTheme.spacing.spacing240 + DesignSystemTheme.spacing.spacing160
                        ),
                        DesignSystemTheme.colors.labels.secondary,
                        style = DesignSystemTheme.typography.paragraphS
                    )

                    // Hidden below API 33, where notifications need no runtime permission. This
                    // matches the guard in onNotificationsPermissionClick.
                    if (isApi33OrHigher) {
                        ListGroupHeader(stringResource(R.string.notification), clickHandler::onNotificationsPermissionInfoClick)
                        ListGroup(listOf<@Composable () -> Unit>({
                            MenuItem(
                                title = stringResource(R.string.notifications2),
                                subtitle = if (hasNotificationsPermission)
                                    stringResource(
                                        R.string.settings_are_correct,
                                        stringResource(R.string.notifications2).lowercase(Locale.getDefault())
                                    )
                                else
                                    stringResource(
                                        R.string.setting_turned_off,
                                        stringResource(R.string.notifications2).lowercase(Locale.getDefault())
                                    ),
                                leading = { SquaredIcon(DesignSystemR.drawable.bell) },
                                trailing = { StatusIcon(if (hasNotificationsPermission) Status.SUCCESS else Status.ERROR) },
                                onClick = clickHandler::onNotificationsPermissionClick,
                                backgroundColor = Color.Transparent,
                            )
                        }))
                    }

                    // Exact-alarm access is shown from API 31, the same level that
                    // onExactAlarmSchedulingPermissionClick checks again before launching.
                    if (isApi31OrHigher) {
                        ListGroupHeader(stringResource(R.string.alarms), clickHandler::onExactAlarmSchedulingPermissionInfoClick)
                        ListGroup(listOf<@Composable () -> Unit>({
                            MenuItem(
                                title = stringResource(R.string.fragment_settings_permission_schedule_alarms_title),
                                subtitle = stringResource(
                                    if (canScheduleExactAlarms) R.string.fragment_settings_schedule_alarms_enabled
                                    else R.string.fragment_settings_schedule_alarms_disabled
                                ),
                                leading = { SquaredIcon(DesignSystemR.drawable.alarm) },
                                trailing = { StatusIcon(if (canScheduleExactAlarms) Status.SUCCESS else Status.ERROR) },
                                onClick = clickHandler::onExactAlarmSchedulingPermissionClick,
                                backgroundColor = Color.Transparent,
                            )
                        }))
                    }

                    ListGroupHeader(stringResource(R.string.network), clickHandler::onDataStatusInfoClick)
                    // Both network rows are always present. Each row's tap does nothing while its
                    // status is good.
                    ListGroup(listOf<@Composable () -> Unit>(
                        {
                            // Data availability only chooses the subtitle and the icon. The tap
                            // opens the general settings page when data is unavailable.
                            MenuItem(
                                title = stringResource(R.string.mobile_data),
                                subtitle = stringResource(if (isDataAvailable) R.string.data_enabled else R.string.data_disabled),
                                leading = { SquaredIcon(DesignSystemR.drawable.arrows_down_up) },
                                trailing = { StatusIcon(if (isDataAvailable) Status.SUCCESS else Status.ERROR) },
                                onClick = clickHandler::onDataStatusClick,
                                backgroundColor = Color.Transparent,
                            )
                        },
                        {
                            // Server connectivity uses the same success-or-error pattern as the
                            // data row.
                            MenuItem(
                                title = stringResource(R.string.solnoria_server),
                                subtitle = stringResource(
                                    if (isServerConnected) R.string.solnoria_server_success
                                    else R.string.solnoria_server_no_connection
                                ),
                                leading = { SquaredIcon(DesignSystemR.drawable.hard_drives) },
                                trailing = { StatusIcon(if (isServerConnected) Status.SUCCESS else Status.ERROR) },
                                onClick = clickHandler::onSolnoriaServerConnectionStatusClick,
                                backgroundColor = Color.Transparent,
                            )
                        }
                    ))
                    Text(
                        stringResource(R.string.network_status_intro),
                        Modifier.padding(
                            start = DesignSystemTheme.spacing.spacing120,
                            top = DesignSystemTheme.spacing.spacing120,
                            end = DesignSystemTheme.spacing.spacing240 + DesignSystemTheme.spacing.spacing160
                        ),
                        DesignSystemTheme.colors.labels.secondary,
                        style = DesignSystemTheme.typography.paragraphS
                    )

                    // The Bluetooth header and its info tap are always shown, but the permission
                    // row appears only from API 31.
                    ListGroupHeader(stringResource(R.string.bluetooth), clickHandler::onBtPermissionInfoClick)
                    ListGroup(buildList<@Composable () -> Unit> {
                        if (isApi31OrHigher) {
                            add {
                                MenuItem(
                                    title = stringResource(R.string.permission_bluetooth),
                                    subtitle = if (hasBluetoothPermission)
                                        stringResource(
                                            R.string.settings_are_correct,
                                            stringResource(R.string.bluetooth).lowercase(Locale.getDefault())
                                        )
                                    else
                                        stringResource(
                                            R.string.setting_turned_off,
                                            stringResource(R.string.bluetooth).lowercase(Locale.getDefault())
                                        ),
                                    leading = { SquaredIcon(DesignSystemR.drawable.bluetooth) },
                                    trailing = { StatusIcon(if (hasBluetoothPermission) Status.SUCCESS else Status.ERROR) },
                                    onClick = clickHandler::onBtPermissionClick,
                                    backgroundColor = Color.Transparent,
                                )
                            }
                        }
                        // The status row appears only while the permission is held. Below API 31
                        // it is the only row this group can contain, so the group is empty
                        // whenever hasBluetoothPermission is false there.
                        if (hasBluetoothPermission) {
                            add {
                                // The tap passes the context captured above, because
                                // onBtStatusClick shows a toast when the permission is missing.
                                MenuItem(
                                    title = stringResource(R.string.status_bluetooth),
                                    subtitle = stringResource(
                                        if (isBluetoothEnabled) R.string.bluetooth_enabled else R.string.bluetooth_disabled
                                    ),
                                    leading = { SquaredIcon(DesignSystemR.drawable.bluetooth) },
                                    trailing = { StatusIcon(if (isBluetoothEnabled) Status.SUCCESS else Status.ERROR) },
                                    onClick = { clickHandler.onBtStatusClick(context) },
                                    backgroundColor = Color.Transparent,
                                )
                            }
                        }
                    })
                    Text(
                        stringResource(R.string.bluetooth_status_into),
                        Modifier.padding(
                            start = DesignSystemTheme.spacing.spacing120,
                            top = DesignSystemTheme.spacing.spacing120,
                            end = DesignSystemTheme.spacing.spacing240 + DesignSystemTheme.spacing.spacing160
                        ),
                        DesignSystemTheme.colors.labels.secondary,
                        style = DesignSystemTheme.typography.paragraphS
                    )

                    // The battery group always has two rows, optimization exemption and power save
                    // mode.
                    ListGroupHeader(stringResource(R.string.permission_battery_optimization), clickHandler::onBatteryOptimizationInfoClick)
                    ListGroup(listOf<@Composable () -> Unit>(
                        {
                            // Being exempt from battery optimizations counts as success, so the
                            // subtitle and the icon both follow isIgnoringBatteryOptimizations.
                            MenuItem(
                                title = stringResource(R.string.permission_battery_optimization_subtitle),
                                subtitle = stringResource(
                                    if (isIgnoringBatteryOptimizations) R.string.ignore_battery_optimizations_enabled
                                    else R.string.ignore_battery_optimizations_disabled
                                ),
                                leading = { SquaredIcon(DesignSystemR.drawable.battery_full) },
                                trailing = { StatusIcon(if (isIgnoringBatteryOptimizations) Status.SUCCESS else Status.ERROR) },
                                onClick = clickHandler::onBatteryOptimizationClick,
                                backgroundColor = Color.Transparent,
                            )
                        },
                        {
                            // Power save mode is the only inverted status: on shows a WARNING icon
                            // rather than an error, and off shows success.
                            MenuItem(
                                title = stringResource(R.string.power_save_mode),
                                subtitle = stringResource(
                                    if (isPowerSaveModeEnabled) R.string.status_power_save_mode_enabled
                                    else R.string.status_power_save_mode_disabled
                                ),
                                leading = { SquaredIcon(DesignSystemR.drawable.battery_charging) },
                                trailing = { StatusIcon(if (!isPowerSaveModeEnabled) Status.SUCCESS else Status.WARNING) },
                                onClick = clickHandler::onPowerSaveModeStatusClick,
                                backgroundColor = Color.Transparent,
                            )
                        }
                    ))
                    Text(
                        stringResource(R.string.battery_status_into),
                        Modifier.padding(
                            start = DesignSystemTheme.spacing.spacing120,
                            top = DesignSystemTheme.spacing.spacing120,
                            end = DesignSystemTheme.spacing.spacing240 + DesignSystemTheme.spacing.spacing160
                        ),
                        DesignSystemTheme.colors.labels.secondary,
                        style = DesignSystemTheme.typography.paragraphS
                    )
                    // Adds fixed space after the last caption, at the end of the scrolling column.
                    Spacer(Modifier.size(DesignSystemTheme.spacing.spacing320))
                }
            }
        }
    }

    /**
     * Draws a drawable resource tinted with the primary label colour, sized at 20dp inside a
     * rounded tile filled with the tertiary background colour. It fills the leading slot of every
     * row. The icon argument is a drawable resource id passed to painterResource.
     */
    @Composable
    private fun SquaredIcon(icon: Int) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(DesignSystemTheme.spacing.spacing40))
                .background(DesignSystemTheme.colors.background.tertiary)
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = "Left Icon",
                modifier = Modifier
                    .padding(DesignSystemTheme.spacing.spacing40)
                    .size(20.dp),
                tint = DesignSystemTheme.colors.labels.primary
            )
        }
    }

    /**
     * Maps a Status to a colour and a glyph. SUCCESS draws a check and ERROR a minus, each small,
     * in the inverted label colour, inside a filled circle of the status colour. WARNING draws the
     * warning glyph itself in the status colour at 16dp, with no circle. ERROR and WARNING also
     * add a right caret after the icon, while SUCCESS shows the icon alone.
     */
    @Composable
    private fun StatusIcon(status: Status) {
        // Each Status picks a foreground colour from the design system's status palette. This when
        // block and the one below must list every Status value.
        val color = when (status) {
            Status.SUCCESS -> DesignSystemTheme.colors.status.success.foreground.primary
            Status.WARNING -> DesignSystemTheme.colors.status.warning.foreground.primary
            Status.ERROR -> DesignSystemTheme.colors.status.danger.foreground.primary
        }
        val icon = when (status) {
            Status.SUCCESS -> DesignSystemR.drawable.check_bold
            Status.WARNING -> DesignSystemR.drawable.warning_fill
            Status.ERROR -> DesignSystemR.drawable.minus_bold
        }
        // Warnings are drawn without the filled circle behind the icon
        val iconBackground =
            if (status != Status.WARNING) Modifier.clip(CircleShape).background(color) else Modifier
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = iconBackground) {
                val painter = painterResource(icon)
                // The tint swaps with the background: the glyph takes the status colour only when
                // no circle is drawn behind it, and otherwise uses the inverted label colour so it
                // stands out against the circle.
                val tint =
                    if (status == Status.WARNING) color else DesignSystemTheme.colors.labels.inverted.primary
                // For circled states, the 10dp glyph plus spacing40 padding on every side sets the
                // circle's size. Warnings use a bare 16dp glyph instead.
                val iconModifier =
                    if (status != Status.WARNING)
                        Modifier
                            .padding(DesignSystemTheme.spacing.spacing40)
                            .size(10.dp)
                    else
                        Modifier.size(16.dp)
                Icon(
                    painter = painter,
                    contentDescription = "Left Icon",
                    modifier = iconModifier,
                    tint = tint
                )
            }
            // Only non-success states get the caret, separated from the icon by a spacing40 gap.
            if (status == Status.ERROR || status == Status.WARNING) {
                Spacer(Modifier.size(DesignSystemTheme.spacing.spacing40))
                Icon(
                    painter = painterResource(DesignSystemR.drawable.caret_right),
                    contentDescription = "Left Icon",
                    modifier = Modifier.size(16.dp),
                    tint = DesignSystemTheme.colors.labels.primary
                )
            }
        }
    }

    /**
     * The outcome StatusIcon shows for a row. WARNING is used only by the power save row; every
     * other row uses SUCCESS or ERROR.
     */
    enum class Status {
        SUCCESS,
        WARNING,
        ERROR,
    }

//endregion

    private fun openSettings() {
        // Opens this app's details page in system settings, addressed with a package URI. It is
        // reached from the Bluetooth don't-ask-again dialog, and its result is only logged.
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", ctx.packageName, null)
        }.let {
            openSettingsActivityResultLauncher.launch(it)
        }
    }

//region callbacks from OS
    private fun onOpenSettingsResult(result: ActivityResult) {
        // Only logged. Any change the user made in settings is picked up by the ON_RESUME refresh
        // instead.
        logger.information(TAG, "Open settings callback received: $result")
    }

    private fun onBluetoothPermissionResult(result: Map<String, Boolean>) {
        // Logs every permission with its granted flag before handling the result.
        logger.information(TAG, "Bluetooth permission callback received: ${result.entries.joinToString()}")
        // The view model is told first, so the screen updates whatever the outcome.
        permissionsAndStatusViewModel.onBtPermissionsUpdated()
        // Returns when every requested permission is granted. An empty map also returns here,
        // because all is true when there are no entries.
        if (result.all { it.value }) return
        // shouldShowRequestPermissionRationale is true after an ordinary denial, so the user gets
        // an explanation and can tap again. When it is false for every entry, the denial is
        // treated as one the system will not prompt for again, and the dialog offers app settings.
        // Example: SCAN granted and CONNECT denied once gives true for CONNECT, so the rationale
        // dialog appears.
        if (result.any { shouldShowRequestPermissionRationale(it.key) }) {
            createAlertDialog(R.string.permission_bluetooth, R.string.permission_bluetooth_text_rationale, false).show()
            return
        }
        // The lambda given to this dialog calls openSettings, leading to the app details page.
        createAlertDialog(R.string.permission_bluetooth, R.string.permission_dont_ask_again_mode, false) {
            openSettings()
        }.show()
    }

    private fun onBatteryOptimizationResult(result: ActivityResult) {
        logger.information(TAG, "Battery optimization callback received: result=$result")
        // The state is refreshed before it is read, so the check below sees the value after the
        // user comes back from the system prompt.
        permissionsAndStatusViewModel.onBatteryOptimizationStatusUpdated()
        // An exemption that is still missing, whether declined or dismissed, leads to a
        // clarification dialog.
        if (!permissionsAndStatusViewModel.isIgnoringBatteryOptimizations()) {
            logger.information(TAG, "Battery optimization still enabled - showing dialog")
            createAlertDialog(
                R.string.ignore_battery_optimizations,
                R.string.ignore_battery_optimizations_text_clarification,
                false
            ).show()
        }
    }

    private fun onNotificationsResult(result: Boolean) {
        logger.information(TAG, "Notification permission callback received: isGranted=$result")
        // As in the Bluetooth callback, the view model is updated before the result is examined.
        permissionsAndStatusViewModel.onNotificationsUpdated()
        if (result) return
        // Uses the same rationale split as the Bluetooth callback, applied to the single
        // notification permission.
        if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            createAlertDialog(R.string.notifications2, R.string.notifications_permission_rationale, false).show()
            return
        }
        // Unlike openSettings, this dialog's lambda starts the details page directly rather than
        // through a launcher, so no result comes back here.
        createAlertDialog(R.string.notifications2, R.string.permission_dont_ask_again_mode, false) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", ctx.packageName, null)
            // resolveActivity returns null when no activity handles the intent, and in that case
            // nothing is started.
            if (intent.resolveActivity(ctx.packageManager) != null) {
                ctx.startActivity(intent, null)
            }
        }.show()
    }

    /**
     * Only logged. The power save row is updated by the ON_RESUME refresh when the user returns.
     */
    private fun onPowerSaveModeResult(result: ActivityResult) {
        logger.information(TAG, "Power save mode callback received: $result")
    }

    /**
     * Only logged. canScheduleExactAlarms is reread by the ON_RESUME refresh after the settings
     * page closes.
     */
    private fun onAlarmSchedulingResult(result: ActivityResult) {
        logger.information(TAG, "Alarm scheduling callback received: $result")
    }

    /**
     * Lists every tap target on the screen. The clickHandler property implements it, and the
     * content composable receives it as a parameter, so the layout calls actions without reaching
     * into the fragment directly.
     */
    interface ClickHandler {
        fun onBackClick()
        fun onLocationPermissionClick()
        fun onLocationPermissionInfoClick()
        fun onLocationStatusClick()
        fun onBtPermissionClick()
        fun onBtPermissionInfoClick()
        /**
         * The only method that takes a Context, which it uses for the toast shown when the
         * Bluetooth permission is missing.
         */
        fun onBtStatusClick(context: Context)
        fun onPowerSaveModeStatusClick()
        fun onDataStatusClick()
        fun onDataStatusInfoClick()
        fun onBatteryOptimizationClick()
        fun onBatteryOptimizationInfoClick()
        fun onExactAlarmSchedulingPermissionClick()
        fun onExactAlarmSchedulingPermissionInfoClick()
        fun onSolnoriaServerConnectionStatusClick()
        fun onNotificationsPermissionClick()
        fun onNotificationsPermissionInfoClick()
    }

//endregion

    companion object {
        /**
         * Log tag for every callback message, formed from a fixed prefix followed by the simple
         * class name.
         */
        private val TAG = "DriveApp" + FragmentSettingsStatusAndPermissions::class.java.simpleName
    }

}
