/*
 * Looks up country codes and nearby addresses for coordinates through the Android Geocoder. On API
 * 33 and later it uses the listener-based overload; on older versions it uses the blocking
 * overload. Results come back through callbacks, or through a suspending function, and each call
 * builds a fresh Geocoder from the held context. In the callback methods, bad input, empty results
 * and errors become an empty string or an empty list. getStreetNameAsync instead resumes with an
 * exception on errors. areLocationsInCountryCode chains two getCountryCode lookups, and only
 * queries the end point after the start point has matched.
 */
package com.solnoria.data

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Geocoder.GeocodeListener
import android.location.Location
import android.os.Build
import com.solnoria.AppDispatchers
import com.solnoria.DefaultAppDispatchers
import com.solnoria.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * By default externalScope pairs main.immediate with a SupervisorJob, so one failing launched
 * lookup does not cancel the others in the same scope.
 */
class SolnoriaGeocoder(
    private val context: Context,
    private val logger: Logger,
    private val appDispatchers: AppDispatchers = DefaultAppDispatchers,
    private val externalScope: CoroutineScope = CoroutineScope(appDispatchers.main.immediate + SupervisorJob()),
) : ISolnoriaGeocoder {

    companion object {
        private const val TAG = "SolnoriaAppSolnoriaGeocoder"
    }

    /**
     * Gives true only when both looked-up codes equal targetCountryCode as exact, case-sensitive
     * strings, so "de" would not match "DE".
     */
    override fun areLocationsInCountryCode(
        startLocation: Location?,
        endLocation: Location?,
        targetCountryCode: String,
        onResult: (Boolean) -> Unit,
    ) {
        // A missing location ends here with false and makes no geocoder call.
        if (startLocation == null || endLocation == null) {
            logger.warning(TAG, "Location is null - cant determine if locations are in target country code")
            onResult(false)
        } else {
            // The end lookup is nested inside the start callback, so a start mismatch costs a
            // single lookup and each path reaches onResult once.
            getCountryCode(startLocation.latitude, startLocation.longitude) { startLocationCountryCode ->
                if (startLocationCountryCode == targetCountryCode) {
                    logger.information(TAG, "Start location is in target country code $targetCountryCode - checking end location")
                    getCountryCode(endLocation.latitude, endLocation.longitude) { endLocationCountryCode ->
                        if (endLocationCountryCode == targetCountryCode) {
                            logger.information(TAG, "End location is in target country code $targetCountryCode - returning true")
                            onResult(true)
                        } else {
                            logger.information(TAG, "End location is not in target country code $targetCountryCode but in $endLocationCountryCode")
                            onResult(false)
                        }
                    }
                } else {
                    logger.information(TAG, "Start location is not in target country code $targetCountryCode but in $startLocationCountryCode")
                    onResult(false)
                }
            }
        }
    }

    /**
     * Calls onResult once with the first address's country code, or with "" for invalid input, no
     * match, a listener error or a caught exception.
     */
    override fun getCountryCode(
        lat: Double?,
        lng: Double?,
        onResult: (String) -> Unit,
    ) {
        // NaN is a legal Double but gives no usable query, so it is rejected together with null.
        if (lat == null || lng == null || lat.isNaN() || lng.isNaN()) {
            logger.warning(TAG, "Location is null/NaN - lat: $lat, lng: $lng")
            onResult("")
        } else {
            // The GeocodeListener overload only exists from API 33 (TIRAMISU); older versions fall
            // back to the blocking call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    // maxResults is 1 because only the first address's countryCode is read.
                    Geocoder(context).getFromLocation(lat, lng, 1, object : GeocodeListener {
                        override fun onGeocode(addresses: MutableList<Address>) {
                           if (addresses.isNotEmpty()) {
                                val countryCode = addresses[0].countryCode
                                onResult(countryCode ?: "")
                            } else {
                                onResult("")
                            }
                        }

                        override fun onError(errorMessage: String?) {
                            onResult("")
                        }
                    })
                } catch (e: java.lang.IllegalArgumentException) {
                    logger.warning(TAG, "Exception thrown while geocoding: ${e.message ?: "N/A"} - returning empty string")
                    onResult("")
                }
            } else {
                // Launching on externalScope lets the caller return at once. The blocking lookup
                // runs on io, and onResult runs after withContext returns, back on the scope's own
                // dispatcher.
                externalScope.launch {
                    val countryCode = withContext(appDispatchers.io) {
                        try {
                            // The deprecated overload may return null, which is why the result is
                            // checked with isNullOrEmpty.
                            val addresses = Geocoder(context).getFromLocation(lat, lng, 1)
                            if (!addresses.isNullOrEmpty()) {
                                addresses[0].countryCode ?: ""
                            } else {
                                ""
                            }
                        } catch (e: Exception) {
                            logger.warning(TAG, "Exception thrown while geocoding: ${e.message ?: "N/A"} - returning empty string")
                            ""
                        }
                    }
                    onResult(countryCode)
                }
            }
        }
    }

    override fun getMostLikelyPlaces(onResult: (List<String>) -> Unit) {
        logger.warning(TAG, "Implementation temporarily removed due to observed memory leak.")
        onResult(emptyList())
    }

    /**
     * Asks for up to 10 addresses and passes the whole list on. Below API 33 the blocking call
     * runs on the caller's thread, so onResult fires before this method returns.
     */
    override fun getStreetName(lat: Double, lng: Double, onResult: (List<Address>) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                Geocoder(context).getFromLocation(lat, lng, 10, object : GeocodeListener {
                    override fun onError(errorMessage: String?) {
                        onResult(emptyList())
                    }

                    override fun onGeocode(addresses: MutableList<Address>) {
                        if (addresses.isNotEmpty()) {
                            onResult(addresses)
                        } else {
                            onResult(emptyList())
                        }
                    }

                })
            } catch (e: Exception) {
                logger.warning(TAG, "Could not fetch addresses - ${e.message} - returning empty list of addresses")
                onResult(emptyList())
            }
        } else {
            try {
                val addresses = Geocoder(context).getFromLocation(lat, lng, 10)
                if (!addresses.isNullOrEmpty()) {
                    onResult(addresses)
                } else {
                    onResult(emptyList())
                }
            } catch (e: Exception) {
                logger.warning(TAG, "Could not fetch addresses - ${e.message} - returning empty list of addresses")
                onResult(emptyList())
            }
        }
    }

    /**
     * Unlike getStreetName, failures surface as exceptions that the caller must catch. An empty
     * result still resumes normally with an empty list.
     */
    suspend fun getStreetNameAsync(
        lat: Double,
        lng: Double,
    ): List<Address> {
        // Each branch ends in exactly one resume or resumeWithException, because a continuation
        // may only be resumed once.
        return  suspendCoroutine { continuation ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    Geocoder(context).getFromLocation(lat, lng, 10, object : GeocodeListener {
                        override fun onError(errorMessage: String?) {
                            // A null error message is wrapped as "N/A" so the RuntimeException
                            // always carries text.
                            continuation.resumeWithException(RuntimeException(errorMessage ?: "N/A"))
                        }

                        override fun onGeocode(addresses: MutableList<Address>) {
                            continuation.resume(addresses)
                        }

                    })
                } catch (e: IllegalArgumentException) {
                    continuation.resumeWithException(e)
                }

            } else {
                // Below API 33 the blocking lookup runs on whatever dispatcher the calling
                // coroutine is using.
                try {
                    val addresses = Geocoder(context).getFromLocation(lat, lng, 10)
                    continuation.resume(if (addresses.isNullOrEmpty()) emptyList() else addresses)
                } catch (e: Exception) {
                    logger.warning(TAG, "Could not fetch addresses - ${e.message}")
                    continuation.resumeWithException(e)
                }
            }
        }
    }
}
