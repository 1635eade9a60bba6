/*
 * Base for camera modes that share one MapboxMap and one coordinator. Heading mode, map padding
 * and platform type are read through the coordinator, and the animating flag is written through
 * it. Subclasses react to follow mode, rotation, zoom, location changes and zoom resets, and they
 * share the mutable zoom and navigation fields below.
 */
package com.solnoria.map.camera

import android.location.Location
import com.mapbox.maps.MapboxMap
import com.solnoria.map.MapboxMapController

/**
 * Abstract class for camera controls in different modes.
 */
abstract class CameraMode(
    val mapboxMap: MapboxMap,
    cameraModeCoordinator: CameraPositionManager.CameraModeCoordinator
) {

  /**
   * All four fields refer to the same coordinator object.
   */
  private val animatingCoordinator = cameraModeCoordinator
  private val headingModeCoordinator = cameraModeCoordinator
  private val mapPaddingCoordinator = cameraModeCoordinator
  private val platformTypeCoordinator = cameraModeCoordinator
  /**
   * These getters ask the coordinator on each access, so they always return its current value.
   */
  val headingMode: HeadingMode get() = headingModeCoordinator.getHeadingMode()
  val mapPadding: EdgeInsets get() = mapPaddingCoordinator.getMapPadding()
  val platformType: MapboxMapController.PlatformType get() = platformTypeCoordinator.getPlatformType()
  fun setAnimating(isAnimating: Boolean) {
    animatingCoordinator.setAnimating(isAnimating)
  }

  abstract fun onFollowMode() // Called when transitioning to Follow Mode

  abstract fun rotate()

  abstract fun onZoom(zoom: Double)

  abstract fun onLocationChanged(location: Location)

  /**
   * Cancels the current camera update.
   */
  abstract fun cancelLastUpdate()

  var isNavigating = false
  var isAutoZoomingPoi = false
  var isZoomingInFromNavigationRoutePreview = false
  var clusterDisplayZoomLevel: Double = 16.0
  var poiAutoZoomLevel: Double = -1.0
  var suggestedZoom: Double = -1.0
  var suggestedZoomBefore: Double = -1.0

  abstract fun onResetZoomToDefault()
}
