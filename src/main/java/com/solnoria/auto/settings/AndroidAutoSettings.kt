package com.solnoria.auto.settings

import com.solnoria.utility.Preferences
import androidx.lifecycle.ViewModel as BaseMapHolder
import androidx.lifecycle.LiveData as CameraRotationValue
import androidx.lifecycle.MutableLiveData as ValueLiveData

/**
 * The observable is seeded once from preferences when this object is constructed.
 */
class AndroidAutoSettings(
    private val preferences: Preferences
) : BaseMapHolder() {
    private val _useRawGpsInAndroidAutoObservable =
        ValueLiveData(preferences.useRawGpsInAndroidAuto)

    /**
     * Holds true if the raw GPS data from Android Auto is used instead of the location data
     * from the phone.
     */
    val useRawGpsInAndroidAutoObservable: CameraRotationValue<Boolean> = _useRawGpsInAndroidAutoObservable
}
