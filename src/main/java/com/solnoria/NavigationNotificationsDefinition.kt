/*
 * Constructs NavigationNotifications for Koin by resolving both its dependencies by type on every
 * invocation, so whether instances are shared depends on how this definition and those types are
 * registered.
 */
package com.solnoria

import com.solnoria.notifications.NavigationNotifications

import kotlin.jvm.functions.Function2

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NavigationNotificationsDefinition : Function2<Scope, ParametersHolder, NavigationNotifications> {
    /**
     * Takes the scope's coroutine scope and voice navigation instructions.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = NavigationNotifications(coroutineScope = scope.get(), voiceNavigationInstructions = scope.get())
}
