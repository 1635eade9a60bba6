/*
 * Turns the navigation manager's streams into LiveData for the UI, and holds the found routes and
 * the selected index that route previews are built from. The constructor opens two subscriptions:
 * one maps navigation states to RoutingState and one forwards errors. Both are disposed in
 * onCleared. findRoutes stores the destination and, on success, selects the first route and
 * publishes a preview. selectRoute and stopNavigation change the same list and index that
 * previewState reads.
 */
package com.solnoria.routing.viewmodels

import android.location.Location
import com.solnoria.routing.NavigationManager
import com.solnoria.routing.NavigationManager.NavigationError
import com.solnoria.routing.NavigationManager.NavigationState
import com.solnoria.routing.models.NavigationProgress
import com.solnoria.routing.models.NavigationRoute
import com.solnoria.routing.models.NavigationStep
import com.solnoria.routing.models.RouteDisplaySettings
import com.solnoria.routing.routeprovider.NavigationProvider.NavigationResult
import com.solnoria.search.SearchProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

class RoutingViewModel(
    private val navigationManager: NavigationManager,
) : ViewModel() {
    var destination: SearchProvider.SelectedPlace = SearchProvider.SelectedPlace("", Location(""))
        private set

    sealed class RoutingState {
        class Navigating(
            val travelProgress: NavigationProgress,
            val steps: List<NavigationStep>,
        ) : RoutingState()

        class NotNavigating(
            val routePreview: RouteDisplaySettings?,
        ) : RoutingState()

        object Rerouting : RoutingState()
    }

    /**
     * Reset to false each time an error is forwarded to errors; nothing in this class sets it to
     * true.
     */
    var hasRoutingErrorBeenShown: Boolean = false

    private val _routingState = MutableLiveData<RoutingState>()
    val routingState: LiveData<RoutingState> = _routingState

    private val _errors = MutableLiveData<NavigationError?>()
    val errors: LiveData<NavigationError?> = _errors

    private val disposable = CompositeDisposable()

    private var selectedRouteIndex = 0
    private var routes: List<NavigationRoute> = emptyList()

    init {
        disposable +=
            navigationManager.errors.subscribe({
                // Errors are ignored while navigating, except during rerouting
                if (isNavigationStarted() && !isRerouting()) return@subscribe
                hasRoutingErrorBeenShown = false
                // postValue hands the error to the main thread, so this callback may run on any
                // thread; if several errors arrive before delivery, observers see only the last.
                _errors.postValue(it)
            })
        disposable +=
            navigationManager.navigationState.subscribe({
                // Unlike the error path, this assigns value directly, which LiveData accepts only
                // on the main thread.
                _routingState.value =
                    when (it) {
                        is NavigationState.Navigating -> {
                            RoutingState.Navigating(it.travelProgress, it.steps)
                        }
                        NavigationState.NotNavigating -> {
                            // Recomputed from the current routes, so after stopNavigation has
                            // emptied them the NotNavigating state carries a null preview.
                            previewState
                        }
                        NavigationState.Rerouting -> {
                            RoutingState.Rerouting
                        }
                    }
            })
    }

    /**
     * Built fresh on every read, so it always reflects the latest routes, selectedRouteIndex and
     * destination.
     */
    private val previewState: RoutingState.NotNavigating
        get() {
            val routeSettings =
                if (routes.isNotEmpty()) {
                    RouteDisplaySettings(routes, selectedRouteIndex, destination.location, false)
                } else {
                    null
                }
            return RoutingState.NotNavigating(routeSettings)
        }

    public override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    fun findRoutes(destination: SearchProvider.SelectedPlace) {
        this.destination = destination
        // Results other than Success leave routes, the selection and the published state
        // unchanged.
        navigationManager.findRoutes(destination.location) { result ->
            if (result is NavigationResult.Success) {
                routes = result.routes
                selectedRouteIndex = 0
                _routingState.setValue(previewState)
            }
        }
    }

    fun startNavigation() {
        getSelectedRoute()?.let {
            startNavigation(it)
        }
    }

    fun selectRoute(route: NavigationRoute) {
        // A route not in the list gives an index of -1, so getSelectedRoute then returns null and
        // startNavigation does nothing.
        selectedRouteIndex = routes.indexOf(route)
        _routingState.value = previewState
    }

    fun stopNavigation() {
        // Routes are cleared before the manager is told to stop, so any preview built from then on
        // has no routes.
        routes = emptyList()
        selectedRouteIndex = 0
        navigationManager.stopNavigation()
    }

    fun getAllRoutes(): List<NavigationRoute> = routes

    fun getSuggestedZoom(): Double = navigationManager.suggestedZoom

    /**
     * Reads the last published state, so this returns false before the first navigation state
     * arrives.
     */
    fun isNavigationStarted(): Boolean = routingState.value is RoutingState.Navigating

    fun isRerouting(): Boolean = routingState.value is RoutingState.Rerouting

    fun getSelectedRoute(): NavigationRoute? = routes.getOrNull(selectedRouteIndex)

    private fun startNavigation(route: NavigationRoute) {
        navigationManager.startNavigation(route)
    }
}
