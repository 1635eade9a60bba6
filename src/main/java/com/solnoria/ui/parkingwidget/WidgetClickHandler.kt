/*
 * Receives widget button broadcasts and maps the intent action to a ParkingTimeSpan. The span is
 * passed with the controller's current parking time to the alarm state provider only when the
 * widget is clickable and a parking time exists. Every other case is logged and dropped.
 */
package com.solnoria.ui.parkingwidget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.solnoria.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

private const val TAG = "SolnoriaAppWidgetClickHandler"

/**
 * Handles click events from the parking widgets.
 */
class WidgetClickHandler : BroadcastReceiver(), KoinComponent {
    override fun onReceive(context: Context, intent: Intent) {
        // Dependencies are resolved lazily on first use.
        val logger: Logger by inject()
        val widgetController: ParkingWidgetController by inject()
        val parkingAlarmStateProvider: ParkingAlarmStateProvider by inject()

        val action = intent.action
        if (action == null) {
            logger.warning(TAG, "Widget click handler triggered with null action - exiting")
            return
        }

        // Actions that match no span give null, which is logged as invalid.
        val parkingTimeSpan = ParkingTimeSpan.fromActionOrNull(action)
        if (parkingTimeSpan === null) {
            logger.warning(TAG, """Invalid action "$action"""")
        } else {
            // Clicks arriving while the widget is not clickable are discarded, not deferred.
            if (widgetController.isWidgetInClickableState()) {
                logger.information(
                    TAG,
                    "Widget click handler triggered with action: $action, mapping to ${parkingTimeSpan.name}"
                )

                val parkingTime = widgetController.currentParkingTime
                if (parkingTime == null) {
                    logger.warning(TAG, "No current parking time found - exiting")
                    return
                }

                // Both values are handed over as read, since the receiver keeps no state between
                // broadcasts.
                parkingAlarmStateProvider.onAlarmTimeSelected(
                    parkingTimeSpan,
                    parkingTime
                )
            } else {
                logger.warning(TAG, """Dropping click event with action: $action - widget is not in clickable state""")
            }
        }
    }
}
