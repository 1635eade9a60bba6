/*
 * Supplies a fixed fake route without doing any routing. getRoutes hands back that one route
 * straight away, and its steps are made on demand from their index. Progress queries ignore the
 * location given and return one stored progress value built from a location at 0,0.
 */
package com.solnoria.routing.routeprovider

import android.location.Location
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.solnoria.routing.models.NavigationManeuver
import com.solnoria.routing.models.NavigationRoute
import com.solnoria.routing.models.NavigationStep
import com.solnoria.routing.routeprovider.NavigationProvider.NavigationResult
import com.solnoria.routing.routeprovider.NavigationProvider.RouteRequest
import java.util.UUID

internal class MockNavigationProvider : NavigationProvider {

    /**
     * Read only once, when lastProgress is initialised below.
     */
    private var lastLocation = Location("").apply {
        longitude = 0.0
        latitude = 0.0
    }

    private val mockRoute = object : NavigationRoute {
        override val id: String = UUID.randomUUID().toString()
        override val duration: Double = 99.0
        override val distance: Double = 99.0
        private val stepCount = 3
        override val label: String = ""

        // Each call builds a new step object, so playedVoiceInstructionIds set on one is lost by
        // the next call with the same index; index 2 is named "102th Street".
        override fun stepAtIndex(index: Int): NavigationStep = object : NavigationStep {
            override val maneuver: NavigationManeuver = NavigationManeuver(NavigationManeuver.Type.CONTINUE, NavigationManeuver.Modifier.STRAIGHT)
            override val instructions: String = "Continue onto 10${index}th Street"
            override val roadName: String = "10${index}th Street"
            override val distance: Double = 33.0
            override val duration: Double = 10.0
            override val voiceInstructions: List<VoiceInstructions>? = null
            override var playedVoiceInstructionIds: List<Int> = emptyList()
        }

        // Reads lastProgress when called, so the later declaration below is already set by then.
        override fun stepProgressForLocation(location: Location): NavigationRoute.RouteProgressResult = lastProgress
    }

    /**
     * Never reassigned, so every progress query returns this same value.
     */
    private var lastProgress = NavigationRoute.RouteProgressResult.RouteProgress(
        0,
        0.0,
        33.0,
        99.0,
        99.0,
        0.0,
        0.0,
        lastLocation
    )

    override fun getRoutes(
        request: RouteRequest,
        onComplete: (NavigationResult) -> Unit
    ) {
        // Calls back synchronously, before getRoutes returns, and always with Success.
        onComplete(NavigationResult.Success(listOf(mockRoute)))
    }
}
