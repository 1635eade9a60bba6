/*
 * Maps each Titan tone to the radio-button view id and the label string shown for it, and maps a
 * view id back to a tone through the secondary constructor. It also gives the playback settings
 * for the tone: how many times it plays, and the light flashing count, period and on-time. Every
 * getter reads the mutable tone property on each call, so reassigning tone changes all of their
 * results. The view-id table and getTone mirror each other, so turning a tone into an id and back
 * gives the same tone.
 */
package com.solnoria.tone

import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.services.rad.SolnoriaTitanDataTypes

class SolnoriaTitanTone(var tone: SolnoriaTitanDataTypes.Tone) : BaseTone() {

    /**
     * The when is used as an expression, so it must cover every Tone value, and a new Tone will
     * not compile until it gets a branch here.
     */
    override fun getViewIdentifier() = when (tone) {
        SolnoriaTitanDataTypes.Tone.None -> R.id.radio_none
        SolnoriaTitanDataTypes.Tone.Siren -> R.id.radio_siren
        SolnoriaTitanDataTypes.Tone.Siren2 -> R.id.radio_siren_2
        SolnoriaTitanDataTypes.Tone.Danger -> R.id.radio_danger
        SolnoriaTitanDataTypes.Tone.Danger2 -> R.id.radio_danger_2
        SolnoriaTitanDataTypes.Tone.Danger3 -> R.id.radio_danger_3
        SolnoriaTitanDataTypes.Tone.Notification -> R.id.radio_notification
        SolnoriaTitanDataTypes.Tone.Notification2 -> R.id.radio_notification_2
        SolnoriaTitanDataTypes.Tone.Notification3 -> R.id.radio_notification_3
        // The two speed tones use radio_notification_5 and _6, and getTone maps those same ids
        // back, so both tables must change together.
        SolnoriaTitanDataTypes.Tone.NotificationSpeed -> R.id.radio_notification_5
        SolnoriaTitanDataTypes.Tone.NotificationSpeedLow -> R.id.radio_notification_6
    }

    override fun getStringResourceIdentifier() = when (tone) {
        SolnoriaTitanDataTypes.Tone.None -> R.string.none
        SolnoriaTitanDataTypes.Tone.Siren -> R.string.siren
        SolnoriaTitanDataTypes.Tone.Siren2 -> R.string.siren_2
        SolnoriaTitanDataTypes.Tone.Danger -> R.string.danger
        SolnoriaTitanDataTypes.Tone.Danger2 -> R.string.danger_2
        SolnoriaTitanDataTypes.Tone.Danger3 -> R.string.danger_3
        SolnoriaTitanDataTypes.Tone.Notification -> R.string.notification
        SolnoriaTitanDataTypes.Tone.Notification2 -> R.string.notification_2
        SolnoriaTitanDataTypes.Tone.Notification3 -> R.string.notification_3
        // The speed tones take their labels from the warning strings rather than the notification
        // ones.
        SolnoriaTitanDataTypes.Tone.NotificationSpeed -> R.string.warning_1
        SolnoriaTitanDataTypes.Tone.NotificationSpeedLow -> R.string.warning_2
    }

    /**
     * Gives the repeat count for each tone. None gives 0, and Siren2 plays 10 times where Siren
     * plays 6.
     */
    fun getTonePlayCount() = when (tone) {
        SolnoriaTitanDataTypes.Tone.None -> 0
        SolnoriaTitanDataTypes.Tone.Siren -> 6
        SolnoriaTitanDataTypes.Tone.Siren2 -> 10
        SolnoriaTitanDataTypes.Tone.Danger -> 6
        SolnoriaTitanDataTypes.Tone.Danger2 -> 4
        SolnoriaTitanDataTypes.Tone.Danger3 -> 4
        SolnoriaTitanDataTypes.Tone.Notification -> 1
        SolnoriaTitanDataTypes.Tone.Notification2 -> 2
        SolnoriaTitanDataTypes.Tone.Notification3 -> 2
        SolnoriaTitanDataTypes.Tone.NotificationSpeed -> 1
        SolnoriaTitanDataTypes.Tone.NotificationSpeedLow -> 1
    }

    /**
     * Every tone except None flashes 3 times.
     */
    fun getLightFlashingCount() = when (tone) {
        SolnoriaTitanDataTypes.Tone.None -> 0
        else -> 3
    }

    /**
     * The on-time of 175 is half of this 350 period. None returns 0 for the count, the period and
     * the on-time.
     */
    fun getLightFlashingPeriod() = when (tone) {
        SolnoriaTitanDataTypes.Tone.None -> 0
        else -> 350
    }

    fun getLightFlashingOnTime() = when (tone) {
        SolnoriaTitanDataTypes.Tone.None -> 0
        else -> 175
    }

    companion object {
        /**
         * Any id not in this table falls back to None, so building from a stray id never fails.
         */
        private fun getTone(viewIdentifier: Int) = when (viewIdentifier) {
            R.id.radio_none -> SolnoriaTitanDataTypes.Tone.None
            R.id.radio_siren -> SolnoriaTitanDataTypes.Tone.Siren
            R.id.radio_siren_2 -> SolnoriaTitanDataTypes.Tone.Siren2
            R.id.radio_danger -> SolnoriaTitanDataTypes.Tone.Danger
            R.id.radio_danger_2 -> SolnoriaTitanDataTypes.Tone.Danger2
            R.id.radio_danger_3 -> SolnoriaTitanDataTypes.Tone.Danger3
            R.id.radio_notification -> SolnoriaTitanDataTypes.Tone.Notification
            R.id.radio_notification_2 -> SolnoriaTitanDataTypes.Tone.Notification2
            R.id.radio_notification_3 -> SolnoriaTitanDataTypes.Tone.Notification3
            R.id.radio_notification_5 -> SolnoriaTitanDataTypes.Tone.NotificationSpeed
            R.id.radio_notification_6 -> SolnoriaTitanDataTypes.Tone.NotificationSpeedLow
            else -> SolnoriaTitanDataTypes.Tone.None
        }
    }

    /**
     * Builds the tone from a checked radio-button id; for example, R.id.radio_danger_2 gives
     * Danger2.
     */
    constructor(viewIdentifier: Int) : this(getTone(viewIdentifier))
}
