/*
 * Hosts the home map screen and, once its view exists, wires the views to view models scoped to
 * the activity, the fragment and the nav graph. onViewCreated binds the layout and registers the
 * back callback. It then runs the initialize helpers for the toolbar, alarm banner, reporting and
 * routing, and starts LiveData observers that redraw the speedometer, secondary banners and
 * pricing rows. Every observer uses viewLifecycleOwner, so each one stops with the view. onResume
 * and onPause switch the back callback and solnoriaBrazeService.isOnMapOrBlackScreen together, so
 * both are on only while the fragment is resumed.
 */
package com.solnoria.ui.main

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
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
import com.solnoria.components.SecondaryPoiBanner
import com.solnoria.components.Speedometer
import com.solnoria.databinding.FragmentMapBinding
import com.solnoria.databinding.ToolbarMainBinding
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ext.ctx
import com.solnoria.ext.serviceScope
import com.solnoria.logging.Logger
import com.solnoria.map.alarm.MapAlarmManager
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_view_model.PoiViewModel
import com.solnoria.report.ReportDispatcher
import com.solnoria.report.UiReportingFlowHandler
import com.solnoria.routing.iconResId
import com.solnoria.routing.utils.RouteTextUtils
import com.solnoria.routing.viewmodels.RoutingViewModel
import com.solnoria.routing.viewmodels.RoutingViewModel.RoutingState
import com.solnoria.ui.AlarmScreens
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.search.SearchFlow
import com.solnoria.ui.settingspermissions.PermissionsAndStatusViewModel
import com.solnoria.ui.snack_bar.SnackbarsViewModel
import com.solnoria.ui.speedometer.SpeedometerInfo
import com.solnoria.utility.setOnSingleClickListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers.computation
import java.util.concurrent.TimeUnit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * The home map: the map view with the POI banner and its alarms, the secondary POI banners, the
 * speedometer, road pricing, POI reporting and the status snack bars. The black screen beside it
 * shows the same alarms without the map.
 */
class FragmentMap : Fragment(R.layout.fragment_map), ScreenViewTracker by Tracker {
    private val logger: Logger by inject()
    /**
     * Activity-scoped, so the POI events, reporting flag, speedometer and pricing values outlive
     * this fragment's view and are redelivered to a recreated one.
     */
    private val mainViewModel: MainViewModel by activityViewModels { get<AppViewModelFactory>() }

    /** Shared with the route search, so a navigation started there is seen here. */
    val routingViewModel: RoutingViewModel by activityViewModels { get<AppViewModelFactory>() }
    /**
     * Fragment-scoped, so it lives as long as this fragment instance. snackbarsViewModel below is
     * instead scoped to the nav graph R.id.nav_mapScreen_dest and lives as long as that graph's
     * back stack entry.
     */
    private val permissionsAndStatusViewModel: PermissionsAndStatusViewModel by viewModels {
        get<AppViewModelFactory>()
    }
    private val snackbarsViewModel: SnackbarsViewModel by navGraphViewModels(R.id.nav_mapScreen_dest) {
        get<AppViewModelFactory>()
    }
    private val alarmScreens: AlarmScreens by inject()
    /**
     * Resolved lazily from serviceScope on first access, which is the first onResume.
     */
    private val solnoriaBrazeService: SolnoriaBrazeService by serviceScope.inject()

    /**
     * Assigned in onViewCreated, which always runs before onResume and onPause, the only other
     * places that touch it.
     */
    private lateinit var backCallback: ExitOnBackPressedCallback

    fun stopNavigation() = routingViewModel.stopNavigation()

    /** Registered with the fragment, before it is started, as SearchFlow needs: the place picked is routed to. */
    private val searchFlow = SearchFlow(this) { result ->
        if (result is SearchFlow.SearchFlowResult.ClosedWithSelection) routingViewModel.findRoutes(result.selection)
    }

