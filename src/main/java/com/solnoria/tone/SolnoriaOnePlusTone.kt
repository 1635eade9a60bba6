/*
 * Maps a SolnoriaOnePlusDataTypes.UserSelectableTone to the radio button id and label string
 * resource of a tone picker, and to how many times it plays. It can be created from the tone or
 * from a checked radio id, and viewIdentifier gives the same id back. Unlike the Drive and Evija
 * tone classes, it has no speed tones and no light flashing values. Every property reads
 * userSelectableTone on each call, so reassigning that var updates all of them.
 */
package com.solnoria.tone

import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_one_plus.services.ra.SolnoriaOnePlusDataTypes

class SolnoriaOnePlusTone(tone: SolnoriaOnePlusDataTypes.UserSelectableTone) : BaseTone()  {
    companion object {

        /**
         * Only nine ids are recognised. The speed radio ids radio_notification_5 and
         * radio_notification_6, and any other id, fall back to None.
         */
        private fun toneForViewIdentifier(viewIdentifier: Int): SolnoriaOnePlusDataTypes.UserSelectableTone
                = when (viewIdentifier) {
            R.id.radio_none -> SolnoriaOnePlusDataTypes.UserSelectableTone.None
            R.id.radio_siren -> SolnoriaOnePlusDataTypes.UserSelectableTone.Siren
            R.id.radio_siren_2 -> SolnoriaOnePlusDataTypes.UserSelectableTone.Siren2
            R.id.radio_danger -> SolnoriaOnePlusDataTypes.UserSelectableTone.Danger
            R.id.radio_danger_2 -> SolnoriaOnePlusDataTypes.UserSelectableTone.Danger2
            R.id.radio_danger_3 -> SolnoriaOnePlusDataTypes.UserSelectableTone.Danger3
            R.id.radio_notification -> SolnoriaOnePlusDataTypes.UserSelectableTone.Notification
            R.id.radio_notification_2 -> SolnoriaOnePlusDataTypes.UserSelectableTone.Notification2
            R.id.radio_notification_3 -> SolnoriaOnePlusDataTypes.UserSelectableTone.Notification3
            else -> SolnoriaOnePlusDataTypes.UserSelectableTone.None
        }

    }

    /**
     * The constructor parameter is not a property, so this var holds the tone and may be replaced
     * after construction.
     */
    var userSelectableTone: SolnoriaOnePlusDataTypes.UserSelectableTone = tone

    /**
     * For example, R.id.radio_notification_2 gives Notification2, which is played 2 times and maps
     * back to radio_notification_2, while R.id.radio_notification_5 gives None.
     */
    constructor(viewIdentifier: Int) : this(toneForViewIdentifier(viewIdentifier))

    /**
     * This when is exhaustive, so every UserSelectableTone constant needs a count here and an
     * entry in both mappings below, or the class will not compile. Siren and Danger tones repeat 4
     * to 10 times, notifications 1 or 2, and None 0.
     */
    val tonePlayCount: Int
        get()  {
            return when (userSelectableTone) {
                SolnoriaOnePlusDataTypes.UserSelectableTone.None -> 0
                SolnoriaOnePlusDataTypes.UserSelectableTone.Siren -> 6
                SolnoriaOnePlusDataTypes.UserSelectableTone.Siren2 -> 10
                SolnoriaOnePlusDataTypes.UserSelectableTone.Danger -> 6
                SolnoriaOnePlusDataTypes.UserSelectableTone.Danger2 -> 4
                SolnoriaOnePlusDataTypes.UserSelectableTone.Danger3 -> 4
                SolnoriaOnePlusDataTypes.UserSelectableTone.Notification -> 1
                SolnoriaOnePlusDataTypes.UserSelectableTone.Notification2 -> 2
                SolnoriaOnePlusDataTypes.UserSelectableTone.Notification3 -> 2
            }
        }

    override val stringResourceIdentifier: Int
        get()  {
            return when (userSelectableTone) {
                SolnoriaOnePlusDataTypes.UserSelectableTone.None -> R.string.none
                SolnoriaOnePlusDataTypes.UserSelectableTone.Siren -> R.string.siren
                SolnoriaOnePlusDataTypes.UserSelectableTone.Siren2 -> R.string.siren_2
                SolnoriaOnePlusDataTypes.UserSelectableTone.Danger -> R.string.danger
                SolnoriaOnePlusDataTypes.UserSelectableTone.Danger2 -> R.string.danger_2
                SolnoriaOnePlusDataTypes.UserSelectableTone.Danger3 -> R.string.danger_3
                SolnoriaOnePlusDataTypes.UserSelectableTone.Notification -> R.string.notification
                SolnoriaOnePlusDataTypes.UserSelectableTone.Notification2 -> R.string.notification_2
                SolnoriaOnePlusDataTypes.UserSelectableTone.Notification3 -> R.string.notification_3
            }
        }
    /**
     * This is the reverse of toneForViewIdentifier for the nine listed ids only, so a stored tone
     * reselects the radio button it came from.
     */
    override val viewIdentifier: Int
        get()  {
            return when (userSelectableTone) {
                SolnoriaOnePlusDataTypes.UserSelectableTone.None -> R.id.radio_none
                SolnoriaOnePlusDataTypes.UserSelectableTone.Siren -> R.id.radio_siren
                SolnoriaOnePlusDataTypes.UserSelectableTone.Siren2 -> R.id.radio_siren_2
                SolnoriaOnePlusDataTypes.UserSelectableTone.Danger -> R.id.radio_danger
                SolnoriaOnePlusDataTypes.UserSelectableTone.Danger2 -> R.id.radio_danger_2
                SolnoriaOnePlusDataTypes.UserSelectableTone.Danger3 -> R.id.radio_danger_3
                SolnoriaOnePlusDataTypes.UserSelectableTone.Notification -> R.id.radio_notification
                SolnoriaOnePlusDataTypes.UserSelectableTone.Notification2 -> R.id.radio_notification_2
                SolnoriaOnePlusDataTypes.UserSelectableTone.Notification3 -> R.id.radio_notification_3
            }
        }



}
