/*
 * Koin factory that builds the parking widget view updater from the app widget manager, the
 * Android context and the component names of the small and medium widgets.
 */
package com.solnoria

import android.appwidget.AppWidgetManager
import com.solnoria.ui.parkingwidget.WidgetViewUpdater
import com.solnoria.ui.parkingwidget.WidgetViewUpdaterImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WidgetViewUpdaterProvider : Function2<Scope, ParametersHolder, WidgetViewUpdater> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WidgetViewUpdater {
        val appWidgetManager = AppWidgetManager.getInstance(scope.androidContext())
        val context = scope.androidContext()
        // Component names for the small and medium widget sizes identify which app widgets the
        // updater targets; both are built from the same scope's context.
        val smallParkingWidgetComponentName = WidgetViewUpdater
            .createSmallWidgetComponentName(scope.androidContext())
        val mediumParkingWidgetComponentName = WidgetViewUpdater
            .createMediumWidgetComponentName(scope.androidContext())

        return WidgetViewUpdaterImpl(
            appWidgetManager,
            context,
            smallParkingWidgetComponentName,
            mediumParkingWidgetComponentName
        )
    }
}
