/*
 * Wraps an androidx SurfaceCallback and passes every surface event on unchanged. Each click also
 * goes to a separate handler, with the coordinates widened to Doubles to match
 * CarMapController.onClick.
 */
package com.solnoria.auto.map.controllers

import android.graphics.Rect
import androidx.car.app.SurfaceCallback
import androidx.car.app.SurfaceContainer

class SolnoriaSurfaceCallback(
    private val surfaceCallback: SurfaceCallback,
    private val onClickHandler: (Double, Double) -> Unit,
) : SurfaceCallback by surfaceCallback {

    // SurfaceCallback's methods have Java default bodies, which `by` does not delegate: each is passed on here.
    override fun onSurfaceAvailable(surfaceContainer: SurfaceContainer) = surfaceCallback.onSurfaceAvailable(surfaceContainer)
    override fun onVisibleAreaChanged(visibleArea: Rect) = surfaceCallback.onVisibleAreaChanged(visibleArea)
    override fun onStableAreaChanged(stableArea: Rect) = surfaceCallback.onStableAreaChanged(stableArea)
    override fun onSurfaceDestroyed(surfaceContainer: SurfaceContainer) = surfaceCallback.onSurfaceDestroyed(surfaceContainer)
    override fun onScroll(distanceX: Float, distanceY: Float) = surfaceCallback.onScroll(distanceX, distanceY)
    override fun onFling(velocityX: Float, velocityY: Float) = surfaceCallback.onFling(velocityX, velocityY)
    override fun onScale(focusX: Float, focusY: Float, scaleFactor: Float) = surfaceCallback.onScale(focusX, focusY, scaleFactor)

    /**
     * The click handler runs before the wrapped callback.
     */
    override fun onClick(x: Float, y: Float) {
        // Widening Float to Double keeps the value exactly, so 12.5f becomes 12.5; if the handler
        // throws, the wrapped callback never sees the click.
        onClickHandler(x.toDouble(), y.toDouble())
        surfaceCallback.onClick(x, y)
    }
}
