/*
 * Factory that builds a ParkingViewModel from the parked and current instants, fetching the
 * Android context from the held scope on each call.
 */
package com.solnoria

import com.solnoria.ui.parkingwidget.ParkingViewModel
import java.time.Instant
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal class ParkingViewModelFactory(private val scope: Scope) : Function2<Instant, Instant, ParkingViewModel> {
    override fun invoke(parkedTime: Instant, currentTime: Instant): ParkingViewModel {
        return ParkingViewModel(parkedTime, currentTime, scope.androidContext())
    }
}
