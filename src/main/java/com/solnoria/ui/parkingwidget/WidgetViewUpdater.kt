package com.solnoria.ui.parkingwidget

import android.content.ComponentName
import android.content.Context

interface WidgetViewUpdater {
    /**
     * Updates the widget view with a given [ParkingWidgetState].
     */
    fun updateWidgetsWithState(parkingWidgetState: ParkingWidgetState)

    /**
     * Each ComponentName points at one provider class, so small and medium widgets are addressed
     * separately.
     */
    companion object {
        /**
         * Create a [ComponentName] for the small widget.
         */
        fun createSmallWidgetComponentName(context: Context) = ComponentName(context, ParkingWidgetProviderSmall::class.java)

        /**
         * Create a [ComponentName] for the medium widget.
         */
        fun createMediumWidgetComponentName(context: Context) = ComponentName(context, ParkingWidgetProviderMedium::class.java)
    }
}
