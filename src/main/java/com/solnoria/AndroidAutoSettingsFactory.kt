/*
 * Builds AndroidAutoSettings for Koin by resolving its single constructor dependency from the
 * calling scope on each invoke.
 */
package com.solnoria

import com.solnoria.auto.AndroidAutoSettings

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AndroidAutoSettingsFactory : Function2<Scope, ParametersHolder, AndroidAutoSettings> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): AndroidAutoSettings {
		return AndroidAutoSettings(scope.get())
	}
}
