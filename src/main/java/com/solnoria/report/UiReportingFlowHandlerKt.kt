@file:JvmName("UiReportingFlowHandlerKt")

package com.solnoria.report

import unnamed.StringConcat

/**
 * This is the file-level tag used by UiReportingFlowHandler's log calls.
 */
internal val TAG = StringConcat.concat("SolnoriaApp", UiReportingFlowHandler::class.simpleName)
