/*
 * Resolves an IntentUtils from the Koin scope that the given ComponentCallbacks exposes, passing
 * the optional qualifier and parameters through; each invoke does a new lookup, so sharing depends
 * on the Koin definition.
 */
package com.solnoria.app_phone

import android.content.ComponentCallbacks
import com.solnoria.IntentUtils
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class IntentUtilsProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> IntentUtils {
  @OptIn(KoinInternalApi::class)
  override fun invoke(): IntentUtils =
    callbacks.getKoinScope().get(IntentUtils::class, qualifier, parameters)
}
