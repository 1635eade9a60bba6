/*
 * A list section of seek bar rows under a header with a title and an info button. Each bind copies
 * one list item onto a reused holder in a fixed order: first the change listener, then the
 * maximum, then the progress. After that it sets the optional tick marks and the icons shown at
 * the low and high ends of the bar.
 */
package com.solnoria.ui.devicesettings

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import com.solnoria.R
import com.solnoria.utility.setOnSingleClickListener
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class SeekbarSection(
    private val context: Context,
    private val header: TitleWithInfoIconSectionHeader,
    private val data: List<SeekbarSectionListItem>
) : Section(
    SectionParameters.builder().itemResourceId(R.layout.seek_bar_section_list_item)
        .headerResourceId(R.layout.title_with_info_icon_section_header).build()
) {

    override fun getContentItemsTotal(): Int {
        return data.size
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ItemViewHolder(view)
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listItem = data[position]
        val itemHolder = holder as ItemViewHolder
        // The listener is attached before progress is set, so the listener receives the change
        // made by the progress assignment below.
        itemHolder.seekBar.setOnSeekBarChangeListener(listItem.seekBarChangeListener)
        // The maximum is set before the progress because SeekBar clamps progress to the current
        // maximum. On a reused holder whose maximum is 5, setting progress 8 first would leave it
        // at 5.
        itemHolder.seekBar.max = listItem.seekBarMax
        itemHolder.seekBar.progress = listItem.progress
        if (listItem.displayTickIndicators) {
            // Seek bar tick marks need API 24 or higher, so older devices show the bar without
            // ticks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                itemHolder.seekBar.tickMark = AppCompatResources.getDrawable(
                    context, R.drawable.seekbar_tick_indicator
                )
            }
        }
        itemHolder.seekBarMinIndicatorIcon.setImageDrawable(
            AppCompatResources.getDrawable(context, listItem.seekBarMinIndicatorImageId)
        )
        itemHolder.seekBarMaxIndicatorIcon.setImageDrawable(
            AppCompatResources.getDrawable(context, listItem.seekBarMaxIndicatorImageId)
        )
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        val headerHolder: HeaderViewHolder = holder as HeaderViewHolder
        headerHolder.titleTv.text = header.title
        // The info button always gets the header's listener, even when that listener is null.
        headerHolder.infoBtn.setOnSingleClickListener(header.infoButtonClickListener)
    }

    private class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTv: TextView = view.findViewById(R.id.header_title)
        val infoBtn: AppCompatImageButton = view.findViewById(R.id.header_info_button)
    }

    private class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The seek bar and its end icons are looked up inside the included layout, not directly in
         * the row view.
         */
        private val seekBarInclude: View =
            view.findViewById(R.id.seek_bar_include)
        val seekBarMinIndicatorIcon: ImageView = seekBarInclude
            .findViewById(R.id.seekbar_min_indicator_iv)
        val seekBarMaxIndicatorIcon: ImageView = seekBarInclude
            .findViewById(R.id.seekbar_max_indicator_iv)
        val seekBar: SeekBar = seekBarInclude.findViewById(R.id.seek_bar)
    }
}
