/*
 * Keeps the route-lookup state for the route preview. reload publishes Loading at once, asks
 * NavigationManager for routes to the fixed destination, and posts the outcome wrapped in Result.
 */
package com.solnoria.auto.routepreview

import android.location.Location
import androidx.lifecycle.MutableLiveData
import com.solnoria.auto.screen.BaseScreenViewModel
import com.solnoria.ext.getServiceScope
import com.solnoria.routing.NavigationManager
import com.solnoria.routing.routeprovider.NavigationProvider

class RoutePreviewViewModel(
    private val destination: Location
) : BaseScreenViewModel() {

    /**
     * Resolved lazily from the service scope when reload first uses it.
     */
    private val navigationManager: NavigationManager by getServiceScope().inject()
    val state = MutableLiveData<ScreenState>()

    sealed class ScreenState {
        object Loading : ScreenState()
        data class Result(val routeResult: NavigationProvider.NavigationResult) : ScreenState()
    }

    fun reload() {
        // setValue needs the main thread, while the result goes through postValue, so onResult may
        // arrive on any thread.
        state.value = ScreenState.Loading
        navigationManager.findRoutes(
            destination = destination,
            onResult = { navigationResult ->
                state.postValue(ScreenState.Result(navigationResult))
            }
        )

    }
}
