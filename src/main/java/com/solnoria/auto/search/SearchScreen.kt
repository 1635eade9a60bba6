/*
 * Shows a car search template whose contents follow the search state published through
 * SearchViewModel, and opens a route preview once a place is selected. Typed and submitted text
 * goes from the template callback into the view model. Each state update rebuilds the template in
 * SearchTemplateHelper and calls invalidate, so the host fetches it again through onGetTemplate.
 * Selecting a row goes to the view model, and its selectedPlace update triggers openPreview.
 * History is requested on each resume and whenever the text becomes empty.
 */
package com.solnoria.auto.search

import androidx.car.app.CarContext
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.solnoria.R
import com.solnoria.auto.routepreview.MapWithContentRoutePreview
import com.solnoria.auto.routepreview.RoutePreviewScreen
import com.solnoria.auto.screen.BaseScreen
import com.solnoria.logging.Logger
import com.solnoria.search.SearchProvider

class SearchScreen(carContext: CarContext) : BaseScreen(carContext) {

    // Logger
    private val TAG = "${Logger.LoggingSubsystem.AUTO.subSystemName}${SearchScreen::class.simpleName}"

    // ViewModel
    val searchViewModel = SearchViewModel(this)

    // Search template
    private val searchTemplateHelper = SearchTemplateHelper(object : SearchTemplate.SearchCallback {
        override fun onSearchTextChanged(searchText: String) {
            // Empty text, such as after the user clears the field, asks for history instead of
            // searching with an empty query.
            if (searchText.isNotEmpty()) {
                logger.information(TAG, "Search text changed: $searchText")
                searchViewModel.doSearch(searchText)
            } else {
                searchViewModel.showHistory()
            }
        }

        // A submitted term is searched again only when the current state already holds a non-empty
        // result list; any other state, including no state yet, falls back to history.
        override fun onSearchSubmitted(searchTerm: String) {
            val result = searchViewModel.screenState.value
            if (result is SearchProvider.SearchState.SearchResult && result.result.isNotEmpty()) {
                logger.information(TAG, "Search submitted with: $searchTerm")
                searchViewModel.doSearch(searchTerm)
            } else {
                searchViewModel.showHistory()
            }
        }
    }, searchViewModel::onSelect)

    init {
        // Observe search provider
        searchViewModel.selectedPlace.observe(this) { openPreview(it) }
        // Each state replaces the whole template, since every helper setter starts from a fresh
        // builder, so only the last setter called in a branch decides what is shown.
        searchViewModel.screenState.observe(this) { state ->
            searchTemplateHelper.setLoading(false)
            when (state) {
                is SearchProvider.SearchState.SearchResult -> {
                    searchTemplateHelper.setSuggestions(state.result)
                    state.result.forEach {
                        logger.information(TAG, "Search result ${it.name}")
                    }
                }
                SearchProvider.SearchState.Loading -> {
                    searchTemplateHelper.setLoading(true)
                }
                SearchProvider.SearchState.NoResult -> {
                    searchTemplateHelper.setNoItemsWithMessage(carContext.getString(R.string.no_item_found))
                    logger.information(TAG,"No result" )
                }
                is SearchProvider.SearchState.Error -> {
                    searchTemplateHelper.setNoItemsWithMessage(carContext.getString(R.string.unknown_error))
                    logger.information(TAG, "Search error")
                }
                SearchProvider.SearchState.ReadyForSearch -> {
                    searchTemplateHelper.setNoItemsWithMessage(carContext.getString(R.string.addreses_search_hint))
                    logger.information(TAG,"Ready for search" )
                }
            }
            // Asks the host to call onGetTemplate again so it picks up the rebuilt template.
            invalidate()
        }

        // Add lifecylce event observer
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {

            }

            override fun onDestroy(owner: LifecycleOwner) {

            }

            override fun onPause(owner: LifecycleOwner) {

            }

            // Runs on every resume, so returning to this screen requests history again.
            override fun onResume(owner: LifecycleOwner) {
                searchViewModel.showHistory()
            }

            override fun onStart(owner: LifecycleOwner) {

            }

            override fun onStop(owner: LifecycleOwner) {

            }
        })
    }

    private fun openPreview(destination: SearchProvider.SelectedPlace) {
        logger.information(TAG, "Open preview with destination name: ${destination.name}")
        // Hosts at API level 5 or higher get the map preview. That path only passes the result on
        // and finishes this screen when the result is non-null. The older path does the same.
        if (carContext.carAppApiLevel >= 5) {
            carScreenStateManager.pushForResult(MapWithContentRoutePreview(destination, carContext), onScreenResultListener = {
                if (it != null) {
                    // The preview's result is kept as this screen's own result before this screen
                    // is finished.
                    setResult(it)
                    carScreenStateManager.finish(this)
                }
            })
        } else {
            carScreenStateManager.pushForResult(RoutePreviewScreen(destination, carContext), onScreenResultListener = {
                if (it != null) {
                    setResult(it)
                    carScreenStateManager.finish(this)
                }
            })
        }
    }

    override fun getTemplate(): Class<out Template> = SearchTemplate::class.java

    /**
     * Returns whichever template the helper built most recently.
     */
    override fun onGetTemplate(): Template = searchTemplateHelper.template

}
