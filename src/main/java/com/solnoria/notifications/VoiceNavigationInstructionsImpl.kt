/*
 * Turns a navigation step's voice instructions into spoken announcements on a sound player,
 * playing each one at most once. A call does work only while the state is Navigating and
 * navigation is not muted in preferences. The code then walks the step's instructions and skips
 * any whose hash code is already in the step's played set. It queues those whose trigger distance
 * is greater than the distance left in the current step, then records their hash. The played set
 * lives on the step, so repeated calls with the same step never repeat an announcement.
 */
package com.solnoria.notifications

import android.content.Context

import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.routing.NavigationManager.NavigationState
import com.solnoria.routing.models.NavigationStep
import com.solnoria.poi_view_model.CentralSoundPlayer
import com.solnoria.utility.Preferences

class VoiceNavigationInstructionsImpl(
        logger: Logger,
        errorReporter: ErrorReporter,
        textToSpeechWrapper: TextToSpeechWrapper,
        private val preferences: Preferences,
        context: Context,
) : VoiceNavigationInstructions {
    /**
     * One player is built per instance, so every announcement from this class goes onto that
     * player's priority queue.
     */
    private val centralSoundPlayer =
            CentralSoundPlayer(context, logger, preferences, errorReporter, null, textToSpeechWrapper)

    override fun sendOutVoiceInstruction(navigationState: NavigationState, navigationStep: NavigationStep) {
        if (navigationState is NavigationState.Navigating && !preferences.navigationMuted) {
            navigationStep.voiceInstructions?.forEach { voiceInstruction ->
                if (navigationStep.playedVoiceInstructionIds.any { it.hashCode() == voiceInstruction.hashCode() }) {
                    // Played-ness is keyed on hashCode alone, matched against the hashes this
                    // method appends after queueing.
                    return@forEach // instruction already played
                }

                // Instructions without a trigger distance are never announced. For example, with a
                // trigger of 500 and 420 left, 500 > 420, so it is queued. With 600 left, it waits
                // for a later call.
                voiceInstruction.distanceAlongGeometry()?.let { triggerDistance ->
                    if (triggerDistance > navigationState.travelProgress.currentStepRemainingDistance) {
                        // A missing announcement becomes empty text instead of skipping the item,
                        // so its hash is still recorded.
                        val voiceInstructionAnnouncement = voiceInstruction.announcement() ?: ""
                        val soundQueueItem =
                                SoundQueueItem(
                                        0.0,
                                        SoundObject.Voice(voiceInstructionAnnouncement),
                                        voiceInstruction.announcement() ?: "",
                                        NotificationInfo(voiceInstructionAnnouncement, true),
                                        null
                                )
                        centralSoundPlayer.addSoundQueueItemToPriorityQueue(soundQueueItem)
                        // The hash is recorded only after queueing, so instructions whose distance
                        // has not yet been reached are checked again on later calls.
                        navigationStep.playedVoiceInstructionIds += voiceInstruction.hashCode()
                    }
                }
            }
        }
    }
}
