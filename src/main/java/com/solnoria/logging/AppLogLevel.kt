package com.solnoria.logging

/**
 * Log severity levels.
 *
 */
enum class AppLogLevel {
    /**
     * Declaration order fixes ordinals and compareTo, so keep the order when adding levels.
     */
    Verbose,
    Debug,
    Information,
    Warning,
    Error
}
