/*
 * Defines the log tag the header-attaching interceptor uses for its debug messages.
 */
@file:JvmName("HeaderAttachingClientInterceptorKt")

package com.solnoria.communication.utility


internal val interceptorTag = "SolnoriaComm" + HeaderAttachingClientInterceptor::class.simpleName
