/*
 * Resolves SettingsDisplayViewModel through Koin each time it is invoked and stores it in the
 * ViewModelStore of whichever owner ownerProducer returns. When no extrasProducer is given, the
 * fragment's default creation extras are used. The fragment's Koin scope supplies the
 * dependencies, and qualifier and parameters are passed through as given.
 */
package com.solnoria.ui.settingsdisplay

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SettingsDisplayViewModelProvider(
    private val thisViewModel: Fragment, 
    private val qualifier: Qualifier?, 
    private val ownerProducer: Function0<ViewModelStoreOwner>, 
    private val extrasProducer: Function0<CreationExtras>?, 
    private val parameters: Function0<ParametersHolder>?
) : Function0<ViewModel> {
    /**
     * resolveViewModel is marked as internal Koin API, so the call requires this opt-in.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        return resolveViewModel(
            SettingsDisplayViewModel::class, 
            ownerProducer().viewModelStore, 
            extras = extrasProducer?.invoke() ?: thisViewModel.defaultViewModelCreationExtras, 
            qualifier = qualifier, 
            scope = thisViewModel.getKoinScope(), 
            parameters = parameters
        )
    }
}
