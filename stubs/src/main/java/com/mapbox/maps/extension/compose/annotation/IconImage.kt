// Stand-in for the Mapbox Compose annotation icon (not served): the bitmap a point annotation shows.
package com.mapbox.maps.extension.compose.annotation

import android.graphics.Bitmap

class IconImage(val bitmap: Bitmap)
