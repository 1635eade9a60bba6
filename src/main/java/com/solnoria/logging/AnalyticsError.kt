/*
 * Builds a string map describing an error, adding the device manufacturer and model joined by a
 * space.
 */
package com.solnoria.logging

object AnalyticsError {
    fun errorData(
        code: String,
        domain: String,
        detail: String
    ): Map<String, String> {
        return mapOf(
            "code" to code,
            "domain" to domain,
            "detail" to detail,
            "phoneModel" to "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"
        )
    }
}
