/*
 * Receives map-screen redraw triggers: auto-follow button visibility, alarm messages and
 * navigation state changes.
 */
package com.solnoria.auto.map.utils

import com.solnoria.auto.alarms.CarAlarmManager
import com.solnoria.routing.NavigationManager

interface ScreenInvalidationCallback {
    fun onScreenInteraction(showAutoFollow: Boolean)
    fun onAlarmUpdate(messageEvent: CarAlarmManager.MessageEvent)
    fun onNavigationUpdate(navigationState: NavigationManager.NavigationState)
}
