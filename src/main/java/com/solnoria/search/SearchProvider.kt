package com.solnoria.search

import android.location.Location
import unnamed.jb7
import unnamed.ny2

/**
 * All operations report through searchState and selectedPlace instead of return values.
 */
interface SearchProvider : ny2 {

    val searchState: jb7<SearchState>
    fun search(searchText: String)

    val selectedPlace: jb7<SelectedPlace>
    fun select(item: SearchResultItem)

    fun deleteFromHistory(item: SearchResultItem)
    fun getSearchHistory()

    sealed class SearchState {
        object ReadyForSearch : SearchState()
        object Loading : SearchState()
        object NoResult : SearchState()
        class Error(private val e: Exception) : SearchState()
        class SearchResult(val result: List<SearchResultItem>) : SearchState()
    }

    /**
     * name holds display text: the address when known, otherwise the place name.
     */
    data class SelectedPlace(val name: String, val location: Location)
}
