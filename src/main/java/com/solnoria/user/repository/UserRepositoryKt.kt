package com.solnoria.user.repository

/**
 * Log tag shared by this package, for example "SolnoriaAppUserRepositoryImpl".
 */
internal val TAG = "SolnoriaApp${UserRepositoryImpl::class.simpleName}"
