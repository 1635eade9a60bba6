// Stand-in for the Mapbox renderer's setup error (com.mapbox.maps.renderer, not served): the EGL error
// code a failed renderer set-up reports.
package com.mapbox.maps.renderer

class RendererError(val eglErrorCode: Int)

fun interface RendererSetupErrorListener {
    fun onError(error: RendererError)
}
