/*
 * Declares how a navigation instruction is spoken for a given navigation state and step; isEnabled
 * is computed once, from isAlpha() or isBeta(), when the companion loads.
 */
package com.solnoria.notifications

import com.solnoria.routing.NavigationManager
import com.solnoria.routing.models.NavigationStep
import com.solnoria.utility.isAlpha
import com.solnoria.utility.isBeta

interface VoiceNavigationInstructions {
    companion object {
        val isEnabled: Boolean = isAlpha() || isBeta()
    }

    fun sendOutVoiceInstruction(
        navigationState: NavigationManager.NavigationState,
        navigationStep: NavigationStep
    )
}
