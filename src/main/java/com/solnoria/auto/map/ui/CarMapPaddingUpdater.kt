/*
 * Turns a screen's visible area and the host's edge insets into map camera padding.
 * setMapPaddingForScreen first records the visible width, and for main and cluster screens the
 * height, into fields kept across calls. It then picks a padding rule by the screen's
 * new-visible-area flag, its concrete type and its size, and writes the result to the camera
 * manager. The private builders convert Mapbox insets into the app's EdgeInsets in top, left,
 * bottom, right order, truncating to whole pixels, and most take the top edge from a fraction of a
 * screen height rather than from the incoming top inset.
 */
package com.solnoria.auto.map.ui

import android.graphics.Rect

import com.solnoria.CarUtils
import com.solnoria.auto.devtools.MapWithContentDevTools
import com.solnoria.auto.map.BaseMapScreen
import com.solnoria.auto.map.ClusterMapScreen
import com.solnoria.auto.map.MainMapScreen
import com.solnoria.auto.reporting.MapWithContentReporting
import com.solnoria.auto.reporting.roadside.MapWithContentRoadSide
import com.solnoria.auto.routepreview.MapWithContentRoutePreview
import com.solnoria.auto.routepreview.RoutePreviewScreen
import com.solnoria.logging.Logger
import com.solnoria.map.camera.EdgeInsets


/**
 * Updates the map padding for various screens based on their properties and the current UI layout.
 */
class CarMapPaddingUpdater(private val logger: Logger) {

    /**
     * Last measured visible height, zero until the first main or cluster screen call;
     * screenPadding uses it as the top padding, so it has to be recorded before padding is built.
     */
    private var usableScreenHeight: Int = 0
    /**
     * Refreshed from the visible area width on every call and read by shouldElevatePuckPosition.
     */
    private var usableScreenWidth: Int = 0

    /**
     * Calculates padding for the old screen layout.
     */
    private fun oldScreenPadding(edgeInsets: com.mapbox.maps.EdgeInsets, screen: BaseMapScreen) : EdgeInsets {
        // A fixedScreenHeight of 400 gives a top of 360; the other sides pass through truncated.
        return EdgeInsets(
            (screen.fixedScreenHeight * 0.9).toInt(),
            edgeInsets.left.toInt(),
            edgeInsets.bottom.toInt(),
            edgeInsets.right.toInt(),
            1.0f
        )
    }

    /**
     * Calculates padding for the screen with additional content.
     */
    private fun screenPaddingWithContent(edgeInsets: com.mapbox.maps.EdgeInsets, screen: BaseMapScreen) : EdgeInsets {
        // Same as oldScreenPadding except that the right inset shrinks by 80, e.g. 200 becomes
        // 120.
        return EdgeInsets(
            (screen.fixedScreenHeight * 0.9).toInt(),
            edgeInsets.left.toInt(),
            edgeInsets.bottom.toInt(),
            edgeInsets.right.toInt() - 80,
            1.0f
        )
    }

    /**
     * Calculates padding for the route preview screen.
     */
    private fun routePreviewPadding(edgeInsets: com.mapbox.maps.EdgeInsets) : EdgeInsets {
        // Keeps the host's own top inset, unlike the other rules, so route preview padding follows
        // the incoming insets exactly.
        return EdgeInsets(
            edgeInsets.top.toInt(),
            edgeInsets.left.toInt(),
            edgeInsets.bottom.toInt(),
            edgeInsets.right.toInt(),
            1.0f
        )
    }

    /**
     * Calculates padding from the last measured usable screen height.
     * The bottom is raised further on narrow screens.
     */
    private fun screenPadding(edgeInsets: com.mapbox.maps.EdgeInsets) : EdgeInsets {
        // A width of 420 is under 430, so a bottom of 40 becomes 170; at a width of 600 it becomes
        // 120.
        return EdgeInsets(
            usableScreenHeight,
            edgeInsets.left.toInt(),
            edgeInsets.bottom.toInt() + if (shouldElevatePuckPosition()) 130 else 80,
            edgeInsets.right.toInt(),
            1.0f
        )
    }

    /**
     * Sets usable screen height and width based on the calculated visible area and screen properties.
     */
    private fun setUsableScreenHeightAndWidthForScreen(visibleArea: Rect, screen: BaseMapScreen) {
        usableScreenWidth = visibleArea.width()
        // Other screen types leave the height from an earlier main or cluster call in place; only
        // the width is refreshed for them.
        when (screen) {
            is MainMapScreen -> {
                // in the event of an alarm, we do not want this to be set
                if (screen.isAlertBoxVisible && usableScreenHeight != 0) {
                    // Keeps the height measured before the alert box appeared; on the first call,
                    // while the height is still zero, the alert box does not block recording.
                    return
                }
                usableScreenHeight = visibleArea.height()
            }
            is ClusterMapScreen -> {
                usableScreenHeight = visibleArea.height()
            }
        }
    }

    /**
     * Checks if the screen width is suitable for setting a screen layout to accommodate a smaller screen.
     */
    private fun shouldElevatePuckPosition(): Boolean {
        return usableScreenWidth < 430
    }

    private fun smallScreenPadding(edgeInsets: com.mapbox.maps.EdgeInsets, screen: BaseMapScreen) : EdgeInsets {
        // A fixedScreenHeight of 400 gives a top of 200 while navigating and 280 otherwise.
        return EdgeInsets(
            (screen.fixedScreenHeight * if(screen.isNavigating) 0.5 else 0.7).toInt(),
            edgeInsets.left.toInt(),
            edgeInsets.bottom.toInt(),
            edgeInsets.right.toInt(),
            1.0f
        )
    }

