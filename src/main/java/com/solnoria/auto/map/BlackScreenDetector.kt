package com.solnoria.auto.map

import android.os.Handler
import android.os.Looper
import com.mapbox.common.Cancelable
import com.mapbox.maps.MapLoaded
import com.mapbox.maps.MapSurface
import com.mapbox.maps.MapboxMap
import com.solnoria.logging.Logger

/**
 * Detects an empty/black map view on Android Auto.
 * - Waits for map to load, with a fallback check
 * - Takes a snapshot check per detection run, repeated once the map has loaded
 * - Invokes the callback if the center pixel is black
 */
class BlackScreenDetector(
    private val logger: Logger
) {

    companion object {
        private const val TAG = "SolnoriaAutoBlackScreenDetector"
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    private var styleLoadedCancelable: Cancelable? = null
    private var onBlackScreenDetected: (() -> Unit)? = null
    /**
     * Only one check may be pending per run. The flag is cleared only by startDetection,
     * stopDetection or the map-loaded event, not after the check runs.
     */
    private var hasScheduledCheck = false
    private var pendingCheckRunnable: Runnable? = null

    fun setCallback(onDetected: () -> Unit) {
        this.onBlackScreenDetected = onDetected
        logger.debug(TAG, "Black screen callback set")
    }

    /**
     * Restarting first cancels the previous subscription and any pending check, so at most one
     * check is ever queued.
     */
    fun startDetection(mapSurface: MapSurface, mapboxMap: MapboxMap) {
        logger.information(TAG, "Starting black screen detection - waiting for map to load...")

        // Cancel any existing subscriptions
        styleLoadedCancelable?.cancel()
        pendingCheckRunnable?.let { mainHandler.removeCallbacks(it) }
        pendingCheckRunnable = null
        hasScheduledCheck = false

        // Fallback in case MapLoaded event misses
        scheduleSingleCheck(mapSurface, "fallback", 2500L)

        // Wait for MapLoaded event
        styleLoadedCancelable = mapboxMap.subscribeMapLoaded { mapLoaded: MapLoaded ->
            logger.information(TAG, "Map loaded event received - scheduling black screen check")

            // Replace the fallback so the check runs after the map has loaded
            pendingCheckRunnable?.let { mainHandler.removeCallbacks(it) }
            pendingCheckRunnable = null
            hasScheduledCheck = false

            // Give the map time to render before checking
            scheduleSingleCheck(mapSurface, "map_loaded", 2000L)
        }
    }

    /**
     * The first call wins, and later calls are skipped until the flag is cleared. startDetection
     * schedules the 2500 ms fallback first, which the map-loaded event replaces.
     */
    private fun scheduleSingleCheck(mapSurface: MapSurface, reason: String, delayMs: Long) {
        if (hasScheduledCheck) {
            logger.debug(TAG, "Black screen check already scheduled, skipping reason=$reason")
            return
        }

        hasScheduledCheck = true
        val runnable = Runnable {
            logger.information(TAG, "Running black screen check from reason=$reason")
            checkForBlackScreen(mapSurface)
        }
        pendingCheckRunnable = runnable
        mainHandler.postDelayed(runnable, delayMs)
    }

    private fun checkForBlackScreen(mapSurface: MapSurface) {
        logger.information(TAG, "Taking snapshot to check for black screen...")

        try {
            // The snapshot result may be null, for example if nothing has been rendered. In that
            // case this only logs and never fires the callback.
            mapSurface.snapshot { bitmap ->
                if (bitmap != null) {
                    val width = bitmap.width
                    val height = bitmap.height

                    // Check center pixel - if it's pure black, screen is likely black
                    val centerX = width / 2
                    // Example: a 1280x720 snapshot is sampled at pixel (640, 360).
                    val centerY = height / 2
                    val centerPixel = bitmap.getPixel(centerX, centerY)

                    // Only opaque pure black (ARGB 0xFF000000) counts. A transparent or near-black
                    // pixel does not trigger recovery.
                    val isBlack = centerPixel == 0xFF000000.toInt()

                    logger.information(TAG, "Snapshot check - center pixel: 0x${Integer.toHexString(centerPixel)}, isBlack: $isBlack, size: ${width}x${height}")

                    if (isBlack) {
                        logger.error(TAG, "BLACK SCREEN DETECTED via snapshot! Triggering recovery...")
                        onBlackScreenDetected?.invoke()
                    }
                } else {
                    logger.warning(TAG, "Snapshot returned null - cannot verify map state")
                }
            }
        } catch (e: Exception) {
            // Snapshot failures are logged and swallowed, so detection never throws into the
            // renderer error path.
            logger.error(TAG, "Error taking snapshot: ${e.message}")
        }
    }

    fun stopDetection() {
        styleLoadedCancelable?.cancel()
        styleLoadedCancelable = null
        pendingCheckRunnable?.let { mainHandler.removeCallbacks(it) }
        pendingCheckRunnable = null
        hasScheduledCheck = false
    }
}
