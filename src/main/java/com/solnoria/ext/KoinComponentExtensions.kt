package com.solnoria.ext

import com.solnoria.Scopes
import unnamed.KoinComponent
import unnamed.StringQualifier

/**
 * Same scope id and qualifier as Fragment.serviceScope, so both share it.
 */
val KoinComponent.serviceScope get() = getKoin().getOrCreateScope(Scopes.SERVICE.id, StringQualifier("SERVICE"))
