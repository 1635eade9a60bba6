package com.solnoria.auto

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solnoria.utility.Preferences

/**
 * ViewModel for getting and updating Android Auto settings
 */
class AndroidAutoSettings(private val preferences: Preferences) : ViewModel() {

    /**
     * Seeded once from preferences. In this class, only useRawGpsInAndroidAuto(Boolean) updates it
     * afterwards.
     */
    private val _useRawGpsInAndroidAutoObservable = MutableLiveData(preferences.useRawGpsInAndroidAuto)
    val useRawGpsInAndroidAutoObservable: LiveData<Boolean> = _useRawGpsInAndroidAutoObservable
    val useRawGpsInAndroidAuto: Boolean get() = preferences.useRawGpsInAndroidAuto

    /**
     * Set whether to use raw GPS locations in Android Auto.
     * Returns if the value changed.
     */
    fun useRawGpsInAndroidAuto(use: Boolean): Boolean {
        // Writes and notifies only on a real change, so observers never get repeated values.
        // Setting value must happen on the main thread.
        return if (preferences.useRawGpsInAndroidAuto != use) {
            preferences.useRawGpsInAndroidAuto = use
            _useRawGpsInAndroidAutoObservable.value = use
            true
        } else false
    }
}