    /**
     * The route search button, the found route's detail (start, close), and while navigating the step, the small
     * status (tapped: the big one, whose end button stops) and, once the manager has ended the navigation on
     * arrival (its route is kept), the end view, whose button clears it.
     */
    private fun initializeRouting(binding: FragmentMapBinding) {
        binding.routeSearchBtn.setOnSingleClickListener { searchFlow.startActivity(ctx) }
        binding.routeDetailView.onStartButtonCLicked = { routingViewModel.startNavigation() }
        binding.routeDetailView.onCloseButtonCLicked = { stopNavigation() }
        binding.routeStatusSmall.onClick = { binding.routeBigStatusView.show() }
        binding.routeBigStatusView.onRouteEndedCLicked = { stopNavigation() }
        binding.routeEndView.onRouteEndedCLicked = { stopNavigation() }
        // Local to this observer. It remembers whether the previous state was Navigating or
        // Rerouting, because arrival reaches this observer only as a NotNavigating state that
        // still carries a route preview.
        var wasNavigating = false
        routingViewModel.routingState.observe(viewLifecycleOwner) { state ->
            val destination = routingViewModel.destination.name
            val preview = (state as? RoutingState.NotNavigating)?.routePreview
            // Example: Navigating followed by NotNavigating with a preview gives arrived = true,
            // so the detail card stays hidden and the end view shows. A preview after an earlier
            // NotNavigating, as after a fresh search, gives arrived = false and shows the detail
            // card. A recreated view starts with wasNavigating false, so the first state it
            // receives is never treated as an arrival.
            val arrived = wasNavigating && preview != null
            wasNavigating = state !is RoutingState.NotNavigating
            binding.routeDetailView.visibility = if (preview == null || arrived) GONE else VISIBLE
            if (preview != null && !arrived) {
                // selectedRoute must be a valid index into routes, or this lookup throws.
                val route = preview.routes[preview.selectedRoute]
                binding.routeDetailView.setDestination(destination)
                binding.routeDetailView.setDistance(route.distance)
                binding.routeDetailView.setDuration(route.duration)
            }
            when (state) {
                is RoutingState.Navigating -> {
                    val progress = state.travelProgress
                    // Only the first remaining step is shown. With an empty step list, the step
                    // view keeps its previous content and visibility.
                    state.steps.firstOrNull()?.let { step ->
                        binding.stepView.setInstruction(step.instructions)
                        binding.stepView.setManeuver(step.maneuver.iconResId)
                        binding.stepView.setDistance(progress.currentStepRemainingDistance.toInt())
                        binding.stepView.visibility = VISIBLE
                    }
                    // Remaining time is truncated to a whole number before being formatted for the
                    // small status and handed to the big status.
                    val remainingTime = progress.remainingTime.toInt()
                    binding.routeStatusSmall.setDurationEstimation(RouteTextUtils.getStatusFormattedDurationSmall(remainingTime, ctx))
                    binding.routeStatusSmall.setArrivalTimeEstimation(RouteTextUtils.getFormattedArrivalTime(remainingTime, ctx))
                    binding.routeBigStatusView.setDestination(destination)
                    binding.routeBigStatusView.updateRemainingDistance(progress.remainingDistance.toInt())
                    binding.routeBigStatusView.updateRemainingDuration(remainingTime)
                }
                // Only the step view changes here; both status views keep the values from the last
                // Navigating state.
                RoutingState.Rerouting -> binding.stepView.showRerouting()
                is RoutingState.NotNavigating -> {
                    binding.routeStatusSmall.hide()
                    binding.routeBigStatusView.hide()
                    // On arrival the step view shows the end step with the destination name and
                    // the end view appears. Otherwise the step view is hidden and the end view is
                    // closed.
                    if (arrived) binding.stepView.showEndStep(destination) else binding.stepView.visibility = GONE
                    if (arrived) binding.routeEndView.show() else binding.routeEndView.hide()
                }
            }
        }
    }

