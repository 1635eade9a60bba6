/*
 * Connects the car map and screen stack for one car session. On construction it registers with
 * that session's screen and map observer providers and caches the display size. Each callback is
 * then routed to whichever screen is current. An attached map controller is pushed to every
 * BaseMapScreen on the stack and cached, so screens shown later get it in onScreenChanged.
 * Stable-area and visible-area callbacks turn raw insets into a ScreenLayout, a smallest-screen
 * flag and map padding on the current screen, while clicks and gestures are forwarded by screen
 * type.
 */
package com.solnoria.auto.screen.utils

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.SystemClock
import android.view.WindowManager
import androidx.car.app.CarContext
import androidx.car.app.Screen
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ScreenCoordinate
import com.solnoria.CarUtils
import com.solnoria.auto.devtools.MapWithContentDevTools
import com.solnoria.auto.map.BaseMapScreen
import com.solnoria.auto.map.MainMapScreen
import com.solnoria.auto.map.PrimaryMapScreen
import com.solnoria.auto.map.controllers.MapboxCarMapController
import com.solnoria.auto.map.controllers.MapboxCarMapObserverCallback
import com.solnoria.auto.map.controllers.MapboxCarMapObserverManager
import com.solnoria.auto.map.ui.CarMapPaddingUpdater
import com.solnoria.auto.reporting.MapWithContentReporting
import com.solnoria.auto.reporting.roadside.MapWithContentRoadSide
import com.solnoria.auto.routepreview.MapWithContentRoutePreview
import com.solnoria.auto.screen.BaseScreen
import com.solnoria.auto.session.sessionId
import com.solnoria.logging.Logger
import com.solnoria.map.MapController
import com.solnoria.utility.Preferences
import com.solnoria.utility.isAlpha

