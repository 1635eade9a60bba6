/*
 * Four sign kinds: limit or recommended, each as a single sign or a zone.
 */
package com.solnoria.components

enum class SpeedSignTypes {
    LIMIT,
    RECOMMENDED,
    LIMIT_ZONE,
    RECOMMENDED_ZONE
}
