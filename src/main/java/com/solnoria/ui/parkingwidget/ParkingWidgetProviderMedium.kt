/*
 * Medium-size app widget provider: each lifecycle callback logs under TAG and defers to
 * AppWidgetProvider, and onUpdate also asks the shared ParkingWidgetController to recompute the
 * widget state.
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
 * A private top-level constant is visible only within this file, so the small provider's TAG of
 * the same name does not clash with it.
 */
private const val TAG = "SolnoriaAppParkingWidgetProviderMedium"

internal class ParkingWidgetProviderMedium : AppWidgetProvider(), KoinComponent {
    /**
     * Resolved through Koin on every access, since the getter calls get() each time rather than
     * storing the result.
     */
    val logger: Logger
        get() = get()

    private val widgetController: ParkingWidgetController
        get() = get()

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?,
    ) {
        logger.information(TAG, "onAppWidgetOptionsChanged called with ID: $appWidgetId")
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        logger.information(TAG, "onDeleted called")
        super.onDeleted(context, appWidgetIds)
    }

    override fun onDisabled(context: Context?) {
        logger.information(TAG, "onDisabled called")
        super.onDisabled(context)
    }

    override fun onEnabled(context: Context?) {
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
     * The widget IDs appear only in the log; the controller recomputes the state and passes it to
     * its view updater.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        logger.information(TAG, "onUpdate called with IDs: ${appWidgetIds.joinToString()}")

        // A single Koin lookup for this call.
        val parkingWidgetController = widgetController

        parkingWidgetController.onWidgetUpdate()
    }
}
