// Stand-in for the Mapbox Compose style values and MapStyle (not served): typed property values, and the
// style URI a composed map loads.
package com.mapbox.maps.extension.compose.style

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.mapbox.maps.extension.compose.LocalMapView
import com.mapbox.maps.extension.style.expressions.generated.Expression

class DoubleValue(val value: Double)

class BooleanValue(val value: Boolean)

/** A colour, either fixed or computed by an expression. */
class ColorValue private constructor(val expression: Expression) {
    constructor(color: Color) : this(Expression.color(color.toArgb()))

    companion object {
        operator fun invoke(expression: Expression) = ColorValue(expression)
    }
}

/** Loads the style into the map it is composed in, again whenever the URI changes. */
@Composable
fun MapStyle(style: String) {
    val mapView = LocalMapView.current ?: return
    LaunchedEffect(mapView, style) { mapView.mapboxMap.loadStyle(style) }
}
