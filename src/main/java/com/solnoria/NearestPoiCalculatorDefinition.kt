/*
 * Binds NearestPoiCalculator to NearestPoiCalculatorImpl over Preferences; as a factory, every
 * lookup returns a new calculator.
 */
package com.solnoria

import com.solnoria.poi.NearestPoiCalculator
import com.solnoria.poi.NearestPoiCalculatorImpl
import com.solnoria.utility.Preferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val NearestPoiCalculatorDefinition: (Scope, ParametersHolder) -> NearestPoiCalculator =
  { scope, _ ->
    NearestPoiCalculatorImpl(
      scope.get<Preferences>(),
    )
  }
