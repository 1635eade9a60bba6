// Stand-in for the Mapbox point annotation manager (not served): keeps the click listeners it is given.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PointAnnotation internal constructor(val id: Long, val point: Point)

fun interface OnPointAnnotationClickListener {
    fun onAnnotationClick(annotation: PointAnnotation): Boolean
}

class PointAnnotationManager internal constructor() {
    val clickListeners = mutableListOf<OnPointAnnotationClickListener>()

    fun addClickListener(listener: OnPointAnnotationClickListener): Boolean = clickListeners.add(listener)
}

fun AnnotationPlugin.createPointAnnotationManager(): PointAnnotationManager = PointAnnotationManager().also { managers.add(it) }
