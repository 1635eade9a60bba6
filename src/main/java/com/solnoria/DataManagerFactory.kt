/*
 * Creates a DataManager from two dependencies resolved by type from the Koin scope; the supplied
 * parameters are ignored.
 */
package com.solnoria


import com.solnoria.data.DataManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataManagerFactory : Function2<Scope, ParametersHolder, DataManager> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): DataManager {
		return DataManager(scope.get(), scope.get())
	}
}
