/*
 * Builds a snapshot of user settings and placed home-screen widgets and hands it to the logger as
 * one AppSettings analytics event. log() first rebuilds the widget list from AppWidgetManager, and
 * then mapStatistics() reads that list together with preferences and the current user. The two
 * private methods therefore depend on that call order.
 */
package com.solnoria.data

import android.appwidget.AppWidgetManager
import android.content.Context
import com.solnoria.logging.AnalyticsTopic
import com.solnoria.logging.Logger
import com.solnoria.ui.parkingwidget.WidgetViewUpdater
import com.solnoria.user.repository.UserRepository
import com.solnoria.utility.Preferences

class AppSettingsAnalyticsStatistics(
    private val preferences: Preferences,
    private val logger: Logger,
    private val context: Context,
    private val userRepository: UserRepository
) {
    /**
     * Holds the short class names of the widgets found by the last refresh; it is the state shared
     * between the refresh and mapStatistics.
     */
    private var widgets: MutableList<String> = mutableListOf()

    private fun addActiveWidgetNamesToWidgetsList() {
        // Cleared first so repeated log() calls don't pile up names from earlier runs.
        widgets.clear()
        val appWidgetManager = AppWidgetManager.getInstance(context)

        val smallWidgetIds = appWidgetManager.getAppWidgetIds(
            WidgetViewUpdater.createSmallWidgetComponentName(context)
        )
        val mediumWidgetIds = appWidgetManager.getAppWidgetIds(
            WidgetViewUpdater.createMediumWidgetComponentName(context)
        )

        for (id in smallWidgetIds) {
            val className = appWidgetManager.getAppWidgetInfo(id).provider.className
            // Keeps only the part after the last dot, e.g. "a.b.SmallWidget" becomes
            // "SmallWidget"; each placed widget instance adds one entry, so two copies of one
            // widget yield the name twice.
            widgets.add(className.substringAfterLast('.'))
        }
        for (id in mediumWidgetIds) {
            val className = appWidgetManager.getAppWidgetInfo(id).provider.className
            widgets.add(className.substringAfterLast('.'))
        }
    }

    private fun mapStatistics(): Map<String, String> {
        return buildMap {
            put(PHONE_COUNTRY, preferences.phoneCountry)
            // With no current user the value is an empty string.
            put(ACCOUNT_COUNTRY, userRepository.getCurrentUser()?.country ?: "")
            // Encoded as "1"/"0", unlike the flags below, which toString() turns into
            // "true"/"false".
            put(MARKETING_NOTIFICATIONS, if(preferences.hasUserAcceptedPushNotificationsFromMarketingNews) "1" else "0")
            // Joined with ", ", e.g. ["A", "B"] gives "A, B"; with no widgets the value is "".
            put(WIDGETS, widgets.joinToString())
            put(SATELLITE_VIEW_ENABLED, preferences.satelliteStyleEnabled.toString())
            put(SHOW_TRAFFIC, preferences.trafficLayerEnabled.toString())
            put(AUTOMATIC_NIGHT_MODE, preferences.automaticDayNightModeEnabled.toString())
        }
    }

    fun log() {
        addActiveWidgetNamesToWidgetsList()
        logger.logEventWithAppData(AnalyticsTopic.AppSettings, mapStatistics())
    }

    companion object {
        private const val PHONE_COUNTRY = "phoneCountry"
        private const val ACCOUNT_COUNTRY = "accountCountry"
        private const val MARKETING_NOTIFICATIONS = "marketingNotifications"
        private const val WIDGETS = "widgets"
        private const val SATELLITE_VIEW_ENABLED = "satelliteViewEnabled"
        private const val SHOW_TRAFFIC = "showTraffic"
        private const val AUTOMATIC_NIGHT_MODE = "automaticNightMode"

        val relevantScreensToLogFrom: List<String> = listOf(
            "FragmentSettingsDisplay",
            "FragmentMembership",
        )
    }
}
