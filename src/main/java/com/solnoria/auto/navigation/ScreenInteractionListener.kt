package com.solnoria.auto.navigation

/**
 * Describes map user interactions (scroll or zoom).
 */
class ScreenInteractionListener {

    /**
     * NONE means no scroll or zoom has taken place.
     */
    enum class InteractionType {
        SCROLL,
        ZOOM,
        NONE
    }

    /**
     * Wraps a single interaction type so it can be passed as a value.
     */
    data class InteractionHandling(val interactionType: InteractionType)
}
