/*
 * Collects device location fixes from either the platform GPS provider or the fused provider
 * behind a GoogleApiClient, and turns them into observable streams and status signals. Each fix
 * enters updateLocation, which logs and compares it, adjusts speed and bearing, passes it to
 * LocationPredictionVersion2 while updates are active, and republishes it unfiltered. The
 * prediction callbacks feed the fast stream and the once-per-second location stream. Two broadcast
 * receivers and permission LiveData track whether location can run. shouldUpdateLocation records
 * the wanted state, so later enable, permission or connect events can resume a start that returned
 * early. A LocationStatus subject reports accuracy and staleness to subscribers.
 */
package com.solnoria.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationListener
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.car.app.hardware.info.Speed

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.solnoria.CarUtils
import com.solnoria.data.DegradingConditionsAnalyticsStatistics
import com.solnoria.logging.Logger
import com.solnoria.ui.AlarmScreens
import com.solnoria.utility.PermissionCheckingMutableLiveData
import com.solnoria.utility.PermissionManager
import com.solnoria.utility.Preferences

import java.lang.ref.WeakReference
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.Instant
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.collections.ArrayDeque
import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import androidx.core.content.ContextCompat
import androidx.core.location.LocationListenerCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.location.LocationRequestCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.gms.location.LocationCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Owns the receivers, the provider registrations and the speed subscription, and dispose releases
 * them. startLocationUpdates must run on a thread with a Looper, because its registrations use
 * Looper.myLooper().
 */
