/*
 * Contract for driving the map camera: padding, heading mode, zoom, following the user and fitting
 * routes. Tracking state and camera rotation are published as LiveData for observers.
 */
package com.solnoria.map.camera

import android.graphics.Rect
import android.location.Location
import com.mapbox.maps.EdgeInsets as MapboxEdgeInsets
import com.solnoria.routing.models.NavigationRoute
import androidx.lifecycle.LiveData
import org.locationtech.jts.geom.Coordinate

interface ICameraPositionManager {

  var mapPadding: EdgeInsets
  val userLocationTracking: LiveData<TrackingState>
  val cameraRotation: LiveData<Double>
  var headingMode: HeadingMode

  fun rotate()
  fun updateZoomLevelOnScale()
  fun zoom(zoomIn: Boolean)
  fun enableAutoZoomForPoi(center: Coordinate)
  fun setCameraModeFollowLocationEnabled(enabled: Boolean)
  fun setCameraModeNavigating(isNavigating: Boolean)
  fun fitToRoute(routes: List<NavigationRoute>)

  /**
   * This is the only member with a default body, so implementations that do not override it
   * silently ignore car route fitting.
   */
  fun carFitToRoute(routes: List<NavigationRoute>, visibleArea: Rect, edgeInsets: MapboxEdgeInsets, routePreviewPadding: EdgeInsets) { }
  fun goToLocation(location: Location)
  fun goToLastKnownLocation()
  fun cancelLastUpdate()
  fun setSuggestedZoom(zoom: Double)
  fun setClusterDisplayZoomLevelForSpeed()
  fun zoomInFromNavigationRoutePreview()
  fun followMode()
  fun resetZoomToDefault()
}
