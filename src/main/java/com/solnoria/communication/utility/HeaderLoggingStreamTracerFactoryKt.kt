@file:JvmName("HeaderLoggingStreamTracerFactoryKt")

package com.solnoria.communication.utility

import unnamed.MessageFormatter2

/**
 * Log tag shared by all header-logging tracers, built once.
 */
internal val headerLoggingTag = MessageFormatter2.combine(
        "SolnoriaComm",
        HeaderLoggingStreamTracerFactory::class.simpleName
    )
