/*
 * Runs EmergencyDrive with the managers taken from App's SERVICE scope, a PublishSubject standing
 * in for GPS fixes, and a clock that returns the test's mutable now. Moving now and then pushing a
 * fix lets the test pick exactly how long the vehicle has stood still. The drive must end after
 * more than 120 s below 10 km/h within 100 m, and a faster fix or a move of over 100 m restarts
 * that count.
 */
package com.solnoria.moving_poi

import android.location.Location
import com.solnoria.Scopes
import com.solnoria.app_phone.App
import com.solnoria.communication.DriveType
import io.reactivex.rxjava3.subjects.PublishSubject
import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An emergency drive, with the app's own managers, ends once the vehicle has stood within 100 m for over two minutes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EmergencyDriveTest {
    private var now = Instant.parse("2026-01-01T10:00:00Z")
    /**
     * Returns whatever now holds when it is asked, so reassigning now is the only way time passes.
     */
    private val clock = object : Clock() {
        override fun getZone(): ZoneId = ZoneOffset.UTC
        override fun withZone(zone: ZoneId): Clock = this
        override fun instant(): Instant = now
    }

    @After
    fun stop() = stopKoin()

    private fun at(metresNorth: Double, speed: Float) = Location("gps").apply {
        // One degree of latitude is about 111 195 m, so metresNorth / 111 195 gives degrees north
        // of 59.91.
        latitude = 59.91 + metresNorth / 111_195.0
        longitude = 10.75
        // Location speed is in m/s: 1 m/s is 3.6 km/h, and 5 m/s is 18 km/h.
        this.speed = speed
    }

    @Test
    fun standingStillForOverTwoMinutesEndsTheEmergencyDrive() {
        // These are the same SERVICE-scoped managers the running app uses.
        val service = GlobalContext.get().getOrCreateScope(Scopes.SERVICE.id, named("SERVICE"))
        val locations = PublishSubject.create<Location>()
        // Each service.get() resolves whatever type the matching constructor parameter needs.
        val drive = EmergencyDrive(service.get(), service.get(), service.get(), locations, clock)

        drive.startEmergencyDrive("SN-1")
        assertEquals(DriveType.EMERGENCY_VEHICLE, drive.getCurrentDriveType())
        assertEquals("SN-1", drive.deviceSerialNumber)

        locations.onNext(at(0.0, 1f))
        now = now.plusSeconds(100)
        // 100 s at 1 m/s within 50 m is still below the 120 s needed.
        locations.onNext(at(50.0, 1f))
        assertEquals(DriveType.EMERGENCY_VEHICLE, drive.getCurrentDriveType())

        // Moving faster than 10 km/h starts the standing time afresh.
        locations.onNext(at(60.0, 5f))
        now = now.plusSeconds(30)
        locations.onNext(at(60.0, 0f))
        now = now.plusSeconds(100)
        // Counting from the slow fix at 60 m, only 100 s have passed.
        locations.onNext(at(60.0, 0f))
        assertEquals(DriveType.EMERGENCY_VEHICLE, drive.getCurrentDriveType())

        now = now.plusSeconds(21)
        // Now 121 s have passed, and 10 m further is still within 100 m, so the drive ends.
        locations.onNext(at(70.0, 0f))
        assertEquals(DriveType.UNDEFINED, drive.getCurrentDriveType())
        // Ending the drive also clears the stored serial number.
        assertEquals("", drive.deviceSerialNumber)

        // Creeping over 100 m below 10 km/h starts the standing time afresh from the new spot.
        drive.startEmergencyDrive("SN-2")
        // 2 m/s is 7.2 km/h, below the threshold, so only distance can restart the count.
        locations.onNext(at(0.0, 2f))
        now = now.plusSeconds(60)
        // 150 m from the start is over 100 m, so counting starts again here.
        locations.onNext(at(150.0, 2f))
        now = now.plusSeconds(100)
        locations.onNext(at(150.0, 0f))
        // 160 s after the first fix, but only 100 s at the new spot.
        assertEquals(DriveType.EMERGENCY_VEHICLE, drive.getCurrentDriveType())
        now = now.plusSeconds(21)
        locations.onNext(at(150.0, 0f))
        // 121 s at the new spot ends the drive.
        assertEquals(DriveType.UNDEFINED, drive.getCurrentDriveType())
    }
}
