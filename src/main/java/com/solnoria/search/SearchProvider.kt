/*
 * Defines the contract a search backend exposes: commands to search, select, delete and load
 * history, whose outcomes arrive only through the searchState and selectedPlace streams rather
 * than return values. As a Disposable, it is disposed when the caller is done.
 */
package com.solnoria.search

import android.location.Location
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

interface SearchProvider : Disposable {

    val searchState: Observable<SearchState>
    fun search(searchText: String)

    val selectedPlace: Observable<SelectedPlace>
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

    data class SelectedPlace(val name: String, val location: Location)
}