class CarBaseMapScreenManager(
  carContext: CarContext,
  private val logger: Logger,
  private val preferences: Preferences,
) : ScreenObserverCallback, MapboxCarMapObserverCallback {
  /**
   * Stays null until the first onScreenChanged; until then area callbacks do nothing and
   * onAttached finds no stack to update.
   */
  private var currentScreen: Screen? = null
  /**
   * Cached so that screens shown after attachment still receive the controller; onDetached clears
   * it.
   */
  private var mapController: MapController? = null
  /**
   * Holds dp when the experimental preference is on and pixels otherwise, yet is compared directly
   * against inset and rect values.
   */
  private var displayHeight = 0
  private var displayWidth = 0
  private val carMapPaddingUpdater = CarMapPaddingUpdater(logger)
  /**
   * Uptime stamps of recent MainMapScreen clicks, trimmed to a rolling five-second window.
   */
  private val clickTimes = mutableListOf<Long>()
  /**
   * Set from the first visible-area update on a PrimaryMapScreen and never reset afterwards;
   * screens updated before that receive null.
   */
  private var useNewVisibleArea: Boolean? = null

  init {
    // If no provider is returned, registration is skipped silently and no callbacks arrive from
    // that source.
    MapboxCarMapObserverManager.getMapboxCarMapObserverProvider(carContext.sessionId.orEmpty())
      ?.registerCallback(this)
    ScreenObserverManager.getScreenObserverProvider(carContext.sessionId.orEmpty())?.registerCallback(this)
    setDisplayWidthAndHeight(carContext)
  }

  override fun onScreenChanged(screen: Screen) {
    logger.information(TAG, "Screen changed to ${screen::class.java.simpleName}")
    // A screen receives the controller before mapControllerReady, so the ready hook can use it;
    // without an attached controller nothing is handed over.
    if (screen is BaseMapScreen) {
      mapController?.let {
        logger.information(TAG, "Updating mapController for ${screen::class.java.simpleName}")
        screen.mapController = it
        screen.mapControllerReady()
      }
    }
    currentScreen = screen
  }

  override fun onStableAreaChanged(stableArea: Rect, edgeInsets: EdgeInsets) {
    logger.debug(TAG, "onStableAreaChanged $stableArea - $edgeInsets")
    val screen = currentScreen
    if (screen is BaseMapScreen) {
      logger.information(TAG, "Updating stable screen info for ${screen::class.java.simpleName}")
      updateScreenLayout(stableArea, edgeInsets, screen)
    }
  }

  override fun onVisibleAreaChanged(visibleArea: Rect, edgeInsets: EdgeInsets) {
    logger.debug(TAG, "onVisibleAreaChanged $visibleArea - $edgeInsets")
    val screen = currentScreen
    if (screen is BaseMapScreen) {
      // The bottom inset decides the value, so bottom 0 gives false and bottom 48 gives true.
      if (screen is PrimaryMapScreen && useNewVisibleArea == null) {
        useNewVisibleArea = edgeInsets.useNewVisibleArea()
      }
      screen.useNewVisibleArea = useNewVisibleArea
      logger.information(TAG, "Updating visible screen info for ${screen::class.java.simpleName}")
      updateScreenDimensions(screen)
      // This overwrites the flag that onStableAreaChanged sets, so whichever area callback runs
      // last wins.
      screen.isSmallestScreen = isSmallestScreenVisibleArea(visibleArea, screen)
      carMapPaddingUpdater.setMapPaddingForScreen(visibleArea, edgeInsets, screen)
      if (screen is MapWithContentRoutePreview) {
        screen.visibleAreaChanged(visibleArea, edgeInsets)
      }
    } else if (screen is BaseScreen) {
      // Screens that are not map screens get their padding applied straight to the camera, using
      // the single-toolbar height.
      mapController?.cameraManager?.mapPadding =
        carMapPaddingUpdater.screenPaddingForBaseScreenSmallestScreen(edgeInsets, displayHeight - 80)
    }
  }

  override fun onAttached(mapController: MapController) {
    logger.information(
      TAG,
      "onAttached called updating mapController on all BaseMapScreens in ${currentScreen?.screenManager?.screenStack}",
    )
    // The stack comes from the current screen's manager, so when no screen is known only the
    // cached controller is updated; entries that are not BaseMapScreen are skipped by the cast.
    currentScreen?.screenManager?.screenStack.orEmpty().forEach { BaseMapScreen ->
      (BaseMapScreen as? BaseMapScreen)?.run {
        this.mapController = mapController
        mapControllerReady()
      }
    }
    this.mapController = mapController
  }

  /**
   * The cache is cleared before the stack, so a screen change during detachment cannot hand out a
   * stale controller.
   */
  override fun onDetached(mapController: MapController?) {
    this.mapController = null
    currentScreen?.screenManager?.screenStack.orEmpty().forEach {
      if (it is BaseMapScreen) {
        logger.information(TAG, "Removing mapController for $it")
        it.mapController = null
      }
    }
    // The controller passed in is destroyed, not the cached one.
    mapController?.onDestroy()
  }

  override fun onClick(screenCoordinate: ScreenCoordinate) {
    when (val screen = currentScreen) {
      is MapWithContentRoutePreview -> screen.onClick(screenCoordinate)
      is MainMapScreen -> {
        logger.debug(TAG, "Click on MainMapScreen")
        if (isAlpha() && CarUtils.isAutomotive) {
          // With clicks at 0, 1500, 3000, 4500 and 6000 ms, the last click removes the stamp at 0,
          // leaving four, so nothing opens; five clicks at 0 through 4000 ms would open dev tools.
          SystemClock.uptimeMillis().run {
            clickTimes.add(this)
            // Keep only clicks from the last 5 seconds
            clickTimes.removeAll { it < this - 5000 }
            if (clickTimes.size == 5) {
              logger.debug(TAG, "5 clicks within 5 seconds, opening dev tools")
              clickTimes.clear()
              screen.openDevTools()
            }
          }
        }
      }
      is MapWithContentDevTools -> if (isAlpha()) screen.setCoordinate(screenCoordinate)
    }
  }

  /**
   * Gestures reach only MainMapScreen; every other screen ignores them.
   */
  override fun onGesture(gestureType: MapboxCarMapController.GestureType) {
    val screen = currentScreen
    if (screen is MainMapScreen) {
      screen.onGesture(gestureType)
    }
  }

  /**
   * For example, a route preview with a visible top of 72 counts as smallest only while it is
   * navigating, while a top of 90 always counts.
   */
  private fun isSmallestScreenVisibleArea(insets: Rect, screen: BaseMapScreen): Boolean =
    when (screen) {
      is MainMapScreen -> insets.top == 0
      is MapWithContentReporting, is MapWithContentRoutePreview ->
        when (insets.top) {
          80, 90 -> true
          72, 82 -> screen.isNavigating
          else -> false
        }
      else -> false
    }

  /**
   * Adding and then subtracting left reduces to right, so the last two clauses compare
   * stableInsets.right with displayWidth and with displayWidth - 10.
   */
  private fun isSmallestScreenStableArea(edgeInsets: EdgeInsets, stableInsets: Rect) =
    (stableInsets.left == 0 && stableInsets.right + edgeInsets.right.toInt() == displayWidth && edgeInsets.right > stableInsets.right) ||
      (stableInsets.left == 10 && stableInsets.right + edgeInsets.right.toInt() == displayWidth) ||
      stableInsets.right - stableInsets.left + stableInsets.left == displayWidth ||
      stableInsets.right - stableInsets.left + stableInsets.left == displayWidth - 10

  /**
   * The experimental preference uses configuration dp; otherwise API 30+ reads window metrics and
   * older versions fall back to defaultDisplay.
   */
  private fun setDisplayWidthAndHeight(carContext: CarContext) {
    val windowManager = carContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    if (preferences.isExperimentalHeightAndWidthAndroidAutoEnabled) {
      logger.information(TAG, "Experimental height and width settings are enabled")
      displayHeight = carContext.resources.configuration.screenHeightDp
      displayWidth = carContext.resources.configuration.screenWidthDp
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      displayHeight = windowManager.currentWindowMetrics.bounds.height()
      displayWidth = windowManager.currentWindowMetrics.bounds.width()
    } else {
      displayHeight = windowManager.defaultDisplay.height
      displayWidth = windowManager.defaultDisplay.width
    }
    logger.information(TAG, "displayHeight $displayHeight, displayWidth $displayWidth")
  }

  /**
   * With a display height of 720, fixedScreenHeight becomes 640.
   */
  private fun updateScreenDimensions(screen: Screen) {
    when (screen) {
      is BaseMapScreen ->
        // Screen height based on device height with single host toolbar
        screen.fixedScreenHeight = displayHeight - 80
    }
  }
  /**
   * MainMapScreen with displayWidth 1000 and stable area 300..1000 has width 700, which is not
   * center, and right 1000 gives RIGHT.
   */
  private fun updateScreenLayout(stableArea: Rect, edgeInsets: EdgeInsets, screen: BaseMapScreen) {
    screen.run {
      screenLayout =
        when (screen) {
          is MainMapScreen -> when {
            stableArea.right - stableArea.left == displayWidth || // CENTER
              stableArea.right - stableArea.left + 80 == displayWidth -> ScreenLayout.CENTER
            stableArea.right == displayWidth || stableArea.right + 80 == displayWidth -> ScreenLayout.RIGHT
            else -> ScreenLayout.LEFT
          }
          is MapWithContentRoutePreview, is MapWithContentReporting, is MapWithContentRoadSide -> when {
            (edgeInsets.right == 80.0 || stableArea.right == displayWidth || stableArea.right + 80 == displayWidth) &&
              stableArea.left < displayWidth / 2 -> ScreenLayout.CENTER // CENTER
            // Reached only when the CENTER test fails; for example, left 600 with right inset 80
            // on a 1000-wide display is not left of half, so it becomes RIGHT.
            edgeInsets.right == 80.0 ||
              edgeInsets.right == 0.0 || // Android Auto default
              edgeInsets.right == 10.0 // Working Toolbar, 10 padding not expected
            -> ScreenLayout.RIGHT
            else -> ScreenLayout.LEFT
          }
          else -> ScreenLayout.UNKNOWN
        }
      // Always set after the layout, from the stable insets only.
      isSmallestScreen = isSmallestScreenStableArea(edgeInsets, stableArea)
    }
  }

  /**
   * Only recomputes the cached size; screens see it at the next area callback.
   */
  fun updateDisplayWidthAndHeight(carContext: CarContext) = setDisplayWidthAndHeight(carContext)

  enum class ScreenLayout { LEFT, RIGHT, CENTER, UNKNOWN }

  /**
   * The inset is truncated first, so a bottom of 0.6 counts as zero.
   */
  fun EdgeInsets.useNewVisibleArea() = bottom.toInt() != 0

  companion object {
    /**
     * Combines the logging subsystem name with the class name.
     */
    private val TAG = "${Logger.LoggingSubsystem.AUTO.subSystemName} ${CarBaseMapScreenManager::class.simpleName}"
  }
}
