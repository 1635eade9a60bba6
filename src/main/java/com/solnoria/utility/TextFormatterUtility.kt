/*
 * Joins a road and a city as "road, city" when both are non-empty. Otherwise it returns whichever
 * one is non-empty, or an empty string when neither is, so the result is never null.
 */
package com.solnoria.utility

import kotlin.jvm.JvmStatic

class TextFormatterUtility {
    companion object {
        @JvmStatic
        fun formatRoadAndCityName(roadName: String?, cityName: String?): String? {
            val formattedRoadName = when {
                roadName.isNullOrEmpty() || cityName.isNullOrEmpty() -> null
                else -> String.format("%s, %s", roadName, cityName)
            }
            return formattedRoadName ?: if (roadName.isNullOrEmpty()) {
                if (cityName.isNullOrEmpty()) "" else cityName
            } else roadName
        }
    }
}
