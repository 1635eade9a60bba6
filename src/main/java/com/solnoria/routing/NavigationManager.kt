/*
 * Turns a stream of device locations into turn-by-turn navigation state for a car app. While a
 * route is set, each location is matched to route progress and checked against the path's heading.
 * The result is then either published as a Navigating state with notifications and voice prompts,
 * or counted as a deviation that reroutes on every fifth consecutive one. Updates within 25 of the
 * end are counted, and navigation stops on the 21st. The route is re-requested after 15 minutes of
 * location time. When the car host stops navigation, the last state is kept so that
 * resumeNavigationIfNeeded can restart it within 10 minutes.
 */
package com.solnoria.routing

import android.location.Location
import androidx.car.app.CarContext
import androidx.car.app.navigation.NavigationManager as AndroidNavigationManager
import androidx.car.app.navigation.NavigationManagerCallback
import com.solnoria.CarUtils
import com.solnoria.geospatial.extensions.headingDifference
import com.solnoria.logging.Logger
import com.solnoria.notifications.NavigationNotifications
import com.solnoria.routing.models.NavigationProgress
import com.solnoria.routing.models.NavigationRoute
import com.solnoria.routing.models.NavigationStep
import com.solnoria.routing.routeprovider.NavigationProvider
import com.solnoria.utility.calculateSuggestedZoom
import com.solnoria.utility.isAlpha
import java.time.Duration
import java.time.Instant
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class NavigationManager(
    locationObservable: Observable<Location>,
    private val navigationProvider: NavigationProvider,
    private val navigationNotifications: NavigationNotifications,
    private val logger: Logger,
    private val locationSimulator : LocationSimulator
) {
    /**
     * The three states pushed through navigationState; only Navigating carries a destination,
     * progress and the upcoming steps to show.
     */
    sealed class NavigationState {
        object NotNavigating : NavigationState()
        object Rerouting : NavigationState()
        class Navigating(
            val destination: Location,
            val travelProgress: NavigationProgress,
            val steps: List<NavigationStep>
        ) : NavigationState()
    }

    /**
     * code holds a readable message, not a machine code.
     */
    enum class NavigationError(val code: String) {
        NoRoutesFound("No routes found"),
        NoRouteDestinationFound("No destination found"),
        NoRouteOriginFound("No origin user location found")
    }

    private var carContext: CarContext? = null
    private var carNavigationManager: AndroidNavigationManager? = null
    private var latestLocation: Location? = null
    private var route: NavigationRoute? = null

    /**
     * Consecutive updates that were off the route or misaligned; reset by an aligned update and by
     * every startNavigation call.
     */
    private var consequentDeviations: Int = 0
    /**
     * Incremented for each update with under 25 remaining; set back to 0 only when it stops
     * navigation.
     */
    private var consequentArrivals: Int = 0

    /**
     * Baseline for the 15-minute refresh check; set by the first update after construction, then
     * after each refresh.
     */
    private var locationOfLastRefresh: Location? = null

    /**
     * Filled only when the car host stops navigation; resumeNavigationIfNeeded consumes it once.
     * The EPOCH deadline leaves no resume window until it is set.
     */
    private var pausedNavigationState: NavigationState.Navigating? = null
    private var deadlineForResumingNavigation: Instant = Instant.EPOCH

    /**
     * Written by findRoutes and by resume, and reused by reroute and refresh, so those requests
     * target the last destination asked for.
     */
    private var destination = Location("")

    /**
     * A BehaviorSubject replays the latest state to new subscribers. value is null before the
     * first emission, which suggestedZoom treats as NotNavigating.
     */
    val navigationState: BehaviorSubject<NavigationState> = BehaviorSubject.create()
    /**
     * A PublishSubject reaches only current subscribers, so errors are not replayed.
     */
    val errors: PublishSubject<NavigationError> = PublishSubject.create()
    val suggestedZoom: Double
        get() = calculateSuggestedZoom(navigationState.value ?: NavigationState.NotNavigating)

    /**
     * Subscribes at construction, so latestLocation is tracked even before any route is started.
     */
    private val disposable: Disposable = locationObservable.subscribe(
        { location ->
            handleLocationUpdate(location)
        })

    // Auto drive mode autoplays the route to test the app without having to drive
    var autoDriveEnabled: Boolean = isAlpha() && CarUtils.isAutomotive

    /**
     * A null context hands a null manager on, detaching the car navigation manager.
     */
    fun setCarContext(carContext: CarContext?) {
        this.carContext = carContext

        val navigationService = carContext?.getCarService(AndroidNavigationManager::class.java)
        this.setCarNavigationManager(navigationService)
    }

    /**
     * Also called by refresh, reroute and resume with a new or saved route, so each call resets
     * the deviation count and re-registers with the car host.
     */
    fun startNavigation(selectedRouteByUser: NavigationRoute) {
        resetDeviation()
        carNavigationManager?.setNavigationManagerCallback(navigationManagerCallback)
        carNavigationManager?.navigationStarted()

        this.route = selectedRouteByUser

        // Replays the last known fix so a state is published at once instead of waiting for the
        // next location.
        latestLocation?.let {
            handleLocationUpdate(it)
        }

        if (autoDriveEnabled) {
            logger.information(TAG, "autoDriveEnabled - starting simulated drive")
            locationSimulator.start(selectedRouteByUser)
        }
    }

    /**
     * Clearing route makes handleLocationUpdate ignore later fixes; pausedNavigationState is left
     * untouched.
     */
    fun stopNavigation() {
        this.route = null
        this.navigationState.onNext(NavigationState.NotNavigating)
        navigationNotifications.handleNotificationForNavigationState(NavigationState.NotNavigating)
        carNavigationManager?.navigationEnded()
        carNavigationManager?.clearNavigationManagerCallback()

        if (autoDriveEnabled) {
            locationSimulator.stop()
        }
    }

    /**
     * destination is stored even when no origin is known. Without latestLocation, the callback
     * gets NoRoutesFound and errors gets NoRouteOriginFound.
     */
    fun findRoutes(
        destination: Location,
        onResult: (navigationResult: NavigationProvider.NavigationResult) -> Unit
    ) {
        this.destination = destination
        latestLocation?.let {
            val request = NavigationProvider.RouteRequest(it, destination)
            navigationProvider.getRoutes(
                request = request,
                onComplete = { result ->
                    onResult(result)
                    if (result is NavigationProvider.NavigationResult.NoRoutesFound) {
                        errors.onNext(NavigationError.NoRoutesFound)
                    }
                }
            )
        } ?: run {
            onResult(NavigationProvider.NavigationResult.NoRoutesFound)
            errors.onNext(NavigationError.NoRouteOriginFound)
        }
    }

    /**
     * Resumes only while NotNavigating and before the deadline. The saved state is cleared first,
     * so it restarts at most once, with its old route rather than a new lookup.
     */
    fun resumeNavigationIfNeeded() {
        val state = navigationState.value
        if (state is NavigationState.NotNavigating && Instant.now()
                .isBefore(deadlineForResumingNavigation)
        ) {
            val paused = pausedNavigationState
            pausedNavigationState = null
            paused?.let {
                destination = paused.destination
                startNavigation(selectedRouteByUser = paused.travelProgress.route)
            }
        }
    }

    private fun handleLocationUpdate(updatedLocation: Location) {
        latestLocation = updatedLocation
        route?.let { route ->
            if (shouldRefreshRoute(updatedLocation, locationOfLastRefresh)) {
                refreshTimeOfArrival()
                locationOfLastRefresh = latestLocation
            }

            // Any result other than RouteProgress counts as a deviation.
            when (val progress = route.stepProgressForLocation(updatedLocation)) {
                is NavigationRoute.RouteProgressResult.RouteProgress -> {
                    // A misaligned fix still publishes state unless it is the fifth consecutive
                    // deviation, which reroutes instead.
                    if (checkRouteAlignment(updatedLocation, progress)) {
                        val navigationState = buildNavigationState(progress, route)
                        val nextStep = route.stepAtIndex(progress.stepIndex + 1)
                        val clusterDisplaySteps =
                            stepsForClusterDisplay(navigationState.steps, nextStep)
                        navigationNotifications.sendOutVoiceInstruction(
                            navigationState,
                            route.stepAtIndex(progress.stepIndex)
                        )
                        notifyNavigationState(navigationState, clusterDisplaySteps)

                        // Each update closer than 25 counts toward arrival, and stopping happens
                        // inside evaluateArrival.
                        if (progress.totalRemainingDistance < 25) {
                            evaluateArrival()
                        }
                    }
                }
                else -> {
                    evaluateDeviation()
                }
            }
        }
    }

    /**
     * Returns steps as is, or only the next step when steps is empty.
     */
    private fun stepsForClusterDisplay(
        steps: List<NavigationStep>,
        nextStep: NavigationStep
    ): List<NavigationStep> {
        return when (steps.isEmpty()) {
            true -> listOf(nextStep)
            false -> steps
        }
    }

    /**
     * Example: stepProgress 2, stepRemainingDistance 100, next step 200 long gives [current,
     * next], because the list is full at two. With stepProgress 10 and a next step 120 long, the
     * result is [next, after], since 100 + 120 = 220 < 250. With 400 remaining, the result is
     * [next] only.
     */
    private fun buildNavigationState(
        progress: NavigationRoute.RouteProgressResult.RouteProgress,
        route: NavigationRoute
    ): NavigationState.Navigating {
        val steps = arrayListOf<NavigationStep>()
        val currentStep = route.stepAtIndex(progress.stepIndex)
        val nextStep = route.stepAtIndex(progress.stepIndex + 1)
        val stepAfterThat = route.stepAtIndex(progress.stepIndex + 2)

        // The current step is shown only while its progress is below 5.0.
        if (progress.stepProgress < 5.0) {
            steps.add(currentStep)
        }

        addNextStepIfNeeded(steps, nextStep, progress.stepRemainingDistance)
        // The distance to the step after that is the rest of this step plus all of the next step.
        addNextStepIfNeeded(
            steps,
            stepAfterThat,
            progress.stepRemainingDistance + nextStep.distance
        )

        val navigationProgress = NavigationProgress(
            route = route,
            remainingDistance = progress.totalRemainingDistance,
            remainingTime = progress.totalRemainingDuration,
            currentStepRemainingDistance = progress.stepRemainingDistance,
            currentStepRemainingDuration = progress.stepRemainingDuration
        )

        // Uses the stored destination, not a value from the route.
        return NavigationState.Navigating(destination, navigationProgress, steps)
    }

    /**
     * Keeps at most two steps. An empty list always takes nextStep; otherwise nextStep is added
     * only within 250 and only if it is not already present.
     */
    private fun addNextStepIfNeeded(
        steps: ArrayList<NavigationStep>,
        nextStep: NavigationStep,
        distance: Double
    ) {
        if (steps.size < 2 && (steps.isEmpty() || (distance < 250 && !steps.contains(nextStep)))) {
            steps.add(nextStep)
        }
    }

    private fun notifyNavigationState(
        navigationState: NavigationState.Navigating,
        clusterDisplaySteps: List<NavigationStep>
    ) {
        // Notifications are handled before subscribers see the new state.
        navigationNotifications.handleNotificationForNavigationState(navigationState)

        this.navigationState.onNext(navigationState)
    }

    /**
     * Aligned means the fix's bearing is within 90 of the path bearing at the snapped point, or
     * speed is at most 10 (Location reports m/s). Aligned fixes clear the deviation count.
     * Otherwise the result of evaluateDeviation decides whether state is published.
     */
    private fun checkRouteAlignment(
        location: Location,
        progress: NavigationRoute.RouteProgressResult.RouteProgress,
    ): Boolean {
        val locationHeading = location.bearing.toDouble()

        val isAlignedWithRoute = progress.pathBearingAtSnappedLocation
            .headingDifference(locationHeading) <= 90
        if (isAlignedWithRoute || location.speed <= 10) {
            resetDeviation()
            return true
        } else {
            return evaluateDeviation()
        }
    }

    private fun shouldRefreshRoute(
        location: Location,
        locationOfLastRefresh: Location?
    ): Boolean {
        // The first fix only sets the baseline and never triggers a refresh.
        if (locationOfLastRefresh == null) {
            this.locationOfLastRefresh = location
            return false
        } else {
            val timeBetweenLocations = location.time - locationOfLastRefresh.time
            // Location.time is in milliseconds, so the threshold is 900,000 ms of fix time, not of
            // wall-clock time.
            return timeBetweenLocations >= 15 * 60 * 1000
        }
    }

    private fun setupResumableNavigationIfNeeded() {
        val state = navigationState.value
        // Only a Navigating state is saved, with a 10-minute window from now.
        if (state is NavigationState.Navigating) {
            logger.information(TAG, "Setting up resumable navigation")
            pausedNavigationState = state
            deadlineForResumingNavigation = Instant.now().plus(Duration.ofMinutes(10))
        }
    }

    private fun setCarNavigationManager(carManager: AndroidNavigationManager?) {
        carNavigationManager = carManager
        // If the car connects while already navigating, the callback and started signal are sent
        // now, because startNavigation ran with no manager.
        if (navigationState.value is NavigationState.Navigating) {
            carManager?.setNavigationManagerCallback(navigationManagerCallback)
            carManager?.navigationStarted()
        }
    }

    private val navigationManagerCallback = object : NavigationManagerCallback {
        override fun onAutoDriveEnabled() {
            logger.information(TAG, "Enabling Auto Drive mode by OS demand")

            // Auto drive stays enabled afterward, so later startNavigation calls also start the
            // simulator.
            this@NavigationManager.autoDriveEnabled = true
            this@NavigationManager.route?.let {
                locationSimulator.start(it)
            }
        }

        override fun onStopNavigation() {
            logger.information(TAG, "Stopping navigation by OS demand - pausing internally")
            // Must run before stopNavigation, which emits NotNavigating and would make the
            // Navigating check fail.
            setupResumableNavigationIfNeeded()
            this@NavigationManager.stopNavigation()
        }
    }

    /**
     * Returns true to keep publishing state. On counts 5, 10, 15 and so on, it reroutes and
     * returns false. A successful reroute resets the count through startNavigation; a failed one
     * lets the count keep climbing toward the next multiple of 5.
     */
    private fun evaluateDeviation(): Boolean {
        consequentDeviations++
        logger.debug(TAG, "Deviated, rerouting in $consequentDeviations")

        if (consequentDeviations % 5 == 0) {
            reroute()
            return false
        }
        return true
    }

    private fun resetDeviation() {
        consequentDeviations = 0
    }

    private fun evaluateArrival(): Boolean {
        // Post-increment, so the log shows a countdown that is negative until navigation closes.
        val previousArrivals = consequentArrivals++
        logger.debug(TAG, "Arrived, closing navigation in ${previousArrivals - 20}")

        // True on the 21st call, since the count is checked after incrementing.
        if (consequentArrivals > 20) {
            stopNavigation()
            consequentArrivals = 0
            return true
        }

        return false
    }

    /**
     * The fresh route replaces the current one only if navigation is still active when the result
     * arrives; the first route returned is used.
     */
    private fun refreshTimeOfArrival() {
        findRoutes(destination) { routes ->
            if (routes is NavigationProvider.NavigationResult.Success && navigationState.value is NavigationState.Navigating) {
                startNavigation(routes.routes.first())
                logger.information(TAG, "ETA refreshed")
            }
        }
    }

    private fun reroute() {
        logger.information(TAG, "Rerouting...")
        // Rerouting is emitted immediately, while route stays set, so later fixes keep being
        // matched against the old route.
        this.navigationState.onNext(NavigationState.Rerouting)

        findRoutes(destination) { routes ->
            if (navigationState.value is NavigationState.NotNavigating) return@findRoutes
            if (routes is NavigationProvider.NavigationResult.Success) {
                logger.information(TAG, "Resumed after rerouting")
                startNavigation(routes.routes.first())
            } else {
                logger.information(TAG, "No routes found when rerouting")
            }
        }
    }

    companion object {
        private const val TAG = "RoadPilotNavigationManager"
    }
}
