package com.solnoria

import android.content.Context

import com.solnoria.data.DataManager
import com.solnoria.logging.Logger

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds DataManager from the scope's Context and Logger; injection parameters are unused.
 */
internal object DataManagerFactory : Function2<Scope, ParametersHolder, DataManager> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): DataManager {
		val param0 = scope.get<Context>()
		val param1 = scope.get<Logger>()
		return DataManager(param0, param1)
	}
}
