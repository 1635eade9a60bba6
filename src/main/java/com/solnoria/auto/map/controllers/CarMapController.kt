package com.solnoria.auto.map.controllers

/**
 * Receives car screen configuration changes and surface clicks, with click coordinates as Double.
 */
interface CarMapController {

    /**
     * Gets called when the configuration of the car
     * screen has been changed.
     */
    fun carConfigurationChanged()

    /**
     * Gets called when a click gets dispatched.
     */
    fun onClick(x: Double, y: Double)
}
