/*
 * Decides whether the car is parked and where, by pairing each parking-state event with the newest
 * usable location fix. The fix stream is seeded with the last persisted parked location, so a
 * parking event that arrives before any live fix still has a position. Fixes with a zero latitude
 * or longitude are dropped. Each combined result is published through a BehaviorSubject, so new
 * subscribers get the latest state. Every Parked result is written back to preferences, which
 * makes it the seed for the next instance.
 */
package com.solnoria.location

import android.location.Location
import com.solnoria.logging.Logger
import com.solnoria.ui.parkingwidget.ParkingState
import com.solnoria.utility.Preferences
import java.time.Instant
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ParkedLocation(
    preferences: Preferences,
    location: Observable<Location>,
    parkingState: Observable<ParkingState>,
    logger: Logger
) {
    companion object {
        private const val TAG = "SolnoriaAppParkedLocation"
    }

    sealed class ParkedLocationState {
        object NotParked : ParkedLocationState()
        class Parked(val location: Location, val time: Instant) : ParkedLocationState()
    }

    private val _parkedLocationState = BehaviorSubject.create<ParkedLocationState>()
    /**
     * hide exposes the subject only as an Observable, so outside code cannot push states into it.
     */
    val parkedLocationState: Observable<ParkedLocationState> = _parkedLocationState.hide()

    private val disposable: Disposable

    init {
        val locationObservable = location
            .startWithItem(preferences.lastParkedLocation)
            .filter { fix -> !(fix.latitude == 0.0 || fix.longitude == 0.0) }

        // withLatestFrom emits only when parkingState emits; location changes alone produce
        // nothing. Parking events that arrive before any location passes the filter are dropped.
        disposable = parkingState
            .withLatestFrom(locationObservable)
            { parkState, location ->
                return@withLatestFrom createParkedLocationState(parkState, location)
            }.doOnNext {
                if (it is ParkedLocationState.Parked) {
                    // Persisting here means the most recent parked spot survives restarts and
                    // seeds the stream next time.
                    preferences.lastParkedLocation = it.location
                    logger.information(TAG, "Parked at ${it.location}")
                }
            }
            .subscribe(_parkedLocationState::onNext)
    }

    private fun createParkedLocationState(
        parkingState: ParkingState,
        location: Location
    ): ParkedLocationState {
        // Parked only while moving slower than 20 km/h (speed is in m/s)
        return if (parkingState is ParkingState.Parked &&
            location.speed < 20 / 3.6
        ) {
            // The timestamp comes from the parking event, not from the location fix.
            ParkedLocationState.Parked(location, parkingState.time)
        } else {
            ParkedLocationState.NotParked
        }
    }
}
