/*
 * Persists most-visited-place clusters and the last visited place as JSON strings in a private
 * SharedPreferences file. Each save replaces the whole stored value for its key, and apply writes
 * to disk asynchronously. Each getter returns null when nothing has been saved yet. Otherwise it
 * decodes the JSON with the same serializer used for saving, so stored data must match the current
 * Cluster and VisitedPlace shapes. kotlinx.serialization throws when it cannot decode a string.
 */
package com.solnoria.location

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class MostVisitedPlacesPreferences(context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("MostVisitedPlaces", Context.MODE_PRIVATE)

    private val clustersKey = "clusters"
    private val lastVisitedPlaceKey = "lastVisitedPlace"

    fun saveClusters(clusters: MutableList<MostVisitedPlaces.Cluster>) {
        val clustersJson = Json.encodeToString(ListSerializer(MostVisitedPlaces.Cluster.serializer()), clusters)
        // apply updates the in-memory preferences at once and commits to disk in the background
        // without reporting failure.
        sharedPreferences.edit().putString(clustersKey, clustersJson).apply()
    }

    fun getClusters(): MutableList<MostVisitedPlaces.Cluster>? {
        // A missing key yields null rather than an empty list, so callers can tell "never saved"
        // apart from "saved empty".
        val clustersJson = sharedPreferences.getString(clustersKey, null) ?: return null
        // Decoding gives a read-only list, so it is copied into a new mutable list to match the
        // save signature.
        return Json.decodeFromString(ListSerializer(MostVisitedPlaces.Cluster.serializer()), clustersJson).toMutableList()
    }

    fun saveLastVisitedPlace(lastVisitedPlace: MostVisitedPlaces.VisitedPlace) {
        val placeJson = Json.encodeToString(MostVisitedPlaces.VisitedPlace.serializer(), lastVisitedPlace)
        sharedPreferences.edit().putString(lastVisitedPlaceKey, placeJson).apply()
    }

    fun getLastVisitedPlace(): MostVisitedPlaces.VisitedPlace? {
        val placeJson = sharedPreferences.getString(lastVisitedPlaceKey, null) ?: return null
        return Json.decodeFromString(MostVisitedPlaces.VisitedPlace.serializer(), placeJson)
    }
}
