// Stand-in for the Mapbox Compose compass ornament scope (not served): the receiver of a map's compass slot.
package com.mapbox.maps.extension.compose.ornaments.compass

interface MapCompassScope
