package com.solnoria.ext

import com.solnoria.Scopes
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The SERVICE scope of this scope's Koin: the same scope id and qualifier as Fragment.serviceScope
 * and KoinComponent.serviceScope, so all of them share one scope.
 */
val Scope.serviceScope: Scope get() = getKoin().getOrCreateScope(Scopes.SERVICE.id, named("SERVICE"))

/**
 * The SERVICE scope of the started Koin, for callers that hold no scope of their own.
 */
fun getServiceScope(): Scope = GlobalContext.get().getOrCreateScope(Scopes.SERVICE.id, named("SERVICE"))
