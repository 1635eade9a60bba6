package com.solnoria.utility

import androidx.lifecycle.LiveData as CameraRotationValue
import androidx.lifecycle.MutableLiveData as ValueLiveData

class ActiveTripSettings {
    private val _muteAlarms = ValueLiveData(false)
    fun alarmsMuted(): Boolean = _muteAlarms.value == true
    val muteAlarms: CameraRotationValue<Boolean> get() = _muteAlarms

    fun resetSettings() {
        _muteAlarms.value = false
    }

    fun toggleMute() {
        // A null value counts as unmuted, so the first toggle always mutes.
        _muteAlarms.value = !(_muteAlarms.value  == true)
    }
}
