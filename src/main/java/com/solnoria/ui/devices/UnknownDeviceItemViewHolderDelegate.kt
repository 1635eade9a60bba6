/*
 * Binds list rows for peripherals of an unknown kind. The settings group is hidden, and the
 * subtitle shows the MAC address behind a localized label, formatted with the English locale.
 */
package com.solnoria.ui.devices

import android.content.Context
import android.view.View
import android.widget.TextView
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import java.util.Locale

class UnknownDeviceItemViewHolderDelegate(private val context: Context): ItemViewHolderDelegate {
    override fun bindItemViewHolder(holder: DevicesSection.ItemViewHolder, solnoriaPeripheral: SolnoriaPeripheral) {
        // hide the device settings group
        holder.deviceSettingsGroup.visibility = View.GONE
    }
    override fun setSubtitle(subTitleTextView: TextView, solnoriaPeripheral: SolnoriaPeripheral) {
        subTitleTextView.text = formatMacAddress(
            solnoriaPeripheral.solnoriaPeripheralInformation.macAddress,
            context
        )
    }

    /**
     * Joins the label and the address as "label: address". The Locale.ENGLISH argument only
     * controls how the format string itself is applied.
     */
    private fun formatMacAddress(macAddress: String, context: Context): String {
        return "${String.format(Locale.ENGLISH, "%s: %s", context.getString(R.string.mac_address), macAddress)}"
    }
}
