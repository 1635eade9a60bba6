package com.solnoria.ui.parkingwidget

/**
 * The update events to be sent to widgets, whenever an update of the view model
 * should be initiated.
 */
sealed class WidgetUpdateEvent {
    /**
     * Periodic timed updates of the widget buttons.
     */
    object TimedButtonUpdate : WidgetUpdateEvent()

    /**
     * Manual system-level events to update the view model.
     */
    object SystemUpdate : WidgetUpdateEvent()

    /**
     * Each event prints its bare class name, e.g. "SystemUpdate", or "N/A" when the class has no
     * simple name.
     */
    override fun toString(): String =
        this::class.simpleName ?: "N/A"
}
