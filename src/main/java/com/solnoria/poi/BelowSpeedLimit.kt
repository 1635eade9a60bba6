package com.solnoria.poi

/**
 * Stateless singleton outcome with no UI event, unlike the AboveSpeedLimit cases.
 */
object BelowSpeedLimit : BlackScreenDetection()
