/*
 * Describes one route step with its maneuver, text, voice instructions and a mutable list of
 * played instruction ids.
 */
package com.solnoria.routing.models

import com.mapbox.api.directions.v5.models.VoiceInstructions

interface NavigationStep {
    val voiceInstructions: List<VoiceInstructions>?
    val distance: Double
    val duration: Double
    val instructions: String
    val roadName: String
    val maneuver: NavigationManeuver
    var playedVoiceInstructionIds: List<Int>
}
