/*
 * Builds and at once shows an alarm alert for the current detection of a POI event. Events without
 * a detection or POI are skipped and emit no state.
 */
package com.solnoria.auto.alerts.alarm

import androidx.car.app.CarContext
import com.solnoria.PoiUiEvent
import com.solnoria.auto.alerts.AlertManager
import com.solnoria.auto.alerts.confirm.ConfirmAlertManager
import com.solnoria.logging.Logger

class AlarmAlertManager(
    carContext: CarContext,
    private val logger: Logger
) : AlertManager(carContext, logger) {

    companion object {
        val TAG = "SolnoriaAppAlarmAlertManager"
    }

    /**
     * The builder gets this manager's alertSubject, so NOT_SUPPORTED from the alert callback
     * reaches the same subscribers.
     */
    private val alarmBuilder = AlarmBuilder(carContext, logger, alertSubject)


    fun createAlarmAlert(poiUiEvent: PoiUiEvent) {
        val poiDetection = poiUiEvent.poiDetection
        if (poiDetection != null && poiDetection.poi != null) {
            logger.debug(
                ConfirmAlertManager.TAG,
                "Building alarm alert with id ${poiDetection.poi?.id} and poi type ${poiDetection.poi?.type}"
            )
            //Use a very long duration so the alarm alert does not time out on its own.
            alert =
                alarmBuilder.createAlarmAlert(poiDetection, INSANELY_LONG_DURATION)
            // Emitted before showAlert, so subscribers see BUILT and then VISIBLE.
            alertSubject.onNext(AlertState.BUILT)

            showAlert()
        }
    }

}
