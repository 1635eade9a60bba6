/*
 * Koin factory that builds the sound parking alarm from the Android context registered with Koin;
 * the parameters are unused.
 */
package com.solnoria

import com.solnoria.ui.parkingwidget.SoundParkingAlarm
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SoundParkingAlarmProvider : Function2<Scope, ParametersHolder, SoundParkingAlarm> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SoundParkingAlarm {
        return SoundParkingAlarm(scope.androidContext())
    }
}
