/*
 * Defines the three voice alarm modes, each linked to its display-label string resource.
 */
package com.solnoria.ui.settingsalarm

import com.solnoria.R

enum class VoiceAlarmSettingEnum(
    val resId: Int
) {
    VOICE_AND_SOUND(R.string.voice_alarm_mode_sound_and_voice),
    ONLY_VOICE(R.string.voice_alarm_mode_voice_only),
    NO_VOICE(R.string.voice_alarm_mode_no_voice)
}
