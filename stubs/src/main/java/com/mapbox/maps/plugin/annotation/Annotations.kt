// Stand-in for the Mapbox annotation plugin (not served): point annotation managers and their click
// listeners. The app creates no annotations through it, so none are kept.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager

class AnnotationPlugin internal constructor() {
    internal val managers = mutableListOf<PointAnnotationManager>()
}

val MapView.annotations: AnnotationPlugin get() = annotationPlugin