    private fun applySpeedometerChange(speedometer: ComposeView, speedInfo: SpeedometerInfo) = speedometer.apply {
        // Every speed update replaces the whole Compose content of the same view. The strategy
        // disposes that composition when the view tree's lifecycle is destroyed, not when the view
        // is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            DesignSystemTheme {
                Speedometer(
                    Modifier.padding(4.dp),
                    speedInfo.speed,
                    speedInfo.speedLimit,
                    speedInfo.advisorySpeedLimit,
                    speedInfo.isSpeeding,
                )
            }
        }
    }

    /** One small banner per POI type whose detections support the secondary banner. */
    private fun applySecondaryPoiBanners(banner: ComposeView, detections: List<PoiDetection>) = banner.apply {
        // Types are deduplicated before filtering, so one banner appears per type. For example,
        // two detections of type A and one of type B give at most two banners. With no qualifying
        // type the view is hidden, but its content is still replaced with an empty row.
        val poiTypes = detections.map { it.poi.type }
            .distinct()
            .filter { PoiViewModel(it).poiSupportsSecondaryPoiBanner }
        visibility = if (poiTypes.isEmpty()) GONE else VISIBLE
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            DesignSystemTheme(useSurface = false) {
                Row {
                    poiTypes.forEach { type ->
                        SecondaryPoiBanner(icon = PoiViewModel.getRoundImageResourceIdentifier(type))
                    }
                }
            }
        }
    }

    private fun initializeAlarmManager(binding: FragmentMapBinding) {
        // The manager observes the view lifecycle, so it is bound to this view instance. Only
        // non-null POI events are forwarded to it.
        val manager = MapAlarmManager(binding.poiBanner)
        viewLifecycleOwner.lifecycle.addObserver(manager)

        mainViewModel.poiUiEvent.observe(viewLifecycleOwner) { event ->
            event?.let { manager.updateUi(it) }
        }
        // Rejecting goes to the view model. Confirming only hides the banner's confirm content
        // locally.
        binding.poiBanner.setOnRejectClickListener { mainViewModel.rejectPoi() }
        binding.poiBanner.setOnConfirmClickListener { binding.poiBanner.hideConfirmContent() }
    }

    private fun initializePoiReporting(binding: FragmentMapBinding) {
        // The reporting-started flag is passed as a delegate that reads and writes the
        // activity-scoped view model. The flag therefore outlives this view and is seen again
        // after the view is recreated.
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

        // Holds the pending auto-hide of the confirmation, so that a new report or onStop can
        // cancel it.
        var acceptanceCountDownSubscription: Disposable? = null

        binding.ivMapLaunchReporting.setOnSingleClickListener {
            // Cancels any pending auto-hide and hides the confirmation at once, so an old timer
            // cannot hide anything once the new flow has started.
            acceptanceCountDownSubscription?.dispose()
            hideReportingConfirmationContent(binding)
            handler.startReportingFlow(ReportAction.NEW)
        }

        // The confirmation is shown only for events whose getValue() returns non-null. The delay
        // runs on the computation scheduler, and the hide is observed on the main thread because
        // views may only be touched there.
        mainViewModel.reportReady.observe(viewLifecycleOwner) { reportSent ->
            if (reportSent?.getValue() != null) {
                binding.grpMapReportingConfirmationContent.visibility = VISIBLE
                // The confirmation hides itself after two seconds.
                acceptanceCountDownSubscription = Observable.just(Unit)
                    .delay(2L, TimeUnit.SECONDS, computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PoiReportingHideConsumer(binding))
            }
        }
        viewLifecycleOwner.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                // A timer still pending when the view stops is dropped, so the hide never runs on
                // a stopped view.
                override fun onStop(owner: LifecycleOwner) {
                    acceptanceCountDownSubscription?.dispose()
                }
            },
        )
    }

    private fun initializeToolbar(toolbar: ToolbarMainBinding) {
        // Tapping the device icon casts the host to ActivityMain, so this fragment must be hosted
        // by ActivityMain or the tap throws.
        DeviceIndicatorHandler(toolbar.ivToolbarDeviceIcon) {
            (requireActivity() as ActivityMain).deepLinkIntoDevices()
        }.also { handler ->
            mainViewModel.peripheralTypeAndConnectionState.observe(viewLifecycleOwner) { viewState ->
                handler.updateWithState(viewState)
            }
        }

        MapEditorStatusIndicatorHandler(
            toolbar.flToolbarMapEditorButtonContainer,
            toolbar.ivToolbarMapEditorIndicator,
        ).also { handler ->
            mainViewModel.speedLimitReportingStatus.observe(viewLifecycleOwner) { status ->
                handler.updateWithStatus(status)
            }
        }
        // Whether the toolbar is hidden is decided once per view, from this device's resources and
        // package manager.
        toolbar.root.visibility = when (MainScreenVisibilityRules.shouldHideToolbarForMapOrBlackScreen(
            resources,
            requireContext().packageManager,
        )) {
            true -> GONE
            false -> VISIBLE
        }
    }

    override fun onPause() {
        // The callback is disabled before the superclass call, so back presses stop being
        // intercepted as soon as the fragment leaves the resumed state.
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
        val binding = FragmentMapBinding.bind(view)

        backCallback = ExitOnBackPressedCallback(this)
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed; a recreated view gets a new one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        logger.debug(TAG, "Got arguments $arguments")

        initializeToolbar(binding.toolbar)
        (activity as ActivityMain).updateToolbar(binding.toolbar.toolbarNew)
        initializeAlarmManager(binding)
        // Both observers below are tied to the view lifecycle and receive the nav controller,
        // arguments and context of this view.
        HomeScreenSettingsWatcher(
            findNavController(),
            arguments,
            ctx,
        ).also { viewLifecycleOwner.lifecycle.addObserver(it) }
        // The first-time pairing prompt opens on each start while the devices step is pending.
        viewLifecycleOwner.lifecycle.addObserver(
            OnStartNavigateListener(findNavController(), FragmentMapDirections.navigateToFirstTimePairingDest(), ctx)
        )
        SnackBars(
            permissionsAndStatusViewModel,
            snackbarsViewModel,
            mapInitialized = true,
            ctx,
            this,
            binding,
            view = view,
        ).initializeSnackBars()
        // Draws a placeholder speedometer ("--", no limits, not speeding) before the first
        // speedometerInfo value arrives.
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
        mainViewModel.secondaryPoiDetections.observe(viewLifecycleOwner) { detections ->
            applySecondaryPoiBanners(binding.secondaryPoiBanner, detections)
        }
        mainViewModel.roadPricingInfo.observe(viewLifecycleOwner) { info ->
            binding.roadPricingDisplay.text = info
            // The text is always set, but an empty string hides the whole pricing container.
            binding.pricingInfoContainer.visibility = if (info.isEmpty()) GONE else VISIBLE
        }
        mainViewModel.currentPricingRate.observe(viewLifecycleOwner) { rate ->
            binding.currentPricingRateDisplay.text = rate
        }
        initializePoiReporting(binding)
        initializeRouting(binding)

        // Runs after every view has been wired, so alarmScreens gets a fully initialised fragment.
        alarmScreens.mapScreenInitialized(this)
        startScreenViewObserver(
            screenViewName = "FragmentMap",
            fragment = this,
        )
        // Starts with the current configuration's orientation.
        startPhoneOrientationObserver(resources.configuration.orientation, this)
    }

    private companion object {
        /**
         * Evaluates to "SolnoriaAppFragmentMap".
         */
        private val TAG = "SolnoriaApp${FragmentMap::class.simpleName}"
    }
}

/** Hides the "report sent" confirmation over the map. */
internal fun hideReportingConfirmationContent(binding: FragmentMapBinding) {
    binding.grpMapReportingConfirmationContent.visibility = GONE
}
