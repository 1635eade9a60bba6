/*
 * Implementers take an RxJava stream of peripheral-to-backend authentication messages and return
 * an Observable of byte arrays in exchange.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

import com.solnoria.authentication.PeripheralToBackendAuthenticationMessage
import io.reactivex.rxjava3.core.Observable

interface BackendAuthenticatable {
    fun initializeAuthenticatePeripheralToBackend(
        peripheralToBackendAuthenticationMessageObservable: Observable<PeripheralToBackendAuthenticationMessage>
    ) : Observable<ByteArray>
}
