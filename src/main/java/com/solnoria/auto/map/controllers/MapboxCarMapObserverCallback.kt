/*
 * Receives the events that a MapboxCarMapObserverProvider fans out for one car session; onDetached
 * takes a nullable controller because the map may never have attached.
 */
package com.solnoria.auto.map.controllers

import android.graphics.Rect

import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ScreenCoordinate
import com.solnoria.map.MapController

interface MapboxCarMapObserverCallback {
    fun onAttached(mapController: MapController)
    fun onClick(screenCoordinate: ScreenCoordinate)
    fun onDetached(mapController: MapController?)
    fun onGesture(gestureType: MapboxCarMapController.GestureType)
    fun onStableAreaChanged(stableArea: Rect, edgeInsets: EdgeInsets)
    fun onVisibleAreaChanged(visibleArea: Rect, edgeInsets: EdgeInsets)
}
