/*
 * Three alarm display modes for points of interest on the opposite side of the road, each
 * resolving its own localized name and description from string resources through the context
 * passed in.
 */
package com.solnoria.ui.settingsalarm

import android.content.Context
import com.solnoria.R

enum class RoadsideSettingEnum : IRoadsideSettingEnumStrings {
    FULL {
        override fun getLocalizedName(context: Context) = context.getString(R.string.opposite_side_alarm_as_full)
        // The resource text is used as a format pattern, so the localized POI type fills its
        // placeholder when the description is built.
        override fun getLocalizedDescription(context: Context, localizedPoiType: String) =
            context.getString(R.string.opposite_side_alarm_as_full_description).format(localizedPoiType)
    },
    TONED_DOWN {
        override fun getLocalizedName(context: Context) = context.getString(R.string.opposite_side_alarm_as_toned_down)
        override fun getLocalizedDescription(context: Context, localizedPoiType: String) =
            context.getString(R.string.opposite_side_alarm_as_toned_down_description).format(localizedPoiType)
    },
    HIDDEN {
        override fun getLocalizedName(context: Context) = context.getString(R.string.opposite_side_alarm_hidden)
        override fun getLocalizedDescription(context: Context, localizedPoiType: String) =
            context.getString(R.string.opposite_side_alarm_hidden_description).format(localizedPoiType)
    }
}
