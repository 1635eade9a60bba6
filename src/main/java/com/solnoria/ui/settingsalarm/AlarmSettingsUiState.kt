/*
 * Sealed set of states for the alarm settings screen, each carrying a drawable resource id for its
 * icon: one state for no peripheral and a nested sealed branch with one object per peripheral
 * model.
 */
package com.solnoria.ui.settingsalarm

import com.solnoria.R

sealed class AlarmSettingsUiState(val iconResource: Int) {

    object MissingPeripheral : AlarmSettingsUiState(iconResource = R.drawable.ic_info)

    /**
     * Grouping the per-model objects under this sealed subclass lets a when expression match any
     * present peripheral with a single branch.
     */
    sealed class PeripheralPresent(iconResource: Int) : AlarmSettingsUiState(iconResource)

    object SolnoriaOnePlusPresent : PeripheralPresent(iconResource = R.drawable.ic_app_icons_solnoria_oneplus)
    object SolnoriaDrivePresent : PeripheralPresent(iconResource = R.drawable.ic_app_icons_solnoria_drive)
    object SolnoriaEvijaPresent : PeripheralPresent(iconResource = R.drawable.ic_app_icons_solnoria_evija)

    object SolnoriaTitanPresent : PeripheralPresent(iconResource = R.drawable.ic_app_icons_solnoria_titan)
}
