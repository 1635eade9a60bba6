package com.solnoria.app_phone

import android.content.ComponentCallbacks
import com.solnoria.ui.launch.OnboardingCoordinator
import org.koin.core.qualifier.Qualifier as KeyedValue
import unnamed.koinScope

/**
 * Looks up OnboardingCoordinator in the scope of callbacks on every invocation. Nothing is cached
 * here.
 */
class OnboardingCoordinatorProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: KeyedValue?,
  private val parameters: (() -> Any?)?,
) : () -> OnboardingCoordinator {
  override fun invoke(): OnboardingCoordinator =
    callbacks.koinScope().get(OnboardingCoordinator::class, qualifier, parameters)
}
