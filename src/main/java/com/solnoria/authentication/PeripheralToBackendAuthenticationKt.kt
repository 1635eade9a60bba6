/*
 * Holds the package-wide log tag, which is built from the PeripheralToBackendAuthentication class
 * name.
 */
@file:JvmName("PeripheralToBackendAuthenticationKt")

package com.solnoria.authentication

internal val TAG = "SolnoriaApp${PeripheralToBackendAuthentication::class.simpleName}"
