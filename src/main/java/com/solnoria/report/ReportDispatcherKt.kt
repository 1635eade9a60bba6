package com.solnoria.report

import unnamed.appendTag

/**
 * Top-level and internal, so every log call in this module that refers to TAG gets this value.
 */
internal val TAG = "SolnoriaApp".appendTag(ReportDispatcher::class.simpleName)
