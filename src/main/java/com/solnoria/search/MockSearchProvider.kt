/*
 * Provides an in-memory SearchProvider with no SDK or location access. search runs the injected
 * handler synchronously and emits its state; select stores a copy in a local history list and
 * emits a place, and getSearchHistory publishes that list.
 */
package com.solnoria.search

import android.location.Location
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable

class MockSearchProvider(
    private val resultHandler: (String) -> SearchProvider.SearchState = { text ->
        SearchProvider.SearchState.SearchResult(listOf(object : SearchResultItem {
            override val name: String
                get() = text
            override val isDeletable = false
            override val address: String?
                get() = "Langgade 999999"

        }))
    }
) : SearchProvider {

    @Volatile
    private var isDisposed = false
    private val searchHistory = mutableListOf<MockHistoryItem>()

    private val internalSearchState: BehaviorSubject<SearchProvider.SearchState> =
        BehaviorSubject.create()
    override val searchState: Observable<SearchProvider.SearchState> = internalSearchState.hide()

    private val internalSelectedPlace: PublishSubject<SearchProvider.SelectedPlace> =
        PublishSubject.create()
    override val selectedPlace: Observable<SearchProvider.SelectedPlace> =
        internalSelectedPlace.hide()

    override fun search(searchText: String) {
        val result = resultHandler(searchText)
        internalSearchState.onNext(result)
    }

    override fun select(item: SearchResultItem) {
        // Selecting emits no search state here.
        searchHistory.add(MockHistoryItem(item))
        internalSelectedPlace.onNext(SearchProvider.SelectedPlace(item.name, Location("")))
    }

    override fun deleteFromHistory(item: SearchResultItem) {
        // MockHistoryItem does not override equals, so only the exact instance taken from the
        // history list is removed; any other item leaves the list unchanged before it is
        // re-emitted.
        searchHistory.remove(item)
        getSearchHistory()
    }

    override fun dispose() {
        isDisposed = true
    }

    override fun getSearchHistory() {
        internalSearchState.onNext(SearchProvider.SearchState.SearchResult(searchHistory))
    }

    override fun isDisposed(): Boolean {
        return isDisposed
    }

    class MockHistoryItem(searchResultItem: SearchResultItem) : SearchResultItem {
        override val isDeletable = true

        override val name: String = searchResultItem.name

        override val address: String? = searchResultItem.address

    }

}
