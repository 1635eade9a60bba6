package com.solnoria.auto.map.controllers

import androidx.car.app.SurfaceCallback

class SolnoriaSurfaceCallback(
    private val surfaceCallback: SurfaceCallback,
    private val onClickHandler: (Double, Double) -> Unit,
) : SurfaceCallback by surfaceCallback {

    /**
     * The click handler runs before the wrapped callback. All other methods delegate unchanged.
     */
    override fun onClick(x: Float, y: Float) {
        onClickHandler(x.toDouble(), y.toDouble())
        surfaceCallback.onClick(x, y)
    }
}