    private fun smallScreenPaddingWithContent(edgeInsets: com.mapbox.maps.EdgeInsets, screen: BaseMapScreen) : EdgeInsets {
        // The 80-pixel cut on the right applies only when not navigating, and the top stays at 70%
        // either way.
        return EdgeInsets(
            (screen.fixedScreenHeight * 0.7).toInt(),
            edgeInsets.left.toInt(),
            edgeInsets.bottom.toInt(),
            if (screen.isNavigating) edgeInsets.right.toInt() else edgeInsets.right.toInt() - 80,
            1.0f
        )
    }

    /**
     * Takes the height directly instead of reading a screen or the recorded fields; a height of
     * 400 gives a top of 280.
     */
    fun screenPaddingForBaseScreenSmallestScreen(edgeInsets: com.mapbox.maps.EdgeInsets, screenHeight: Int) : EdgeInsets {
        return EdgeInsets(
            (screenHeight * 0.7).toInt(),
            edgeInsets.left.toInt(),
            edgeInsets.bottom.toInt(),
            edgeInsets.right.toInt(),
            1.0f
        )
    }

    /**
     * Sets the map padding for the current screen based on the provided visible area and edge insets.
     * The method determines the appropriate padding configuration based on the screen type and size.
     */
    fun setMapPaddingForScreen(visibleArea: Rect, edgeInsets: com.mapbox.maps.EdgeInsets, screen: BaseMapScreen) {
        // Runs before the branches below because screenPadding and the width checks read the
        // fields it sets; it runs even when no camera manager exists.
        setUsableScreenHeightAndWidthForScreen(visibleArea, screen)
        screen.mapController?.cameraManager?.let { cameraManager ->
            val insets = when {
                // Only an explicit true selects the new rules, which key on screen type alone;
                // anything else falls through to the size-based branches.
                screen.useNewVisibleArea == true -> {
                    when(screen) {
                        is MainMapScreen, is ClusterMapScreen, is MapWithContentRoadSide, is MapWithContentReporting, is MapWithContentDevTools -> screenPadding(edgeInsets)
                        is RoutePreviewScreen, is MapWithContentRoutePreview -> routePreviewPadding(edgeInsets)
                        else -> {
                            logger.warning(TAG, "Unknown screen ${screen.getTemplate().simpleName} - using base padding")
                            screenPadding(edgeInsets)
                        }
                    }
                }
                screen is MainMapScreen -> {
                    // Shared side effect through CarUtils: alert boxes are marked as supported on
                    // every main screen except the smallest.
                    CarUtils.screenSizeSupportedForAlertBox = !screen.isSmallestScreen
                    when {
                        screen.isAlertBoxVisible && !screen.isSmallestScreen -> {
                            // Reduces the left inset: a width of 500 (under 600) takes off 250,
                            // while a width of 800 takes off visibleArea.left.
                            EdgeInsets(
                                (screen.fixedScreenHeight * 0.9).toInt(),
                                edgeInsets.left.toInt() - if (visibleArea.width() < 600) (visibleArea.width() / 2) else visibleArea.left,
                                edgeInsets.bottom.toInt(),
                                edgeInsets.right.toInt(),
                                1.0f
                            )
                        }
                        // usableScreenWidth already equals this call's visibleArea width, so the
                        // smallest-screen flag or a width under 500 both pick the small layout.
                        screen.isSmallestScreen || usableScreenWidth < 500 -> {
                            smallScreenPadding(edgeInsets, screen)
                        }
                        else -> {
                            oldScreenPadding(edgeInsets, screen)
                        }
                    }
                }
                screen is ClusterMapScreen -> {
                    if (CarUtils.isAutomotive) {
                        // Splits the incoming right inset evenly across left and right and sets
                        // the bottom to 0, e.g. a right of 300 gives 150 on each side; the
                        // incoming left inset is ignored.
                        EdgeInsets(
                            (screen.fixedScreenHeight * 0.9).toInt(),
                            (edgeInsets.right / 2).toInt(),
                            0,
                            (edgeInsets.right / 2).toInt(),
                            1.0f
                        )
                    } else {
                        oldScreenPadding(edgeInsets, screen)
                    }
                }
                screen is MapWithContentDevTools || screen is MapWithContentRoadSide || screen is MapWithContentReporting-> {
                    when {
                        // The smallest-screen check comes first, so such screens get no right-side
                        // cut even when their width is under 500.
                        screen.isSmallestScreen -> smallScreenPadding(edgeInsets, screen)
                        usableScreenWidth < 500 -> smallScreenPaddingWithContent(edgeInsets, screen)
                        else -> screenPaddingWithContent(edgeInsets, screen)
                    }
                }
                screen is RoutePreviewScreen || screen is MapWithContentRoutePreview -> {
                    routePreviewPadding(edgeInsets)
                }

                else -> {
                    // Logged as an error, unlike the warning in the new-area branch, before
                    // falling back by screen size.
                    logger.error(TAG, "Unknown screen ${screen.javaClass.simpleName}")
                    // fall back to the default padding
                    if (screen.isSmallestScreen) {
                        smallScreenPadding(edgeInsets, screen)
                    } else {
                        oldScreenPadding(edgeInsets, screen)
                    }
                }
            }
            // Each call overwrites the padding set by the previous one.
            cameraManager.mapPadding = insets
        }
    }

    companion object {
        /**
         * The tag is the AUTO subsystem name followed directly by the class simple name, with no
         * separator.
         */
        private val TAG = Logger.LoggingSubsystem.AUTO.subSystemName + CarMapPaddingUpdater::class.simpleName
    }
}
