/*
 * Fills in each POI marker's options before it is drawn: the item's title, and an icon looked up
 * from the POI type through one ClusterItemIcon that all items share.
 */
package com.solnoria.map.cluster

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.solnoria.poi_view_model.PoiViewModel

/**
 * Draws each POI marker with its type's map image and its title.
 */
class PoiClusterRenderer(
    private val context: Context,
    googleMap: GoogleMap,
    clusterManager: ClusterManager<PoiClusterItem>,
) : DefaultClusterRenderer<PoiClusterItem>(context, googleMap, clusterManager) {
    private val clusterItemIcon = ClusterItemIcon()

    override fun onBeforeClusterItemRendered(item: PoiClusterItem, markerOptions: MarkerOptions) {
        markerOptions.title(item.getTitle())
        val resourceId = PoiViewModel.getMapImageResourceIdentifier(item.poi.type)
        // A resource ID of 0 means the type has no image, and a null descriptor is skipped as
        // well. In either case the marker keeps the renderer's default icon.
        if (resourceId != 0) {
            clusterItemIcon.getBitmapDescriptor(context, resourceId)?.let { markerOptions.icon(it) }
        }
    }
}
