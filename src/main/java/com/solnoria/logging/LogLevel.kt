/*
 * Severity levels, each paired with a short display string.
 */
package com.solnoria.logging

enum class LogLevel(val value: String) {
    INFO("Info"),
    WARNING("Warn"),
    ERROR("Error"),
    DEBUG("Debug"),
}
