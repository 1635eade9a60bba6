/*
 * Holds one SolnoriaEvijaDataTypes.Tone and derives from it the matching radio button id, the
 * label string resource, a repeat count and light flashing timing. The tone can be given directly
 * or looked up from a checked radio id, and viewIdentifier reverses that lookup. Because tone is a
 * var and every property reads it afresh, assigning a new tone changes all derived values at once
 * without building a new object.
 */
package com.solnoria.tone

import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.SolnoriaEvijaDataTypes

class SolnoriaEvijaTone(var tone: SolnoriaEvijaDataTypes.Tone) : BaseTone() {
    companion object {

        /**
         * Ids outside this list map to None rather than failing, which yields 0 plays and 0
         * flashes.
         */
        private fun toneForViewIdentifier(viewIdentifier: Int): SolnoriaEvijaDataTypes.Tone
                = when (viewIdentifier) {
            R.id.radio_none -> SolnoriaEvijaDataTypes.Tone.None
            R.id.radio_siren -> SolnoriaEvijaDataTypes.Tone.Siren
            R.id.radio_siren_2 -> SolnoriaEvijaDataTypes.Tone.Siren2
            R.id.radio_danger -> SolnoriaEvijaDataTypes.Tone.Danger
            R.id.radio_danger_2 -> SolnoriaEvijaDataTypes.Tone.Danger2
            R.id.radio_danger_3 -> SolnoriaEvijaDataTypes.Tone.Danger3
            R.id.radio_notification -> SolnoriaEvijaDataTypes.Tone.Notification
            R.id.radio_notification_2 -> SolnoriaEvijaDataTypes.Tone.Notification2
            R.id.radio_notification_3 -> SolnoriaEvijaDataTypes.Tone.Notification3
            // radio_notification_5 and radio_notification_6 select the two speed tones.
            R.id.radio_notification_5 -> SolnoriaEvijaDataTypes.Tone.NotificationSpeed
            R.id.radio_notification_6 -> SolnoriaEvijaDataTypes.Tone.NotificationSpeedLow
            else -> SolnoriaEvijaDataTypes.Tone.None
        }

    }

    /**
     * Secondary constructor for callers holding a radio id. For example, R.id.radio_siren_2 gives
     * Siren2, which plays 10 times and maps back to radio_siren_2.
     */
    constructor(viewIdentifier: Int) : this(toneForViewIdentifier(viewIdentifier))

    /**
     * This when is exhaustive without an else, so a new Tone constant must be added here, in
     * stringResourceIdentifier and in viewIdentifier before the class compiles. Siren2 repeats the
     * most, 10 times, and None repeats 0 times.
     */
    val tonePlayCount: Int
        get()  {
            return when (tone) {
                SolnoriaEvijaDataTypes.Tone.None -> 0
                SolnoriaEvijaDataTypes.Tone.Siren -> 6
                SolnoriaEvijaDataTypes.Tone.Siren2 -> 10
                SolnoriaEvijaDataTypes.Tone.Danger -> 6
                SolnoriaEvijaDataTypes.Tone.Danger2 -> 4
                SolnoriaEvijaDataTypes.Tone.Danger3 -> 4
                SolnoriaEvijaDataTypes.Tone.Notification -> 1
                SolnoriaEvijaDataTypes.Tone.Notification2 -> 2
                SolnoriaEvijaDataTypes.Tone.Notification3 -> 2
                SolnoriaEvijaDataTypes.Tone.NotificationSpeed -> 1
                SolnoriaEvijaDataTypes.Tone.NotificationSpeedLow -> 1
            }
        }

    /**
     * The flash count is 3 for any tone except None, which gets 0 and so has no flashing.
     */
    val lightFlashingCount: Int
        get()  {
            return when (tone) {
                SolnoriaEvijaDataTypes.Tone.None -> 0
                else -> 3
            }
        }

    val lightFlashingPeriod: Int
        get()  {
            return when (tone) {
                SolnoriaEvijaDataTypes.Tone.None -> 0
                else -> 350
            }
        }

    /**
     * 175 is half the 350 of lightFlashingPeriod, so each flash is lit for half its cycle. None
     * sets both values to 0.
     */
    val lightFlashingOnTime: Int
        get()  {
            return when (tone) {
                SolnoriaEvijaDataTypes.Tone.None -> 0
                else -> 175
            }
        }

    override val stringResourceIdentifier: Int
        get()  {
            return when (tone) {
                SolnoriaEvijaDataTypes.Tone.None -> R.string.none
                SolnoriaEvijaDataTypes.Tone.Siren -> R.string.siren
                SolnoriaEvijaDataTypes.Tone.Siren2 -> R.string.siren_2
                SolnoriaEvijaDataTypes.Tone.Danger -> R.string.danger
                SolnoriaEvijaDataTypes.Tone.Danger2 -> R.string.danger_2
                SolnoriaEvijaDataTypes.Tone.Danger3 -> R.string.danger_3
                SolnoriaEvijaDataTypes.Tone.Notification -> R.string.notification
                SolnoriaEvijaDataTypes.Tone.Notification2 -> R.string.notification_2
                SolnoriaEvijaDataTypes.Tone.Notification3 -> R.string.notification_3
                // The speed tones are labelled with warning_1 and warning_2.
                SolnoriaEvijaDataTypes.Tone.NotificationSpeed -> R.string.warning_1
                SolnoriaEvijaDataTypes.Tone.NotificationSpeedLow -> R.string.warning_2
            }
        }
    /**
     * This must mirror toneForViewIdentifier; if the two differ, a chosen tone would highlight a
     * different radio button.
     */
    override val viewIdentifier: Int
        get()  {
            return when (tone) {
                SolnoriaEvijaDataTypes.Tone.None -> R.id.radio_none
                SolnoriaEvijaDataTypes.Tone.Siren -> R.id.radio_siren
                SolnoriaEvijaDataTypes.Tone.Siren2 -> R.id.radio_siren_2
                SolnoriaEvijaDataTypes.Tone.Danger -> R.id.radio_danger
                SolnoriaEvijaDataTypes.Tone.Danger2 -> R.id.radio_danger_2
                SolnoriaEvijaDataTypes.Tone.Danger3 -> R.id.radio_danger_3
                SolnoriaEvijaDataTypes.Tone.Notification -> R.id.radio_notification
                SolnoriaEvijaDataTypes.Tone.Notification2 -> R.id.radio_notification_2
                SolnoriaEvijaDataTypes.Tone.Notification3 -> R.id.radio_notification_3
                SolnoriaEvijaDataTypes.Tone.NotificationSpeed -> R.id.radio_notification_5
                SolnoriaEvijaDataTypes.Tone.NotificationSpeedLow -> R.id.radio_notification_6
            }
        }

}
