/*
 * Fills a paired-device row for DevicesSection by setting the subtitle and showing a settings
 * icon. DevicesSection calls setSubtitle and then bindItemViewHolder for each bound row. Tapping
 * the settings group sends the peripheral to deviceSettingsListener, apart from the whole-row
 * click listener. The context passed in is used to resolve the device-type strings.
 */
package com.solnoria.ui.devices

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.utility.setOnSingleClickListener

class PairedDeviceItemViewHolderDelegate(
    private val context: Context,
    private val deviceSettingsListener: (SolnoriaPeripheral) -> Unit
) : ItemViewHolderDelegate {

    override fun setSubtitle(subTitleTextView: TextView, solnoriaPeripheral: SolnoriaPeripheral) {
        val name = solnoriaPeripheral.solnoriaPeripheralInformation.name
        val deviceType = solnoriaPeripheral.solnoriaPeripheralInformation.deviceType
        val resourceTextId = deviceType.resourceStringIdentifier
        val deviceTypeString = context.getString(resourceTextId)
        // A named device shows its type as the subtitle. An unnamed one already shows its type as
        // the title, so the subtitle is hidden instead.
        if (!name.isNullOrEmpty()) {
            subTitleTextView.text = deviceTypeString
        } else {
            subTitleTextView.visibility = View.GONE
        }
    }

    override fun bindItemViewHolder(
        holder: DevicesSection.ItemViewHolder,
        solnoriaPeripheral: SolnoriaPeripheral
    ) {
        val deviceSettingsImageView = holder.deviceSettingsGroup
            .findViewById<AppCompatImageView>(R.id.image_view_device_settings)
        // Makes the settings icon visible so this list offers settings. The click handler captures
        // the peripheral bound now, so a tap reports that instance.
        deviceSettingsImageView.visibility = View.VISIBLE
        holder.deviceSettingsGroup.setOnSingleClickListener {
            deviceSettingsListener.invoke(solnoriaPeripheral)
        }
    }
}
