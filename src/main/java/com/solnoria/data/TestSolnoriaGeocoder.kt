/*
 * Answers every country code lookup at once with an empty string, whatever the coordinates.
 */
package com.solnoria.data

class TestSolnoriaGeocoder : ISolnoriaGeocoder {
    override fun getCountryCode(lat: Double, lng: Double, callback: (String) -> Unit) {
        callback("")
    }
}
