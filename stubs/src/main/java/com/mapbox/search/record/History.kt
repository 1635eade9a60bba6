// Stand-in for Mapbox Search's history (com.mapbox.search.record, not served): the places the user picked,
// kept in memory, newest last.
package com.mapbox.search.record

import com.mapbox.geojson.Point
import com.mapbox.search.common.CompletionCallback
import com.mapbox.search.result.SearchAddress

class HistoryRecord(val id: String, val name: String, val address: SearchAddress?, val coordinate: Point, val timestamp: Long)

class HistoryDataProvider internal constructor() {
    private val records = LinkedHashMap<String, HistoryRecord>()

    /** Adds the record, or moves it to the end when it is already there. */
    internal fun upsert(record: HistoryRecord) {
        synchronized(records) {
            records.remove(record.id)
            records[record.id] = record
        }
    }

    fun getAll(callback: CompletionCallback<List<HistoryRecord>>) {
        callback.onComplete(synchronized(records) { records.values.toMutableList() })
    }

    fun remove(id: String, callback: CompletionCallback<Boolean>) {
        callback.onComplete(synchronized(records) { records.remove(id) != null })
    }

    fun clear(callback: CompletionCallback<Unit>) {
        synchronized(records) { records.clear() }
        callback.onComplete(Unit)
    }
}
