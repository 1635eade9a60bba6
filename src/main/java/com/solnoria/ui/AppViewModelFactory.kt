/*
 * Creates ViewModels through Koin. Each request builds a SavedStateHandle from the creation extras
 * and resolves the requested class from the SERVICE scope, passing the handle as an injection
 * parameter.
 */
package com.solnoria.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.solnoria.Scopes
import com.solnoria.logging.Logger
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class AppViewModelFactory(
    private val app: Application,
    private val logger: Logger
) : ViewModelProvider.Factory {

    /**
     * Delegates to the interface's default implementation; the extras overload below does the Koin
     * lookup.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return super.create(modelClass)
    }
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val savedStateHandle = extras.createSavedStateHandle()
        logger.debug(TAG, "Resolving class: ${modelClass.simpleName}, with hande: $savedStateHandle")
        return this.getServiceScope().get(
            clazz = modelClass.kotlin,
            qualifier = null,
            parameters = { parametersOf(savedStateHandle) }
        )
    }

    private fun getServiceScope(): Scope {
        // getOrCreateScope reuses an existing scope with this id, so every ViewModel resolved here
        // shares one SERVICE scope.
        return app.getKoin().getOrCreateScope(
            scopeId = Scopes.SERVICE.id,
            qualifier = named("SERVICE")
        )
    }
    companion object {

        private const val TAG = "ExampleAppAppViewModelFactory"
    }

}
