/*
 * Small-size app widget provider: each lifecycle callback logs under TAG and defers to
 * AppWidgetProvider, and onUpdate also pushes a system update into the shared
 * ParkingWidgetController. The logger and controller are Koin lookups done on each read rather
 * than stored fields.
 */
package com.solnoria.ui.parkingwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import com.solnoria.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * File-private constant, so it does not collide with the medium provider's TAG.
 */
private const val TAG = "SolnoriaAppParkingWidgetProviderSmall"

internal class ParkingWidgetProviderSmall : AppWidgetProvider(), KoinComponent {
    /**
     * get() runs on every read of this property; nothing is cached in the provider.
     */
    private val logger: Logger
        get() = get()

    private val widgetController: ParkingWidgetController
        get() = get()

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?,
    ) {
        // Logs the toString of the context and manager along with the ID; newOptions is passed to
        // super but not logged.
        logger.information(
            TAG,
            "onAppWidgetOptionsChanged called - " +
                "context=$context, " +
                "appWidgetManager=$appWidgetManager, " +
                "appWidgetId=$appWidgetId",
        )
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        logger.information(TAG, "onDeleted called")
        super.onDeleted(context, appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        logger.information(TAG, "onDisabled called")
        super.onDisabled(context)
    }

    override fun onEnabled(context: Context) {
        logger.information(TAG, "onEnabled called")
        super.onEnabled(context)
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        logger.information(
            TAG,
            "onRestored called with oldIds=${oldWidgetIds?.joinToString()}, newIds=${newWidgetIds?.joinToString()}",
        )
        super.onRestored(context, oldWidgetIds, newWidgetIds)
    }

    /**
     * The IDs reach only the log; onWidgetUpdate triggers one recomputation, whose result the
     * controller hands to its view updater.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        logger.information(TAG, "onUpate called with IDs: ${appWidgetIds.joinToString()}")

        // One Koin lookup per update call.
        val parkingWidgetController = widgetController

        parkingWidgetController.onWidgetUpdate()
    }
}
