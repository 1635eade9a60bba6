/*
 * Backs a ListView with one row per RoadsideSettingEnum value, in enum declaration order, and
 * marks the selected value with a green checkmark. The selection lives only in selectedSetting.
 * setSelected changes it, whether called by the owner for the initial value or by a row click, and
 * then calls notifyDataSetChanged so that every row is rebound. A row click updates the selection
 * first and then reports the value to the listener, so the owner only has to persist it.
 */
package com.solnoria.ui.settingsalarm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.solnoria.R
import com.solnoria.utility.setOnSingleClickListener

class RoadsideSettingsAdapter(
    val context: Context,
    private val localizedPoiType: String,
    private val listener: RoadSideSettingsListener,
) : BaseAdapter() {

    interface RoadSideSettingsListener {
        fun onClicked(setting: RoadsideSettingEnum)

    }

    private val data: Array<RoadsideSettingEnum> = RoadsideSettingEnum.values()
    /**
     * Stays null until setSelected is first called; until then no row shows a checkmark.
     */
    private var selectedSetting: RoadsideSettingEnum? = null

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    /**
     * Ids are simply the positions, since the enum list never changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Rows can be recycled through convertView, so every bind must reset the text, icon and click
     * listener; otherwise a reused row would keep another item's checkmark or report another item
     * on click.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val row = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.roadside_alarm_setting_item, parent, false)

        val llRow = row.findViewById<LinearLayoutCompat>(R.id.road_side_settings_row_ll)
        val titleTextView = row.findViewById<TextView>(R.id.road_side_title_text_view)
        val textTextView = row.findViewById<TextView>(R.id.road_side_text_text_view)
        val iconImageView = row.findViewById<ImageView>(R.id.road_side_icon_iv)

        val item = getItem(position) as RoadsideSettingEnum

        titleTextView.text = item.getLocalizedName(context)
        textTextView.text = item.getLocalizedDescription(context, localizedPoiType)

        if (item == selectedSetting) {
            iconImageView.setImageDrawable(context.getDrawable(R.drawable.ic_checkmark_green_small))
        } else {
            // Clearing the icon matters for recycled rows that last showed the selected item.
            iconImageView.setImageDrawable(null)
        }

        // The listener is replaced on every bind, so a click always reports the item at this row's
        // current position.
        llRow.setOnSingleClickListener {
            setSelected(item)
            listener.onClicked(item)
        }

        return row
    }

    fun setSelected(setting: RoadsideSettingEnum) {
        selectedSetting = setting
        notifyDataSetChanged()
    }

}
