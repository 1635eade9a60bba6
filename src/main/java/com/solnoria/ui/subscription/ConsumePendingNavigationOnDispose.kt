/*
 * When the Compose effect is disposed, tells the fragment's view model to consume its pending
 * navigation.
 */
package com.solnoria.ui.subscription

import androidx.compose.runtime.DisposableEffectResult

class ConsumePendingNavigationOnDispose(private val device: FragmentChooseDevice) : DisposableEffectResult {
    override fun dispose() {
        device.viewModel.consumePendingNavigation()
    }
}
