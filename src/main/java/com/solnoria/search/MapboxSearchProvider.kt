/*
 * Runs place search through the Mapbox search SDK and publishes progress as Rx streams. Callers
 * start with search, getSearchHistory or select; each pushes Loading, ReadyForSearch, a
 * SearchResult or an Error into one BehaviorSubject, while a chosen place goes out through a
 * separate PublishSubject. Live suggestions become MapboxSearchResultItem and stored history
 * becomes MapboxHistoryResultItem, and select and deleteFromHistory branch on those two types. A
 * sign-out event clears the SDK's shared history store, and dispose cancels pending location
 * lookups.
 */
package com.solnoria.search

import android.location.Location
import com.mapbox.search.ResponseInfo
import com.mapbox.search.SearchEngine
import com.mapbox.search.SearchEngineSettings
import com.mapbox.search.SearchOptions
import com.mapbox.search.SearchSelectionCallback
import com.mapbox.search.SearchSuggestionsCallback
import com.mapbox.search.ServiceProvider
import com.mapbox.search.common.CompletionCallback
import com.mapbox.search.record.HistoryRecord
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import com.solnoria.SignOutEvent
import com.solnoria.location.LocationManager
import com.solnoria.location.location
import com.solnoria.location.point
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class MapboxSearchProvider(
    private val locationManager: LocationManager,
    signOut: Observable<SignOutEvent>
) : SearchProvider {

    /**
     * Assigned once during init; every engine call goes through a safe call, so a null engine
     * skips the search or selection without emitting anything.
     */
    private var searchEngine: SearchEngine? = null

    /**
     * Volatile so isDisposed sees the flag set by dispose from any thread.
     */
    @Volatile
    private var isDisposed = false
    /**
     * Holds the location lookups started by search; RxJava disposes anything added to an already
     * disposed composite, so a lookup started after dispose is cancelled on arrival unless it
     * already finished.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Starts at ReadyForSearch and replays the latest state, so a new subscriber immediately sees
     * where the search stands.
     */
    private val internalSearchState: BehaviorSubject<SearchProvider.SearchState> =
        BehaviorSubject.createDefault(SearchProvider.SearchState.ReadyForSearch)
    override val searchState: Observable<SearchProvider.SearchState> = internalSearchState.hide()

    /**
     * No replay: a place emitted before anyone subscribes is not delivered later.
     */
    private val internalSelectedPlace: PublishSubject<SearchProvider.SelectedPlace> =
        PublishSubject.create()
    override val selectedPlace: Observable<SearchProvider.SelectedPlace> =
        internalSelectedPlace.hide()

    /**
     * Creates the engine first so it exists before any public method can run.
     */
    init {
        initSearchSdk()
        observeLogout(signOut)
    }

    /**
     * Wraps each suggestion one to one, keeping the SDK order.
     */
    private fun createSearchResultFromSearch(suggestions: MutableList<SearchSuggestion>): SearchProvider.SearchState.SearchResult {
        var resultList = suggestions.map {
            MapboxSearchResultItem(it)
        }
        return SearchProvider.SearchState.SearchResult(resultList)
    }

    private fun createSearchResultFromHistory(suggestions: List<HistoryRecord>): SearchProvider.SearchState.SearchResult {
        var resultList = suggestions.map {
            MapboxHistoryResultItem(it)
        }

        // Reverses the order returned by getAll, e.g. records [A, B, C] are shown as C, B, A.
        resultList = resultList.reversed()

        return SearchProvider.SearchState.SearchResult(resultList)
    }

    private fun initSearchSdk() {
        val settings = SearchEngineSettings.Builder()
            .build()
        searchEngine = SearchEngine.createSearchEngine(settings)
    }

    /**
     * On each sign-out event, wipes all stored history; both outcomes of the clear are ignored, so
     * the search state is not touched.
     */
    private fun observeLogout(signOut: Observable<SignOutEvent>): Disposable =
        signOut.subscribe {
            ServiceProvider.getInstance().historyDataProvider()
                .clear(object : CompletionCallback<Unit> {
                    override fun onComplete(result: Unit) {
                    }

                    override fun onError(e: java.lang.Exception) {
                    }

                })
        }

    /**
     * Proximity is optional: with a null location the options carry a null point.
     */
    private fun performSearch(searchText: String, proximity: Location?) {
        searchEngine?.search(
            searchText,
            SearchOptions(
                proximity = proximity?.point
            ),
            object : SearchSuggestionsCallback {
                override fun onSuggestions(
                    suggestions: MutableList<SearchSuggestion>,
                    responseInfo: ResponseInfo
                ) {
                    // Replaces Loading with the suggestions; an empty list yields an empty
                    // SearchResult, not NoResult.
                    internalSearchState.onNext(createSearchResultFromSearch(suggestions))
                }

                override fun onError(e: Exception) {
                    internalSearchState.onNext(SearchProvider.SearchState.Error(e))
                }
            }
        )
    }

    /**
     * History records already hold a coordinate, so selection completes synchronously without
     * calling the engine.
     */
    private fun selectHistoryResult(item: MapboxHistoryResultItem) {
        val location = item.location
        val address = item.address
        // Prefers the formatted address as the display name, falling back to the record name when
        // the address is null.
        internalSelectedPlace.onNext(
            SearchProvider.SelectedPlace(
                name = address ?: item.name,
                location = location
            )
        )

        // Ends the Loading that select emitted.
        internalSearchState.onNext(SearchProvider.SearchState.ReadyForSearch)
    }

    /**
     * Resolving a suggestion may return another round of suggestions, shown as a new result list,
     * or a final result that becomes the selected place.
     */
    private fun selectSearchResult(item: MapboxSearchResultItem) {
        searchEngine?.select(
            item.suggestion,
            object : SearchSelectionCallback {

                override fun onSuggestions(
                    suggestions: MutableList<SearchSuggestion>,
                    responseInfo: ResponseInfo
                ) {
                    val searchResult = createSearchResultFromSearch(suggestions)
                    internalSearchState.onNext(searchResult)
                }

                override fun onError(e: Exception) {
                    internalSearchState.onNext(SearchProvider.SearchState.Error(e))
                }

                override fun onResult(
                    suggestion: SearchSuggestion,
                    result: SearchResult,
                    responseInfo: ResponseInfo
                ) {
                    // Name is the full address when present, else the result name; the place is
                    // emitted before the state returns to ReadyForSearch.
                    val location = result.coordinate.location
                    internalSelectedPlace.onNext(
                        SearchProvider.SelectedPlace(
                            name = result.fullAddress ?: result.name,
                            location = location
                        )
                    )
                    internalSearchState.onNext(SearchProvider.SearchState.ReadyForSearch)
                }

                override fun onResults(
                    suggestion: SearchSuggestion,
                    results: List<SearchResult>,
                    responseInfo: ResponseInfo
                ) {
                }
            }
        )
    }

    /**
     * Only history items are removable, matching isDeletable; any other item type is ignored
     * without emitting.
     */
    override fun deleteFromHistory(item: SearchResultItem) {
        if (item is MapboxSearchResultItem) {
            // do not delete search results
        } else if (item is MapboxHistoryResultItem) {
            ServiceProvider.getInstance().historyDataProvider()
                .remove(item.id, object : CompletionCallback<Boolean> {

                    override fun onComplete(result: Boolean) {
                        // Reloads history whatever the returned flag, so subscribers see the
                        // shorter list, or ReadyForSearch once it is empty.
                        getSearchHistory()
                    }

                    override fun onError(e: Exception) {
                        internalSearchState.onNext(SearchProvider.SearchState.Error(e))
                    }

                })
        }
    }

    /**
     * Cancels pending location lookups only; SDK callbacks already in flight still emit into the
     * subjects.
     */
    override fun dispose() {
        compositeDisposable.dispose()
        isDisposed = true
    }

    override fun getSearchHistory() {
        ServiceProvider.getInstance().historyDataProvider()
            .getAll(object : CompletionCallback<List<HistoryRecord>> {
                override fun onComplete(result: List<HistoryRecord>) {
                    // An empty store resets to ReadyForSearch rather than publishing an empty
                    // result list.
                    if (result.isEmpty()) internalSearchState.onNext(SearchProvider.SearchState.ReadyForSearch)
                    else internalSearchState.onNext(createSearchResultFromHistory(result))
                }

                override fun onError(e: Exception) {
                    internalSearchState.onNext(SearchProvider.SearchState.Error(e))
                }
            })
    }

    override fun isDisposed(): Boolean {
        return isDisposed
    }

    override fun search(searchText: String) {
        // Loading goes out before the location lookup; the lookup only decides whether the search
        // gets a proximity point.
        internalSearchState.onNext(SearchProvider.SearchState.Loading)

        locationManager.getLastValidLocation().subscribeBy(onError = {
                    // no location available: search without proximity
                    performSearch(searchText, null)
                },
                onSuccess = {
                    performSearch(searchText, it)
                }
            ).addTo(compositeDisposable)
    }

    override fun select(item: SearchResultItem) {
        // Loading is emitted first; an item of neither Mapbox type leaves the state at Loading.
        internalSearchState.onNext(SearchProvider.SearchState.Loading)

        if (item is MapboxSearchResultItem) {
            selectSearchResult(item)
        } else if (item is MapboxHistoryResultItem) {
            selectHistoryResult(item)
        }
    }

}
