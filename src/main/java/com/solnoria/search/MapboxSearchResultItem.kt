/*
 * Wraps a live Mapbox search suggestion as a non-deletable result item, keeping the suggestion so
 * the provider can later resolve it.
 */
package com.solnoria.search

import com.mapbox.search.result.SearchAddress
import com.mapbox.search.result.SearchSuggestion

class MapboxSearchResultItem(val suggestion: SearchSuggestion) : SearchResultItem {

    override val isDeletable = false

    override val name: String
        get() = suggestion.name

    override val address: String?
        get() = suggestion.address?.formattedAddress(SearchAddress.FormatStyle.Medium)
}
