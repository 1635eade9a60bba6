/*
 * Runs the black-screen mode of the main screen: it wires toolbar indicators, the alarm overlay, a
 * Compose speedometer, snackbars and point-of-interest reporting to LiveData from the
 * activity-scoped MainViewModel, always observing through viewLifecycleOwner so every subscription
 * ends with the view. All wiring happens in onViewCreated, which also creates the back callback.
 * onResume and onPause later switch that callback on and off and tell the Braze service whether
 * this screen is showing. A report confirmation banner appears when the view model signals a ready
 * report and hides itself after two seconds.
 */
package com.solnoria.ui.main

import unnamed.MessageFormatter2
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.solnoria.R
import com.solnoria.braze.SolnoriaBrazeService
import com.solnoria.communication.ReportAction
import com.solnoria.components.Speedometer
import com.solnoria.databinding.FragmentBlackScreenBinding
import com.solnoria.databinding.ToolbarMainBinding
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ext.ctx
import com.solnoria.ext.serviceScope
import com.solnoria.logging.Logger
import com.solnoria.map.alarm.BlackScreenAlarmManager
import com.solnoria.report.ReportDispatcher
import com.solnoria.report.UiReportingFlowHandler
import com.solnoria.ui.AlarmScreens
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.settingspermissions.PermissionsAndStatusViewModel
import com.solnoria.ui.snack_bar.SnackbarsViewModel
import com.solnoria.ui.speedometer.SpeedometerInfo
import com.solnoria.utility.setOnSingleClickListener
import java.util.concurrent.TimeUnit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers.computation

class FragmentBlackScreen : Fragment(R.layout.fragment_black_screen), ScreenViewTracker by Tracker {
    private val logger: Logger by inject()
    /**
     * Activity-scoped, so the speed, detection, report and reporting-started state is shared with
     * the host activity and outlives a recreated fragment view.
     */
    private val mainViewModel: MainViewModel by activityViewModels { get<AppViewModelFactory>() }
    private val permissionsAndStatusViewModel: PermissionsAndStatusViewModel by viewModels {
        get<AppViewModelFactory>()
    }
    /**
     * Scoped to the nav_blackScreen_dest graph, so it lives as long as that graph stays on the
     * back stack, not just this fragment.
     */
    private val snackbarsViewModel: SnackbarsViewModel by navGraphViewModels(R.id.nav_blackScreen_dest) {
        get<AppViewModelFactory>()
    }
    private val alarmScreens: AlarmScreens by inject()
    private val solnoriaBrazeService: SolnoriaBrazeService by serviceScope.inject()

    /**
     * Assigned in onViewCreated; onResume and onPause rely on the view having been created first,
     * which the fragment lifecycle guarantees.
     */
    private lateinit var backCallback: OnBackPressedCallback

