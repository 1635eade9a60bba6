/*
 * Contract for a source exposing an RxJava Observable of Android Locations.
 */
package com.solnoria.location

import android.location.Location

import io.reactivex.rxjava3.core.Observable

interface LocationSource {
    val locationObservable: Observable<Location>
}
