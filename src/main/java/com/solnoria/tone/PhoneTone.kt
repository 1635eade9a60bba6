/*
 * Maps a chosen tone to a display string resource and a playable sound URI. Instances are built
 * from a bare Tone or from a stored PoiPhoneAlertSetting. The built-in tones resolve to
 * android.resource URIs of the app's raw resources, and only CUSTOM uses the URI handed to the
 * constructor. isEnabledAndValid combines the tone and its resolved URI to decide whether anything
 * can be played.
 */
package com.solnoria.tone

import android.content.ContentResolver
import android.net.Uri
import com.solnoria.R
import com.solnoria.utility.ApplicationIdProviderSingleton

class PhoneTone private constructor(
    val tone: Tone,
    private val customUriForSound: Uri,
    private val showNotification: Boolean
):
    UserTones.IUserTone {

    enum class Tone(@get:JvmName("value") val value: Int) {
        NONE(0),
        DEFAULT(1),
        SIREN(2),
        CUSTOM(3),
        EMERGENCY_VEHICLE(4),
        ;

        companion object {
            // CUSTOM is not restored from a stored value and falls back to NONE
            fun fromValue(value: Int): Tone {
                return when (value) {
                    NONE.value -> NONE
                    DEFAULT.value -> DEFAULT
                    SIREN.value -> SIREN
                    CUSTOM.value -> NONE
                    EMERGENCY_VEHICLE.value -> EMERGENCY_VEHICLE
                    else -> NONE
                }
            }
        }
    }

    override val stringResourceIdentifier: Int get() {
        return when(tone) {
            Tone.NONE -> R.string.none
            Tone.DEFAULT -> R.string.standard
            Tone.SIREN -> R.string.siren
            // CUSTOM shows the same label as NONE.
            Tone.CUSTOM -> R.string.none
            Tone.EMERGENCY_VEHICLE -> R.string.emergency_vehicle
        }
    }

    val toneSoundUri: Uri get() {
        return when(tone) {
            Tone.NONE -> Uri.EMPTY
            Tone.DEFAULT -> DEFAULT_SOUND_URI
            Tone.SIREN -> SIREN_URI
            // customUriForSound is Uri.EMPTY when the stored setting had no uri, so such a CUSTOM
            // tone resolves to nothing playable.
            Tone.CUSTOM -> customUriForSound
            Tone.EMERGENCY_VEHICLE -> EMERGENCY_VEHICLE_URI
        }
    }

    val isEnabledAndValid: Boolean
        get() {
            // Example: a CUSTOM tone restored with a null uri has a tone that is not NONE, but
            // toneSoundUri is Uri.EMPTY, so this returns false.
            return tone != Tone.NONE && toneSoundUri != Uri.EMPTY
        }

    companion object {

        fun from(tone: Tone): PhoneTone {
            // Uses DEFAULT_SOUND_URI as the custom URI, so a CUSTOM tone built this way plays the
            // default sound and always shows a notification.
            return PhoneTone(tone, DEFAULT_SOUND_URI, true)
        }
        fun from(phoneTone: PoiPhoneAlertSetting): PhoneTone {
            // A missing uri becomes Uri.EMPTY, which isEnabledAndValid treats as disabled for
            // CUSTOM.
            return PhoneTone(phoneTone.tone, phoneTone.uri ?: Uri.EMPTY, phoneTone.showNotification)
        }

        /**
         * These URIs are computed once, when the companion object is first accessed, from the
         * application id and the raw resource id.
         */
        val DEFAULT_SOUND_URI =
            Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${ApplicationIdProviderSingleton.getApplicationId()}/${R.raw.tmp_notification}")

        private val SIREN_URI =
            Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${ApplicationIdProviderSingleton.getApplicationId()}/${R.raw.siren}")

        private val EMERGENCY_VEHICLE_URI =
            Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${ApplicationIdProviderSingleton.getApplicationId()}/${R.raw.ev_sound_candidate}")

        val ALARM_VIBRATION_PATTERN = longArrayOf(500, 500)
    }

}
