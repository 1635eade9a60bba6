@file:JvmName("LogoutUseCaseKt")

package com.solnoria

import unnamed.MessageFormatter2

/**
 * Log tag: the "SolnoriaApp" prefix joined with LogoutUseCase's simple name.
 */
internal val TAG = MessageFormatter2.concat("SolnoriaApp", LogoutUseCase::class.simpleName)
