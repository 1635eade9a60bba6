/*
 * Replays a route as simulated Android locations, moving along a GeoJSON line once per second and
 * passing each position to the callback. start stores the path, its length and the options,
 * cancels any earlier timer and launches a main-dispatcher coroutine that calls tick every 1000 ms
 * until stop cancels it. Each tick advances progress, takes the current point and heading from
 * Turf, and shifts the point to one side of the road. It can also degrade or withhold the location
 * to imitate weak GPS.
 */
package com.solnoria.routing

import android.location.Location

import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc

import java.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SimulationEngine(private val updateCallback: (Location) -> Unit) {
    private val scope = CoroutineScope(Dispatchers.Main)

    // Last location produced by the simulation, also while updates are withheld
    private var simulatedLocation: Location? = null

    private var path: LineString = LineString.fromLngLats(emptyList<Point>())
    private var pathLength: Double = 0.0

    /**
     * Metres added to progress on each one-second tick, so the default 18 moves about 18 m per
     * second. A change takes effect on the next tick.
     */
    var speed: Double = 18.0
    private var progress = 0.0
    private var job: Job? = null

    private var roadOffset: Double = 5.0
    private var rightSideDriving: Boolean = true
    private var emulateBadGps: Boolean = false
    private var badGpsTick: Int = 0

    private val BAD_GPS_PHASE_DURATION_SECONDS = 20

    private fun startTimer() {
        job = scope.launch {
            delay(0)
            while (true) {
                if (!isActive) break
                tick()
                delay(1000)
            }
        }
    }

    private fun tick() {
        progress += speed

        // Past the end, the last location is resent each second with speed 0 and a fresh time. If
        // no location was ever made, nothing is sent.
        if (progress >= pathLength) {
            simulatedLocation?.apply {
                this.speed = 0f
                time = Instant.now().toEpochMilli()
            }?.let(updateCallback)
            return
        }

        // Slicing from 0 to progress makes the last two coordinates the segment being driven, and
        // their bearing is the heading. With fewer than two coordinates the tick sends nothing.
        val currentSegment = TurfMisc.lineSliceAlong(path, 0.0, progress, "metres")
        val coords = currentSegment.coordinates()

        if (coords.size > 1) {
            val head = coords.last()
            val prev = coords.elementAt(coords.size - 2)

            val travelAngle = TurfMeasurement.bearing(prev, head)
            val perpendicularAngle = if (rightSideDriving) travelAngle + 90.0 else travelAngle - 90.0
            val normalizedPerpAngle = perpendicularAngle % 360.0

            // The point moves roadOffset metres at right angles to the heading. For example,
            // heading 45 on the right side moves it toward 135.
            val targetPos = TurfMeasurement.destination(
                head,
                roadOffset,
                normalizedPerpAngle,
                "metres"
            )

            var currentAccuracy = 4f
            var shouldSendUpdate = true

            if (emulateBadGps) {
                // Cycles through three phases: no updates, accuracy improving from 100 m to 4 m,
                // accuracy degrading from 4 m to 100 m
                val phase = badGpsTick / BAD_GPS_PHASE_DURATION_SECONDS % 3
                // For example, tick 25 is in phase 1 with phaseTick 5 and fraction 5/19, which
                // gives about 74.7 m accuracy. A full cycle takes 60 counted ticks.
                val phaseTick = badGpsTick % BAD_GPS_PHASE_DURATION_SECONDS
                val phaseFraction = if (BAD_GPS_PHASE_DURATION_SECONDS <= 1) {
                    1f
                } else {
                    phaseTick.toFloat() / (BAD_GPS_PHASE_DURATION_SECONDS - 1)
                }
                when (phase) {
                    0 -> shouldSendUpdate = false
                    1 -> currentAccuracy = 100f - phaseFraction * 96f
                    2 -> currentAccuracy = 4f + phaseFraction * 96f
                }
                badGpsTick++
            }

            val newLocation = Location("SimulationEngine").apply {
                latitude = targetPos.latitude()
                longitude = targetPos.longitude()
                speed = this@SimulationEngine.speed.toFloat()
                bearing = travelAngle.toFloat()
            }

            newLocation.accuracy = currentAccuracy
            newLocation.altitude = 40.0
            newLocation.time = Instant.now().toEpochMilli()

            simulatedLocation = newLocation

            // Updates are withheld during the no-signal phase
            if (shouldSendUpdate) {
                updateCallback(newLocation)
            }
        }
    }

    fun setProgress(fraction: Double) {
        // tick adds speed before reading progress, so fraction 0.5 on a 1000 m route at speed 18
        // reports the point at 518 m.
        this.progress = pathLength * fraction
        // Force a tick update so the UI jumps to the new location immediately
        tick()
    }

    fun start(
        path: LineString,
        distance: Double,
        initialSpeed: Double,
        initialProgressFraction: Double,
        useRoadOffset: Double,
        rightSide: Boolean,
        useBadGps: Boolean
    ) {
        // Stopping first leaves only one timer job running. badGpsTick is reset, but the previous
        // simulatedLocation is kept.
        stop()
        this.speed = initialSpeed
        this.roadOffset = useRoadOffset
        this.rightSideDriving = rightSide
        this.emulateBadGps = useBadGps

        this.path = path
        this.pathLength = distance
        this.progress = distance * initialProgressFraction
        this.badGpsTick = 0

        startTimer()
    }

    fun stop() {
        job?.cancel()
    }
}
