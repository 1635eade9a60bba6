/*
 * Gives any KoinComponent the same SERVICE scope lookup that fragments use, creating the scope on
 * first use.
 */
package com.solnoria.ext

import com.solnoria.Scopes
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.StringQualifier

val KoinComponent.serviceScope get() = getKoin().getOrCreateScope(Scopes.SERVICE.id, StringQualifier("SERVICE"))
