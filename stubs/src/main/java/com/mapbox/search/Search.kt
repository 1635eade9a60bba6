// Stand-in for Mapbox Search's engine (com.mapbox.search, not served): answers queries from the small list of
// places in Places.kt, nearest to the proximity point first, and records selected places in the history.
package com.mapbox.search

import com.mapbox.geojson.Point
import com.mapbox.search.record.HistoryDataProvider
import com.mapbox.search.record.HistoryRecord
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import com.mapbox.turf.TurfMeasurement

class ResponseInfo internal constructor(val query: String)

class SearchOptions @JvmOverloads constructor(val proximity: Point? = null, val limit: Int? = null)

class SearchEngineSettings private constructor() {
    class Builder {
        fun build() = SearchEngineSettings()
    }
}

/** A running search; each answer here comes before the call returns, so there is nothing to cancel. */
class AsyncOperationTask internal constructor() {
    val isDone: Boolean get() = true

    fun cancel() {}
}

class SearchEngine private constructor() {
    /**
     * Unlike Mapbox Search, which calls back after a network reply, this stub calls onSuggestions
     * before it returns. A place matches only when every query word occurs in its name or long
     * address, so "aarhus station" finds Aarhus Central Station and a blank query finds nothing.
     */
    fun search(query: String, options: SearchOptions, callback: SearchSuggestionsCallback): AsyncOperationTask {
        val words = query.trim().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val matches = PLACES.filter { place ->
            val text = (place.name + " " + (place.address.formattedAddress(com.mapbox.search.result.SearchAddress.FormatStyle.Long) ?: "")).lowercase()
            words.isNotEmpty() && words.all { it in text }
        }.let { found ->
            val near = options.proximity ?: return@let found
            found.sortedBy { TurfMeasurement.distance(near, it.coordinate) }
        }.take(options.limit ?: 10)
        callback.onSuggestions(matches.map { SearchSuggestion(it.id, it.name, it.address) }.toMutableList(), ResponseInfo(query))
        return AsyncOperationTask()
    }

    fun select(suggestion: SearchSuggestion, callback: SearchSelectionCallback): AsyncOperationTask {
        val place = PLACES.firstOrNull { it.id == suggestion.id }
        if (place == null) {
            callback.onError(IllegalArgumentException("Unknown suggestion ${suggestion.id}"))
        } else {
            val result = SearchResult(place.id, place.name, place.address, place.coordinate)
            ServiceProvider.getInstance().historyDataProvider()
                .upsert(HistoryRecord(place.id, place.name, place.address, place.coordinate, System.currentTimeMillis()))
            callback.onResult(suggestion, result, ResponseInfo(suggestion.name))
        }
        return AsyncOperationTask()
    }

    companion object {
        @JvmStatic
        fun createSearchEngine(settings: SearchEngineSettings): SearchEngine = SearchEngine()
    }
}

class ServiceProvider private constructor() {
    private val history = HistoryDataProvider()

    fun historyDataProvider(): HistoryDataProvider = history

    companion object {
        private val instance = ServiceProvider()

        @JvmStatic
        fun getInstance(): ServiceProvider = instance
    }
}
