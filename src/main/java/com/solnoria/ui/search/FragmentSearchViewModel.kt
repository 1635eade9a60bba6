/*
 * Connects a SearchProvider to the fragment. The provider's state and selection streams are copied
 * into LiveData, and user actions are passed on as provider calls. Subscriptions are disposed when
 * the view model is cleared.
 */
package com.solnoria.ui.search

import androidx.lifecycle.ViewModel

import com.solnoria.search.SearchProvider
import com.solnoria.search.SearchResultItem

import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData

class FragmentSearchViewModel(private val searchProvider: SearchProvider) : ViewModel() {
    private val disposable = CompositeDisposable()

    val screenState: MutableLiveData<SearchProvider.SearchState> = MutableLiveData()

    val selectedPlace: MutableLiveData<SearchProvider.SelectedPlace> = MutableLiveData()

    init {
        // Setting value directly means the streams must emit on the main thread.
        disposable.add(searchProvider.searchState.subscribe { screenState.value = it })
        disposable.add(searchProvider.selectedPlace.subscribe { selectedPlace.value = it })
    }

    /**
     * Holds the last text passed to doSearch.
     */
    var currentQuery: String? = null
        private set

    fun showHistory() {
        searchProvider.getSearchHistory()
    }

    fun doSearch(searchText: String) {
        currentQuery = searchText
        searchProvider.search(searchText)
    }

    fun onDelete(item: SearchResultItem){
        // Items not marked deletable are ignored.
        if(item.isDeletable) searchProvider.deleteFromHistory(item)
    }

    fun onSelect(selectedResult: SearchResultItem) {
        searchProvider.select(selectedResult)
    }

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }
}
