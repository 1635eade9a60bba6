/*
 * Wraps a Poi as a ClusterItem so the clustering library can place it. Position is fixed at
 * construction, and only the title can be replaced afterwards. Snippet and z-index are always
 * null.
 */
package com.solnoria.map.cluster

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.solnoria.geospatial.types.poi.Poi

class PoiClusterItem(
    val poi: Poi,
    private var position: LatLng,
    private var title: String
) : ClusterItem {

    override fun getPosition(): LatLng {
        return position
    }

    override fun getTitle(): String {
        return title
    }

    fun setTitle(title: String) {
        this.title = title
    }

    override fun getSnippet(): String? {
        return null
    }

    override fun getZIndex(): Float? {
        return null
    }
}
