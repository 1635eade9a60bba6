/*
 * Turns a car-app NAVIGATE intent carrying a geo URI into a navigation request. Coordinates in the
 * URI become a selected place directly; otherwise the query text is searched and the first result
 * is chosen. Results leave through two LiveData streams, one for one-shot place events and one for
 * navigation errors. On automotive builds the intent is handled at once; elsewhere handling waits
 * until the feature toggles report both navigation and car integration enabled. Three disposables
 * each keep at most one live subscription, and every new request cancels the previous one of the
 * same kind.
 */
package com.solnoria.routing

import android.content.Intent
import android.location.Location
import com.solnoria.CarUtils
import com.solnoria.FeatureToggleRouter
import com.solnoria.search.SearchProvider
import com.solnoria.utility.SingleLiveEvent
import java.net.URLDecoder
import io.reactivex.rxjava3.disposables.Disposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.kotlin.subscribeBy

class NavigationIntentHandler(
        private val searchProvider: SearchProvider,
        private val featureToggleRouter: FeatureToggleRouter,
) {
    /**
     * Errors and place requests are written only inside this class; callers observe the read-only
     * views below.
     */
    private val _errors: MutableLiveData<NavigationManager.NavigationError> = MutableLiveData()
    private val _requestedNavigationPlace: MutableLiveData<SingleLiveEvent<SearchProvider.SelectedPlace>> = MutableLiveData()
    val errors: LiveData<NavigationManager.NavigationError> = _errors
    val requestedNavigationPlace: LiveData<SingleLiveEvent<SearchProvider.SelectedPlace>> = _requestedNavigationPlace
    private var searchDisposable: Disposable? = null
    private var placeDisposable: Disposable? = null

    private var featureDisposable: Disposable? = null

    fun handleIntent(intent: Intent) {
        // Cancels an earlier intent still waiting for feature toggles, so only the latest intent
        // can be acted on.
        featureDisposable?.dispose()

        if (CarUtils.isAutomotive) {
            if ("androidx.car.app.action.NAVIGATE" == intent.action) {
                // Splitting on ':', '?' and '=' turns geo:52.1,4.3?q=Main%20St into [geo,
                // 52.1,4.3, q, Main%20St]: index 1 holds the coordinates and index 3 the query
                // value.
                val parts = intent.dataString?.split(":", "?", "=")
                val geoType = parts?.getOrNull(0)
                if (geoType != null && geoType.startsWith("geo")) {
                    val deviceLocationString = parts.getOrNull(1)
                    var location = deviceLocationString?.let { parseLocation(it) }
                    // Missing or unparsable coordinates fall back to searching the URL-decoded
                    // query; when there is no query, nothing happens.
                    if (location == null) {
                        val name = parts.getOrNull(3)
                        if (name != null) startNavigationForPlaceName(URLDecoder.decode(name, "UTF-8"))
                    } else {
                        requestNavigation(SearchProvider.SelectedPlace(deviceLocationString!!, location))
                    }
                }
            }
        } else {
            // Waits for the first toggle snapshot with both features enabled; take(1) ends the
            // subscription after that one snapshot, and until then the intent stays pending.
            featureDisposable = featureToggleRouter.features
                .filter { it.isNavigationSupportEnabled() && it.isCarIntegrationSupportEnabled() }
                .take(1)
                .subscribe(
                    {
                        // Same parsing and fallback as the automotive branch.
                        if ("androidx.car.app.action.NAVIGATE" == intent.action) {
                            val parts = intent.dataString?.split(":", "?", "=")
                            val geoType = parts?.getOrNull(0)
                            if (geoType != null && geoType.startsWith("geo")) {
                                val deviceLocationString = parts.getOrNull(1)
                                var location = deviceLocationString?.let { parseLocation(it) }
                                if (location == null) {
                                    val name = parts.getOrNull(3)
                                    if (name != null) startNavigationForPlaceName(URLDecoder.decode(name, "UTF-8"))
                                } else {
                                    requestNavigation(SearchProvider.SelectedPlace(deviceLocationString!!, location))
                                }
                            }
                        }
                        featureDisposable?.dispose()
                    }
                )
        }
    }

    /**
     * Each comma-separated field that fails to parse becomes 0.0, and a zero latitude or longitude
     * makes the result null. For example, 52.1,4.3 yields a Location, while 52.1,abc or 0,4.3
     * yields null, which sends the caller to the place-name search.
     */
    private fun parseLocation(text: String): Location? {
        var deviceLocation: Location? = null
        val geoParts =
                text.split(",").map { f ->
                    try {
                        f.toDouble()
                    } catch (e: Exception) {
                        0.0
                    }
                }
        if (geoParts.size >= 2) {
            if (geoParts[0] != 0.0 && geoParts[1] != 0.0) {
                deviceLocation = Location("")
                deviceLocation.latitude = geoParts[0]
                deviceLocation.longitude = geoParts[1]
            }
        }

        return deviceLocation
    }

    private fun requestNavigation(selection: SearchProvider.SelectedPlace) {
        // Each request is wrapped in a new SingleLiveEvent; because it uses setValue, this must
        // run on the main thread.
        _requestedNavigationPlace.setValue(SingleLiveEvent(selection))
    }

    private fun startNavigationForPlaceName(placeName: String) {
        // The first selected place becomes the navigation target
        placeDisposable?.dispose()
        // Set up before the search begins; elementAtOrError(0) takes the first selected place, and
        // if the stream ends empty or errors first, the error consumer reports
        // NoRouteDestinationFound.
        placeDisposable = searchProvider.selectedPlace
            .elementAtOrError(0)
            .subscribeBy(
                { _errors.setValue(NavigationManager.NavigationError.NoRouteDestinationFound) },
                { requestNavigation(it) }
            )
        searchDisposable?.dispose()
        // Watches search progress until a terminal state, then disposes itself.
        searchDisposable = searchProvider
            .searchState
            .subscribe(
                {
                    when (it) {
                        is SearchProvider.SearchState.SearchResult -> {
                            searchDisposable?.dispose()
                            // Only the first result is selected; an empty list cancels the pending
                            // selectedPlace wait and reports NoRouteDestinationFound.
                            if (it.result.isNotEmpty()) searchProvider.select(it.result.first())
                            else {
                                placeDisposable?.dispose()
                                _errors.setValue(NavigationManager.NavigationError.NoRouteDestinationFound)
                            }
                        }
                        is SearchProvider.SearchState.NoResult,
                        is SearchProvider.SearchState.Error -> {
                            // No result or a failed search ends both subscriptions, so no later
                            // selection triggers navigation.
                            searchDisposable?.dispose()
                            placeDisposable?.dispose()
                            _errors.setValue(NavigationManager.NavigationError.NoRouteDestinationFound)
                        }
                        // Intermediate states are ignored and the subscription keeps waiting.
                        SearchProvider.SearchState.ReadyForSearch,
                        SearchProvider.SearchState.Loading -> Unit
                    }
                }
            )
        // Starts the search only after both subscriptions are in place.
        searchProvider.search(placeName)
    }
}
