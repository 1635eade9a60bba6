/*
 * Shows a list of title-and-text rows under an optional header, as one section of a sectioned
 * RecyclerView adapter. The adapter library calls getHeaderViewHolder and getItemViewHolder to
 * wrap inflated layouts, then calls the onBind methods to fill them. A row with a click listener
 * gets a chevron and a ripple, and a row without one is made non-clickable. A null header still
 * gets a view holder, but that holder is collapsed to zero size and header binding is skipped.
 */
package com.solnoria.ui.devicesettings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.solnoria.R
import com.solnoria.ext.addRippleForeground
import com.solnoria.utility.setOnSingleClickListener
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

/**
 * A section that displays a title and text below it vertically
 */
class VerticalTitleAndTextSection(
    val header: TitleWithInfoIconSectionHeader?,
    private val data: List<VerticalTitleAndTextSectionListItem>
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.vertical_title_and_text_section_list_item)
        .headerResourceId(R.layout.title_with_info_icon_section_header)
        .build()
) {
    /**
     * The position passed to onBindItemViewHolder indexes data directly, so it ranges from 0 to
     * data.size minus 1.
     */
    override fun getContentItemsTotal() = data.size

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val d = data[position]
        val h = holder as ItemViewHolder
        h.titleTv.text = d.title
        h.textTv.text = d.text
        h.rootLl.setOnSingleClickListener(d.onClickListener)
        // Both branches reset visibility, clickability and foreground because RecyclerView reuses
        // holders. Without this, a row bound without a listener could keep the chevron and ripple
        // from an earlier row that had one.
        if (d.onClickListener == null) {
            h.chevronIv.visibility = View.INVISIBLE
            h.rootLl.isClickable = false
            // Clears any ripple that addRippleForeground set during an earlier bind of this
            // holder.
            h.rootLl.foreground = null
        } else {
            h.chevronIv.visibility = View.VISIBLE
            h.rootLl.isClickable = true
            h.rootLl.addRippleForeground()
        }
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        // With no header, the holder is already collapsed, so there is nothing to bind.
        if (header != null) {
            val h = holder as HeaderViewHolder
            h.titleTv.text = header.title
            if (header.infoButtonClickListener == null) {
                // INVISIBLE keeps the button's space, so the title stays in the same position
                // whether or not the button is shown.
                h.infoBtn.visibility = View.INVISIBLE
            } else {
                h.infoBtn.visibility = View.VISIBLE
                h.infoBtn.setOnSingleClickListener(header.infoButtonClickListener)
            }
        }
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        // The hide flag is fixed when the holder is created, so a header that is null at that
        // point stays collapsed.
        return HeaderViewHolder(view, header == null)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ItemViewHolder(view)
    }

    // ------------------------------------------------------------------------------

    private class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootLl: LinearLayoutCompat = view.findViewById(R.id.root_ll)
        val titleTv: TextView = view.findViewById(R.id.title_tv)
        val textTv: TextView = view.findViewById(R.id.text_tv)
        val chevronIv: ImageView = view.findViewById(R.id.chevron_iv)
    }

    private class HeaderViewHolder(view: View, val hide: Boolean) : RecyclerView.ViewHolder(view) {
        val infoBtn: AppCompatImageButton = view.findViewById(R.id.header_info_button)
        val titleTv: TextView = view.findViewById(R.id.header_title)
        // A hidden header collapses to zero size
        val root: View = view.rootView.apply {
            if (hide) {
                layoutParams = RecyclerView.LayoutParams(0, 0)
            }
        }
    }
}
