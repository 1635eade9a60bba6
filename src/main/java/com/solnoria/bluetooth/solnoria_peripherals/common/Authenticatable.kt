/*
 * Joins backend and peripheral authentication into one interface for types needing both.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common

interface Authenticatable : BackendAuthenticatable, PeripheralAuthenticatable
