package com.solnoria

import com.solnoria.search.SearchProvider
import com.solnoria.ui.search.FragmentSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FragmentSearchViewModelProvider : Function2<Scope, ParametersHolder, FragmentSearchViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FragmentSearchViewModel {
        // The search provider is resolved from the service scope, not from the scope passed in.
        return FragmentSearchViewModel(scope.getServiceScope().get<SearchProvider>())
    }
}
