/*
 * Defines the log tag that the header-logging stream tracer uses for its messages.
 */
@file:JvmName("HeaderLoggingStreamTracerFactoryKt")

package com.solnoria.communication.utility


internal val headerLoggingTag = "SolnoriaComm" + HeaderLoggingStreamTracerFactory::class.simpleName
