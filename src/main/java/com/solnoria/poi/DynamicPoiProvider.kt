/*
 * Moves POIs from an incoming stream into a POI store and clears dynamic POIs whenever a stream
 * termination event arrives. Both subscriptions start in the constructor, so creating an instance
 * begins consuming at once. Each received POI is logged with its fields and then handed to the
 * store, unless it is a school road. Errors or completion on either stream are only logged, after
 * which that stream delivers nothing more.
 */
package com.solnoria.poi

import com.solnoria.communication.callable_grpc.UpdateTripCallable.StreamTerminationStatusEvent
import com.solnoria.geospatial.extensions.isLoggingAllowed
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiSourceType
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.Logger

import io.reactivex.rxjava3.core.Observable
import org.locationtech.jts.geom.Point
import io.reactivex.rxjava3.kotlin.subscribeBy

class DynamicPoiProvider(
        logger: Logger,
        poiStore: PoiStoreInput,
        poiSource: Observable<Poi>,
        streamTerminationEventSource: Observable<StreamTerminationStatusEvent>,
) {
    init {
        // RxKotlin's positional subscribeBy order is onError, onComplete, onNext, which matches
        // the three handlers here.
        poiSource.subscribeBy({ logPoiStreamError(logger, it) }, { logPoiStreamEnded(logger) }, { handleReceivedPoi(logger, poiStore, it) })
        streamTerminationEventSource.subscribeBy(
                { logStreamTerminationError(logger, it) },
                { logPoiStreamCompletion(logger) },
                { handleStreamTerminationEvent(logger, poiStore, it) }
        )
    }

    companion object {
        /**
         * The prefix and the simple class name are joined with no separator.
         */
        private val TAG = "SolnoriaApp" + DynamicPoiProvider::class.simpleName

        private fun logPoiStreamError(logger: Logger, e: Throwable) {
            logger.error(TAG, "Error received in POI stream: ${e.message}! This shouldn't happen!")
        }

        private fun logPoiStreamEnded(logger: Logger) {
            logger.error(TAG, "POI stream ended! Shouldn't happen!")
        }

        private fun handleReceivedPoi(logger: Logger, prov: PoiStoreInput, poi: Poi) {
            val uuid = poi.uuid
            val hash = poi.hash
            val version = poi.version
            val type = poi.type
            val status = poi.status
            val cityName = poi.city
            val countryCode = poi.countryCode
            val geometryType = poi.geometryType
            // String.format uses the default locale, so the decimal separator in these logged
            // headings can differ by device.
            val firstHeading: String = String.format("%.2f", poi.geometry.firstHeading)
            val lastHeading: String = String.format("%.2f", poi.geometry.lastHeading)
            val geometryPoints: List<Point> = poi.geometry.path

            // Every POI is logged, school roads included, because this comes before the type
            // check; whether the line also goes to file is decided per POI.
            logger.information(
                    TAG,
                    "Received new Poi with uuid: $uuid, hash: $hash, version: $version, type: $type, status: $status, " +
                            "city name: $cityName, country code: $countryCode, geometry type: $geometryType, first heading: $firstHeading, last heading: $lastHeading, " +
                            "path: $geometryPoints",
                    allowFileLogging = poi.isLoggingAllowed()
            )

            // School-road POIs are logged but never reach the store.
            if (poi.type == PoiType.SCHOOL_ROAD) {
                return
            }

            prov.updatePoi(poi)
        }

        private fun logStreamTerminationError(logger: Logger, error: Throwable) {
            logger.error(TAG, "error received in stream termination event stream: ${error.message}! This shouldn't happen!")
        }

        private fun logPoiStreamCompletion(logger: Logger) {
            logger.error(TAG, "stream termination event stream completed! This shouldn't happen!")
        }

        private fun handleStreamTerminationEvent(
                logger: Logger,
                poiStore: PoiStoreInput,
                streamTerminationStatusEvent: StreamTerminationStatusEvent
        ) {
            // The event's content is ignored: any termination event clears all POIs of the DYNAMIC
            // source type.
            logger.information(TAG, "received stream termination event - sending clear signal for dynamic POIs")
            poiStore.clearPois(PoiSourceType.DYNAMIC)
        }
    }
}
