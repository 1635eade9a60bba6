/*
 * A list section in which each item is a line of centred text with its own typeface, colour and
 * optional click handler. The header shows a title and an info button. When no header object is
 * given, the header view is shrunk to zero size, so the section still has a header slot but takes
 * no space for it. Clickable items get a ripple foreground and non-clickable ones have it cleared.
 * Both are set on every bind because holders are reused.
 */
package com.solnoria.ui.devicesettings

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import com.solnoria.R
import com.solnoria.ext.addRippleForeground
import com.solnoria.utility.setOnSingleClickListener
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class CenteredTextSection(
    val header: TitleWithInfoIconSectionHeader?,
    private val data: List<CenteredTextSectionListItem>
) : Section(
    SectionParameters.builder().itemResourceId(R.layout.centered_text_section_list_item)
        .headerResourceId(R.layout.title_with_info_icon_section_header).build()
) {

    override fun getContentItemsTotal(): Int {
        return data.size
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        // A null header makes the holder zero-size and makes onBindHeaderViewHolder skip binding.
        return HeaderViewHolder(view, header == null)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ItemViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listItem = data[position]
        val itemHolder = holder as ItemViewHolder
        itemHolder.textTv.text = listItem.text
        // The value is passed straight to setTextColor, so it must already be a resolved colour
        // int, as the @ColorInt annotation on the item requires.
        itemHolder.textTv.setTextColor(listItem.textColorId)
        itemHolder.textTv.typeface = listItem.typeface
        itemHolder.rootFl.setOnSingleClickListener(listItem.onClickListener)

        // add ripple if an onclick listener is supplied to the item
        if (listItem.onClickListener == null) {
            itemHolder.rootFl.isClickable = false
            // Clearing the foreground stops a ripple added for an earlier item from staying on a
            // reused holder.
            itemHolder.rootFl.foreground = null
        } else {
            itemHolder.rootFl.isClickable = true
            itemHolder.rootFl.addRippleForeground()
        }
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        if (header != null) {
            val headerHolder: HeaderViewHolder = holder as HeaderViewHolder
            headerHolder.titleTv.text = header.title

            if (header.infoButtonClickListener == null) {
                // INVISIBLE keeps the button's space, so the title stays in the same place whether
                // or not the button shows.
                headerHolder.infoBtn.visibility = View.INVISIBLE
            } else {
                headerHolder.infoBtn.visibility = View.VISIBLE
                headerHolder.infoBtn.setOnSingleClickListener(header.infoButtonClickListener)
            }
        }
    }

    private class HeaderViewHolder(view: View, val hide: Boolean) :
        RecyclerView.ViewHolder(view) {
        val infoBtn: AppCompatImageButton = view.findViewById(R.id.header_info_button)
        val titleTv: TextView = view.findViewById(R.id.header_title)
        val root: View = view.rootView.apply {
            if (hide) {
                // Zero-size layout params collapse the header row when the section has no header.
                layoutParams = RecyclerView.LayoutParams(0, 0)
            }
        }
    }

    private class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textTv: TextView = view.findViewById(R.id.text_tv)
        val rootFl: FrameLayout = view.findViewById(R.id.root_fl)
    }
}
