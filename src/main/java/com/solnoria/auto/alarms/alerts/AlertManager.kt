/*
 * Holds the current car Alert, shows or dismisses it through the host's AppManager, and reports
 * each change on alertSubject. A subclass must assign alert before showAlert or removeAlert has
 * any effect.
 */
package com.solnoria.auto.alarms.alerts

import androidx.car.app.AppManager
import androidx.car.app.CarContext
import androidx.car.app.model.Alert
import com.solnoria.logging.Logger
import io.reactivex.rxjava3.subjects.PublishSubject

abstract class AlertManager(
        private val carContext: CarContext,
        private val logger: Logger
) {
    companion object {
        private val TAG = Logger.LoggingSubsystem.AUTO.subSystemName + AlertManager::class.simpleName
    }

    /**
     * Subscribers receive only the states emitted after they subscribe.
     */
    val alertSubject = PublishSubject.create<AlertState>()
    var alert: Alert? = null
    /**
     * The alert field is not cleared after dismissal, so a second call dismisses the same id again
     * and emits NONE again.
     */
    fun removeAlert() {
        val alertId = alert?.id
        alertId?.let { id ->
            val appManager = carContext.getCarService(AppManager::class.java)
            appManager.dismissAlert(id)
            alertSubject.onNext(AlertState.NONE)
        }
    }

    /**
     * Does nothing and emits nothing while alert is null.
     */
    fun showAlert() {
        alert?.let { al ->
            val appManager = carContext.getCarService(AppManager::class.java)
            appManager.showAlert(al)
            logger.information(TAG, "Showing alert with id ${al.id}")
            alertSubject.onNext(AlertState.VISIBLE)
        }
    }

    enum class AlertState {
        BUILT, VISIBLE, TIMED_OUT, CONFIRMED, REJECTED, NOT_SUPPORTED, NONE
    }

}
