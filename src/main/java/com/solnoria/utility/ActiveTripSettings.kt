package com.solnoria.utility

import unnamed.CameraRotationValue
import unnamed.ValueLiveData

class ActiveTripSettings {
    private val _muteAlarms = ValueLiveData(false)
    fun alarmsMuted(): Boolean = _muteAlarms.value == true
    val muteAlarms: CameraRotationValue get() = _muteAlarms

    fun resetSettings() {
        _muteAlarms.value = false
    }

    fun toggleMute() {
        // A null value counts as unmuted, so the first toggle always mutes.
        _muteAlarms.value = !(_muteAlarms.value  == true)
    }
}
