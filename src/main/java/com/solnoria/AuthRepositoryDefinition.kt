/*
 * Binds the AuthRepository type to an AuthRepositoryImpl backed by Preferences, so lookups must
 * ask for AuthRepository, not the Impl class.
 */
package com.solnoria

import com.solnoria.user.repository.AuthRepository
import com.solnoria.user.repository.AuthRepositoryImpl
import com.solnoria.utility.Preferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AuthRepositoryDefinition: (Scope, ParametersHolder) -> AuthRepository =
  { scope, _ -> AuthRepositoryImpl(scope.get<Preferences>()) }
