// Stand-in for the Mapbox Compose scale bar ornament scope (not served): the receiver of a map's scale bar slot.
package com.mapbox.maps.extension.compose.ornaments.scalebar

interface MapScaleBarScope
