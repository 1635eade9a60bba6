/*
 * Lets each list fill in the parts of a device row that DevicesSection leaves open, namely the
 * subtitle text and any extra row controls.
 */
package com.solnoria.ui.devices

import android.widget.TextView

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral

interface ItemViewHolderDelegate {
    fun bindItemViewHolder(
        holder: DevicesSection.ItemViewHolder,
        solnoriaPeripheral: SolnoriaPeripheral
    )

    fun setSubtitle(
        subTitleTextView: TextView,
        solnoriaPeripheral: SolnoriaPeripheral
    )
}
