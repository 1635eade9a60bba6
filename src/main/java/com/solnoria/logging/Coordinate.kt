package com.solnoria.logging

/**
 * A position as the unified logging events carry it, in degrees.
 */
data class Coordinate(val latitude: Double, val longitude: Double)
