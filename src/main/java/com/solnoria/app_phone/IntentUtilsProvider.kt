package com.solnoria.app_phone

import android.content.ComponentCallbacks
import com.solnoria.IntentUtils
import org.koin.core.qualifier.Qualifier as KeyedValue
import unnamed.koinScope

/**
 * Looks up IntentUtils in the scope of callbacks on every invocation, without caching.
 */
class IntentUtilsProvider(
  private val callbacks: ComponentCallbacks,
  private val qualifier: KeyedValue?,
  private val parameters: (() -> Any?)?,
) : () -> IntentUtils {
  override fun invoke(): IntentUtils =
    callbacks.koinScope().get(IntentUtils::class, qualifier, parameters)
}
