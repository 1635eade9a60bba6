package com.solnoria.utility

import io.reactivex.rxjava3.core.Observable

/** Abstraction for the source that emits the power save mode. */
interface PowerSaveModeSource {

    /**
     * Observable that lets its subscribers know if the device enters or leaves the power save mode.
     */
    val powerSaveModeChangedObservable : Observable<Boolean>
}
