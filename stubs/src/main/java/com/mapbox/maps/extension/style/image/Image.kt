// Stand-in for the Mapbox style image DSL (com.mapbox.maps.extension.style.image, not served): a named bitmap
// a style extension adds to the style it loads.
package com.mapbox.maps.extension.style.image

import android.graphics.Bitmap

class ImageExtension(val imageId: String, val bitmap: Bitmap)

fun image(imageId: String, bitmap: Bitmap): ImageExtension = ImageExtension(imageId, bitmap)
