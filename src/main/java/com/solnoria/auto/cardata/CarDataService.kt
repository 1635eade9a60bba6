/*
 * Contract exposing car sensor and car info data as streams that replay their latest item.
 */
package com.solnoria.auto.cardata

import io.reactivex.rxjava3.subjects.BehaviorSubject

interface CarDataService {
    val carSensorObservable: BehaviorSubject<Any>

    val carInfoObservable: BehaviorSubject<Any>
}
