// Part of the Mapbox Search stand-in (not served): the places its engine answers from.
package com.mapbox.search

import com.mapbox.geojson.Point
import com.mapbox.search.result.SearchAddress

internal class Place(val id: String, val name: String, val address: SearchAddress, val coordinate: Point)

/**
 * The Mapbox search engine asks its online service, but this stub answers only from these eight
 * fixed places.
 */
internal val PLACES: List<Place> = listOf(
    Place("copenhagen-city-hall", "Copenhagen City Hall", SearchAddress("1", "Rådhuspladsen", "1550", "København", "Denmark"), Point.fromLngLat(12.5690, 55.6761)),
    Place("copenhagen-central", "Copenhagen Central Station", SearchAddress("11", "Bernstorffsgade", "1577", "København", "Denmark"), Point.fromLngLat(12.5650, 55.6727)),
    Place("aarhus-central", "Aarhus Central Station", SearchAddress("1", "Banegårdspladsen", "8000", "Aarhus", "Denmark"), Point.fromLngLat(10.2045, 56.1502)),
    Place("odense-station", "Odense Station", SearchAddress("7", "Østre Stationsvej", "5000", "Odense", "Denmark"), Point.fromLngLat(10.3868, 55.4018)),
    Place("aalborg-station", "Aalborg Station", SearchAddress("1", "John F. Kennedys Plads", "9000", "Aalborg", "Denmark"), Point.fromLngLat(9.9187, 57.0430)),
    Place("billund-airport", "Billund Airport", SearchAddress("5", "Passagerterminalen", "7190", "Billund", "Denmark"), Point.fromLngLat(9.1518, 55.7403)),
    Place("malmo-central", "Malmö Central Station", SearchAddress("1", "Centralplan", "211 20", "Malmö", "Sweden"), Point.fromLngLat(13.0007, 55.6095)),
    Place("hamburg-central", "Hamburg Central Station", SearchAddress(null, "Hachmannplatz", "20099", "Hamburg", "Germany"), Point.fromLngLat(10.0069, 53.5530)),
)
