/*
 * Empty CarMapController that ignores configuration changes and clicks.
 */
package com.solnoria.auto.map.controllers

/**
 * No-op [CarMapController].
 */
class CarMapControllerStub : CarMapController {

    override fun carConfigurationChanged() {}

    override fun onClick(x: Double, y: Double) {}
}
