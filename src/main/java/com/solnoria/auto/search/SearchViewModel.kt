/*
 * Relays search requests from the screen to an injected SearchProvider. It mirrors the provider's
 * searchState and selectedPlace streams into LiveData that the screen observes. The request
 * methods return nothing, and the screen learns of results only through those streams.
 */
package com.solnoria.auto.search

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.solnoria.auto.screen.BaseScreenViewModel
import com.solnoria.ext.getServiceScope
import com.solnoria.search.SearchProvider
import com.solnoria.search.SearchResultItem
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * ViewModel handling search operations.
 */
class SearchViewModel(lifecycleOwner: LifecycleOwner) : BaseScreenViewModel() {

    // Search provider
    private val searchProvider: SearchProvider by getServiceScope().inject()

    // RX
    private val disposable = CompositeDisposable()

    // Live data
    val screenState = MutableLiveData<SearchProvider.SearchState>()
    val selectedPlace = MutableLiveData<SearchProvider.SelectedPlace>()

    init {
        // Subscriptions are opened when the owner is created and all disposed together when it is
        // destroyed; setValue requires the main thread, so the provider streams must emit there.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                disposable.add(searchProvider.searchState.subscribe({
                    screenState.setValue(it)
                }))
                disposable.add(searchProvider.selectedPlace.subscribe({
                    selectedPlace.value = it
                }))
            }

            override fun onDestroy(owner: LifecycleOwner) {
                disposable.dispose()
            }
        })
    }

    fun doSearch(searchText: String) {
        searchProvider.search(searchText)
    }

    /**
     * The screen reacts to selectedPlace changes, not to this call.
     */
    fun onSelect(poi: SearchResultItem) {
        searchProvider.select(poi)
    }

    fun showHistory() {
        searchProvider.getSearchHistory()
    }

}
