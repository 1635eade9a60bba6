package com.solnoria.map

/**
 * These are Mapbox style URLs under the same account, and each one differs only by its style id.
 */
object MapStyling {
    const val SATELLITE_TRAFFIC = "mapbox://styles/styles-account/clgw9g7ip009x01qy28dr04sl"
    const val SATELLITE_TRAFFIC_NAVIGATION_DARK =
        "mapbox://styles/styles-account/clgxnb23b00e701qy3wfs5b1f"
    const val SATELLITE_TRAFFIC_NAVIGATION =
        "mapbox://styles/styles-account/clgwlqokr00al01pgbs3y7ndi"
    const val SATELLITE_NAVIGATION = "mapbox://styles/styles-account/clgxoeyeq00dr01pggtsl3ok1"
    const val SATELLITE_NAVIGATION_DARK = "mapbox://styles/styles-account/clgxoeuvz00dw01pr6i9k39cc"
    const val SATELLITE = "mapbox://styles/styles-account/clgxpwodm00dq01qu83mj8gdb"
}
