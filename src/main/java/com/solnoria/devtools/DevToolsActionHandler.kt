/*
 * Turns developer-tool actions into calls on location, routing, POI, configuration and peripheral
 * services. Test locations are pushed through the location manager, route simulations run on
 * either the location simulator or the moving-POI source, and their UI controls are tracked per
 * kind in a map. A mocked emergency vehicle is kept in movingPoi until a moving-POI simulation
 * starts or the POIs are cleared. Turning the mock school-road schedule on caches the earlier app
 * configuration, and turning it off restores it. The remaining actions look up the current traffic
 * peripheral and only act when it supports the feature.
 */
package com.solnoria.devtools

import android.content.Context
import android.location.Location
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.SolnoriaPeripheralCategory
import com.solnoria.bluetooth.solnoria_peripherals.LowPowerModeDevice
import com.solnoria.bluetooth.solnoria_peripherals.common.DfuBackgroundService
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaFirmwareInfo
import com.solnoria.bluetooth.solnoria_peripherals.lucid.SolnoriaLucid
import com.solnoria.appconfiguration.CurrentAppConfiguration
import com.solnoria.communication.AppConfiguration
import com.solnoria.communication.Schedule
import com.solnoria.communication.ScheduleConfiguration
import com.solnoria.communication.ScheduleTime
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.TimeRangeCondition
import com.solnoria.geospatial.types.poi.MovingPoi
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.host_test.TestManager
import com.solnoria.location.LocationManager
import com.solnoria.location.MostVisitedPlaces
import com.solnoria.logging.Logger
import com.solnoria.moving_poi.EmergencyDrive
import com.solnoria.poi.PoiStore
import com.solnoria.poi.StaticPoiProvider
import com.solnoria.poi_detector.tiles.MapTileManager
import com.solnoria.routing.BaseSimulator
import com.solnoria.routing.LocationSimulator
import com.solnoria.routing.MovingPoiSource
import com.solnoria.routing.routeprovider.NavigationProvider
import com.solnoria.routing.viewmodels.RoutingViewModel
import com.solnoria.search.SearchProvider
import com.solnoria.utility.Preferences
import no.nordicsemi.android.dfu.DfuServiceInitiator
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.kotlin.subscribeBy

