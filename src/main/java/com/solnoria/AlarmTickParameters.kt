/*
 * Supplies the four positional arguments that BroadcastReceiverTimerFactory destructures.
 */
package com.solnoria

import com.solnoria.ui.parkingwidget.AlarmSetter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The order is interval in milliseconds, request code, intent action, repeating flag; reordering
 * breaks that destructuring.
 */
internal val AlarmTickParameters: () -> ParametersHolder = {
  parametersOf(
    AlarmSetter.ALARM_TICK_INTERVAL.toMillis(),
    648,
    "com.solnoria.ui.parkingwidget.PARKING_ALARM_TICK",
    true,
  )
}
