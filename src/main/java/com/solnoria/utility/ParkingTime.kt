/*
 * Wraps an optional parking Instant, where null means no stored parking time.
 */
package com.solnoria.utility

import java.time.Instant

data class ParkingTime(val timestamp: Instant?)
