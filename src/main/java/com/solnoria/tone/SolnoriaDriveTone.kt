/*
 * Wraps one SolnoriaDriveDataTypes.Tone and translates it for a tone picker: to and from a radio
 * button id, to a label string resource, and to how often it plays and how the light flashes with
 * it. A tone can come straight from the enum or from a radio id through the companion lookup, and
 * viewIdentifier turns it back into the same id, so both mappings have to be edited together. Each
 * value is worked out on every read from tone, which cannot change after construction.
 */
package com.solnoria.tone

import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.services.radd.SolnoriaDriveDataTypes

class SolnoriaDriveTone(val tone: SolnoriaDriveDataTypes.Tone) : BaseTone()  {

    companion object {

        /**
         * Any id not listed falls back to None instead of throwing, so the resulting tone plays 0
         * times and does not flash.
         */
        private fun toneForViewIdentifier(viewIdentifier: Int): SolnoriaDriveDataTypes.Tone
                = when (viewIdentifier) {
            R.id.radio_none -> SolnoriaDriveDataTypes.Tone.None
            R.id.radio_siren -> SolnoriaDriveDataTypes.Tone.Siren
            R.id.radio_siren_2 -> SolnoriaDriveDataTypes.Tone.Siren2
            R.id.radio_danger -> SolnoriaDriveDataTypes.Tone.Danger
            R.id.radio_danger_2 -> SolnoriaDriveDataTypes.Tone.Danger2
            R.id.radio_danger_3 -> SolnoriaDriveDataTypes.Tone.Danger3
            R.id.radio_notification -> SolnoriaDriveDataTypes.Tone.Notification
            R.id.radio_notification_2 -> SolnoriaDriveDataTypes.Tone.Notification2
            R.id.radio_notification_3 -> SolnoriaDriveDataTypes.Tone.Notification3
            // The two speed tones take the radio ids numbered 5 and 6.
            R.id.radio_notification_5 -> SolnoriaDriveDataTypes.Tone.NotificationSpeed
            R.id.radio_notification_6 -> SolnoriaDriveDataTypes.Tone.NotificationSpeedLow
            else -> SolnoriaDriveDataTypes.Tone.None
        }

    }

    /**
     * Lets a checked radio id build a tone directly. For example,
     * SolnoriaDriveTone(R.id.radio_danger_2) gets Danger2, whose viewIdentifier is radio_danger_2
     * again and whose tonePlayCount is 4.
     */
    constructor(viewIdentifier: Int) : this(toneForViewIdentifier(viewIdentifier))

    /**
     * Repeat count per tone: Siren2 is the longest at 10, Siren and Danger are 6, the
     * notifications are 1 or 2, and None is 0. The when has no else, so adding a Tone constant
     * stops compilation until it is listed here and in the two mappings below.
     */
    val tonePlayCount: Int
        get()  {
            return when (tone) {
                SolnoriaDriveDataTypes.Tone.None -> 0
                SolnoriaDriveDataTypes.Tone.Siren -> 6
                SolnoriaDriveDataTypes.Tone.Siren2 -> 10
                SolnoriaDriveDataTypes.Tone.Danger -> 6
                SolnoriaDriveDataTypes.Tone.Danger2 -> 4
                SolnoriaDriveDataTypes.Tone.Danger3 -> 4
                SolnoriaDriveDataTypes.Tone.Notification -> 1
                SolnoriaDriveDataTypes.Tone.Notification2 -> 2
                SolnoriaDriveDataTypes.Tone.Notification3 -> 2
                SolnoriaDriveDataTypes.Tone.NotificationSpeed -> 1
                SolnoriaDriveDataTypes.Tone.NotificationSpeedLow -> 1
            }
        }

    /**
     * None is the only tone with no flashing; every other tone flashes 3 times.
     */
    val lightFlashingCount: Int
        get()  {
            return when (tone) {
                SolnoriaDriveDataTypes.Tone.None -> 0
                else -> 3
            }
        }

    val lightFlashingPeriod: Int
        get()  {
            return when (tone) {
                SolnoriaDriveDataTypes.Tone.None -> 0
                else -> 350
            }
        }

    /**
     * This is half of lightFlashingPeriod, 175 against 350, so the light is on for half of each
     * cycle.
     */
    val lightFlashingOnTime: Int
        get()  {
            return when (tone) {
                SolnoriaDriveDataTypes.Tone.None -> 0
                else -> 175
            }
        }

    override val stringResourceIdentifier: Int
        get()  {
            return when (tone) {
                SolnoriaDriveDataTypes.Tone.None -> R.string.none
                SolnoriaDriveDataTypes.Tone.Siren -> R.string.siren
                SolnoriaDriveDataTypes.Tone.Siren2 -> R.string.siren_2
                SolnoriaDriveDataTypes.Tone.Danger -> R.string.danger
                SolnoriaDriveDataTypes.Tone.Danger2 -> R.string.danger_2
                SolnoriaDriveDataTypes.Tone.Danger3 -> R.string.danger_3
                SolnoriaDriveDataTypes.Tone.Notification -> R.string.notification
                SolnoriaDriveDataTypes.Tone.Notification2 -> R.string.notification_2
                SolnoriaDriveDataTypes.Tone.Notification3 -> R.string.notification_3
                // The speed tones reuse the warning_1 and warning_2 labels.
                SolnoriaDriveDataTypes.Tone.NotificationSpeed -> R.string.warning_1
                SolnoriaDriveDataTypes.Tone.NotificationSpeedLow -> R.string.warning_2
            }
        }
    /**
     * This is the inverse of toneForViewIdentifier, so a stored tone reselects its own radio
     * button.
     */
    override val viewIdentifier: Int
        get()  {
            return when (tone) {
                SolnoriaDriveDataTypes.Tone.None -> R.id.radio_none
                SolnoriaDriveDataTypes.Tone.Siren -> R.id.radio_siren
                SolnoriaDriveDataTypes.Tone.Siren2 -> R.id.radio_siren_2
                SolnoriaDriveDataTypes.Tone.Danger -> R.id.radio_danger
                SolnoriaDriveDataTypes.Tone.Danger2 -> R.id.radio_danger_2
                SolnoriaDriveDataTypes.Tone.Danger3 -> R.id.radio_danger_3
                SolnoriaDriveDataTypes.Tone.Notification -> R.id.radio_notification
                SolnoriaDriveDataTypes.Tone.Notification2 -> R.id.radio_notification_2
                SolnoriaDriveDataTypes.Tone.Notification3 -> R.id.radio_notification_3
                SolnoriaDriveDataTypes.Tone.NotificationSpeed -> R.id.radio_notification_5
                SolnoriaDriveDataTypes.Tone.NotificationSpeedLow -> R.id.radio_notification_6
            }
        }
}
