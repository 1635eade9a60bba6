/*
 * Classifies road types by typical speed-limit ranges in km/h.
 */
package com.solnoria.data.triphistory

enum class RoadType(val minSpeedKmH: Int, val maxSpeedKmH: Int) {
  RESIDENTIAL_STREET(30, 50),
  URBAN_STREET(50, 65),
  COUNTRY_ROAD(65, 90),
  HIGHWAY(90, 130);

  companion object {
    fun fromSpeed(speedKmH: Int): RoadType? {
      // Ranges share endpoints, so 50 matches RESIDENTIAL_STREET first, and speeds under 30 or
      // over 130 give null.
      return entries.find { it.minSpeedKmH <= speedKmH && speedKmH <= it.maxSpeedKmH }
    }
  }

  override fun toString(): String {
    return "$name: Typical Speed Limit Range = $minSpeedKmH to $maxSpeedKmH km/h"
  }
}
