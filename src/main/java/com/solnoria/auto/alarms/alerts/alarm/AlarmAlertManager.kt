/*
 * Builds an alarm alert for an incoming message and announces it. AlarmBuilder constructs the
 * alert, the result goes into the inherited alert property, BUILT is emitted on the shared
 * alertSubject, and then showAlert is called.
 */
package com.solnoria.auto.alarms.alerts.alarm

import androidx.car.app.CarContext
import com.solnoria.auto.alarms.CarAlarmManager
import com.solnoria.auto.alarms.alerts.AlertManager
import com.solnoria.logging.Logger

class AlarmAlertManager(
    carContext: CarContext,
    private val logger: Logger
): AlertManager(carContext, logger) {

    private val alarmBuilder = AlarmBuilder(carContext, alertSubject)

    companion object {
        private val TAG = Logger.LoggingSubsystem.AUTO.subSystemName + AlarmAlertManager::class.simpleName
    }

    fun createAlarmAlert(message: CarAlarmManager.MessageEvent.Message) {
        logger.debug(TAG, "Building alarm alert with uuid ${message.alertInfo.poi.uuid} and poi type ${message.alertInfo.poi.type}")
        // Int.MAX_VALUE is the duration in milliseconds, so in practice this alert never times
        // out.
        alert = alarmBuilder.createAlarmAlert(message, Int.MAX_VALUE)

        alertSubject.onNext(AlertState.BUILT)

        showAlert()
    }
}
