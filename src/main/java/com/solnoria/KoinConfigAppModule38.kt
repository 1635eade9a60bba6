package com.solnoria

import android.content.Context
import com.solnoria.devtools.MockPois
import com.solnoria.ext.onlyUiPois
import com.solnoria.location.ParkedLocation
import com.solnoria.logging.Logger
import com.solnoria.map.MapboxLocationProvider
import com.solnoria.map.MapboxMapController
import com.solnoria.poi.PoiManager
import com.solnoria.routing.NavigationManager
import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository
import com.solnoria.speedlimitreporting.SpeedLimitBitmapFactory
import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for MapboxMapController. Trip, POI and navigation objects are resolved from
 * serviceScope, while the others come from p1 directly.
 */
internal object KoinConfigAppModule38 :
    Lambda(2),
    Function2<Scope, ParametersHolder, MapboxMapController> {
    /**
     * Map POIs merge three streams: trip POIs filtered by onlyUiPois, supplementary detections
     * flattened to one Poi per entry, and mock POIs. An error on any of them ends the merged
     * stream.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): MapboxMapController =
        MapboxMapController(
            applicationContext = p1.get<Context>(),
            poiEvents =
            p1
                .serviceScope
                .get<TripManager>()
                .poiEmitter
                .onlyUiPois()
                .mergeWith(
                    p1.serviceScope.get<PoiManager>().supplementaryPoiDetections
                        .flatMapIterable { it.pois }
                        .map { it.toPoi() },
                ).mergeWith(p1.serviceScope.get<MockPois>().poiObservable),
            poiUiEventSubject =
            p1
                .serviceScope
                .get<PoiManager>()
                .poiUiEventSubject,
            locationObservable =
            p1
                .serviceScope
                .get<NavigationManager>()
                .locationObservable,
            parkedLocationState = p1.get<ParkedLocation>().parkedLocationState,
            mapboxLocationProvider = p1.get<MapboxLocationProvider>(),
            logger = p1.get(),
            preferences = p1.get(),
            reportEmitterState =
            p1.get<PendingSpeedLimitReportRepository>().reportEmitterState.map {
                // Each emitter state maps to an inner Observable of UI states, so the when must
                // cover every ReportEmitterState subtype.
                when (it) {
                    is PendingSpeedLimitReportRepository.ReportEmitterState.Active -> {
                        // Every report from an active emitter is wrapped together with a value
                        // resolved from p1 when that report arrives.
                        it.reportPoiEmitter.map { report ->
                            MapboxMapController.PendingSpeedLimitReportUi.Active(report, p1.get())
                        }
                    }

                    is PendingSpeedLimitReportRepository.ReportEmitterState.Inactive -> {
                        // Inactive emits a single Inactive value and then completes.
                        Observable.just(MapboxMapController.PendingSpeedLimitReportUi.Inactive)
                    }
                }
            },
            speedLimitBitmapFactory = SpeedLimitBitmapFactory(p1.get<Logger>()),
        )
}
