// Stand-in for the Mapbox style projection (com.mapbox.maps.extension.style.projection.generated, not served):
// which projection a map's style asks for; the stand-in map always projects as Web Mercator.
package com.mapbox.maps.extension.style.projection.generated

import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.properties.generated.ProjectionName

class Projection(val name: ProjectionName)

fun MapboxMap.setProjection(projection: Projection) {
    getStyle { it.projection = projection }
}
