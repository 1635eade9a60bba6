/*
 * Factory that builds a parking alarm view model from a time span, the remaining alarm duration
 * and two instants, adding the Android context from the held scope.
 */
package com.solnoria

import com.solnoria.ui.parkingwidget.ParkingAlarmViewModel
import com.solnoria.ui.parkingwidget.ParkingTimeSpan
import java.time.Duration
import java.time.Instant
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal class ParkingAlarmViewModelFactory(private val scope: Scope) : Function4<ParkingTimeSpan, Duration, Instant, Instant, ParkingAlarmViewModel> {
    /**
     * The context is looked up from the scope on each call rather than when the factory is
     * created.
     */
    override fun invoke(parkingTimeSpan: ParkingTimeSpan, remainingAlarmDuration: Duration,  parkedTime: Instant, currentTime: Instant): ParkingAlarmViewModel {
        return ParkingAlarmViewModel(parkingTimeSpan, remainingAlarmDuration, parkedTime, currentTime, scope.androidContext())
    }
}
