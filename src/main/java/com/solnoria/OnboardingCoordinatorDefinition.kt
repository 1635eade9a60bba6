/*
 * Builds an OnboardingCoordinatorImpl from the Android context, the UserRepository and
 * Preferences, exposed only as the OnboardingCoordinator type.
 */
package com.solnoria

import com.solnoria.ui.launch.OnboardingCoordinator
import com.solnoria.ui.launch.OnboardingCoordinatorImpl
import com.solnoria.user.repository.UserRepository
import com.solnoria.utility.Preferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Registered as a factory, so each lookup gets a new coordinator while all of them share the
 * single UserRepository.
 */
internal val OnboardingCoordinatorDefinition:
  (Scope, ParametersHolder) -> OnboardingCoordinator =
  { scope, _ ->
    OnboardingCoordinatorImpl(
      scope.androidContext(),
      scope.get<UserRepository>(),
      scope.get<Preferences>(),
    )
  }
