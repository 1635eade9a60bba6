package com.solnoria.logging

/**
 * The detection strategy.
 *
 */
enum class DetectionStrategy {
    /**
     * Declaration order fixes ordinals, so append new strategies rather than reorder.
     */
    None,
    Classic,
    RoadNetwork
}
