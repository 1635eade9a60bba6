/*
 * Contract for a source exposing an RxJava Observable of Boolean values.
 */
package com.solnoria.location

import io.reactivex.rxjava3.core.Observable

interface LocationServiceModeSource {
    val locationServiceModeObservable: Observable<Boolean>
}
