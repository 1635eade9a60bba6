@file:JvmName("HeaderAttachingClientInterceptorKt")

package com.solnoria.communication.utility

import unnamed.MessageFormatter2

/**
 * Log tag shared by all interceptor instances, built once.
 */
internal val interceptorTag = MessageFormatter2.combine(
        "SolnoriaComm",
        HeaderAttachingClientInterceptor::class.simpleName
    )
