package com.solnoria.host_test

import android.content.Context
import com.solnoria.devtools.MockPoiSource
import com.solnoria.location.LocationManager
import com.solnoria.logging.Logger
import com.solnoria.routing.LocationSimulator
import com.solnoria.routing.MovingPoiSource
import com.solnoria.routing.routeprovider.NavigationProvider
import com.solnoria.utility.Preferences

/**
 * Test manager class
 */
class TestManagerImpl(
    context: Context,
    logger: Logger,
    preferences: Preferences,
    locationManager: LocationManager,
    navigationProvider: NavigationProvider,
    locationSimulator: LocationSimulator,
    movingPoiSimulator: MovingPoiSource,
    mockPoiSource: MockPoiSource
) : TestManagerStub()
