package com.solnoria.logging

/**
 * The detection type.
 *
 */
enum class DetectionType {
    /**
     * Declaration order fixes ordinals, so append new types rather than reorder.
     */
    None,
    Info,
    Alarm
}
