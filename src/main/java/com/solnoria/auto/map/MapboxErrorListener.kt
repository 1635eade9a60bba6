/*
 * Watches a Mapbox map surface for renderer setup errors. On error code 0x3003, which the log
 * names EGL_BAD_ALLOC, it starts a BlackScreenDetector on that surface. When the detector reports
 * a black center pixel, it pushes a loading screen over MainMapScreen on the main thread and
 * finishes it 2000 ms later. onMapAttached must run for errors to be seen, and onMapDetached
 * cancels any pending detection.
 */
package com.solnoria.auto.map

import android.os.Handler
import android.os.Looper
import androidx.car.app.CarContext
import androidx.car.app.ScreenManager
import com.mapbox.maps.MapSurface
import com.mapbox.maps.renderer.RendererError
import com.solnoria.auto.errors.BlackScreenReloadScreen
import com.solnoria.logging.Logger

/**
 * Listener for Mapbox Maps SDK errors in Android Auto context.
 *
 * Detects black screen using snapshot when EGL_BAD_ALLOC occurs.
 */
class MapboxErrorListener(
    private val logger: Logger,
    private val carContext: CarContext,
    private val sessionId: String
) {

    companion object {
        private const val TAG = "SolnoriaAutoMapboxErrorListener"
    }

    /**
     * There is one detector per listener, so a repeated EGL error restarts the same detector, and
     * its previous subscription and pending check are replaced.
     */
    private val blackScreenDetector = BlackScreenDetector(logger)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * This flag is read and written only inside main-handler posts, so the check and the set
     * happen on one thread.
     */
    private var isBlackScreenReloadFlowActive = false

    init {
        // The callback is registered at construction so it exists before any startDetection call
        // can report a result.
        blackScreenDetector.setCallback(::onBlackScreenDetected)
        logger.information(TAG, "MapboxErrorListener initialized for session: $sessionId")
    }

    private fun onBlackScreenDetected() {
        // Posting moves the screen-stack work and the flag onto the main thread, whatever thread
        // the detector's callback fires on.
        mainHandler.post {
            if (isBlackScreenReloadFlowActive) {
                logger.warning(TAG, "Black screen reload flow already active, skipping")
                return@post
            }

            logger.error(TAG, "Black screen detected via snapshot! Showing temporary reload screen...")

            val screenManager = carContext.getCarService(ScreenManager::class.java)
            val top = screenManager.top

            // Only a MainMapScreen on top gets the reload flow. Any other top screen, such as an
            // error screen, leaves the stack untouched and the flag clear.
            if (top !is MainMapScreen) {
                logger.warning(TAG, "Black screen detected but top screen is ${top.javaClass.simpleName}, skipping reload screen flow")
                return@post
            }

            // The flag is set before the push, so a second detection during the 2000 ms wait is
            // skipped.
            isBlackScreenReloadFlowActive = true
            val reloadScreen = BlackScreenReloadScreen(carContext)
            reloadScreen.carScreenStateManager.push(reloadScreen)

            // The reload screen is finished only if it is still on top, so a screen pushed
            // meanwhile is not removed. For example, if the user pressed back at 1500 ms, a
            // warning is logged. The flag clears either way.
            mainHandler.postDelayed({
                val topScreen = carContext.getCarService(ScreenManager::class.java).top
                if (topScreen is BlackScreenReloadScreen) {
                    logger.information(TAG, "Black screen reload wait complete - returning to MainMapScreen")
                    reloadScreen.carScreenStateManager.finish(reloadScreen)
                } else {
                    logger.warning(TAG, "Reload screen not on top at timeout (${topScreen.javaClass.simpleName}), skipping pop")
                }
                isBlackScreenReloadFlowActive = false
            }, 2000)
        }
    }

    private fun onRendererSetupError(eglErrorCode: Int, mapSurface: MapSurface) {
        val threadName = Thread.currentThread().name

        logger.error(TAG, "Renderer setup error: $eglErrorCode (session: $sessionId, thread: $threadName)")

        // Any code other than 0x3003 is only logged, and no detection starts.
        when (eglErrorCode) {
            0x3003 -> {
                logger.warning(TAG, "EGL_BAD_ALLOC detected - starting black screen detection")
                val mapboxMap = mapSurface.mapboxMap
                blackScreenDetector.startDetection(mapSurface, mapboxMap)
            }
        }
    }

    fun onMapAttached(mapSurface: MapSurface) {
        logger.information(TAG, "Map attached - registering renderer setup error listener (session: $sessionId)")
        // The listener captures this mapSurface, so the later detection and snapshot use the same
        // surface that reported the error.
        mapSurface.addRendererSetupErrorListener { error: RendererError ->
            onRendererSetupError(error.eglErrorCode, mapSurface)
        }
    }

    /**
     * Detaching cancels the map-loaded subscription and any pending snapshot check. A reload
     * screen that was already pushed is still finished by its own delayed post.
     */
    fun onMapDetached() {
        logger.information(TAG, "Map detached - stopping black screen detection")
        blackScreenDetector.stopDetection()
    }
}
