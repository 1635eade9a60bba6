/*
 * Lets a setting value produce localized name and description text for a given POI type.
 */
package com.solnoria.ui.settingsalarm

import android.content.Context

interface IRoadsideSettingEnumStrings {
    fun getLocalizedName(context: Context): String

    fun getLocalizedDescription(context: Context, localizedPoiType: String): String
}
