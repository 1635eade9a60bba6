/*
 * Builds the AlarmSetter around a BroadcastReceiverTimer that the scope creates from the fixed
 * AlarmTickParameters.
 */
package com.solnoria

import com.solnoria.ui.parkingwidget.AlarmSetter
import com.solnoria.utility.BroadcastReceiverTimer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The timer definition is a factory, but this setter is a single, so one timer is created for it.
 */
internal val AlarmSetterDefinition: (Scope, ParametersHolder) -> AlarmSetter =
  { scope, _ ->
    val alarmTickBroadcastReceiverTimer =
      scope.get<BroadcastReceiverTimer>(parameters = AlarmTickParameters)
    AlarmSetter(alarmTickBroadcastReceiverTimer)
  }
