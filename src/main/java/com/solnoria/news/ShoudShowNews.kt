package com.solnoria.news

/**
 * Log tag built from the class's simple name, e.g. "SolnoriaAppShouldShowNews".
 */
internal val TAG = "SolnoriaApp${ShouldShowNews::class.simpleName}"
