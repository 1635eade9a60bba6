/*
 * Named groups of dev tools entries, each with its display label.
 */
package com.solnoria.devtools

enum class DevGroup(val label: String) {
    USER_LOCATION("User Location"),
    POI("POI and Map Data"),
    DEVICE("Device"),
    TEST("Test Manager"),
    FEATURE_KEYS("Feature Keys")
}
