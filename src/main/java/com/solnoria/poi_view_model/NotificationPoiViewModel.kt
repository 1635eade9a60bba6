/*
 * Adds notification channel naming to the alarm-settings view model for a POI type. The channel id
 * combines the type id with a per-type counter kept in preferences. Incrementing that counter
 * makes channelIdentifier produce a new id.
 */
package com.solnoria.poi_view_model

import android.content.Context
import com.solnoria.R
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiType
import java.util.Locale

internal class NotificationPoiViewModel : AlarmSettingsPoiViewModel {
    private val context: Context

    constructor(context: Context, poi: Poi) : super(context, poi) {
        this.context = context
    }

    constructor(context: Context, poiType: PoiType) : super(context, poiType) {
        this.context = context
    }

    val channelIdentifier: String
        get() {
            val notificationChannelIdIncrementer = notificationChannelIdIncrementer
            // For example, type id 3 with counter 2 gives "alarmNotificationChannelPoiType3 2".
            return String.format(Locale.ENGLISH, "alarmNotificationChannelPoiType%d %d", poiType.id, notificationChannelIdIncrementer)
        }

    val channelName: String
        get() = String.format(Locale.ENGLISH, "%s %s", context.getString(stringResourceIdentifier), context.getString(R.string.alarm))

    val notificationChannelIdIncrementer: Int
        get() = preferences.getNotificationChannelIncrementer(poiType)

    /**
     * Reads the stored counter, adds one, writes it back and returns the new value, which
     * channelIdentifier picks up on its next read.
     */
    fun incrementNotificationChannelIncrementer(): Int {
        val newNotificationChannelIncrementer = preferences.getNotificationChannelIncrementer(poiType) + 1
        preferences.setNotificationChannelIncrementer(poiType, newNotificationChannelIncrementer)
        return newNotificationChannelIncrementer
    }
}
