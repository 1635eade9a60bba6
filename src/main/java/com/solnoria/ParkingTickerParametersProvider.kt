package com.solnoria

import com.solnoria.ui.parkingwidget.WidgetButtonUpdateTicker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// Parameters for the timer behind the widget button ticker: first tick interval, request id, broadcast action, flag
internal object ParkingTickerParametersProvider: Function0<ParametersHolder> {
    /**
     * The four values are positional, so their order must match the order in which the resolved
     * definition reads them.
     */
    override fun invoke(): ParametersHolder {
        return parametersOf(WidgetButtonUpdateTicker.BUTTON_UPDATE_FIRST_TICK_INTERVAL.toMillis(),
            42367,
            "com.solnoria.widget.BUTTON_UPDATE_TIMER_TICK",
            true)
    }
}
