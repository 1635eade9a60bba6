@file:JvmName("LogoutUseCaseKt")

package com.solnoria

import unnamed.MessageFormatter

/**
 * Log tag: the "SolnoriaApp" prefix joined with LogoutUseCase's simple name.
 */
internal val TAG = MessageFormatter.concat("SolnoriaApp", LogoutUseCase::class.simpleName)