class LocationManager(
    private val context: Context,
    private val logger: Logger,
    private val preferences: Preferences,
    private val alarmScreens: AlarmScreens,
    speedObservable: Observable<Speed>,
    private var scheduler: Scheduler = AndroidSchedulers.mainThread()
) : Disposable,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {
    private val permissionManager = PermissionManager()
    /**
     * True selects the platform GPS provider; automotive builds take that path regardless.
     * Changing it at runtime goes through setUseRawGps, so the old registration is removed first.
     */
    private var useRawGps = preferences.useRawGpsInAndroidAuto
    /**
     * Registered in startLocationUpdates when foreground permission is missing and removed in
     * stopLocationUpdatesActual. A later grant resumes updates only if a start is still wanted.
     */
    private val permissionsObserver = Observer<Boolean> { hasPermission ->
        if (hasPermission && shouldUpdateLocation) {
            startLocationUpdates()
        }
    }
    /**
     * Cached copy of the system location switch, refreshed only by locationBroadcastReceiver.
     * startLocationUpdates and refreshLocationAccuracyState read this value instead of asking the
     * system.
     */
    private var isLocationEnabled: Boolean = Companion.isLocationEnabled(context)
    /**
     * Bearing stamped onto every fix in updateLocation. It is -1 until the first start, reset to 0
     * by each start, then replaced by the bearing of any fix moving faster than 2.5 m/s.
     */
    private var lastValidDirection = -1f
    /**
     * Time of the newest fix in epoch milliseconds, used as the base for staleness. It is set to
     * now when monitoring starts and to location.time after each fix.
     */
    private var timeOfLastLocation = Instant.now().toEpochMilli()
    private val fusedLocationClient: FusedLocationProviderClient
    private val googleApiClient: GoogleApiClient
    private val locationRequest: LocationRequest
    private var locationPrediction = LocationPrediction(
        { publishLocation(it) },
        { _fastLocationObservable.onNext(it) }
    )
    /**
     * Receives every fix while isUpdatingLocation is true; its second argument feeds the fast
     * stream and its third the stream behind locationObservable. The lambdas read the subjects
     * only when they run, so the subjects declared further down just need to exist once a callback
     * fires.
     */
    private var locationPredictionVersion2 = LocationPredictionVersion2(
        logger,
        { _fastLocationObservable.onNext(it) },
        { _locationObservable.onNext(it) }
    )
    private val speedDisposable: Disposable
    private var locationManager: android.location.LocationManager =
        context.getSystemService(android.location.LocationManager::class.java)
    private val _locationObservable = PublishSubject.create<Location>()
    private val _fastLocationObservable = PublishSubject.create<Location>()
    /**
     * An extra buffer of 128 lets updateLocation's tryEmit succeed without suspending while
     * collectors lag by fewer than 128 fixes. Past that, tryEmit returns false and the fix is not
     * delivered to the flow.
     */
    private val _locationFlow = MutableSharedFlow<Location>(extraBufferCapacity = 128)
    private val locationFlow = _locationFlow.asSharedFlow()
    val fastLocationObservable: Observable<Location> = _fastLocationObservable.hide()
    /**
     * Samples the prediction output on the given scheduler: of all fixes inside each one-second
     * window only the newest is emitted, and a window with no fix emits nothing.
     */
    val locationObservable: Observable<Location> =
        _locationObservable.sample(1, TimeUnit.SECONDS, this.scheduler).hide()
    /**
     * Converts m/s to km/h; for example, 5.6 m/s gives 20.16 km/h, which counts as at or above the
     * 20 km/h threshold. replay(1) with connect subscribes at once and keeps the latest flag.
     */
    private val aboveSpeedThresholdState: Observable<Boolean> =
        locationObservable.map { it.speed * 3.6f >= 20 }.replay(1).also { it.connect() }
    private val _unfilteredLocation = PublishSubject.create<Location>()
    val unfilteredLocation = _unfilteredLocation.hide()
    private val _locationServiceModeObservable = PublishSubject.create<Boolean>()
    val locationServiceModeObservable = _locationServiceModeObservable.hide()
    private var unfilteredLocationDisposable: Disposable? = null
    /**
     * On location mode changes, publishes the system's current on/off state and recomputes the
     * accuracy status. From Android P it reads the whole switch, before that only the GPS
     * provider. It does not change the cached isLocationEnabled flag.
     */
    private val locationServiceModeChangedBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null || intent.action == null) {
                logger.warning(DegradingConditionsAnalyticsStatistics.TAG, "Received Location Manager broadcast with missing action")
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                _locationServiceModeObservable.onNext(locationManager.isLocationEnabled)
            } else {
                _locationServiceModeObservable.onNext(locationManager.isProviderEnabled(
                    android.location.LocationManager.GPS_PROVIDER))
            }
            refreshLocationAccuracyState(null)
        }
    }

    /**
     * Location quality status: either disabled, or an accuracy reading together with the age of
     * the last fix.
     */
    sealed class LocationStatus {
        companion object {
            /**
             * Shared formatter with at most one decimal that truncates rather than rounds and uses
             * the default locale's separator: 12.37 gives 12.3 and 40.0 gives 40.
             */
            private val decimalFormat =
                DecimalFormat("#.#", DecimalFormatSymbols.getInstance()).apply {
                    roundingMode = RoundingMode.DOWN
                }
        }


        class Accuracy(
            val value: Float?,
            private val timeSinceLastLocationUpdate: Long?,
        ) : LocationStatus() {
            /**
             * Accuracy is a radius in meters; above 40 counts as bad. A missing value counts as 0,
             * so it never makes the reading bad on its own.
             */
            val accuracyIsBad get() = (value ?: 0f) > 40f
            /**
             * Also bad once the last fix is 10000 ms or more old, for example 10500. A null age
             * falls back to Long.MIN_VALUE and so never counts as stale.
             */
            val isBad get() = accuracyIsBad || ((timeSinceLastLocationUpdate ?: Long.MIN_VALUE) >= 10.seconds.inWholeMilliseconds)
            val formatted: String? get() = value?.let { decimalFormat.format(it) }

        }

        data object LocationDisabled : LocationStatus()
    }

    /**
     * Starts as LocationDisabled and stays so until refreshLocationAccuracyState first runs.
     */
    private val _locationAccuracyState = BehaviorSubject.createDefault<LocationStatus>(
        LocationStatus.LocationDisabled)
    val locationAccuracyState = _locationAccuracyState.hide()
    /**
     * True only for an Accuracy status that is neither inaccurate nor stale. Repeated equal
     * results are dropped, so subscribers only see changes.
     */
    val locationQualityIsGood: Observable<Boolean> = _locationAccuracyState
        .map { it is LocationStatus.Accuracy && !it.isBad }
        .distinctUntilChanged()
        .hide()
    val locationStateBehaviourSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(isLocationEnabled)
    /**
     * Holds the battery-optimization exemption as read at construction;
     * notifyAboutBatteryOptimizationIfNeeded pushes fresh reads.
     */
    val locationBatteryOptimizationBehaviourSubject = BehaviorSubject.createDefault(
        permissionManager.isIgnoringBatteryOptimizations(context))
    /**
     * Continuation to run after a stop completes. It is kept here because a fused-provider stop
     * may have to wait for the GoogleApiClient to connect and then finish in onConnected.
     */
    private var stopCallback: (() -> Unit)? = null
    private val _locationPermissionState =
        PermissionCheckingMutableLiveData { it.hasLocationPermissions(context) }
    /**
     * Each permission check also recomputes the accuracy status, so granting or revoking
     * foreground access moves it between LocationDisabled and Accuracy.
     */
    private val _locationForegroundPermissionState =
        PermissionCheckingMutableLiveData {
            val hasForegroundPermission = it.hasForegroundLocationPermission(context)
            refreshLocationAccuracyState(null)
            hasForegroundPermission
        }
    /**
     * False only when foreground access is granted and background access is not; with no
     * foreground access it reports true.
     */
    private val _locationBackgroundPermissionState =
        PermissionCheckingMutableLiveData {
            it.hasBackgroundLocationPermission(context) || !it.hasForegroundLocationPermission(context)
        }
    val locationPermissionState: LiveData<Boolean>
        get() = _locationPermissionState
    val locationForegroundPermissionState: LiveData<Boolean>
        get() = _locationForegroundPermissionState
    val locationBackgroundPermissionState: LiveData<Boolean>
        get() = _locationBackgroundPermissionState
    /**
     * Keeps the newest sampled location from construction on, so getLastValidLocation can answer
     * from this cache.
     */
    private val lastValidLocationBuffer: Observable<Location> =
        locationObservable.replay(1).also { it.connect() }
    /**
     * When true, fixes from the real providers are dropped in locationListener and
     * locationCallback. Only direct calls to the public updateLocation still deliver fixes.
     */
    private var testLocationUpdatesEnabled = false
    /**
     * isUpdatingLocation means a provider registration has been made. shouldUpdateLocation means a
     * start was requested and not yet cancelled by a stop; the receivers, the permission observer
     * and onConnected use it to resume.
     */
    private var isUpdatingLocation = false
    private var shouldUpdateLocation = false

    @Volatile
    private var isDisposed = false

    /**
     * On provider changes, refreshes the cached flag and publishes it, and turning location on
     * resumes a wanted start. Turning it off clears isUpdatingLocation, so the next
     * startLocationUpdates is not refused as already started, and halts predictions without
     * removing the provider registration.
     */
    private val locationBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            isLocationEnabled = LocationManager.isLocationEnabled(context)
            locationStateBehaviourSubject.onNext(isLocationEnabled)

            if (isLocationEnabled) {
                logger.information(TAG, "Location is enabled")
                if (shouldUpdateLocation) startLocationUpdates()
            } else {
                logger.information(TAG, "Location is disabled")
                setUpdatingLocation(false)
                locationPredictionVersion2.stopPredictions()
            }
        }
    }

    init {
        // Flag 4 registers the receivers as not exported.
        ContextCompat.registerReceiver(
            context,
            locationBroadcastReceiver,
            IntentFilter(android.location.LocationManager.PROVIDERS_CHANGED_ACTION),
            4
        )
        ContextCompat.registerReceiver(
            context,
            locationServiceModeChangedBroadcastReceiver,
            IntentFilter(android.location.LocationManager.MODE_CHANGED_ACTION),
            4
        )
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        googleApiClient = GoogleApiClient.Builder(context)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
        // Fused request with high accuracy and both the normal and fastest interval at one second,
        // so fixes arrive no faster than once a second.
        locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(1.seconds.inWholeMilliseconds)
            .setFastestInterval(1.seconds.inWholeMilliseconds)
        // Feeds the car's displayed speed, in meters per second, into the prediction for the
        // manager's lifetime; dispose ends it.
        speedDisposable = speedObservable.subscribe(
            { locationPredictionVersion2.updateCarSpeed(it.displaySpeedMetersPerSecond.value) }
        )
    }

    /**
     * Listener for the platform GPS path, registered in startLocationUpdates.
     */
    private val locationListener: LocationListenerCompat = LocationListenerCompat { location ->
        if (!testLocationUpdatesEnabled) {
            updateLocation(location)
        }
    }

    fun createWayNetworkObserver() = locationPredictionVersion2.createWayNetworkObserver()

    /**
     * Acts only on a real change. While updates run, it restarts with the old value, so the
     * previous provider's registration is the one removed before the new one is made.
     */
    fun setUseRawGps(useRawGps: Boolean) {
        val oldValue = this.useRawGps
        if (oldValue != useRawGps) {
            this.useRawGps = useRawGps
            if (isUpdatingLocation) {
                restartLocationUpdates(oldValue)
            }
        }
    }

    override fun isDisposed() = isDisposed

    /**
     * Unregisters both receivers, ends the speed subscription and stops updates before marking
     * itself disposed. The receivers are unregistered unconditionally, and the platform throws for
     * a receiver that is not registered, so this runs once.
     */
    override fun dispose() {
        context.unregisterReceiver(locationBroadcastReceiver)
        context.unregisterReceiver(locationServiceModeChangedBroadcastReceiver)
        speedDisposable.dispose()

        stopLocationUpdates()
        isDisposed = true
    }

    fun isLocationEnabled() =
        isLocationEnabled


    fun refreshLocationPermissionState() {
        _locationPermissionState.forcePermissionCheck()
    }

    /**
     * Sets the flag only; no provider registration is added or removed.
     */
    fun setUpdatingLocation(updatingLocation: Boolean) {
        isUpdatingLocation = updatingLocation
    }

    /**
     * Marks updates as wanted before any guard. A start that returns early (location off,
     * permission missing, API client not yet connected) is then retried by the provider receiver,
     * the permission observer or onConnected. Monitoring and the older prediction are reset on
     * every call, even when already started.
     */
    fun startLocationUpdates() {
        setUpLocationUpdateStateMonitoring()
        locationPrediction.reset()
        shouldUpdateLocation = true

        if (isUpdatingLocation) {
            logger.warning(TAG, "Location updates already started - not starting")
            return
        }

        if (!isLocationEnabled) {
            logger.information(TAG, "Location not enabled - not starting")
            return
        }

        // Waits for permission instead of failing; permissionsObserver calls this method again
        // once permission is granted.
        if (isMissingLocationPermission(context)) {
            logger.information(TAG, "We're missing location permissions - not starting")
            locationPermissionState.observeForever(permissionsObserver)
            return
        }

        logger.information(TAG, "Starting location updates...")
        // Forgets the previous session's heading: fixes slower than 2.5 m/s report bearing 0 until
        // a faster one arrives.
        lastValidDirection =0f

        // Automotive builds always use the platform GPS provider; elsewhere the preference
        // decides.
        if (useRawGps || CarUtils.isAutomotive) {
            val request = LocationRequestCompat.Builder(1.seconds.inWholeMilliseconds).build()
            // Callbacks are delivered on the calling thread's Looper; calling from a thread
            // without one throws here.
            val looper = Looper.myLooper()!!
            LocationManagerCompat.requestLocationUpdates(
                locationManager,
                android.location.LocationManager.GPS_PROVIDER,
                request,
                locationListener,
                looper
            )
            logger.information(TAG, "Started GPS / LocationManagerCompat")
        } else {
            // Fused updates need a connected client, so this connects and returns. onConnected
            // then calls this method again, because shouldUpdateLocation is already true.
            if (!googleApiClient.isConnected()) {
                googleApiClient.connect()
                return
            }
            val looper = Looper.myLooper() ?: error("Looper is null")
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, looper)
            logger.information(TAG, "Started FusedLocationClient")
        }

        // Set only after a registration was actually made, so the early returns above leave a
        // later start free to try again.
        isUpdatingLocation = true

        logger.information(TAG, "Started location updates")
    }

    /**
     * Example: switching from fused to raw GPS stops with oldUseRawGps false, which removes the
     * fused callback. The callback then starts again and now chooses the GPS provider.
     */
    private fun restartLocationUpdates(oldUseRawGps: Boolean) {
        logger.information(TAG, "Restarting location updates due to useRawGps change")
        stopLocationUpdates(oldUseRawGps) { startLocationUpdates() }
    }

    /**
     * The default picks the provider currently in use. Clearing shouldUpdateLocation stops any
     * receiver, permission grant or connect from resuming updates afterwards. The callback runs
     * once the stop has finished, which may be later.
     */
    fun stopLocationUpdates(
        useRawGps: Boolean = this.useRawGps || CarUtils.isAutomotive,
        callback: (() -> Unit)? = null,
    ) {
        stopCallback = callback
        shouldUpdateLocation = false
        stopLocationUpdatesActual(useRawGps)
    }

    private fun stopLocationUpdatesActual(useRawGps: Boolean) {
        if (!isUpdatingLocation && shouldUpdateLocation) {
            logger.warning(TAG, "Not listening for location updates, but should - not stopping")
            return
        }

        logger.information(TAG, "Stopping location updates...")
        // Ends the accuracy monitoring started by setUpLocationUpdateStateMonitoring.
        unfilteredLocationDisposable?.dispose()

        isUpdatingLocation = false
        locationPredictionVersion2.stopPredictions()

        // On the fused path with the client disconnected, this connects and returns. Because
        // shouldUpdateLocation is false, onConnected re-enters here with useRawGps false, and the
        // pending stopCallback runs at the end of that pass.
        if (!useRawGps && !googleApiClient.isConnected()) {
            logger.warning(TAG, "Not connected to GoogleApiClient - connecting...")
            googleApiClient.connect()
            return
        }
        disconnectFromLocationUpdates(useRawGps)
        locationPermissionState.removeObserver(permissionsObserver)
        logger.information(TAG, "Stopped location updates")

        // Runs the pending continuation, for example the restart from restartLocationUpdates, then
        // clears it.
        stopCallback?.invoke()
        stopCallback = null
    }

    private fun disconnectFromLocationUpdates(usingRawGps: Boolean) {
        if (usingRawGps) {
            // 0 is PackageManager.PERMISSION_GRANTED; when neither fine nor coarse access is
            // granted, the removal call is skipped.
            if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0
                && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0
            ) {
                return
            }
            LocationManagerCompat.removeUpdates(locationManager, locationListener)
            logger.information(TAG, "Stopped GPS / LocationManagerCompat")
            return
        }
        // The fused path also disconnects the client, so the next fused start goes through connect
        // and onConnected again.
        fusedLocationClient.removeLocationUpdates(locationCallback)
        googleApiClient.disconnect()
        logger.information(TAG, "Stopped FusedLocationClient")
    }

    /**
     * Logs a full dump of the fix and compares it with the previous stored fix. The threshold
     * checks below only write log lines. The result is false only when speed or bearing is
     * missing.
     */
    private fun validateLocationUpdate(location: Location): Boolean {
        val locationInfo = buildString {
            append("Location Info:\n")
            append("  provider = ${location.provider}\n")
            append("  latitude = ${location.latitude}\n")
            append("  longitude = ${location.longitude}\n")
            append("  altitude = ${if (location.hasAltitude()) location.altitude else "N/A"}\n")
            append("  speed = ${if (location.hasSpeed()) location.speed else "N/A"}\n")
            append("  bearing = ${if (location.hasBearing()) location.bearing else "N/A"}\n")
            append("  accuracy = ${if (location.hasAccuracy()) location.accuracy else "N/A"}\n")
            append("  verticalAccuracy = ${if (location.hasVerticalAccuracy()) location.verticalAccuracyMeters else "N/A"}\n")
            append("  bearingAccuracy = ${if (location.hasBearingAccuracy()) location.bearingAccuracyDegrees else "N/A"}\n")
            append("  speedAccuracy = ${if (location.hasSpeedAccuracy()) location.speedAccuracyMetersPerSecond else "N/A"}\n")
            append("  time = ${location.time}\n")
            append("  elapsedRealtimeNanos = ${location.elapsedRealtimeNanos}\n")
            append("  isFromMockProvider = ${location.isFromMockProvider}\n")
        }
        logger.information(TAG, locationInfo)


        // The first fix is stored without checks and accepted.
        if (locationUpdates.isEmpty()) {
            logger.information(TAG,
                "locationUpdates is empty, putting first location update in list"
            )
            locationUpdates.add(location)
            return true
        }

        val missingFields = mutableListOf<String>()
        if (!location.hasSpeed()) missingFields.add("speed")
        if (!location.hasSpeedAccuracy()) missingFields.add("speedAccuracy")
        if (!location.hasBearing()) missingFields.add("bearing")
        if (!location.hasBearingAccuracy()) missingFields.add("bearingAccuracy")

        // Fixes lacking speed or bearing are not stored, so later comparisons run against the
        // newest fix that had both, or against the very first fix.
        if (location.hasSpeed() && location.hasBearing()) {
            val locationSpeed = location.speed

            if (location.accuracy > 50) {
                logger.information(TAG,
                    "Location accuracy is above 50 (${location.accuracy}) - returning false"
                )
            }

            if (location.hasSpeedAccuracy() && location.speedAccuracyMetersPerSecond > 5) {
                logger.information(TAG,
                    "speedAccuracyMetersPerSecond is above 5 (${location.speedAccuracyMetersPerSecond}) - returning false"
                )
            }

            if (locationSpeed > 350) {
                logger.information(TAG,
                    "Location speed is above 350 (${location.speed}) - returning false"
                )
            }

            // Read before addLocation, so this is the previous fix. The deque holds the same
            // Location objects that updateLocation later changes, so the stored bearing is the
            // adjusted lastValidDirection, not the raw reading.
            val lastLocation = locationUpdates.last()

            addLocation(location)
            val distanceTo = lastLocation.distanceTo(location)
            val timeInMillis: Long = location.time - lastLocation.time

            if (timeInMillis > 0) {
                // Worked example: 40 m covered in 2000 ms gives 20 m/s, and against a reported 3
                // m/s the difference is 17, above the 15 m/s limit. Equal or backward timestamps
                // skip these checks.
                val timeInSeconds = timeInMillis / 1000f
                val calculatedSpeed = distanceTo / timeInSeconds
                val speedDiff: Float = abs(locationSpeed - calculatedSpeed)

                if (speedDiff > 15) {
                    logger.information(TAG,
                        "Difference between location speed and calculated speed is above 15 ($speedDiff) - returning false"
                    )
                }

                if (isBearingFlipped(location.bearing, lastLocation.bearing) && calculatedSpeed > 10)  {
                    logger.information(TAG, "Bearing has flipped - returning false")
                }

                return true
            } else {
                logger.warning(TAG, "timeInMillis is $timeInMillis")
                return true
            }
        }

        val missingFieldsMessage = "Location object is missing: ${missingFields.joinToString(", ")}"
        logger.information(TAG, missingFieldsMessage)
        return false
    }

    /**
     * Keeps at most the 10 newest stored fixes; addLocation drops the oldest before adding an
     * eleventh.
     */
    private val locationUpdates = ArrayDeque<Location>()
    internal fun addLocation(location: Location) {
        if (locationUpdates.size >= 10) {
            locationUpdates.removeFirst()
        }
        locationUpdates.addLast(location)
    }

    // Consumption of New Location
    fun updateLocation(location: Location) {
        // The raw fix is emitted and validated first; the lines below then change speed and
        // bearing on the same object before it goes anywhere else.
        _locationFlow.tryEmit(location)

        validateLocationUpdate(location)

        // Bearing is trusted only above 2.5 m/s. Example: after a fix at 10 m/s heading 45, a fix
        // at 1 m/s heading 90 is reported with bearing 45. Negative speeds are clamped to 0.
        if (location.speed > 2.5 && location.hasBearing()) {
            lastValidDirection = location.bearing
        } else if (location.speed < 0) {
            location.speed = 0f
        }

        location.bearing = lastValidDirection

        // Predictions run only while a registration is active; useFastLocation is on while any
        // alarm screen is visible.
        if (isUpdatingLocation) {
            locationPredictionVersion2.processLocation(
                location = location,
                useFastLocation = alarmScreens.anyVisible(),
            )
        } else logger.information(TAG, "Not updating location predictions because we are not listening for location updates anymore")

        // Drives the accuracy monitoring. It runs before timeOfLastLocation is updated, so the
        // status sees the gap between this fix and the previous one.
        _unfilteredLocation.onNext(location)

        preferences.lastKnownLocation = location

        timeOfLastLocation = location.time
    }

    /**
     * Folds the angle between two bearings into 0..180, so only exactly opposite headings reach
     * 180. Example: 10 and 190 give 180, a flip; 10 and 189 give 179, not a flip.
     */
    private fun isBearingFlipped(newBearing: Float, lastBearing: Float): Boolean {
        val difference = abs(newBearing - lastBearing) % 360
        val result = if (difference > 180) 360 - difference else difference
        return result >= 180
    }

    private fun publishLocation(location: Location) {
        logger.debug(TAG, "publishLocation")
        _locationObservable.onNext(location)
    }

    /**
     * Restarts the clock at now, so the first fix's age is measured from the start, then
     * republishes the status.
     */
    private fun setUpLocationUpdateStateMonitoring() {
        timeOfLastLocation = Instant.now().toEpochMilli()
        refreshLocationAccuracyState(null)

        unfilteredLocationDisposable?.dispose()
        // Each fix recomputes the status from its accuracy and the gap to the previous fix.
        // debounce emits only after 10 s without a fix, and the refresh with null then sees an age
        // of about 10000 ms, which marks the status bad.
        unfilteredLocationDisposable = _unfilteredLocation.map {
            refreshLocationAccuracyState(it)
        }.debounce(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { refreshLocationAccuracyState(null) }
        )
    }

    // Derives valid LocationStatus and publishes changes to locationAccuracyState.
    private fun refreshLocationAccuracyState(location: Location?) {
        // Disabled whenever the cached switch is off or foreground permission is missing.
        // Otherwise, age is the fix time (or now, without a fix) minus timeOfLastLocation.
        // Example: a fix 1000 ms after the previous one with accuracy 12.5 gives Accuracy(12.5,
        // 1000), which is good.
        val updatedAccuracyState = if (!isLocationEnabled || isMissingLocationPermission(context)) {
            LocationStatus.LocationDisabled
        } else {
            val currentTime = location?.time ?: Date().time
            val timeSinceLastLocationUpdate = currentTime - timeOfLastLocation

            LocationStatus.Accuracy(location?.accuracy, timeSinceLastLocationUpdate)
        }
        _locationAccuracyState.onNext(updatedAccuracyState)
    }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Only the newest fix of each batched result is used; earlier fixes in the batch are
            // ignored.
            val location = locationResult.lastLocation
            if (location != null) {
                if (!testLocationUpdatesEnabled) {
                    updateLocation(location)
                }
            } else {
                logger.warning(TAG, "Last location on locationResult is null - not updating location")
            }
        }
    }



    // -------------------------------------------------------CONNECTION CALLBACK
    override fun onConnected(bundle: Bundle?) {
        logger.information(TAG, "Connected to Google Api Client")

        // Resumes a wanted start; otherwise finishes a fused stop that was waiting for this
        // connection.
        if (shouldUpdateLocation) {
            startLocationUpdates()
        } else stopLocationUpdatesActual(false)
    }

    override fun onConnectionSuspended(cause: Int) {
        logger.information(TAG, "Google Api Client Connection Suspended")
        // Reconnects at once; onConnected then continues whichever start or stop is pending.
        googleApiClient.connect()
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        // Only logs; shouldUpdateLocation keeps its value.
        logger.information(TAG, "Google Api Client Connection Failed")
    }
    //------------------------------------------------------------------

    private fun isMissingLocationPermission(context: Context) =
        !permissionManager.hasForegroundLocationPermission(context)

    fun getTestLocationUpdatesEnabled() = testLocationUpdatesEnabled

    /**
     * Resets the older prediction before switching the flag.
     */
    fun setTestLocationUpdatesEnabled(enabled: Boolean) {
        locationPrediction.reset()
        testLocationUpdatesEnabled = enabled
    }

    fun notifyAboutBatteryOptimizationIfNeeded(context: Context) {

        // Publishes the current exemption state on every call, even when unchanged, using the
        // context passed in.
        val status = permissionManager.isIgnoringBatteryOptimizations(context)

        if (status) {
            locationBatteryOptimizationBehaviourSubject.onNext(true)
        } else {
            locationBatteryOptimizationBehaviourSubject.onNext(false)
        }
    }


    /**
     * Emits the cached latest sampled location, or waits for the next one when none has been
     * sampled yet, then completes.
     */
    fun getLastValidLocation(): Maybe<Location> {
        return lastValidLocationBuffer.take(1).singleElement()
    }

    companion object {
        private const val TAG = "SolnoriaAppLocationManager"

        /**
         * Reads the system switch directly; a missing service counts as disabled.
         */
        fun isLocationEnabled(context: Context): Boolean =
            context.getSystemService(android.location.LocationManager::class.java)
                ?.let { LocationManagerCompat.isLocationEnabled(it) } ?: false
    }
}
