/*
 * Adapts a stored Mapbox history record to the search result item contract, reading every field
 * lazily from the record and marking it deletable.
 */
package com.solnoria.search

import android.location.Location
import com.mapbox.search.record.HistoryRecord
import com.mapbox.search.result.SearchAddress
import com.solnoria.location.location

class MapboxHistoryResultItem(private val historyRecord: HistoryRecord) : SearchResultItem {

    override val isDeletable = true

    override val name: String
        get() = historyRecord.name

    override val address: String?
        get() = historyRecord.address?.formattedAddress(SearchAddress.FormatStyle.Medium)

    /**
     * Lets the provider emit a selected place without another SDK lookup.
     */
    val location: Location
        get() = historyRecord.coordinate.location

    val id: String
        get() = historyRecord.id
}
