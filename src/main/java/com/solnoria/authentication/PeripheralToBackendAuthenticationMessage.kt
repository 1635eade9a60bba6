/*
 * Pairs a PeripheralToBackendAuthenticationMessageType with its message text in two read-only
 * properties.
 */
package com.solnoria.authentication

class PeripheralToBackendAuthenticationMessage(val peripheralToBackendAuthenticationMessageType: PeripheralToBackendAuthenticationMessageType,
                                               val message: String) {
}