    /**
     * Each call replaces the whole composition with the given info; disposing on view-tree
     * destruction ties the composition to the fragment view rather than to the fragment.
     */
    private fun applySpeedometerChange(
        speedometer: ComposeView?,
        speedInfo: SpeedometerInfo,
    ) = speedometer?.apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { themedSpeedometerContent(speedInfo) }
    }

    @Composable
    private fun themedSpeedometerContent(info: SpeedometerInfo) {
        DesignSystemTheme { drawSpeedometer(info) }
    }

    @Composable
    private fun drawSpeedometer(info: SpeedometerInfo) {
        Speedometer(
            Modifier.padding(4.dp),
            info.speed,
            info.speedLimit,
            info.advisorySpeedLimit,
            info.isSpeeding,
        )
    }

    /**
     * The manager receives the root view and activity as Koin parameters and, as a lifecycle
     * observer, follows the view lifecycle; null detections are skipped so the last shown state
     * stays.
     */
    private fun initializeAlarmManager(binding: FragmentBlackScreenBinding) {
        val manager = get<BlackScreenAlarmManager> { parametersOf(binding.root, requireActivity()) }
        viewLifecycleOwner.lifecycle.addObserver(manager)

        mainViewModel.blackScreenDetection.observe(viewLifecycleOwner) { detection ->
            detection?.let { manager.updateUi(it) }
        }
    }

    /**
     * The delegate object keeps the handler's reporting-started flag in MainViewModel, so an
     * in-progress flow is remembered when this fragment's view is recreated.
     */
    private fun initializePoiReporting(binding: FragmentBlackScreenBinding) {
        val ivBlackScreenLaunchReporting = binding.ivBlackScreenLaunchReporting
        val handler = UiReportingFlowHandler(
            logger,
            flowContainerView = binding.reportingContainer,
            childFragmentManager,
            serviceScope.get<ReportDispatcher>(),
            requireActivity().onBackPressedDispatcher,
            viewLifecycleOwner,
            object : ReadWriteProperty<Any?, Boolean> {
                override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
                    mainViewModel.isReportingStarted

                override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
                    mainViewModel.isReportingStarted = value
                }
            },
        )

        // One pending hide timer shared by the click listener, the reportReady observer and the
        // onStop observer below.
        var acceptanceCountDownSubscription: Disposable? = null

        ivBlackScreenLaunchReporting.setOnSingleClickListener {
            // Cancels a pending hide and clears the banner at once so it does not linger over a
            // newly started flow.
            acceptanceCountDownSubscription?.dispose()
            binding.grpBlackScreenReportingConfirmationContent.visibility = GONE
            handler.startReportingFlow(ReportAction.NEW)
        }

        // Only a report with a non-null value shows the banner; the two-second delay waits on the
        // computation scheduler, then the hide is posted back to the main thread because it
        // touches views.
        mainViewModel.reportReady.observe(viewLifecycleOwner) { reportSent ->
            if (reportSent?.getValue() != null) {
                binding.grpBlackScreenReportingConfirmationContent.visibility = VISIBLE
                acceptanceCountDownSubscription = Observable.just(Unit)
                    .delay(2L, TimeUnit.SECONDS, computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { binding.grpBlackScreenReportingConfirmationContent.visibility = GONE }
            }
        }

        viewLifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onStop(owner: LifecycleOwner) {
                    // Stops the timer when the view leaves the started state so it cannot fire
                    // while the screen is off; the banner keeps its current visibility.
                    acceptanceCountDownSubscription?.dispose()
                }
            },
        )
    }

    private fun initializeToolbar(toolbar: ToolbarMainBinding) {
        // Tapping the device icon casts the host to ActivityMain, so this fragment can only be
        // hosted by that activity.
        DeviceIndicatorHandler(toolbar.ivToolbarDeviceIcon) {
            (requireActivity() as ActivityMain).deepLinkIntoDevices()
        }.also { handler ->
            mainViewModel.peripheralTypeAndConnectionState.observe(viewLifecycleOwner) { viewState ->
                handler.updateWithState(viewState)
            }
        }

        // The map-editor indicator follows the speed-limit reporting status for as long as the
        // view lives.
        MapEditorStatusIndicatorHandler(
            toolbar.flToolbarMapEditorButtonContainer,
            toolbar.ivToolbarMapEditorIndicator,
        ).also { handler ->
            mainViewModel.speedLimitReportingStatus.observe(viewLifecycleOwner) { status ->
                handler.updateWithStatus(status)
            }
        }
    }

    private fun updateToolbarVisibility(toolbar: ToolbarMainBinding) {
        // Toolbar visibility is decided once per view creation from resources and installed
        // packages; it is not re-evaluated on later state changes.
        toolbar.root.visibility = when (MainScreenVisibilityRules.shouldHideToolbarForMapOrBlackScreen(
            resources,
            requireContext().packageManager,
        )) {
            true -> GONE
            false -> VISIBLE
        }
    }

    /**
     * Disables the back override and clears the Braze flag before the superclass pause, mirroring
     * onResume.
     */
    override fun onPause() {
        backCallback.isEnabled = false
        solnoriaBrazeService.isOnMapOrBlackScreen = false
        super.onPause()
    }

    override fun onResume() {
        backCallback.isEnabled = true
        solnoriaBrazeService.isOnMapOrBlackScreen = true
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The black background needs light status bar icons, so light-status-bar appearance is
        // turned off for the whole activity window.
        WindowInsetsControllerCompat(
            requireActivity().window,
            requireActivity().window.decorView,
        ).isAppearanceLightStatusBars = false
        val binding = FragmentBlackScreenBinding.bind(view)

        // Starts enabled, and a back press finishes the activity instead of navigating within the
        // graph.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        }
        logger.debug(TAG, "Got arguments $arguments")

        initializeToolbar(binding.toolbar)
        updateToolbarVisibility(binding.toolbar)
        (activity as ActivityMain).updateToolbar(binding.toolbar.toolbarNew)
        initializeAlarmManager(binding)
        // The watcher is kept alive only by its lifecycle registration and receives the navigation
        // controller and this fragment's arguments.
        HomeScreenSettingsWatcher(
            findNavController(),
            arguments,
            ctx,
        ).also { viewLifecycleOwner.lifecycle.addObserver(it) }
        // mapInitialized is false because this screen shows no map.
        SnackBars(
            permissionsAndStatusViewModel,
            snackbarsViewModel,
            mapInitialized = false,
            ctx,
            this,
            view = view,
        ).initializeSnackBars()
        // Draws a placeholder with "--" speed and no limits, so the speedometer is not blank
        // before speedometerInfo first emits.
        applySpeedometerChange(
            binding.speedometer,
            SpeedometerInfo(
                "--",
                null,
                advisorySpeedLimit = null,
                isSpeeding = false,
            ),
        )
        mainViewModel.speedometerInfo.observe(viewLifecycleOwner) { info ->
            applySpeedometerChange(binding.speedometer, info)
        }
        initializePoiReporting(binding)

        // Reports this fragment to AlarmScreens only after all view wiring above is done.
        alarmScreens.blackScreenInitialized(this)
        startScreenViewObserver(
            screenViewName = "FragmentBlackScreen",
            fragment = this,
        )
        startPhoneOrientationObserver(resources.configuration.orientation, this)
    }
}

/**
 * File-level tag built from the class simple name, shared by every log call in this file.
 */
private val TAG = MessageFormatter2.format("ExampleApp", FragmentBlackScreen::class.simpleName)
