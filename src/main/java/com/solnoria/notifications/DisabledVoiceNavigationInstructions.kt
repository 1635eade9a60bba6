package com.solnoria.notifications

import com.solnoria.routing.NavigationManager
import com.solnoria.routing.models.NavigationStep

/**
 * Used where voice navigation is off: instructions are dropped.
 */
class DisabledVoiceNavigationInstructions : VoiceNavigationInstructions {
    override fun sendOutVoiceInstruction(
        navigationState: NavigationManager.NavigationState,
        navigationStep: NavigationStep
    ) = Unit
}
