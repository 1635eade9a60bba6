package com.solnoria.ui.usermanagment

import unnamed.StringOutlines

/**
 * Log tag from StringOutlines.buildTag, combining "RoadCompanion" and the use-case's class name.
 */
private val TAG = StringOutlines.buildTag("RoadCompanion", AutoActivateDeviceWithKeyUseCase::class.simpleName)
