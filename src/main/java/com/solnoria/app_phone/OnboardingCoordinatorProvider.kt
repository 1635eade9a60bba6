package com.solnoria.app_phone

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoin
import com.solnoria.ui.launch.OnboardingCoordinator
import org.koin.core.qualifier.Qualifier as KeyedValue

/**
 * Looks up OnboardingCoordinator in the scope of callbacks on every invocation. Nothing is cached
 * here.
 */
class OnboardingCoordinatorProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: KeyedValue?,
  private val parameters: ParametersDefinition?,
) : () -> OnboardingCoordinator {
  override fun invoke(): OnboardingCoordinator =
    callbacks.getKoin().get(OnboardingCoordinator::class, qualifier, parameters)
}
