/*
 * Binds UserRepository to a UserRepositoryImpl built from Logger and Preferences; as a single,
 * every lookup shares this one instance.
 */
package com.solnoria

import com.solnoria.logging.Logger
import com.solnoria.user.repository.UserRepository
import com.solnoria.user.repository.UserRepositoryImpl
import com.solnoria.utility.Preferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val UserRepositoryDefinition: (Scope, ParametersHolder) -> UserRepository =
  { scope, _ -> UserRepositoryImpl(scope.get<Logger>(), scope.get<Preferences>()) }
