/*
 * Serializable static point-of-interest settings: a maximum distance in meters plus nested
 * school-road settings.
 */
package com.solnoria.communication

import kotlinx.serialization.Serializable

@Serializable
data class StaticPoiConfiguration(
  val maxStaticPoiDistanceMeters:  Int,
  val schoolRoadStaticPoiConfiguration: SchoolRoadStaticPoiConfiguration
)
