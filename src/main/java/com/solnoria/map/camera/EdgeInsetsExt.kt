/*
 * Converts the app's padding into the map library's inset type by scaling each side with the
 * stored density.
 */
package com.solnoria.map.camera

import com.mapbox.maps.EdgeInsets as MapboxEdgeInsets
import com.solnoria.ext.px

val EdgeInsets.mapboxVariant: MapboxEdgeInsets
  get() = MapboxEdgeInsets(
    top.toDouble().px(density),
    left.toDouble().px(density),
    bottom.toDouble().px(density),
    right.toDouble().px(density)
  )
