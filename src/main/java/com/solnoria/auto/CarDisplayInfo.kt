/*
 * Holds process-wide car screen layout state that updateCarDisplayInfo recomputes from the visible
 * map area. Window size is set first because calculateDefaultPadding reads it. Until the first
 * update, windowSize stays UNKNOWN and both paddings keep their density-1 defaults.
 */
package com.solnoria.auto

import android.graphics.Rect
import com.mapbox.maps.EdgeInsets as MapboxEdgeInsets
import com.solnoria.map.camera.EdgeInsets

object CarDisplayInfo {

    enum class WindowSize { COMPACT, MEDIUM, EXPANDED, UNKNOWN }

    var windowSize = WindowSize.UNKNOWN
    var confirmBoxCurrentPadding = EdgeInsets(density = 1.0f)
    var defaultPadding = EdgeInsets(density = 1.0f)
    var screenSizeSupportedForAlertBox = true
    var lastWidth = 0

    fun updateCarDisplayInfo(visibleArea: Rect, edgeInsets: MapboxEdgeInsets, isCurrentlyNavigating: Boolean) {
        updateCurrentWindowSize(visibleArea.width(), isCurrentlyNavigating, edgeInsets.bottom.toInt())
        // TODO probably calculate this when the screen size changes
        calculateAlertBoxPadding(visibleArea, edgeInsets)
        calculateDefaultPadding(visibleArea, edgeInsets)
        // This method only ever sets the flag to true, and only when the visible width grows
        // beyond the width from the previous call.
        if(visibleArea.width() > lastWidth) screenSizeSupportedForAlertBox = true
        lastWidth = visibleArea.width()
    }


    /**
     * If the bottom padding is 0 and the user is currently navigating,
     * the width used to pick the window size is increased
     */
    private fun updateCurrentWindowSize(visibleAreaWidth: Int, isCurrentlyNavigating: Boolean, bottom: Int) {
        // For example, a 400 px area while navigating with a bottom inset of 0 counts as
        // 400+400+300 = 1100, which is EXPANDED; without navigation it stays at 400, which is
        // COMPACT.
        val width = if (isCurrentlyNavigating && bottom == 0) visibleAreaWidth + visibleAreaWidth + 300 else visibleAreaWidth

        windowSize = when {
            width < 600 -> WindowSize.COMPACT
            width < 840 -> WindowSize.MEDIUM
            else -> WindowSize.EXPANDED
        }
    }

    private fun calculateAlertBoxPadding(visibleArea: Rect, edgeInsets: MapboxEdgeInsets) {
        // Top padding is 90% of the visible height, so a height of 500 gives 450; the other sides
        // copy the Mapbox insets truncated to Int.
        confirmBoxCurrentPadding = EdgeInsets(
            top = (visibleArea.height() * 0.9).toInt(),
            edgeInsets.left.toInt(),
            edgeInsets.bottom.toInt(),
            edgeInsets.right.toInt(),
            density = 1.0f
        )
    }

    private fun calculateDefaultPadding(visibleArea: Rect, edgeInsets: MapboxEdgeInsets) {
        // COMPACT screens use a 70% top inset instead of 90%, for example 336 rather than 432 at a
        // height of 480.
        defaultPadding = if (windowSize == WindowSize.COMPACT) {
            EdgeInsets(
                top = (visibleArea.height() * 0.7).toInt(),
                edgeInsets.left.toInt(),
                edgeInsets.bottom.toInt(),
                edgeInsets.right.toInt(),
                density = 1.0f
            )
        } else {
            EdgeInsets(
                top = (visibleArea.height() * 0.9).toInt(),
                edgeInsets.left.toInt(),
                edgeInsets.bottom.toInt(),
                edgeInsets.right.toInt(),
                density = 1.0f
            )
        }
    }
}
