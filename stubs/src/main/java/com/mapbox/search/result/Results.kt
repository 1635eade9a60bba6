// Stand-in for Mapbox Search's results (com.mapbox.search.result, not served): a place's address, the
// suggestion a query returns and the result selecting it gives.
package com.mapbox.search.result

import com.mapbox.geojson.Point

class SearchAddress(
    val houseNumber: String? = null,
    val street: String? = null,
    val postcode: String? = null,
    val place: String? = null,
    val country: String? = null,
) {
    enum class FormatStyle { Short, Medium, Long }

    /** Short: street and number; Medium: plus postcode and place; Long: plus country. */
    fun formattedAddress(style: FormatStyle = FormatStyle.Medium): String? {
        val line = listOfNotNull(street, houseNumber).joinToString(" ").ifBlank { null }
        val town = listOfNotNull(postcode, place).joinToString(" ").ifBlank { null }
        val parts = when (style) {
            FormatStyle.Short -> listOf(line)
            FormatStyle.Medium -> listOf(line, town)
            FormatStyle.Long -> listOf(line, town, country)
        }.filterNotNull()
        return parts.joinToString(", ").ifBlank { null }
    }
}

class SearchSuggestion internal constructor(val id: String, val name: String, val address: SearchAddress?)

class SearchResult internal constructor(val id: String, val name: String, val address: SearchAddress?, val coordinate: Point) {
    val fullAddress: String? get() = address?.formattedAddress(SearchAddress.FormatStyle.Long)
}
