package com.solnoria.ui.subscription

import androidx.compose.runtime.State

class PendingNavigationCollector(private val device: FragmentChooseDevice, private val pendingNavigation: State<FragmentChooseDeviceViewModel.PendingNavigation?>) {
   fun collect() {
    // pendingNavigation holds null when nothing is queued, and that case is a no-op.
    when(val result = pendingNavigation.value) {
        is FragmentChooseDeviceViewModel.PendingNavigation.BuyPremiumPlus -> {
            device.handleBuyPremiumPlusCommand(result)
            // Cleared only after the handler runs, so the same navigation is not replayed on the
            // next collect.
            device.viewModel.consumePendingNavigation()
        }
        null -> Unit
    }
}
}
