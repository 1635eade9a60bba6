/*
 * Connects the routing NavigationManager's state stream to the car map screens. Each state change
 * updates the camera and route drawing and notifies the screen-invalidation callback. When the
 * primary screen is not a ClusterMapScreen and the cluster map display is off, it also pushes the
 * next steps or a loading trip to the car's cluster display. The subscription is made in the
 * constructor and disposed by onCleared, which runs when the given lifecycle is destroyed.
 */
package com.solnoria.auto.navigation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.car.app.CarContext
import com.solnoria.CarUtils
import com.solnoria.auto.map.ClusterMapScreen
import com.solnoria.auto.map.PrimaryMapScreen
import com.solnoria.auto.map.camera.CameraCallback
import com.solnoria.auto.map.utils.ScreenInvalidationCallback
import com.solnoria.auto.screen.BaseScreenViewModel
import com.solnoria.ext.serviceScope
import com.solnoria.routing.NavigationManager
import com.solnoria.routing.NavigationManager.NavigationState
import com.solnoria.routing.models.NavigationRoute
import com.solnoria.routing.models.RouteDisplaySettings
import io.reactivex.rxjava3.disposables.CompositeDisposable

class NavigationViewModel(
    lifecycle: Lifecycle,
    carContext: CarContext,
    private val primaryMapScreen: PrimaryMapScreen,
    private val screenInvalidationCallback: ScreenInvalidationCallback,
    private val cameraCallback: CameraCallback
) : BaseScreenViewModel() {
    private val navigationManager: NavigationManager by serviceScope.inject()

    private val suggestedZoom: Double
        get() = navigationManager.suggestedZoom

    /**
     * Set from the result of the last cluster trip push, which arrives later on the main thread,
     * and reset to false when navigation stops.
     */
    var isCarRouteClusterDisplayBeingUpdated = false

    private val carRouteClusterDisplayManager = CarRouteClusterDisplayManager(carContext)

    private var disposable = CompositeDisposable()

    init {
        disposable.add(
            navigationManager.navigationState.subscribe({ navigationState ->
                val isNavigating = navigationState is NavigationState.Navigating

                if (isNavigating) {
                    val navigatingEvent = (navigationState as NavigationState.Navigating)
                    // Draws a one-route list at index 0 plus the destination, using the zoom
                    // suggested at the time of this event.
                    cameraCallback.updateCameraAndRouteForNavigating(
                        suggestedZoom,
                        RouteDisplaySettings(
                            listOf(navigatingEvent.travelProgress.route),
                            0,
                            navigatingEvent.destination,
                            true
                        )
                    )

                    screenInvalidationCallback.onNavigationUpdate(navigationState)
                } else if (navigationState == NavigationState.NotNavigating) {
                    isCarRouteClusterDisplayBeingUpdated = false

                    cameraCallback.updateCameraAndRouteForNotNavigating()

                    screenInvalidationCallback.onNavigationUpdate(navigationState)
                } else if (navigationState != NavigationState.Rerouting) {
                    throw NoWhenBranchMatchedException()
                }

                // Cluster trips go through the car NavigationManager only when the cluster is not
                // already drawn as a map. The callback stores whether updateTrip succeeded.
                if (isNavigating && (primaryMapScreen is ClusterMapScreen ||
                            CarUtils.isClusterMapDisplayOn).not()
                ) {
                    val navEvent = (navigationState as NavigationState.Navigating)
                    carRouteClusterDisplayManager.updateTripOnUiThread(
                        navEvent.steps, navEvent.travelProgress
                    ) {
                        isCarRouteClusterDisplayBeingUpdated = it
                    }
                }

                if (navigationState is NavigationState.Rerouting &&
                    (primaryMapScreen is ClusterMapScreen || CarUtils.isClusterMapDisplayOn).not()
                ) {
                    // During rerouting the cluster shows a loading trip in place of stale steps.
                    carRouteClusterDisplayManager.setLoading()
                }
            })
        )

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) = Unit

            override fun onStart(owner: LifecycleOwner) = Unit

            override fun onResume(owner: LifecycleOwner) = Unit

            override fun onPause(owner: LifecycleOwner) = Unit

            override fun onStop(owner: LifecycleOwner) = Unit

            // Destroying the lifecycle clears the view model, which stops any further state
            // handling.
            override fun onDestroy(owner: LifecycleOwner) = onCleared()
        })
    }

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    fun startNavigation(navigation: NavigationRoute) {
        navigationManager.startNavigation(navigation)
    }

    fun stopNavigation() {
        navigationManager.stopNavigation()
    }
}
