/*
 * Holds the active trip's alarm-mute flag as observable LiveData; it starts unmuted, and a null
 * value counts as unmuted.
 */
package com.solnoria.utility

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ActiveTripSettings {
    private val _muteAlarms = MutableLiveData(false)
    fun alarmsMuted(): Boolean = _muteAlarms.value == true
    val muteAlarms: LiveData<Boolean> get() = _muteAlarms

    fun resetSettings() {
        _muteAlarms.value = false
    }

    fun toggleMute() {
        _muteAlarms.value = !(_muteAlarms.value  == true)
    }
}
