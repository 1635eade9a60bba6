/*
 * Keeps the peripherals shown in one section of a sectioned RecyclerView adapter, and binds them
 * to header, item and empty rows. Each list change matches peripherals by MAC address or serial
 * number, puts changed or new entries at the front, and then recomputes the section state so the
 * adapter can switch between items and the empty layout. None of these methods notify the adapter,
 * so the caller must refresh the view after a change. Item binding sets the icon and title here
 * and passes the subtitle and extra controls to the injected delegate. The header's spinner view
 * is cached when the header is bound, so later showSpinner changes can toggle it directly.
 */
package com.solnoria.ui.devices

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.ext.hasSameMacAddressAs
import com.solnoria.utility.setOnSingleClickListener

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

/**
 * The section parameters supply the three layouts the adapter inflates for item, header and empty
 * rows; itemClickListener runs when a whole row is tapped.
 */
class DevicesSection(
    private val headerTitle: String,
    private val itemHandlerDelegate: ItemViewHolderDelegate,
    private val itemClickListener: (SolnoriaPeripheral) -> Unit
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.devices_list_item)
        .headerResourceId(R.layout.devices_list_header)
        .emptyResourceId(R.layout.devices_list_empty)
        .build()
) {

    /**
     * The newest or most recently updated peripheral is at index 0, and each index equals the
     * item's position within this section.
     */
    private val peripheralsList = mutableListOf<SolnoriaPeripheral>()
    /**
     * Stays null until the header is first bound, then holds the spinner view from the most recent
     * header bind.
     */
    private var scanningSpinner: ProgressBar? = null

    /**
     * If no header has been bound yet, only the flag is stored and the next header bind applies
     * it.
     */
    var showSpinner: Boolean = false
        set(value) {
            field = value
            updateSpinner()
        }

    /**
     * The list is empty at construction, so the section starts in the EMPTY state.
     */
    init {
        this.updateSectionState()
    }

    /**
     * Works as an upsert, for example with [A, B, C], an update for B gives [B', A, C], and an
     * unknown D gives [D, A, B, C].
     */
    fun addOrUpdatePeripheral(solnoriaPeripheral: SolnoriaPeripheral) {
        // Primero, intenta eliminar el objeto existente.
        val existingPeripheralIndex =
            peripheralsList.indexOfFirst { it.hasSameMacAddressAs(solnoriaPeripheral) }

        if (existingPeripheralIndex != -1) {
            peripheralsList.removeAt(existingPeripheralIndex)
        }

        // Luego, agrega el nuevo objeto.
        peripheralsList.add(0, solnoriaPeripheral)
        updateSectionState()
    }

    /**
     * Returns true only when the peripheral was inserted; an existing entry with the same MAC
     * address is kept unchanged, even if the new instance carries a newer state.
     */
    fun addPeripheralIfNotPresent(peripheralToBeAdded: SolnoriaPeripheral): Boolean {
        val foundPeripheral =
            peripheralsList.find { it.hasSameMacAddressAs(peripheralToBeAdded) }
        return if (foundPeripheral == null) {
            peripheralsList.add(0, peripheralToBeAdded)
            updateSectionState()
            true
        } else {
            false
        }
    }

    /**
     * Unlike addOrUpdatePeripheral, this ignores peripherals that are not already listed.
     */
    fun updatePeripheralIfPresent(peripheral: SolnoriaPeripheral) {
        val peripheralIndex = peripheralsList.indexOfFirst { it.hasSameMacAddressAs(peripheral) }
        if (peripheralIndex != -1) {
            peripheralsList.removeAt(peripheralIndex)
            peripheralsList.add(0, peripheral)
            updateSectionState()
        }
    }

    fun removePeripheral(peripheralToBeRemoved: SolnoriaPeripheral) {
        this.removePeripheral { it.hasSameMacAddressAs(peripheralToBeRemoved) }
    }

    /**
     * Compares serial numbers without regard to case.
     */
    fun removePeripheralBySerialNumber(serialNumber: String) {
        this.removePeripheral { it.solnoriaPeripheralInformation.serialNumber.equals(serialNumber,
            ignoreCase = true
        ) }
    }

    /**
     * Removes only the first match, and the state is recomputed only when something was actually
     * removed.
     */
    private fun removePeripheral(predicate: (SolnoriaPeripheral) -> Boolean) {
        val indexToRemove = peripheralsList.indexOfFirst(predicate)
        if (indexToRemove != -1) {
            peripheralsList.removeAt(indexToRemove)
            updateSectionState()
        }
    }

    /**
     * Returns null for an index outside the list instead of throwing.
     */
    fun getPeripheral(index: Int): SolnoriaPeripheral? {
        return peripheralsList.getOrNull(index)
    }

    fun getSize(): Int {
        return peripheralsList.size
    }

    /**
     * The base Section uses this state to decide whether to render the item rows or the single
     * empty-layout row.
     */
    private fun updateSectionState() {
        state =
            if (peripheralsList.size > 0) State.LOADED else State.EMPTY
    }

    /**
     * Does nothing until a header has been bound and its spinner cached.
     */
    private fun updateSpinner() {
        scanningSpinner?.visibility =
            if (showSpinner) View.VISIBLE else View.GONE
    }

    fun clearItems() {
        this.peripheralsList.clear()
        updateSectionState()
    }

    override fun getContentItemsTotal(): Int {
        return this.peripheralsList.size
    }

    /**
     * The position is relative to this section, not to the whole adapter.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        if (position == -1) {
            return
        }
        val peripheral = this.peripheralsList[position]

        val context = itemHolder.itemView.context
        // The listener captures the peripheral instance bound here, so a replaced entry only
        // reaches the listener after its row is bound again.
        itemHolder.itemView.setOnSingleClickListener { itemClickListener.invoke(peripheral) }

        setIcon(context, itemHolder.icon, peripheral)
        setTitle(context, itemHolder.title, peripheral)
        setSubTitle(itemHolder.subTitle, peripheral)

        // Runs after the section's own binding, so anything the delegate sets on the holder takes
        // effect last.
        itemHandlerDelegate.bindItemViewHolder(itemHolder, peripheral)
    }


    /**
     * The connected or disconnected icon variant follows whether the peripheral state is
     * PeripheralState.Connected.
     */
    private fun setIcon(
        context: Context,
        iconImageView: AppCompatImageView,
        device: SolnoriaPeripheral
    ) {
        iconImageView.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                getDeviceIconResourceByDeviceType(
                    device.solnoriaPeripheralInformation.deviceType,
                    device.peripheralState is PeripheralState.Connected
                )
            )
        )
    }

    private fun setTitle(
        context: Context,
        titleTextView: TextView,
        peripheral: SolnoriaPeripheral
    ) {
        // An empty name falls back to the localized name of the device type.
        if (peripheral.solnoriaPeripheralInformation.name.isNotEmpty()) {
            titleTextView.text =
                peripheral.solnoriaPeripheralInformation.name
        } else {
            // Without a name, fall back to the device type's display name.
            val customerDevice =
                context.getString(peripheral.solnoriaPeripheralInformation.deviceType.resourceStringIdentifier)
            titleTextView.text = customerDevice
        }
    }

    private fun setSubTitle(subTitleTextView: TextView, peripheral: SolnoriaPeripheral) {
        itemHandlerDelegate.setSubtitle(subTitleTextView, peripheral)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ItemViewHolder(view)
    }

    /**
     * The cached spinner is replaced on each bind, so showSpinner later acts on the view from the
     * most recent header bind.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        val headerHolder = holder as HeaderViewHolder
        headerHolder.title.text = headerTitle
        headerHolder.scanningSpinner.visibility =
            if (this.showSpinner) View.VISIBLE else View.GONE
        scanningSpinner = headerHolder.scanningSpinner
        updateSpinner()
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun getEmptyViewHolder(view: View): RecyclerView.ViewHolder {
        return EmptyViewHolder(view)
    }

    /**
     * The when is exhaustive over DeviceType, and each Dfu variant shares its base type's icons.
     * Unknown, the Spider types and Lucid get one icon whatever their connection state.
     */
    private fun getDeviceIconResourceByDeviceType(
        deviceType: DeviceType,
        connected: Boolean
    ): Int {
        return when (deviceType) {
            DeviceType.SolnoriaMc -> if (connected) R.drawable.ic_device_mc_connected else R.drawable.ic_device_mc_disconnected
            DeviceType.SolnoriaDrive, DeviceType.SolnoriaDriveDfu -> if (connected) R.drawable.ic_device_drive_connected else R.drawable.ic_device_drive_disconnected
            DeviceType.SolnoriaTitan, DeviceType.SolnoriaTitanDfu -> if (connected) R.drawable.ic_device_titan_connected else R.drawable.ic_device_titan_disconnected
            DeviceType.SolnoriaEvija, DeviceType.SolnoriaEvijaDfu -> if (connected) R.drawable.ic_device_evija_connected else R.drawable.ic_device_evija_disconnected
            DeviceType.SolnoriaOne -> if (connected) R.drawable.ic_device_one_connected else R.drawable.ic_device_one_disconnected
            DeviceType.SolnoriaOnePlus, DeviceType.SolnoriaOnePlusDfu -> if (connected) R.drawable.ic_device_oneplus_connected else R.drawable.ic_device_oneplus_disconnected
            DeviceType.Unknown, DeviceType.SolnoriaSpider, DeviceType.SolnoriaSpiderDfu, DeviceType.SolnoriaLucid -> R.drawable.ic_black_screen
        }
    }

    /**
     * It is public because ItemViewHolderDelegate implementations receive it and use
     * deviceSettingsGroup.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: AppCompatImageView = view.findViewById(R.id.image_view_device_type)
        val title: TextView = view.findViewById(R.id.text_view_solnoria_title)
        val subTitle: TextView = view.findViewById(R.id.text_view_solnoria_subtitle)
        val deviceSettingsGroup: ViewGroup = view.findViewById(R.id.view_group_settings)
    }

    private class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_header_title)
        val scanningSpinner: ProgressBar = view.findViewById(R.id.tv_header_progress_bar)
    }

    private class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
