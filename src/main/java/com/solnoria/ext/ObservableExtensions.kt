package com.solnoria.ext

import com.solnoria.geospatial.types.poi.PoiType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Runs subscription work on the IO scheduler and delivers emissions on the Android main thread, so
 * observers can touch views.
 */
fun <T : Any> Observable<T>.observableFromMainThread(): Observable<T> =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

/**
 * Groups five PoiType values, including UNKNOWN, UNRECOGNIZED and CAMERA.
 */
private val nonAppearingPoisList = listOf(
    PoiType.UNRECOGNIZED,
    PoiType.UNKNOWN,
    PoiType.LAW_ENFORCEMENT,
    PoiType.CAMERA,
    PoiType.DELAY
)
