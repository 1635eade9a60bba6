/*
 * Koin factory for the CarMapController, which returns a dependency-free stub when the IS_TEST
 * property is true. Otherwise it wires a MapboxCarMapController to one merged POI stream, the
 * navigation location stream, the parked spot state and speed limit reports filtered against the
 * trip whitelist. The POI stream joins the trip manager's UI POIs, the POI manager's supplementary
 * detections and the mock POIs. The trip manager, POI manager, mock POIs and navigation manager
 * come from serviceScope; the other dependencies come from the scope passed in.
 */
package com.solnoria

import com.solnoria.ext.serviceScope
import com.solnoria.auto.map.controllers.CarMapController
import com.solnoria.auto.map.controllers.CarMapControllerStub
import com.solnoria.auto.map.MapboxCarMapController
import com.solnoria.devtools.MockPois
import com.solnoria.ext.onlyUiPois
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.location.ParkedLocation
import com.solnoria.logging.Logger
import com.solnoria.map.MapboxLocationProvider
import com.solnoria.poi.PoiManager
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.routing.NavigationManager
import com.solnoria.speedlimitreporting.PendingSpeedLimitReportRepository
import com.solnoria.speedlimitreporting.SpeedLimitBitmapFactory
import com.solnoria.utility.Preferences
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CarMapControllerDefinition : Lambda<CarMapController>(2), Function2<Scope, ParametersHolder, CarMapController> {
    override operator fun invoke(single: Scope, it: ParametersHolder): CarMapController {
        // Tests get a stub instead of the Mapbox-backed controller
        return if (single.getPropertyOrNull<Boolean>("IS_TEST") == true) {
            // The stub takes no arguments, so a test run resolves nothing else from the scope.
            CarMapControllerStub()
        } else {
            // A missing or false IS_TEST property lands here. The mergeWith calls interleave
            // emissions as they arrive, so the controller sees one POI stream. Each supplementary
            // emission is a list, so it is flattened into single detections and mapped to their
            // Poi. The report filter runs on each emitted list, so it uses the whitelist as it
            // stands at that moment.
            MapboxCarMapController(
                logger = single.get<Logger>(),
                poiObservable = single.serviceScope.get<TripManager>().poiEmitter
                    .onlyUiPois()
                    .mergeWith(
                        single.serviceScope.get<PoiManager>().supplementaryPoiDetections
                            .flatMapIterable<PoiDetection> { poiDetections -> poiDetections }
                            .map<Poi> { poiDetection -> poiDetection.poi }
                    )
                    .mergeWith(single.serviceScope.get<MockPois>().poiObservable),
                locationObservable = single.serviceScope.get<NavigationManager>().locationObservable,
                parkedSpotFlowable = single.get<ParkedLocation>().parkedLocationState,
                mapboxLocationProvider = single.get<MapboxLocationProvider>(),
                featureToggleRouter = single.get<FeatureToggleRouter>(),
                preferences = single.get<Preferences>(),
                poiUiEventSubject = single.serviceScope.get<PoiManager>().poiUiEventSubject,
                speedLimitReportObservable = single.get<PendingSpeedLimitReportRepository>().reportEmitterState
                    .map(PendingSpeedLimitReportFilter(single)),
                speedLimitBitmapFactory = SpeedLimitBitmapFactory(single.get<Logger>())
            )
        }
    }
}
