package com.solnoria.auto.settings

import com.solnoria.utility.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The observable is seeded once from preferences when this object is constructed.
 */
class AndroidAutoSettings(
    private val preferences: Preferences
) : ViewModel() {
    private val _useRawGpsInAndroidAutoObservable =
        MutableLiveData(preferences.useRawGpsInAndroidAuto)

    /**
     * Holds true if the raw GPS data from Android Auto is used instead of the location data
     * from the phone.
     */
    val useRawGpsInAndroidAutoObservable: LiveData<Boolean> = _useRawGpsInAndroidAutoObservable
}
