package com.solnoria.ext

import com.solnoria.geospatial.types.poi.PoiType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

/**
 * Results are always delivered on the Android main thread.
 */
fun <T> Observable<T>.observableFromMainThread(): Observable<T> =
    subscribeOnIo()
        .observeOn(AndroidSchedulers.mainThread())

private val nonAppearingPoisList = listOf(
    PoiType.UNRECOGNIZED,
    PoiType.UNKNOWN,
    PoiType.LAW_ENFORCEMENT,
    PoiType.CAMERA,
    PoiType.DELAY
)
