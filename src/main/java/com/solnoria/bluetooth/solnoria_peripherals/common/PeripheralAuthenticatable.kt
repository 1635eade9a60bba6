package com.solnoria.bluetooth.solnoria_peripherals.common

import io.reactivex.rxjava3.core.Observable

/**
 * Implemented by peripherals that run the app-to-peripheral challenge. Results arrive through the
 * passed and returned observables.
 */
interface PeripheralAuthenticatable {
    /**
     * Initializes the authentication of the app to the peripheral.
     *
     * @param challenge - the challenge bytes used for the authentication.
     * @param appToPeripheralVerifiedObservable - An Observable<Boolean> that tells whether the
     *                                          verification was successful.
     *
     * @return Observable emitting a Pair of ByteArrays.
     */
    fun initializeAuthenticateAppToPeripheral(challenge: ByteArray, appToPeripheralVerifiedObservable: Observable<Boolean>) : Observable<Pair<ByteArray, ByteArray>>

}
