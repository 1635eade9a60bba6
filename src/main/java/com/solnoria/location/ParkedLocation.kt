package com.solnoria.location

import android.location.Location
import com.solnoria.logging.Logger
import com.solnoria.ui.parkingwidget.ParkingState
import com.solnoria.utility.Preferences
import java.time.Instant
import unnamed.ak0
import unnamed.jb7
import unnamed.kf4
import unnamed.ny2

class ParkedLocation(
    preferences: Preferences,
    location: jb7<Location>,
    parkingState: jb7<ParkingState>,
    logger: Logger
) {
    companion object {
        private const val TAG = "SolnoriaAppParkedLocation"
    }

    sealed class ParkedLocationState {
        object NotParked : ParkedLocationState()
        class Parked(val location: Location, val time: Instant) : ParkedLocationState()
    }

    private val _parkedLocationState = ak0.W8<ParkedLocationState>()
    val parkedLocationState: jb7<ParkedLocationState> = _parkedLocationState.x3()

    private val disposable: ny2

    init {
        // The predicate accepts a fix only when neither latitude nor longitude is exactly 0.0.
        val locationObservable = location
            .i6(preferences.lastParkedLocation)
            .s2 { the -> !(the.latitude == 0.0 || the.longitude == 0.0) }

        disposable = parkingState
            .s8(locationObservable)
            { parkState, location ->
                return@s8 createParkedLocationState(parkState, location)
            }.Z1 {
                // Only Parked states are saved. NotParked leaves the stored last parked location
                // as it was.
                if (it is ParkedLocationState.Parked) {
                    preferences.lastParkedLocation = it.location
                    logger.information(TAG, "Parked at ${it.location}")
                }
            }
            .n6(_parkedLocationState::onNext, kf4.f, kf4.c)
    }

    /**
     * 20 / 3.6 is about 5.56 m/s, so a fix at 6 m/s gives NotParked even while the parking state
     * is Parked.
     */
    private fun createParkedLocationState(
        parkingState: ParkingState,
        location: Location
    ): ParkedLocationState {
        // Parked only while moving slower than 20 km/h (speed is in m/s)
        return if (parkingState is ParkingState.Parked &&
            location.speed < 20 / 3.6
        ) {
            // The time comes from the parking state, not from the fix.
            ParkedLocationState.Parked(location, parkingState.time)
        } else {
            ParkedLocationState.NotParked
        }
    }
}
