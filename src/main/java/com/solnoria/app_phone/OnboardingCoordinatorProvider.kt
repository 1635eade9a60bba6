/*
 * Gets the OnboardingCoordinator from the Koin scope of the given ComponentCallbacks when invoked,
 * forwarding the stored qualifier and parameters unchanged; the lookup repeats each call and Koin
 * throws if no matching definition exists.
 */
package com.solnoria.app_phone

import android.content.ComponentCallbacks
import com.solnoria.ui.launch.OnboardingCoordinator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class OnboardingCoordinatorProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> OnboardingCoordinator {
  @OptIn(KoinInternalApi::class)
  override fun invoke(): OnboardingCoordinator =
    callbacks.getKoinScope().get(OnboardingCoordinator::class, qualifier, parameters)
}
