package com.solnoria

import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.data.AnalyticsStatisticsHandler
import com.solnoria.location.LocationManager
import com.solnoria.poi.PoiManager
import com.solnoria.report.ReportSender
import com.solnoria.routing.NavigationManager
import com.solnoria.utility.PowerManagerBroadcastReceiver

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Most inputs are streams pulled from other components at creation. Resolving this handler
 * therefore also resolves LocationManager, SolnoriaManager, PoiManager, ReportSender, TripManager,
 * PowerManagerBroadcastReceiver and NavigationManager. LocationManager is looked up twice, once
 * per observable.
 */
val AnalyticsStatisticsHandlerDefinition = { scope: Scope, _: ParametersHolder ->
    AnalyticsStatisticsHandler(
        logger = scope.get(),
        context = scope.get(),
        preferences = scope.get(),
        locationUpdateObservable = scope.get<LocationManager>().getLocationObservable(),
        locationServiceModeObservable = scope.get<LocationManager>().getLocationServiceModeObservable(),
        solnoriaPeripheralConnectionBehaviourSubject = scope.get<SolnoriaManager>().getSolnoriaPeripheralConnectionBehaviourSubject(),
        poiUiEventSubject = scope.get<PoiManager>().getPoiUiEventSubject(),
        reportEmitter = scope.get<ReportSender>().getReportEmitter(),
        tripStatusEmitter = scope.get<TripManager>().getTripStatusEmitter(),
        powerSaveModeChangedEmitter = scope.get<PowerManagerBroadcastReceiver>().getPowerSaveModeChangedObservable(),
        navigationStateEmitter = scope.get<NavigationManager>().getNavigationState()
    )
}
