/*
 * Tracks whether the default network can reach the internet and whether background data is
 * restricted on a metered link, and exposes both as Rx streams delivered on the main thread. Both
 * subjects are seeded from a direct ConnectivityManager query at construction, then updated by a
 * default-network callback registered in init and removed by dispose(). onAvailable and onLost
 * touch only the availability stream, while onCapabilitiesChanged updates both. Each instance must
 * be disposed to unregister its callback.
 */
package com.solnoria.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED
import android.net.ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
import android.net.ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED
import android.net.Network
import android.net.NetworkCapabilities
import com.solnoria.logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class DataManager(
    context: Context,
    private val logger: Logger
) : Disposable {

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Seeded with the current state so a subscriber gets a value at once instead of waiting for
     * the first callback; this calls the companion isDataAvailable(context), since the instance
     * overload takes no argument.
     */
    private val _dataState = BehaviorSubject.createDefault(isDataAvailable(context))
    /**
     * hide() stops callers from casting back to the subject and pushing values; observeOn moves
     * delivery to the main thread.
     */
    val dataStateSource: Observable<Boolean> = _dataState.observeOn(AndroidSchedulers.mainThread()).hide()

    /**
     * Seeded from the same metered-and-restricted rule that onCapabilitiesChanged applies later.
     */
    private val _dataRestricted = BehaviorSubject.createDefault(isDataRestricted())
    val dataRestricted: Observable<Boolean> = _dataRestricted.observeOn(AndroidSchedulers.mainThread()).hide()

    /**
     * Set only by dispose() and read only by isDisposed().
     */
    private var disposed: Boolean = false

    override fun dispose() {
        // Releases the callback registered in init; after this, the class pushes no further values
        // to either stream.
        connectivityManager.unregisterNetworkCallback(networkCallback)
        disposed = true
    }

    override fun isDisposed(): Boolean {
        return disposed
    }

    fun isDataAvailable(): Boolean {
        // Returns the last value pushed to the subject rather than querying the system; the false
        // fallback covers a subject with no current value.
        return _dataState.value ?: false
    }

    /**
     * Queries the system live; true only when the active network is metered and data saver
     * restricts this app, so a whitelisted app or an unmetered network gives false.
     */
    fun isDataRestricted(): Boolean {
        return connectivityManager.isActiveNetworkMetered &&
                connectivityManager.restrictBackgroundStatus == RESTRICT_BACKGROUND_STATUS_ENABLED
    }

    /**
     * Declared after the subjects it writes to and before init, so it is already initialised when
     * init registers it.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Capabilities can come back null here, and that case counts as unavailable.
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            val hasInternetCapability = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            val isValidated = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false

            // Both flags are required: INTERNET says the network claims internet access, while
            // VALIDATED means the system confirmed it works.
            if (hasInternetCapability && isValidated) {
                logger.information(TAG, "Data is available", minIntervalMs = 600000L)
                _dataState.onNext(true)
            } else {
                logger.information(
                    TAG,
                    "Data is available, but doesn't have Capability to Internet or is not validated",
                    minIntervalMs = 3000000L
                )
                _dataState.onNext(false)
            }
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            // Metering is read from the active network, not from the networkCapabilities argument.
            val isMetered = connectivityManager.isActiveNetworkMetered
            if (isMetered) {
                // A status outside these three constants pushes nothing, so the restricted stream
                // keeps its previous value.
                when (connectivityManager.restrictBackgroundStatus) {
                    RESTRICT_BACKGROUND_STATUS_DISABLED -> {
                        logger.information(TAG, "Data saver disabled", minIntervalMs = 3000000L)
                        _dataRestricted.onNext(false)
                    }
                    RESTRICT_BACKGROUND_STATUS_WHITELISTED -> {
                        logger.information(TAG, "App whitelisted from data saver", minIntervalMs = 600000L)
                        _dataRestricted.onNext(false)
                    }
                    RESTRICT_BACKGROUND_STATUS_ENABLED -> {
                        logger.information(TAG, "Background data restricted", minIntervalMs = 3000000L)
                        _dataRestricted.onNext(true)
                    }
                }
            } else {
                // Restriction only applies on metered networks, so an unmetered link always clears
                // it.
                logger.information(TAG, "Network not metered", minIntervalMs = 3000000L)
                _dataRestricted.onNext(false)
            }

            // Uses the capabilities passed in, unlike onAvailable, which has to fetch them and may
            // get null.
            val hasInternetCapability = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val isValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

            if (hasInternetCapability && isValidated) {
                logger.information(TAG, "Data is available", minIntervalMs = 600000L)
                logger.information(
                    TAG,
                    "Data capabilities: ${networkCapabilities.capabilities.joinToString { getCapabilityName(it) }}",
                    minIntervalMs = 600000L
                )
                _dataState.onNext(true)
            } else {
                logger.information(
                    TAG,
                    "Data connection does not have net capability or is not validated",
                    minIntervalMs = 3000000L
                )
                logger.information(
                    TAG,
                    "Data capabilities: ${networkCapabilities.capabilities.joinToString { getCapabilityName(it) }}",
                    minIntervalMs = 3000000L
                )
                _dataState.onNext(false)
            }
        }

        // Only the availability stream is updated here; the restricted flag keeps its last value.
        override fun onLost(network: Network) {
            logger.information(TAG, "Data is unavailable", minIntervalMs = 3000000L)
            _dataState.onNext(false)
        }

        override fun onUnavailable() {
            logger.information(TAG, "Data is unavailable", minIntervalMs = 3000000L)
            _dataState.onNext(false)
        }
    }

    init {
        // Registering in init means callbacks can start arriving as soon as construction ends, and
        // they keep coming until dispose() removes the callback.
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    companion object {
        /**
         * Resolves to "SolnoriaAppDataManager"; "N/A" covers a null simple name.
         */
        private val TAG = "SolnoriaApp" + (DataManager::class.simpleName ?: "N/A")

        /**
         * Maps a capability constant to its name for logging; unlisted values fall through to the
         * else branch, e.g. 99 gives "UNKNOWN_CAPABILITY (99)".
         */
        fun getCapabilityName(capability: Int): String {
            return when (capability) {
                NetworkCapabilities.NET_CAPABILITY_MMS -> "NET_CAPABILITY_MMS"
                NetworkCapabilities.NET_CAPABILITY_SUPL -> "NET_CAPABILITY_SUPL"
                NetworkCapabilities.NET_CAPABILITY_DUN -> "NET_CAPABILITY_DUN"
                NetworkCapabilities.NET_CAPABILITY_FOTA -> "NET_CAPABILITY_FOTA"
                NetworkCapabilities.NET_CAPABILITY_IMS -> "NET_CAPABILITY_IMS"
                NetworkCapabilities.NET_CAPABILITY_CBS -> "NET_CAPABILITY_CBS"
                NetworkCapabilities.NET_CAPABILITY_IA -> "NET_CAPABILITY_IA"
                NetworkCapabilities.NET_CAPABILITY_RCS -> "NET_CAPABILITY_RCS"
                NetworkCapabilities.NET_CAPABILITY_EIMS -> "NET_CAPABILITY_EIMS"
                NetworkCapabilities.NET_CAPABILITY_NOT_METERED -> "NET_CAPABILITY_NOT_METERED"
                NetworkCapabilities.NET_CAPABILITY_INTERNET -> "NET_CAPABILITY_INTERNET"
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED -> "NET_CAPABILITY_NOT_RESTRICTED"
                NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL -> "NET_CAPABILITY_CAPTIVE_PORTAL"
                NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING -> "NET_CAPABILITY_NOT_ROAMING"
                NetworkCapabilities.NET_CAPABILITY_FOREGROUND -> "NET_CAPABILITY_FOREGROUND"
                NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED -> "NET_CAPABILITY_NOT_CONGESTED"
                NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED -> "NET_CAPABILITY_NOT_SUSPENDED"
                NetworkCapabilities.NET_CAPABILITY_MCX -> "NET_CAPABILITY_MCX"
                NetworkCapabilities.NET_CAPABILITY_NOT_VPN -> "NET_CAPABILITY_NOT_VPN"
                NetworkCapabilities.NET_CAPABILITY_ENTERPRISE -> "NET_CAPABILITY_ENTERPRISE"
                NetworkCapabilities.NET_CAPABILITY_HEAD_UNIT -> "NET_CAPABILITY_HEAD_UNIT"
                NetworkCapabilities.NET_CAPABILITY_MMTEL -> "NET_CAPABILITY_MMTEL"
                NetworkCapabilities.NET_CAPABILITY_PRIORITIZE_LATENCY -> "NET_CAPABILITY_PRIORITIZE_LATENCY"
                NetworkCapabilities.NET_CAPABILITY_PRIORITIZE_BANDWIDTH -> "NET_CAPABILITY_PRIORITIZE_BANDWIDTH"
                NetworkCapabilities.NET_CAPABILITY_LOCAL_NETWORK -> "NET_CAPABILITY_LOCAL_NETWORK"
                NetworkCapabilities.SIGNAL_STRENGTH_UNSPECIFIED -> "SIGNAL_STRENGTH_UNSPECIFIED"
                else -> "UNKNOWN_CAPABILITY ($capability)"
            }
        }

        /**
         * One-off check of the current active network, used to seed _dataState before any callback
         * runs; when the capabilities come back null, both checks default to false and so does the
         * result.
         */
        fun isDataAvailable(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetwork
            val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)

            val hasInternetCapability = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            val isValidated = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false

            return hasInternetCapability && isValidated
        }
    }
}
