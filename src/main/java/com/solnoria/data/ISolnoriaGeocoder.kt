/*
 * Declares geocoding lookups for country codes, addresses, likely places and a country check on
 * two locations, each answering through its onResult callback instead of a return value.
 */
package com.solnoria.data

import android.location.Address
import android.location.Location

interface ISolnoriaGeocoder {
    fun getCountryCode(lat: Double?, lng: Double?, onResult: (String) -> Unit)
    fun getStreetName(lat: Double, lng: Double, onResult: (List<Address>) -> Unit)
    fun getMostLikelyPlaces(onResult: (List<String>) -> Unit)
    fun areLocationsInCountryCode(
        startLocation: Location?,
        endLocation: Location?,
        targetCountryCode: String,
        onResult: (Boolean) -> Unit
    )
}
