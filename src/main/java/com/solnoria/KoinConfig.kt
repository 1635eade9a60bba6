/*
 * Declares two Koin modules: one binding Logger to the production logger, and one wiring this
 * package's definitions as singles, created once per container and shared, or factories, built
 * anew per lookup. Several app definitions resolve Logger, so both modules need to be loaded
 * together. The parameterised BlackScreenAlarmManager and BroadcastReceiverTimer are factories, so
 * each request gets its own instance.
 */
@file:JvmName("KoinConfig")

package com.solnoria

import com.solnoria.logging.Logger
import com.solnoria.logging.Loggers
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val loggerModuleDeclaration: (Module.() -> Unit) = {
  single<Logger> { Loggers.Production(androidContext()) }
}

/**
 * JvmField exposes the module as a static field of the KoinConfig class for Java callers.
 */
@JvmField
val loggerModule = module(moduleDeclaration = loggerModuleDeclaration)

private val appModuleDeclaration: (Module.() -> Unit) = {
  // Both are plain Strings, so they are told apart by name.
  single(named("buildNumber"), definition = BuildNumberDefinition)
  single(named("versionName"), definition = VersionNameDefinition)

  single(definition = FloatingCarDataCollectorDefinition)
  single(definition = ErrorNotificationManagerDefinition)
  single(definition = AppViewModelFactoryDefinition)
  single(definition = MapLocationSourceDefinition)
  single(definition = AlarmScreensDefinition)
  factory(definition = BlackScreenAlarmManagerFactory)
  factory(definition = BroadcastReceiverTimerFactory)
  single(definition = AlarmSetterDefinition)
  factory(definition = NearestPoiCalculatorDefinition)
  factory(definition = OnboardingCoordinatorDefinition)
  single(definition = AuthRepositoryDefinition)
  single(definition = UserRepositoryDefinition)
}

@JvmField
val appModule =
  module(moduleDeclaration = appModuleDeclaration)

/**
 * Returns the scope with the SERVICE id, creating it under the SERVICE qualifier on the first call
 * and reusing it afterwards.
 */
internal fun Scope.getServiceScope(): Scope {
  return getKoin().getOrCreateScope(Scopes.SERVICE.id, named("SERVICE"))
}
