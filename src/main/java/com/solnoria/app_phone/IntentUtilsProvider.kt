package com.solnoria.app_phone

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoin
import com.solnoria.IntentUtils
import org.koin.core.qualifier.Qualifier as KeyedValue

/**
 * Looks up IntentUtils in the scope of callbacks on every invocation, without caching.
 */
class IntentUtilsProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: KeyedValue?,
  private val parameters: ParametersDefinition?,
) : () -> IntentUtils {
  override fun invoke(): IntentUtils =
    callbacks.getKoin().get(IntentUtils::class, qualifier, parameters)
}
