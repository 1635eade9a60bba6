// Stand-in for the Mapbox scale bar plugin (not served): whether the scale bar shows.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarPlugin internal constructor() {
    var enabled: Boolean = true
}

val MapView.scalebar: ScaleBarPlugin get() = scaleBarPlugin
