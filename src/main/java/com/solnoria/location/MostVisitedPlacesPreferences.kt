package com.solnoria.location

import android.content.Context
import android.content.SharedPreferences
import unnamed.da5
import unnamed.vx0

class MostVisitedPlacesPreferences(context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("MostVisitedPlaces", Context.MODE_PRIVATE)

    /**
     * Clusters and the last visited place use separate keys, so saving one never overwrites the
     * other.
     */
    private val clustersKey = "clusters"
    private val lastVisitedPlaceKey = "lastVisitedPlace"

    fun saveClusters(clusters: MutableList<MostVisitedPlaces.Cluster>) {
        val clustersJson = da5.d.c(vx0.a(MostVisitedPlaces.Cluster.serializer()), clusters)
        // apply() writes to disk later, but a following read in this process already sees the new
        // value.
        sharedPreferences.edit().putString(clustersKey, clustersJson).apply()
    }

    fun getClusters(): MutableList<MostVisitedPlaces.Cluster>? {
        // Returns null only when nothing was ever stored under this key.
        val clustersJson = sharedPreferences.getString(clustersKey, null) ?: return null
        return da5.d.b(vx0.a(MostVisitedPlaces.Cluster.serializer()), clustersJson).toMutableList()
    }

    fun saveLastVisitedPlace(lastVisitedPlace: MostVisitedPlaces.VisitedPlace) {
        val placeJson = da5.d.c(MostVisitedPlaces.VisitedPlace.serializer(), lastVisitedPlace)
        sharedPreferences.edit().putString(lastVisitedPlaceKey, placeJson).apply()
    }

    fun getLastVisitedPlace(): MostVisitedPlaces.VisitedPlace? {
        val placeJson = sharedPreferences.getString(lastVisitedPlaceKey, null) ?: return null
        return da5.d.b(MostVisitedPlaces.VisitedPlace.serializer(), placeJson)
    }
}