internal class DevToolsActionHandler(
    private val locationManager: LocationManager,
    private val navigationProvider: NavigationProvider,
    private val locationSimulator: LocationSimulator,
    private val movingPoiSource: MovingPoiSource,
    private val mockPoiSource: MockPoiSource,
    private val emergencyDrive: EmergencyDrive,
    private val poiStore: PoiStore,
    private val staticPoiProvider: StaticPoiProvider,
    private val serverCommunicationManager: ServerCommunicationManager,
    private val currentAppConfiguration: CurrentAppConfiguration,
    private val preferences: Preferences,
    private val mapTileManager: MapTileManager,
    private val testManager: TestManager,
    private val solnoriaManager: SolnoriaManager,
    private val mostVisitedPlaces: MostVisitedPlaces,
    private val logger: Logger,
    private val logTag: String,
) {
    /**
     * Pairs the controls view model of a running simulated trip with whether that trip drives a
     * moving POI or the user location.
     */
    data class ActiveTripControls(
        val controlsViewModel: DebugRouteControlsViewModel,
        val isMovingPoi: Boolean,
    )

    /**
     * Keyed by isMovingPoi, so it holds at most two entries, one per simulation kind, and
     * registering a kind again replaces its entry.
     */
    private val activeTripControls = mutableMapOf<Boolean, ActiveTripControls>()

    /**
     * Set by mockPoi for emergency vehicles and reset to null when a moving-POI simulation starts,
     * stops or is cleared.
     */
    var movingPoi: MovingPoi? = null
        private set

    /**
     * Configuration in force before the mock schedule was applied; it is restored and dropped when
     * the mock is turned off.
     */
    private var cachedAppConfiguration: AppConfiguration? = null
    private var isMockSchoolRoadScheduleEnabled: Boolean = false

    var isMostVisitedPlacesModeEnabled = false
        private set

    val allActiveTripControls: List<DevToolsActionHandler.ActiveTripControls>
        get() = activeTripControls.values.toList()

    /**
     * Does nothing without a last location; otherwise copies it so its other fields carry over,
     * replaces the coordinates, keeps the old bearing when no camera bearing is given and sets
     * speed to zero, then turns on test location updates and pushes the result.
     */
    fun jump(lastLocation: Location?, cameraBearing: Float?, lat: Double, lng: Double) {
        if (lastLocation == null) return
        val newLocation = Location(lastLocation).apply {
            latitude = lat
            longitude = lng
            bearing = cameraBearing ?: bearing
            speed = 0f
        }
        locationManager.setTestLocationUpdatesEnabled(true)
        locationManager.updateLocation(newLocation)
    }

    /**
     * The copied location keeps every field of the last fix except the coordinates, and is offered
     * to the routing view model as a place labelled "Selected Place".
     */
    fun requestMockNavigation(lastLocation: Location?, lat: Double, lng: Double, routingViewModel: RoutingViewModel) {
        if (lastLocation == null) return

        val location = Location(lastLocation).apply {
            latitude = lat
            longitude = lng
        }

        routingViewModel.findRoutes(
            SearchProvider.SelectedPlace("Selected Place", location)
        )
    }

    /**
     * A null argument only reads the flag; otherwise the test manager changes it first, and either
     * way the stored preference value is returned.
     */
    fun setTestMode(enabled: Boolean?): Boolean {
        if (enabled != null) {
            testManager.setTestMode(enabled, null)
        }
        return preferences.getTestMode()
    }

    fun setMostVisitedPlacesMode(enabled: Boolean) {
        isMostVisitedPlacesModeEnabled = enabled
    }

    /**
     * Routes arrive in a callback, so the simulation starts later; non-success results are ignored
     * and only the first route is simulated.
     */
    fun startDrivingSimulationToDestination(from: Location, destination: Location, useMovingPoiSimulator: Boolean) {
        navigationProvider.getRoutes(
            NavigationProvider.RouteRequest(
                origin = from,
                destination = destination
            )
        ) { result ->
            if (result is NavigationProvider.NavigationResult.Success) {
                if (useMovingPoiSimulator) {
                    movingPoiSource.start(result.routes.first())
                    movingPoi = null
                } else {
                    locationSimulator.start(result.routes.first())
                }
            }
        }
    }

    /**
     * Null only reports the current state, false restores any cached configuration and clears the
     * cache, and true while already enabled returns at once without rebuilding.
     */
    fun setMockSchoolRoadSchedule(enabled: Boolean?): Boolean {
        if (enabled == null) {
            return isMockSchoolRoadScheduleEnabled
        }

        if (!enabled) {
            cachedAppConfiguration?.let { currentAppConfiguration.updateAppConfiguration(it) }
            cachedAppConfiguration = null
            isMockSchoolRoadScheduleEnabled = false
            return isMockSchoolRoadScheduleEnabled
        }

        if (isMockSchoolRoadScheduleEnabled) {
            return isMockSchoolRoadScheduleEnabled
        }

        // The cache keeps an earlier value if one exists, otherwise the stored configuration or a
        // default; the base prefers the stored configuration and falls back to the cache.
        cachedAppConfiguration = cachedAppConfiguration ?: preferences.appConfiguration ?: AppConfiguration()
        val baseConfiguration = preferences.appConfiguration ?: cachedAppConfiguration ?: AppConfiguration()
        val mockScheduleConfiguration = createAlternatingMinuteMockScheduleConfiguration()
        // The nested copies replace only the school-road schedule configuration and leave every
        // other setting of the base unchanged.
        val mockedAppConfiguration = baseConfiguration.copy(
            staticPoiConfiguration = baseConfiguration.staticPoiConfiguration.copy(
                schoolRoadStaticPoiConfiguration =
                    baseConfiguration.staticPoiConfiguration.schoolRoadStaticPoiConfiguration.copy(
                        scheduleConfiguration = mockScheduleConfiguration
                    )
            )
        )
        currentAppConfiguration.updateAppConfiguration(mockedAppConfiguration)
        isMockSchoolRoadScheduleEnabled = true
        return isMockSchoolRoadScheduleEnabled
    }

    fun setActiveTripControls(controlsViewModel: DebugRouteControlsViewModel, isMovingPoi: Boolean) {
        activeTripControls[isMovingPoi] = ActiveTripControls(
            controlsViewModel = controlsViewModel,
            isMovingPoi = isMovingPoi,
        )
    }

    /**
     * A non-null moving POI selects the moving-POI source; null selects the location simulator.
     */
    fun simulatorFor(movingPoi: MovingPoi?): BaseSimulator = if (movingPoi != null) {
        movingPoiSource
    } else {
        locationSimulator
    }

    /**
     * Uses the serial number of the current traffic peripheral, or an empty string when there is
     * no peripheral or no serial number.
     */
    fun transmitMovingPoi() {
        val solnoriaId = solnoriaManager
            .getCurrentPeripheralFromCategory(SolnoriaPeripheralCategory.SolnoriaTrafficPeripheral)
            ?.solnoriaPeripheralInformation
            ?.serialNumber
            .orEmpty()

        emergencyDrive.startEmergencyDrive(solnoriaId)
    }

    /**
     * The moving-POI branch also stops the emergency drive and drops movingPoi; only the controls
     * entry of the stopped kind is removed.
     */
    fun stopSimulation(isMovingPoi: Boolean) {
        if (isMovingPoi) {
            movingPoiSource.stop()

            emergencyDrive.stopEmergencyDrive()
            movingPoi = null
        } else {
            locationSimulator.stop()
        }

        activeTripControls.remove(isMovingPoi)
    }

    /**
     * Stops both simulators and the emergency drive whichever is running, and forgets all trip
     * controls.
     */
    fun stopActiveSimulation() {
        locationSimulator.stop()
        movingPoiSource.stop()
        emergencyDrive.stopEmergencyDrive()
        movingPoi = null
        activeTripControls.clear()
    }

    /**
     * Navigation is stopped before the simulations, and most-visited-places mode is turned off as
     * well.
     */
    fun clearSimulations(
        routingViewModel: RoutingViewModel,
    ) {
        routingViewModel.stopNavigation()
        stopActiveSimulation()
        isMostVisitedPlacesModeEnabled = false
    }

    /**
     * Removes mocked POIs, stops the moving-POI source and drops only the moving-POI controls
     * entry; the location simulation keeps running.
     */
    fun clearPois() {
        mockPoiSource.clearMockedPois()
        movingPoiSource.stop()
        movingPoi = null
        activeTripControls.remove(true)
    }

    /**
     * Empties the POI store, restarts static POI provision and starts a new trip update on the
     * server manager.
     */
    fun restartTrip() {
        poiStore.clearPois()
        staticPoiProvider.restart()
        serverCommunicationManager.initTripUpdate()
    }

    fun showLikelyRoutes() {
        mockPoiSource.toggleLikelyRoutes()
    }

    /**
     * Same read-or-write pattern as setTestMode: null only reads, and the stored preference is
     * returned.
     */
    fun showEmergencyVehicleOnMap(enabled: Boolean?): Boolean {
        if (enabled != null) {
            preferences.setShowEmergencyVehicleOnMap(enabled)
        }
        return preferences.showEmergencyVehicleOnMap
    }

    /**
     * Returns without touching the list when the current traffic peripheral has no Bluetooth
     * device; otherwise the list is emptied and filled with that device's address before the DFU
     * service starts.
     */
    fun resetDFU(context: Context, deviceMacAddressesToForceDfuUpdate: MutableList<String>) {
        val selectedPeripheral =
            solnoriaManager.getCurrentPeripheralFromCategory(SolnoriaPeripheralCategory.SolnoriaTrafficPeripheral)

        val device = selectedPeripheral?.bluetoothDevice
        if (device == null) {
            return
        }

        deviceMacAddressesToForceDfuUpdate.clear()
        deviceMacAddressesToForceDfuUpdate += device.address

        deviceMacAddressesToForceDfuUpdate += device.address

        // The DFU run uses the device's address and name, disables resume, takes the firmware zip
        // named by SolnoriaFirmwareInfo and runs in DfuBackgroundService.
        val starter = DfuServiceInitiator(device.address)
            .setDeviceName(device.name)
            .disableResume()
        starter.setZip(SolnoriaFirmwareInfo.evijaResetDfuFileIdentifier)
        starter.start(context, DfuBackgroundService::class.java)
    }

    /**
     * Emergency vehicles become the tracked moving POI; every other type is mocked by the mock
     * source as a bidirectional POI.
     */
    fun mockPoi(poiType: PoiType, heading: Double, lat: Double, lng: Double) {
        if (poiType == PoiType.EMERGENCY_VEHICLE) {
            movingPoi = mockPoiSource.initializeMovingPoi(lat, lng, heading, poiType)
        } else mockPoiSource.mockBidirectionalPoi(lat, lng, heading, poiType)
    }

    fun clusterMostVisitedPlaces(): List<MostVisitedPlaces.Cluster> {
        return mostVisitedPlaces.clusterLoggedLocationsAndGetInterpolatedPoints()
    }

    fun addLocationToMostVisitedPlaces(lat: Double, lng: Double) {
        mostVisitedPlaces.addLocationToMostVisitedPlaces(lat, lng)
    }

    /**
     * The error handler comes first and the completion handler second; each outcome is only
     * logged, and the returned subscription is not kept.
     */
    fun clearMapTileData() {
        mapTileManager.clearAllData().subscribeBy(
            { throwable ->
                logger.error(logTag, "Failed to clear map tile database: ${throwable.message}")
            },
            {
                logger.information(logTag, "Cleared map tile database")
            },
        )
    }

    /**
     * Builds 24 × 30 = 720 schedules, one for each even minute, each spanning seconds 0 to 59, for
     * example 10:02:00 to 10:02:59. Odd minutes are left out, so the schedule switches between
     * covered and uncovered every minute.
     */
    private fun createAlternatingMinuteMockScheduleConfiguration(): ScheduleConfiguration {
        val schedules = buildList {
            for (hour in 0..23) {
                for (minute in 0..59 step 2) {
                    add(
                        Schedule(
                            timeCondition = TimeRangeCondition(
                                from = ScheduleTime(hour = hour, minute = minute, second = 0),
                                to = ScheduleTime(hour = hour, minute = minute, second = 59),
                            ),
                        ),
                    )
                }
            }
        }
        return ScheduleConfiguration(schedules = schedules)
    }

    /**
     * The safe cast makes this a no-op when there is no current traffic peripheral or it is not a
     * SolnoriaLucid; the padlock action below works the same way.
     */
    fun resetScreensOnDevice() {
        val lucidDevice = solnoriaManager
            .getCurrentPeripheralFromCategory(SolnoriaPeripheralCategory.SolnoriaTrafficPeripheral)
            as? SolnoriaLucid
        lucidDevice?.resetScreensForDebugging()
    }

    fun showPadLockScreenOnDevice() {
        val lucidDevice = solnoriaManager
            .getCurrentPeripheralFromCategory(SolnoriaPeripheralCategory.SolnoriaTrafficPeripheral)
            as? SolnoriaLucid
        lucidDevice?.showPadlockScreenForDebugging()
    }

    /**
     * Acts only when the current traffic peripheral is a LowPowerModeDevice.
     */
    fun showChargingNotificationScreenOnDevice() {
        val electraDevice = solnoriaManager
            .getCurrentPeripheralFromCategory(SolnoriaPeripheralCategory.SolnoriaTrafficPeripheral)
            as? LowPowerModeDevice
        electraDevice?.showLowPowerModeChargingNotificationOnDevice(0)
    }

    /**
     * Returns null unless the current traffic peripheral is a LowPowerModeDevice; otherwise a new
     * subject is handed to the device's battery level subscription before it is returned, so the
     * caller gets the battery levels the device publishes.
     */
    fun createLowPowerModeBatteryEmitterForCurrentDevice(): PublishSubject<Int>? {
        val electraDevice = solnoriaManager
            .getCurrentPeripheralFromCategory(SolnoriaPeripheralCategory.SolnoriaTrafficPeripheral)
            as? LowPowerModeDevice
            ?: return null

        return PublishSubject.create<Int>().apply {
            electraDevice.subscribeToLowPowerModeBatteryLevelSubject(this)
        }
    }
}
