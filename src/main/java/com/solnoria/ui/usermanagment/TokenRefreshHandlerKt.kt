package com.solnoria.ui.usermanagment

/**
 * Log tag is "SolnoriaApp" followed by the handler's simple name.
 */
private val TAG = "SolnoriaApp" + TokenRefreshHandler::class.simpleName
